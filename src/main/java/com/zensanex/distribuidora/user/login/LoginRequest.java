/*
 * Collects login credentials and device details, and turns them into JSON with Gson. Gson reads
 * the private fields by reflection, so the field names become the JSON keys.
 */
package com.zensanex.distribuidora.user.login;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexRequest;

/**
 * Body of the login request: e-mail, SHA-1 password and the device that logs in.
 */
public class LoginRequest implements ZensanexRequest {

    private String email;
    private String password;
    /**
     * Created eagerly so callers can fill it through getDevice without a null check; it is written
     * as the nested device object.
     */
    private Device device = new Device();

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the live instance, so setters called on it change what toJSON writes.
     */
    public Device getDevice() {
        return device;
    }

    @Override
    public String toJSON() {
        // Gson leaves out null fields, such as a missing Firebase token.
        return new Gson().toJson(this);
    }

    /**
     * The device that logs in, sent under "device".
     */
    public static class Device {

        /**
         * The JSON keys come from these field names, not from the setter names, so setIMEI still
         * writes the key imei.
         */
        private String firebaseToken;
        private String versionApp;
        private String androidId;
        private String imei;
        private String ip;

        public void setFirebaseToken(String firebaseToken) {
            this.firebaseToken = firebaseToken;
        }

        public void setVersionApp(String versionApp) {
            this.versionApp = versionApp;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setIMEI(String imei) {
            this.imei = imei;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
