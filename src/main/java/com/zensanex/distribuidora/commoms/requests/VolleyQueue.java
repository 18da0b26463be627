/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader built on it, both created when the
 * class is first loaded. The queue's initializer sits above the static block, so it runs first and
 * the ImageLoader receives a ready queue.
 */
package com.zensanex.distribuidora.commoms.requests;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.util.BitmapLruCache;

public class VolleyQueue {

    private final static RequestQueue requestQueue = Volley.newRequestQueue(ZensanexApplication.getAppContext());
    private  static ImageLoader mImageLoader;

    /**
     * 100 * 1024 = 102400, passed to BitmapLruCache as its size in kilobytes.
     */
    private static final int IMAGE_CACHE_SIZE_KB = 100 * 1024;

    // Creates the ImageLoader on top of the shared request queue
    static {

        mImageLoader = new ImageLoader(requestQueue, new BitmapLruCache(IMAGE_CACHE_SIZE_KB));
    }

    /**
     * Every caller, including each GeneralRequest helper, gets this same queue.
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Returns the loader the static block created.
     */
    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
