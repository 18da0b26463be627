/*
 * Extends Volley's Request so the raw text body reaches the listener unchanged. Volley calls
 * parseNetworkResponse on a worker thread and then deliverResponse on the main thread with the
 * parsed string.
 */
package br.com.aldevo.framework.utils.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A request whose answer is the response body as a String, read in the charset the server names
 * or else UTF-8.
 */
public class CustomRequestGeoCodes extends Request<String> {

    private final Response.Listener<String> listener;

    /**
     * The listener arrives as a raw Listener and is stored as a Listener of String, hence the
     * suppressed warning; it must accept a String at delivery.
     */
    @SuppressWarnings("unchecked")
    public CustomRequestGeoCodes(int method, String url, Response.Listener listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Parsing the cache headers lets Volley keep and reuse the body as the server's
            // headers allow.
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Reached only when the named charset is unknown to the platform; the error then goes
            // to the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
