/*
 * A Realm model with an id, a count of new orders, a status code and a creation time. Its
 * accessors work as in the other models: plain fields here, overridden by the managed proxy.
 */
package com.zensanex.distribuidora.commoms.models;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The newest order seen and how many new orders came with it.
 */
public class LastCreatedOrder extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxyInterface {

    private Integer id;
    /**
     * A long, so the count is not bounded by the int range.
     */
    private long amountNewOrders;
    /**
     * A plain int code, stored as given.
     */
    private int status;
    /**
     * A java.util.Date, which Realm stores as a date type rather than as a string like the other
     * models' timestamps.
     */
    private Date creationTime;

    public LastCreatedOrder() {
        // The same proxy context hook as in the other models.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$amountNewOrders() {
        return amountNewOrders;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$creationTime() {
        return creationTime;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$amountNewOrders(long amountNewOrders) {
        this.amountNewOrders = amountNewOrders;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$creationTime(Date creationTime) {
        this.creationTime = creationTime;
    }
}
