/*
 * Keeps one shared Volley request queue, which init must create before any other call or
 * getRequestQueue throws. callVoley uses that queue to send GET requests tagged as geocode
 * lookups.
 */
package br.com.aldevo.framework.utils.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class VolleyHelper {

    private static RequestQueue mRequestQueue;

    private VolleyHelper() {
    }

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue n\u00e3o inicializada!");
        }
    }

    public static void callVoley(Response.Listener listener, Response.ErrorListener errorListener, String url) {
        // Cancelling every pending geocode request first means only the newest lookup delivers a
        // response.
        getRequestQueue().cancelAll("geoCode");
        CustomRequestGeoCodes custom = new CustomRequestGeoCodes(Request.Method.GET, url,
                listener, errorListener);
        custom.setTag("geoCode");
        // Starts with a 60000 ms timeout and allows two retries with multiplier 2, so the timeout
        // grows to 180000 ms, then 540000 ms.
        custom.setRetryPolicy(
                new DefaultRetryPolicy(60000,
                        2,
                        2f));
        getRequestQueue().add(custom);
    }

}
