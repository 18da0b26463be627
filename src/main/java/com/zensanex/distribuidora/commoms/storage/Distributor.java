/*
 * Keeps the distributor's session in a private SharedPreferences file: login flag, access token,
 * ids, an update flag and an opened order id. Each getter reads the stored value afresh and copies
 * it into the matching field. Each setter writes through apply(), which updates the in-memory
 * preferences at once and saves to disk in the background, so a get right after a set sees the new
 * value. getInstance hands out one lazily created shared object.
 */
package com.zensanex.distribuidora.commoms.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;

public class Distributor {

    private final static String ZENSANEX_PREFERENCES = "com.zensanex.distribuidora.ZENSANEX_PREFERENCES";

    private static Distributor ref;
    private static SharedPreferences mPrefs;

    private boolean logado;

    private String accessToken;

    private int id;
    private int companyId;
    private boolean updateItens;

    private Integer orderIdOpened;

    /**
     * Each construction reassigns the static mPrefs to the same preferences file.
     */
    public Distributor() {
        mPrefs = ZensanexApplication.getAppContext().getSharedPreferences(ZENSANEX_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static Distributor getInstance() {
        if (ref == null) {
            ref = new Distributor();
        }
        return ref;
    }

    /**
     * Removes every key, so the getters fall back to their defaults. The token becomes empty, and
     * CustomRequestHeaders then stops sending Authorization.
     */
    public void clearPreferences() {
        mPrefs.edit().clear().apply();
    }

    public boolean isLogado() {
        logado = mPrefs.getBoolean("logado", false);
        return logado;
    }

    public void setLogado(boolean logado) {
        mPrefs.edit().putBoolean("logado", logado).apply();
        this.logado = logado;
    }

    public String getAccessToken() {
        // An empty string, not null, means no token is stored.
        accessToken = mPrefs.getString("accessToken", "");
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString("accessToken", accessToken).apply();
        this.accessToken = accessToken;
    }

    public int getId() {
        // Returns 0 when no id has been stored.
        id = mPrefs.getInt("id", 0);
        return id;
    }

    public void setId(int id) {
        mPrefs.edit().putInt("id", id).apply();
        this.id = id;
    }

    public int getCompanyId() {
        companyId = mPrefs.getInt("companyId", 0);
        return companyId;
    }

    public void setCompanyId(int companyId) {
        mPrefs.edit().putInt("companyId", companyId).apply();
        this.companyId = companyId;
    }

    public boolean hasUpdateItens() {
        updateItens = mPrefs.getBoolean("updateItens", false);
        return updateItens;
    }

    public void setUpdateItens(boolean updateItens) {
        mPrefs.edit().putBoolean("updateItens", updateItens).apply();
        this.updateItens = updateItens;
    }

    public Integer getOrderIdOpened() {
        // Returns 0 when no order id is stored, never null.
        orderIdOpened = mPrefs.getInt("orderIdOpened", 0);
        return orderIdOpened;
    }

    public void setOrderIdOpened(Integer orderIdOpened) {
        mPrefs.edit().putInt("orderIdOpened", orderIdOpened).apply();
        this.orderIdOpened = orderIdOpened;
    }

}
