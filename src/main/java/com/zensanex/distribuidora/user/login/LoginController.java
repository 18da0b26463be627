/*
 * Performs login against the server. It checks the email and password locally, builds a
 * LoginRequest with a SHA-1 password and device details, and posts it to Urls.LOGIN. A successful
 * reply is parsed into a LoginResponse. The user's id and company id and the logged-in flag are
 * then written to the Distributor singleton, and the record is saved to Realm before the caller's
 * callback fires. A failed reply is turned into a user-facing message. The caller always receives
 * a boolean and either a LoginResponse or a String.
 */
package com.zensanex.distribuidora.user.login;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;

import io.realm.Realm;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoginController {

    /**
     * Used to resolve string resources and to reach the content resolver for the Android id.
     */
    private Context context;

    LoginController(Context context) {
        this.context = context;
    }

    /**
     * True only for a non-null object whose "status" field equals "OK"; for example,
     * {"status":"ERRO"} or a missing key gives false.
     */
    private boolean checkIfCNPJExist(JSONObject cnpj) throws JSONException {
        return cnpj != null && cnpj.has("status") && cnpj.getString("status").equals("OK");
    }

    /**
     * Returns the first non-loopback address of the requested family across all interfaces. An
     * address is treated as IPv4 when it has no colon. IPv6 addresses lose any zone suffix and are
     * upper-cased, so fe80::1%wlan0 becomes FE80::1. Returns "" when nothing matches or
     * enumeration throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) 
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().core.logException(ex);
        }
        return "";
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, or "" if reading it throws.
     */
    private String getAndroidId(){

           try {
               return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
           }catch(Exception e){
               Crashlytics.getInstance().core.logException(e);
               return "";
           }

    }

    /**
     * Checks run in a fixed order: email format, then password length, then the network request.
     * The first local failure calls back synchronously with a string resource.
     * NoSuchAlgorithmException comes from the hashing step and reaches the caller before any
     * request is sent.
     */
    void validadeLogin(String email, String password, final CallBack callBack) throws NoSuchAlgorithmException {

        ValidateLogin validate = new ValidateLogin();

        if (Util.isValidateEmail(email)) {

            if (validate.isValidatePassword(password)) {


                final LoginRequest loginRequest = new LoginRequest();
                loginRequest.setEmail(email);
                // The password is sent as Util.sha1 of the typed text rather than the text itself.
                loginRequest.setPassword(Util.sha1(password));
                loginRequest.getDevice().setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
                loginRequest.getDevice().setVersionApp("1.1.3");
                loginRequest.getDevice().setAndroidId(getAndroidId());
                loginRequest.getDevice().setIMEI(getAndroidId());
                loginRequest.getDevice().setIp(getIPAddress(true));

                GeneralRequest.doPost(Urls.LOGIN, loginRequest.toJSON(), new CallBack() {
                    @Override
                    public void call(boolean status, Object object) {
                        if (status) {

                            JSONObject jsonObject = (JSONObject) object;
                            final LoginResponse loginResponse = new LoginResponse().fromJSON(jsonObject);
                            // The Distributor singleton is filled before the caller's callback
                            // runs, so the next screen can read the id and company id.
                            Distributor.getInstance().setId(loginResponse.getId());
                            Distributor.getInstance().setCompanyId(loginResponse.getCompanyId());

                            saveUserInRealm(loginResponse);


                            // The flag is set only after saveUserInRealm returns, so it follows a
                            // completed save.
                            Distributor.getInstance().setLogado(true);

                            callBack.call(true, loginResponse);

                        } else {

                            VolleyError error = (VolleyError) object;
                            // This default message is kept for any failure that
                            // getLoginMessageError does not match, such as status 500.
                            String messageError = context.getString(R.string.problema_login_tente_novamente_minutos);

                            messageError = getLoginMessageError(error, messageError);


                            callBack.call(false, messageError);

                        }
                    }
                });

            } else
                callBack.call(false, context.getString(R.string.senha_invalida));

        } else
            callBack.call(false, context.getString(R.string.email_invalido));
    }

    /**
     * Builds a CompanyUser from the response's name, email and company image, and attaches it to
     * the company. The whole response is then stored with copyToRealmOrUpdate, keyed by its
     * primary key id, so a repeat login by the same user overwrites the row. Expects getCompany()
     * to be non-null. The finally block cancels any transaction that did not reach commit, then
     * always closes the Realm instance.
     */
    private void saveUserInRealm(LoginResponse loginResponse) {
        CompanyUser companyUser = new CompanyUser();

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();

            companyUser.setName(loginResponse.getName());
            companyUser.setEmail(loginResponse.getEmail());
            companyUser.setImage(loginResponse.getCompany().getImage());

            loginResponse.getCompany().setCompanyUser(companyUser);

            realm.copyToRealmOrUpdate(loginResponse);
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }


    }

    /**
     * Maps a Volley error to a message. A missing networkResponse means no connection. For 400,
     * the body's "message" is used first, then its "error", otherwise a generic text; an
     * unparsable body also gives the generic text. A 404 means wrong email or password. Any other
     * status keeps the passed default. For example, a 400 with {"error":"x"} yields "x".
     */
    private String getLoginMessageError(VolleyError error, String messageError) {

        if (error.networkResponse == null)
            messageError = context.getString(R.string.sem_internet_conecte_tente_novamente);

        else if (error.networkResponse.statusCode == 400)
            try {
                // The response bytes are decoded with the platform default charset before parsing.
                JSONObject errors = new JSONObject(new String(error.networkResponse.data));

                if (errors.has("message"))
                    messageError = errors.getString("message");

                else if (errors.has("error"))
                    messageError = errors.getString("error");

                else
                    messageError = context.getString(R.string.um_erro_ocorreu_tente_novamente);

            } catch (JSONException e) {
                Crashlytics.getInstance().core.logException(e);
                messageError = context.getString(R.string.um_erro_ocorreu_tente_novamente);
            }
        else if (error.networkResponse.statusCode == 404)
            messageError = context.getString(R.string.email_ou_senha_invalido);

        return messageError;
    }

}
