/*
 * Changes only the request headers; parsing and delivery come from the parent class.
 */
package br.com.aldevo.framework.utils.volley;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

/**
 * A CustomRequestGeoCodes that asks the server for JSON in its headers.
 */
public class CustomRequestHeaderGeoCodes extends CustomRequestGeoCodes {

    public CustomRequestHeaderGeoCodes(int method, String url, Response.Listener listener,
                                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Replaces the base headers rather than adding to them, with an immutable one-entry map.
        return Collections.singletonMap("Accept", "application/json");
    }
}
