package com.jalsania.android.cache;

import java.util.Collection;

/**
 * Provides an interface for getting data from cache. Implementations can have
 * different cache providers (with file system API, with SQL database etc.)
 * 
 *
 * @param <K> key type
 * @param <V> value type
 */
public interface ICacheAware<K, V> {

	/**
	 * Returns value which stored by incoming key.
	 * 
	 * @param key cache key
	 */
	public V get(K key);

	/**
	 * Puts value into cache by key specified.
	 * 
	 * @return Returns <b>true</b> - if value was successfully placed into cache; <b>false</b> - if value wasn't placed into cache.
	 */
	public boolean put(K key, V value);
	
	/**
	 * Remove one cache entry.
	 */
	public void remove(K key);

	/**
	 * Clear cache.
	 */
	public void clear();

	/**
	 * @return all keys in cache.
	 */
	public Collection<K> keys();

	/**
	 * Current cache size.
	 * 
	 * @return cache size
	 */
	public int getCacheSize();

}
