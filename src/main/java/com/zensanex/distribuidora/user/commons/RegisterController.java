/*
 * Holds the form validators and the HTTP calls behind registration and profile editing. Each
 * validate method checks its fields in a fixed order and calls the CallBack exactly once, right
 * away, with false and the first failing message from string resources, or true and a success
 * message. The network methods hand JSON to GeneralRequest as POST, GET or PUT and forward success
 * and payload to the caller's CallBack; getCompany and getUser parse the payload first, and
 * getCompany also saves the Company in Realm. Static map images go through a Volley ImageRequest
 * on the shared VolleyQueue.
 */
package com.zensanex.distribuidora.user.commons;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.models.company.CompanyAddress;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.requests.VolleyQueue;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.user.address.StaticMapModel;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterController {

    /**
     * Nested checks in this order: company name, CNPJ present then valid, telephone, responsible
     * name, email present then well formed, password, confirmation, equality, address, number,
     * radius, coordinates and terms choice. Only the first failure is reported, e.g. an empty
     * telephone with mismatched passwords reports only the telephone message. Empty strings fail,
     * but a null string argument would throw, so callers must pass text.
     */
    void validateRegister(Context context, String nameCompany, String nameUser, String password, String passwordConfirm, String cnpj, String email, int radius, double lat, double lng, String telephone, String address, String numberAddress, int selectedTermOption, CallBack callBack) {
        if (nameCompany.isEmpty()) {
            callBack.call(false, context.getString(R.string.error_message_name_company));
        } else {
            if (cnpj.isEmpty()) {
                callBack.call(false, context.getString(R.string.error_message_cnpj));

            } else {
                if (!Util.isCnpjValido(cnpj)) {
                    callBack.call(false, context.getString(R.string.error_message_cpf));
                } else {
                    if (telephone.isEmpty()) {
                        callBack.call(false, context.getString(R.string.error_message_telephone_insert));
                    } else {
                        if (nameUser.isEmpty()) {
                            callBack.call(false, context.getString(R.string.error_message_name_responsible));
                        } else {
                            if (email.isEmpty()) {
                                callBack.call(false, context.getString(R.string.error_message_email_insert));
                            } else {
                                if (!Util.isValidateEmail(email)) {
                                    callBack.call(false, context.getString(R.string.error_message_email));
                                } else {
                                    if (password.isEmpty()) {
                                        callBack.call(false, context.getString(R.string.error_message_senha));
                                    } else {
                                        if (passwordConfirm.isEmpty()) {
                                            callBack.call(false, context.getString(R.string.error_message_senha_confirm));
                                        } else {
                                            if (!password.equals(passwordConfirm)) {
                                                callBack.call(false, context.getString(R.string.error_message_password));
                                            } else {
                                                if (address.isEmpty()) {
                                                    callBack.call(false, context.getString(R.string.error_message_address_insert));
                                                } else {
                                                    if (numberAddress.isEmpty()) {
                                                        callBack.call(false, context.getString(R.string.error_message_number_adress_insert));
                                                    } else {
                                                        // A radius of 0 means none was chosen; any other
                                                        // value passes.
                                                        if (radius == 0) {
                                                            callBack.call(false, context.getString(R.string.error_message_radius));
                                                        } else {
                                                            // Coordinates fail only when exactly 0, e.g. lat
                                                            // -23.5 with lng 0 fails, while any two non-zero
                                                            // values pass.
                                                            if (lat == 0 || lng == 0) {
                                                                callBack.call(false, context.getString(R.string.error_message_location));
                                                            } else {
                                                                // -1 means no terms choice was made; 0 and 1 both
                                                                // pass.
                                                                if (selectedTermOption == -1) {
                                                                    callBack.call(false, context.getString(R.string.error_message_terms_option));
                                                                } else {
                                                                    // RegisterActivity ignores this message and only
                                                                    // reads result on failure.
                                                                    callBack.call(true, context.getString(R.string.sucess_register));
                                                                }
                                                            }
                                                        }

                                                    }

                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A password change is optional: when both fields are empty it succeeds with an empty message;
     * when either has text both must be equal, e.g. "abc" with "" fails. A null argument would
     * throw on equals.
     */
    public void validateUpdate(Context context, String password, String passwordConfirm, CallBack callBack) {
        if (!password.equals("") || !passwordConfirm.equals("")) {
            if (!password.equals(passwordConfirm)) {
                callBack.call(false, context.getString(R.string.error_message_password));
            } else {
                callBack.call(true, "");
            }
        } else {
            callBack.call(true, "");
        }
    }

    /**
     * Posts the company's JSON to the registration URL and passes GeneralRequest's result straight
     * through; RegisterActivity casts the failure payload to VolleyError.
     */
    void register(Company company, CallBack callBack) {
        GeneralRequest.doPost(Urls.REGISTER, company.toJSON(), new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                callBack.call(success, data);
            }
        });
    }

    /**
     * Zero for both size limits makes Volley decode the bitmap at full size.
     */
    private void staticMap(final StaticMapModel staticMapModel, Response.Listener<Bitmap> responseListener, Response.ErrorListener errorListener) {

        int maxWidth = 0;
        int maxHeight = 0;

        ImageRequest detailMap = new ImageRequest(
                staticMapModel.getUrl(),
                responseListener,
                maxWidth,
                maxHeight,
                null,
                null,
                errorListener);

        // The request runs asynchronously on the shared queue; the listeners are called when it
        // completes.
        VolleyQueue.getRequestQueue().add(detailMap);

    }

    /**
     * Adapts the two Volley listeners to one CallBack: true with the Bitmap, or false with the
     * VolleyError.
     */
    public void getStaticMap(StaticMapModel staticMapModel, final CallBack callBack) {
        staticMap(staticMapModel, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                callBack.call(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.call(false, error);
            }
        });
    }

    public void getCompany(String hash, final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The hash is sent as the Authorization header.
        params.put("Authorization", hash);

        GeneralRequest.doGet(Urls.COMPANY, params, new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                if (success) {
                    // The parsed Company is saved with copyToRealmOrUpdate, which replaces a
                    // stored object with the same primary key.
                    Company company = new Company().fromJSON((JSONObject) data);

                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(company);
                        realm.commitTransaction();
                    } finally {
                        // If commit was not reached the transaction is cancelled, so an exception
                        // never leaves this Realm instance inside a transaction; the instance is
                        // closed in every case.
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        realm.close();
                    }

                    // The caller gets the unmanaged object that was parsed, not the Realm copy, so
                    // it stays usable after the Realm is closed.
                    callBack.call(true, company);

                } else {
                    callBack.call(false, data);
                }
            }
        });
    }

    public void getUser(String hash, final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", hash);

        GeneralRequest.doGet(Urls.USER, params, new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                if (success) {
                    // User data is only parsed into a LoginResponse; nothing is saved.
                    LoginResponse loginResponse = new LoginResponse().fromJSON((JSONObject) data);
                    callBack.call(true, loginResponse);

                } else {
                    callBack.call(false, data);
                }
            }
        });
    }

    /**
     * Sends the whole company as JSON with PUT and forwards the result unchanged.
     */
    public void updateCompany(Company company, final CallBack callBack) {
        GeneralRequest.doPut(Urls.COMPANY, company.toJSON(), new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                callBack.call(success, data);
            }
        });
    }

    /**
     * Same pattern for the address alone, on its own URL.
     */
    public void updateCompanyAddress(CompanyAddress companyAddress, final CallBack callBack) {
        GeneralRequest.doPut(Urls.COMPANY_ADDRESS, companyAddress.toJSON(), new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                callBack.call(success, data);
            }
        });
    }

    /**
     * Same pattern for the user data, on the user URL.
     */
    public void updateUser(CompanyUser companyUser, final CallBack callBack) {
        GeneralRequest.doPut(Urls.USER, companyUser.toJSON(), new CallBack() {
            @Override
            public void call(boolean success, Object data) {
                callBack.call(success, data);
            }
        });
    }

    /**
     * Checks only the email format before posting {"email": ...} to the pre-registration URL; an
     * invalid email reports its message without any request.
     */
    public void preRegister(Context context, String email, final CallBack callBack) {
        try {

            if (!Util.isValidateEmail(email)) {
                callBack.call(false, context.getString(R.string.error_message_email));
            } else {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email", email);

                GeneralRequest.doPost(Urls.PRE_REGISTER, jsonObject.toString(), new CallBack() {
                    @Override
                    public void call(boolean success, Object data) {
                        callBack.call(success, data);
                    }
                });
            }
        } catch (JSONException e) {
            // A failure building the JSON is logged and reported as "Erro" without any request.
            Crashlytics.getInstance().core.logException(e);
            callBack.call(false, "Erro");
        }
    }

    /**
     * Name and email are checked as in registration, but the password is optional here: text in
     * the password needs a non-empty matching confirmation, e.g. "abc" with "" reports the
     * confirmation message and "abc" with "abd" the mismatch message, while an empty password
     * passes whatever the confirmation holds.
     */
    public void validateUpdateUser(Context context,String nameUser, String password, String passwordConfirm, String email, CallBack callBack) {
        if (nameUser.isEmpty()) {
            callBack.call(false, context.getString(R.string.error_message_name_responsible));
        } else {
            if (email.isEmpty()) {
                callBack.call(false, context.getString(R.string.error_message_email_insert));
            } else {
                if (!Util.isValidateEmail(email)) {
                    callBack.call(false, context.getString(R.string.error_message_email));
                } else {
                    if (!password.isEmpty() && passwordConfirm.isEmpty()) {
                        callBack.call(false, context.getString(R.string.error_message_senha_confirm));
                    } else {
                        if (!password.isEmpty() && !passwordConfirm.isEmpty() && !password.equals(passwordConfirm)) {
                            callBack.call(false, context.getString(R.string.error_message_password));
                        } else {
                            callBack.call(true, context.getString(R.string.sucess_register));
                        }
                    }
                }
            }
        }
    }

    /**
     * Company part of validateRegister: name, CNPJ present then valid, then telephone, with the
     * same messages and order.
     */
    public void validateUpdateDistribuidora(Context context,String nameCompany, String cnpj, String telephone, CallBack callBack) {
        if (nameCompany.isEmpty()) {
            callBack.call(false, context.getString(R.string.error_message_name_company));
        } else {

            if (cnpj.isEmpty()) {
                callBack.call(false, context.getString(R.string.error_message_cnpj));

            } else {
                if (!Util.isCnpjValido(cnpj)) {
                    callBack.call(false, context.getString(R.string.error_message_cpf));
                } else {
                    if (telephone.isEmpty()) {
                        callBack.call(false, context.getString(R.string.error_message_telephone_insert));
                    } else {
                        callBack.call(true, context.getString(R.string.sucess_register));
                    }
                }
            }
        }
    }

    /**
     * Address part of validateRegister: address text, number, non-zero radius, then both
     * coordinates non-zero, with the same messages and order.
     */
    public void validateUpdateEndereco(Context context,int radius, double lat, double lng, String address, String numberAddress, CallBack callBack) {
        if (address.isEmpty()) {
            callBack.call(false, context.getString(R.string.error_message_address_insert));
        } else {
            if (numberAddress.isEmpty()) {
                callBack.call(false, context.getString(R.string.error_message_number_adress_insert));
            } else {
                if (radius == 0) {
                    callBack.call(false, context.getString(R.string.error_message_radius));
                } else {
                    if (lat == 0 || lng == 0) {
                        callBack.call(false, context.getString(R.string.error_message_location));
                    } else {
                        callBack.call(true, context.getString(R.string.sucess_register));
                    }
                }
            }
        }
    }
}
