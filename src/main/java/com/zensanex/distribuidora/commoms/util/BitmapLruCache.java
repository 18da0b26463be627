/*
 * Stores bitmaps by URL for Volley: getBitmap and putBitmap map straight onto the LruCache, which
 * weighs each entry with sizeOf.
 */
package com.zensanex.distribuidora.commoms.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of Volley's ImageLoader. Its size is in kilobytes of bitmap data: the least
 * recently used images are dropped once the total passes it.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Weight in whole kilobytes, rounded down: a 100×100 ARGB_8888 bitmap is 40,000 bytes, so
        // it weighs 39, and a bitmap under 1024 bytes weighs 0 and never counts toward the limit.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
