package com.zensanex.distribuidora.commoms.models;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;

import org.json.JSONObject;

/**
 * An item's picture as the server sends it: the image file in Base64 under "content".
 */
public class ImageItem implements ZensanexResponse<ImageItem> {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public ImageItem fromJSON(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), ImageItem.class);
    }
}
