package com.zalrador.aka.base.ui.gifcache;

import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

import pl.droidsonroids.gif.GifDrawable;

// Entries removed from the LRU cache are moved into the soft reference map
final class GifLruCache extends LruCache<Object, GifDrawable> {
    final ImageCache owner;

    GifLruCache(ImageCache cache) {
        // sizeOf() returns 1, so 30 is a count of entries, not bytes.
        super(30);
        owner = cache;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, GifDrawable oldValue, GifDrawable newValue) {
        // The evicted flag is ignored. Entries that are evicted, removed or replaced all move into
        // the soft map.
        owner.softCache.put(key, new SoftReference<>(oldValue));
    }

    @Override
    protected final int sizeOf(Object key, GifDrawable value) {
        return 1;
    }
}
