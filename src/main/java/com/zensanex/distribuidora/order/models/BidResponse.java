/*
 * Parses a bid page with Gson into a BidResponse, so callers keep the subclass type; the page
 * fields and getters come from OrderResponse.
 */
package com.zensanex.distribuidora.order.models;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A page of the orders this company bid on or sold, each with its bid; the same page shape as
 * OrderResponse.
 */
public class BidResponse extends OrderResponse {

    @Override
    public BidResponse fromJSON(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), BidResponse.class);
    }
}
