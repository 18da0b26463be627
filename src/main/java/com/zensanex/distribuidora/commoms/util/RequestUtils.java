/*
 * Turns a Volley failure into the server's message text without throwing, whatever the body holds.
 */
package com.zensanex.distribuidora.commoms.util;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads what the server says in a failed request.
 */
public class RequestUtils {

    /**
     * The "message" of the error body's JSON, or "" when there is no response body, it is not
     * JSON or it has no message.
     */
    public static String parseVolleyError(VolleyError error) {
        // Failures such as a timeout carry no networkResponse.
        if (error.networkResponse == null || error.networkResponse.data == null) {
            return "";
        }
        try {
            // The body is read as UTF-8; optString gives "" when the key is missing.
            return new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).optString("message");
        } catch (JSONException e) {
            return "";
        }
    }
}
