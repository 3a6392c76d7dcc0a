/*
 * Keeps one process-wide LruCache of bitmaps behind getInstance. The cache exists only after init,
 * so clear before init does nothing. Each init builds a new cache, dropping whatever the previous
 * one held.
 */
package com.zalrador.aka.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存
 */
public final class CacheManager {

	private static CacheManager instance;

	private LruCache<String, Bitmap> memoryCache;

	private CacheManager() {
	}

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/** Builds the memory cache, sized by params in KB of bitmap bytes. */
	public void init(Context context, CacheParams params) {
		// Budget and sizeOf share one unit, KB: with a 256 MB heap memCacheSize is 32768, and a 1
		// MB bitmap counts 1024 against it.
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public void clear() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	/**
	 * The cache's name and size: an eighth of the VM's memory.
	 */
	public static class CacheParams {
		public final String uniqueName;
		public final int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);

		public CacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}
	}
}
