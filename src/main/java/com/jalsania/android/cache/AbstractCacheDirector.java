package com.jalsania.android.cache;

import com.jalsania.android.cache.disc.IDiscCacheAware;
import com.jalsania.android.cache.memory.IMemoryCacheAware;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Abstract Cache Director clazz.
 */
public abstract class AbstractCacheDirector<K, V> implements ICacheAware<K, V> {

	private IMemoryCacheAware<K, V> memoryCacheAware = null;
	private IDiscCacheAware<K, V> discCacheAware = null;

	/**
	 * Either layer may be null; every operation skips a null layer.
	 */
	public AbstractCacheDirector(IMemoryCacheAware<K, V> memoryCacheAware, IDiscCacheAware<K, V> discCacheAware) {
		this.memoryCacheAware = memoryCacheAware;
		this.discCacheAware = discCacheAware;
	}

	@Override
	public V get(K key) {
		// A memory hit returns without consulting disc; a null from memory falls back to disc, and
		// a disc value is not copied into memory.
		V value = null;
		if (memoryCacheAware != null) {
			value = memoryCacheAware.get(key);
		}
		// First operation memory cache, if the value is empty and have disc cache(such as file,db) 
		if (value == null && discCacheAware != null) {
			value = discCacheAware.get(key);
		}

		return value;
	}

	@Override
	public boolean put(K key, V value) {
		// First write memory cache, then write disc cache(such as file,db)
		if (memoryCacheAware != null) {
			memoryCacheAware.put(key, value);
		}
		if (discCacheAware != null) {
			discCacheAware.put(key, value);
		}
		// Always reports true; the outcome of the layer puts is not checked.
		return true;
	}

	@Override
	public void clear() {
		if (memoryCacheAware != null) {
			memoryCacheAware.clear();
		}
		if (discCacheAware != null) {
			discCacheAware.clear();
		}
	}

	@Override
	public Collection<K> keys() {

		// Keys from both layers are appended, so a key held in both appears twice.
		Collection<K> keys = new ArrayList<K>();

		//First read memory cache, then disc cache(such as file,db) 
		if (memoryCacheAware != null) {
			keys.addAll(memoryCacheAware.keys());
		}
		if (discCacheAware != null) {
			keys.addAll(discCacheAware.keys());
		}
		return keys;
	}

	@Override
	public void remove(K key) {
		//First remove from memory cache, then disc cache(such as file,db) 
		if (memoryCacheAware != null) {
			memoryCacheAware.remove(key);
		}
		if (discCacheAware != null) {
			discCacheAware.remove(key);
		}
	}

	@Override
	public int getCacheSize() {
		// Only the disc layer's size is counted; with no disc cache the size is 0.
		int size = 0;
		// No memory cache adaptation
		if (discCacheAware != null) {
			size = discCacheAware.getCacheSize();
		}
		return size;
	}
}
