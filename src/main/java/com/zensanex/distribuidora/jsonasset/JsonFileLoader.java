/*
 * Reads a whole asset file into a UTF-8 string, returning null and reporting to Crashlytics when
 * the file cannot be opened or read.
 */
package com.zensanex.distribuidora.jsonasset;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonFileLoader {

    public static String loadJSONFromAsset(Context context, String file) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(file);
            // The buffer is sized from available() and filled by a single read call, so the whole
            // file is expected to arrive in that one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            Crashlytics.getInstance().core.logException(ex);
            return null;
        }
        return json;
    }
}
