package com.jalsania.android.cache.memory;

import com.jalsania.android.cache.ICacheAware;

/**
 * The memory layer of an {@link com.jalsania.android.cache.AbstractCacheDirector}: asked first on
 * every read, lost with the process.
 */
public interface IMemoryCacheAware<K, V> extends ICacheAware<K, V> {
}
