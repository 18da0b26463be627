/*
 * Declares the realmGet$/realmSet$ pairs for a payment, which holds the ids of its flag and method
 * as ints and also links to the PaymentFlag and PaymentMethod objects themselves.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.PaymentFlag;
import com.zensanex.distribuidora.order.models.PaymentMethod;

public interface com_zensanex_distribuidora_order_models_PaymentRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    /**
     * Each id field sits beside its matching link, and nothing here keeps the two in step, so a
     * setter on one leaves the other unchanged.
     */
    public int realmGet$paymentFlagId();
    public void realmSet$paymentFlagId(int value);
    public int realmGet$paymentMethodId();
    public void realmSet$paymentMethodId(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
    public PaymentFlag realmGet$paymentFlag();
    public void realmSet$paymentFlag(PaymentFlag value);
    public PaymentMethod realmGet$paymentMethod();
    public void realmSet$paymentMethod(PaymentMethod value);
}
