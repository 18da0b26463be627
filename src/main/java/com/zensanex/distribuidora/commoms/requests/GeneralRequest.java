/*
 * Static helpers that send GET, POST, PUT and DELETE calls through CustomRequestHeaders on the
 * shared VolleyQueue queue. Results come back through a CallBack: call(true, response) with the
 * parsed JSONObject (null on 204), or call(false, VolleyError) on failure. Nothing is returned.
 * Each method only builds and enqueues the request, and the callback runs later when Volley
 * delivers the result. Several variants replace the parent's getHeaders with their own map, which
 * changes whether Authorization is sent.
 */
package com.zensanex.distribuidora.commoms.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import java.util.HashMap;
import java.util.Map;

public class GeneralRequest {

    /**
     * Uses the parent's headers: a JSON content type, plus Authorization only when a token is
     * stored.
     */
    public static void doGet(String url, final CallBack callBack) {
        CustomRequestHeaders jsonRequest = new CustomRequestHeaders(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        });
        // Turns off Volley's response cache, so every call reaches the server.
        jsonRequest.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(jsonRequest);
    }

    /**
     * The params map becomes the whole header set, replacing the parent's. Content-Type and
     * Authorization are sent only if the caller puts them in the map. The raw Map is returned
     * unchecked as Map<String, String>.
     */
    public static void doGet(String url, final Map params, final CallBack callBack) {
        CustomRequestHeaders jsonRequest = new CustomRequestHeaders(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        jsonRequest.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(jsonRequest);
    }

    /**
     * Sends body as the JSON text. Its headers always carry Authorization, even when the stored
     * token is empty, in which case the value is "Bearer " with no token after it.
     */
    public static void doPost(String url, String body, final CallBack callBack) {
        CustomRequestHeaders jsonRequest = new CustomRequestHeaders(Request.Method.POST, url, body, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        }){
            @SuppressWarnings("unchecked")
            @Override
            public Map<String, String> getHeaders() {
                // Builds a new map on each call and reads the token from Distributor when the
                // request is sent. A token stored by an earlier response is therefore picked up.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Authorization", String.format("Bearer %s",
                        Distributor.getInstance().getAccessToken()));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        jsonRequest.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(jsonRequest);
    }

    /**
     * Handles headers and caching the same way as doPost, but uses the PUT method.
     */
    public static void doPut(String url, String body, final CallBack callBack) {
        CustomRequestHeaders jsonRequest = new CustomRequestHeaders(Request.Method.PUT, url, body, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Authorization", String.format("Bearer %s",
                        Distributor.getInstance().getAccessToken()));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        jsonRequest.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(jsonRequest);
    }

    /**
     * Uses the parent's headers and sends no body.
     */
    public static void doDelete(String url, final CallBack callBack) {
        CustomRequestHeaders jsonRequest = new CustomRequestHeaders(Request.Method.DELETE, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        });
        VolleyQueue.getRequestQueue().add(jsonRequest);
    }

}
