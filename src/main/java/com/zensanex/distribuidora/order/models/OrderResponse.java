/*
 * Gson fills the three fields by their exact names, hence the snake_case, and the getters return
 * them unchanged. The orders in data come back as plain, unmanaged objects, and fromJSON makes a
 * new page on every call.
 */
package com.zensanex.distribuidora.order.models;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;

import io.realm.RealmList;

import org.json.JSONObject;

/**
 * A page of orders as the server sends it: the orders under "data", the next page's URL (null on
 * the last page) and the number of the last page.
 */
public class OrderResponse implements ZensanexResponse<OrderResponse> {

    private RealmList<Order> data;
    private String next_page_url;
    /**
     * Reads 0 when the JSON omits it.
     */
    private int last_page;

    public RealmList<Order> getData() {
        return data;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public int getLast_page() {
        return last_page;
    }

    @Override
    public OrderResponse fromJSON(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), OrderResponse.class);
    }
}
