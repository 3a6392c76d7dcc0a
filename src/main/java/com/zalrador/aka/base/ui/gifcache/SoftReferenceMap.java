/*
 * Access-ordered map of soft references to GIFs (the third constructor argument is true). When an
 * insert grows it past 100 entries, removeEldestEntry drops the least recently accessed entry and
 * logs the purge.
 */
package com.zalrador.aka.base.ui.gifcache;

import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

final class SoftReferenceMap extends LinkedHashMap<Object, SoftReference<GifDrawable>> {

    final ImageCache owner;

    SoftReferenceMap(ImageCache cache) {
        super(100, 0.75f, true);

        owner = cache;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<Object, SoftReference<GifDrawable>> eldest) {
        if (size() > 100) {
            Log.v("DrawableCache", "Soft Reference limit , purge one");
            return true;
        }
        return false;
    }
}
