/*
 * Contract for building a T from a parsed JSON object.
 */
package com.zensanex.distribuidora.commoms.requests;

import org.json.JSONObject;

public interface ZensanexResponse<T> {

    public T fromJSON(JSONObject jsonObject);

}
