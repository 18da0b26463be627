/*
 * Declares the realmGet$/realmSet$ accessor pairs for one order line: numeric ids, quantity, unit
 * price, time stamps kept as text, and a link to the item it refers to.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.Item;

public interface com_zensanex_distribuidora_order_models_OrderItemRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    public int realmGet$itemId();
    public void realmSet$itemId(int value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public double realmGet$unitPrice();
    public void realmSet$unitPrice(double value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
    public int realmGet$cold();
    public void realmSet$cold(int value);
    /**
     * itemId and the item link are separate fields, and nothing here keeps the number in step with
     * the linked object's id.
     */
    public Item realmGet$item();
    public void realmSet$item(Item value);
}
