/*
 * Stores a payment option as Gson reads it from the server's list, and Realm keeps it by id, with
 * its method and flag nested. getPaymentString reaches into both nested objects through their
 * accessors to build one label. The flag and method ids sit beside the objects, and
 * getPaymentString does not use them.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_order_models_PaymentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A payment option (method and card flag) as the server lists it, kept in Realm by id.
 */
public class Payment extends RealmObject
        implements com_zensanex_distribuidora_order_models_PaymentRealmProxyInterface {

    /**
     * As the primary key, no two stored payments share an id.
     */
    @PrimaryKey
    private Integer id;
    /**
     * These ids are stored as read; nothing here checks them against the nested objects.
     */
    private int paymentFlagId;
    private int paymentMethodId;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    /**
     * This and paymentMethod are null when the JSON lacks the object.
     */
    private PaymentFlag paymentFlag;
    private PaymentMethod paymentMethod;

    /**
     * Only a Realm proxy subclass takes the branch, to set up its object context; plain instances
     * skip it.
     */
    public Payment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The method's and the flag's names as "method/flag", e.g. "creditcard/Visa", the form
     * order.util.Util.getPaymentString reads.
     */
    public String getPaymentString() {
        // Throws NullPointerException when either nested object is null; a null name inside one
        // becomes the text "null".
        return realmGet$paymentMethod().realmGet$name() + "/" + realmGet$paymentFlag().realmGet$name();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$paymentFlagId() {
        return paymentFlagId;
    }

    @Override
    public int realmGet$paymentMethodId() {
        return paymentMethodId;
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
    public PaymentFlag realmGet$paymentFlag() {
        return paymentFlag;
    }

    @Override
    public PaymentMethod realmGet$paymentMethod() {
        return paymentMethod;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$paymentFlagId(int paymentFlagId) {
        this.paymentFlagId = paymentFlagId;
    }

    @Override
    public void realmSet$paymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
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

    @Override
    public void realmSet$paymentFlag(PaymentFlag paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    @Override
    public void realmSet$paymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
