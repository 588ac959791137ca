package com.jalsania.android.cache.disc;

import com.jalsania.android.cache.ICacheAware;

/**
 * The disc layer of an {@link com.jalsania.android.cache.AbstractCacheDirector}: values kept in
 * files, so they outlive the process. Only the disc layer's size is counted as the cache size.
 */
public interface IDiscCacheAware<K, V> extends ICacheAware<K, V> {
}
