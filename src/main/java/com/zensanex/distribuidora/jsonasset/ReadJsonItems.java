/*
 * Turns the item asset into a RealmList of Item: the file is parsed as a JSON object, its data
 * array is serialized back to text, and Gson maps that text onto Item.
 */
package com.zensanex.distribuidora.jsonasset;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensanex.distribuidora.commoms.models.Item;

import io.realm.RealmList;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadJsonItems {

    public static RealmList<Item> getListFromJSON(Context context) throws JSONException {
        String json = JsonFileLoader.loadJSONFromAsset(context, "itensList.json");
        JSONObject jsonObject = new JSONObject(json);
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build Item objects.
        Type listType = new TypeToken<RealmList<Item>>(){}.getType();
        // getJSONArray throws JSONException when data is missing or is not an array.
        return new Gson().fromJson(jsonObject.getJSONArray("data").toString(), listType);
    }
}
