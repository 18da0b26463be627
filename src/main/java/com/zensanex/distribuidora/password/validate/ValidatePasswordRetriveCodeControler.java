/*
 * POSTs the entered recovery code as {"code": …} to Urls.VALIDATE_RETRIEVE_PASSWORD_CODE, with no
 * local check of the code.
 */
package com.zensanex.distribuidora.password.validate;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ValidatePasswordRetriveCodeControler {
    void validateCode(String code, CallBack back){
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e){
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }


        // The callback goes straight through, so its success result is what
        // CodeRetrievePasswordActivity reads as the user JSON.
        GeneralRequest.doPost(Urls.VALIDATE_RETRIEVE_PASSWORD_CODE, params.toString(), back);
    }
}
