/*
 * Checks the e-mail format and, if it is valid, PUTs {"email": …} to Urls.PASSWORD, sending the
 * caller's callback unchanged to GeneralRequest.
 */
package com.zensanex.distribuidora.password.recover;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class RetrievePasswordControler {

    void validateEmail(String email, CallBack back){
        // An invalid address is reported at once with a String message and no request, which is
        // why the caller checks for VolleyError.
        if(!Util.isValidateEmail(email))back.call(false, "Email inválido");
        else {
            JSONObject params = new JSONObject();
            try {
                params.put("email", email);
            } catch (JSONException e){
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }


            GeneralRequest.doPut(Urls.PASSWORD, params.toString(), back);
        }

    }
}
