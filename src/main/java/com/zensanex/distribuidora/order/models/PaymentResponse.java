/*
 * Gson fills data from the JSON key of the same name, and getData returns that list as is, holding
 * unmanaged Payment objects; fromJSON makes a new response on every call.
 */
package com.zensanex.distribuidora.order.models;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;

import io.realm.RealmList;

import org.json.JSONObject;

/**
 * The payment methods the server accepts, under "data".
 */
public class PaymentResponse implements ZensanexResponse<PaymentResponse> {

    private RealmList<Payment> data;

    public RealmList<Payment> getData() {
        return data;
    }

    @Override
    public PaymentResponse fromJSON(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), PaymentResponse.class);
    }
}
