/*
 * Stores a flag's id, name and timestamps for Realm, all through realmGet$/realmSet$ pairs;
 * Payment.getPaymentString reads the name as the part after the slash.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_order_models_PaymentFlagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A card flag, such as Visa, of a payment.
 */
public class PaymentFlag extends RealmObject
        implements com_zensanex_distribuidora_order_models_PaymentFlagRealmProxyInterface {

    private Integer id;
    private String name;
    private String createdAt;
    private String updatedAt;
    /**
     * The timestamps stay as the JSON's text and are not parsed.
     */
    private String deletedAt;

    /**
     * Only a Realm proxy subclass takes the branch, to set up its object context; plain instances
     * skip it.
     */
    public PaymentFlag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }
}
