/*
 * A Volley request that sends a JSON text body and turns the reply into a JSONObject. getHeaders
 * adds a JSON content type, plus a Bearer Authorization header when Distributor holds a non-empty
 * token. parseNetworkResponse stores any access_token response header back into Distributor, so a
 * token issued by the server is sent on later requests. Parse failures are logged to Crashlytics
 * and returned as ParseError, which Volley hands to the error listener. Successes go to the
 * listener given at construction.
 */
package com.zensanex.distribuidora.commoms.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRequestHeaders extends Request {

	/**
	 * Sets a 60000 ms timeout, 3 retries and a backoff multiplier of 1.0, so the timeout stays at
	 * 60 s on every retry. Field initializers run before constructor bodies, so this is set by the
	 * time they pass it to setRetryPolicy.
	 */
	public DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(60000, 3, 1.0f);

    private Response.Listener listener;
    private HashMap<String, String> headers;
    public String jsonBody;

	/**
	 * Without a body argument, jsonBody is empty and getBody sends zero bytes.
	 */
	public CustomRequestHeaders(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
	    super(method, url, errorListener);
		this.listener = listener;
        this.jsonBody = "";
        setRetryPolicy(this.defaultRetryPolicy);
	}

    /**
     * This is the only constructor that keeps extra headers; getHeaders copies them and then adds
     * its own.
     */
    public CustomRequestHeaders(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
        super(method, url, errorListener);
        this.listener = listener;
        this.jsonBody = "";
        setRetryPolicy(this.defaultRetryPolicy);
        this.headers = headers;
    }

	public CustomRequestHeaders(int method, String url, String jsonBody, Response.Listener listener, Response.ErrorListener errorListener) {
	    super(method, url, errorListener);
		this.listener = listener;
        this.jsonBody = jsonBody;
        setRetryPolicy(this.defaultRetryPolicy);
	}

	@Override
	public Map<String, String> getHeaders() {
		// The headers given to the constructor are sent too.
		HashMap<String, String> headers = this.headers == null ? new HashMap<String, String>() : new HashMap<String, String>(this.headers);

        headers.put("Content-Type", "application/json");
		if (!Distributor.getInstance().getAccessToken().equals("")) {
            headers.put("Authorization", String.format("Bearer %s", Distributor.getInstance().getAccessToken()));
		}
		return headers;
	}

    @Override
    public byte[] getBody() {
        // Encodes with the platform default charset, which is UTF-8 on Android, matching the
        // declared content type.
        return this.jsonBody.getBytes();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try
        {
            // Replies larger than 10000 bytes are marked not to be cached.
            if (response.data.length > 10000) {
                setShouldCache(false);
            }

            // A token sent in this response header replaces the stored one before the body is
            // parsed.
            String access_token = response.headers.get("access_token");
            if (access_token != null) {
                Distributor.getInstance().setAccessToken(access_token);
            }

            // The charset comes from the Content-Type header, and Volley's default is used when
            // none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // A 204 reply has no body, so it succeeds with a null result instead of parsing an
            // empty string.
            return Response.success(response.statusCode != 204 ? new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e)
        {
            Crashlytics.getInstance().core.logException(e);
            return Response.error(new ParseError(e));
        }
        catch (JSONException je)
        {
            Crashlytics.getInstance().core.logException(je);
            return Response.error(new ParseError(je));
        }
        catch (Exception e)
        {
            Crashlytics.getInstance().core.logException(e);
            return Response.error(new ParseError(e));
        }
    }

    @Override
	protected void deliverResponse(Object response) {
		listener.onResponse(response);
	}

    @Override
    public int compareTo(Object another) {
        return 0;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
