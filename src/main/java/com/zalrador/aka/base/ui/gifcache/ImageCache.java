/*
 * Process-wide holder for cached GIF drawables, created lazily under a class lock by getInstance.
 * init must run before the caches are used: it builds a 30-entry LRU cache whose removed entries
 * move into a soft-reference map capped at 100.
 */
package com.zalrador.aka.base.ui.gifcache;

import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * @Description Gif缓存
 */

public class ImageCache {
    private static ImageCache instance = null;
    private LruCache<Object, GifDrawable> lruCache;
    /**
     * Package-private so GifLruCache can put removed entries here.
     */
    LinkedHashMap<Object, SoftReference<GifDrawable>> softCache = null;

    public static ImageCache getInstance() {
        synchronized (ImageCache.class) {
            if (instance == null) {
                instance = new ImageCache();
            }
            return instance;
        }
    }

    private ImageCache() {
    }

    public final void init() {
        lruCache = new GifLruCache(this);
        softCache = new SoftReferenceMap(this);
    }

    /**
     * evictAll removes every LRU entry, and each removal lands in softCache.
     */
    public final void clear() {
        lruCache.evictAll();
    }
}
