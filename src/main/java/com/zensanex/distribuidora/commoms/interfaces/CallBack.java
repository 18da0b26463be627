/*
 * A single-method listener: callers report an outcome and a payload, and receivers cast the data
 * to the type agreed for that call.
 */
package com.zensanex.distribuidora.commoms.interfaces;

/**
 * Result of an asynchronous step: success, and the data (a JSONObject, a VolleyError, a message
 * or any other object the caller agrees on).
 */
public interface CallBack {

    void call(boolean success, Object data);
}
