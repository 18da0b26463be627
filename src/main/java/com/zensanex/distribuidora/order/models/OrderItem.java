/*
 * Gson fills each item from the items in an order's JSON, and Realm keeps it under its id primary
 * key. All reads and writes go through the realmGet$/realmSet$ accessors, so a managed item
 * answers from Realm. setUnitPrice is the only public setter, and on a managed item it needs an
 * open write transaction.
 */
package com.zensanex.distribuidora.order.models;

import com.zensanex.distribuidora.commoms.models.Item;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_order_models_OrderItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One product line of an order, kept in Realm by id. The price typed for it is written back here.
 */
public class OrderItem extends RealmObject
        implements com_zensanex_distribuidora_order_models_OrderItemRealmProxyInterface {

    /**
     * As the primary key, no two stored items share an id.
     */
    @PrimaryKey
    private Integer id;
    /**
     * orderId and itemId are kept as read; nothing here checks them against the owning Order or
     * the nested item.
     */
    private int orderId;
    private int itemId;
    private int quantity;
    /**
     * A double, so a typed price such as 0.1 is held as the nearest binary value, not exactly.
     */
    private double unitPrice;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    /**
     * Reads 0 when the JSON omits it.
     */
    private int cold;
    /**
     * Null when the JSON has no item object.
     */
    private Item item;

    /**
     * Only a Realm proxy subclass takes the branch, to set up its object context; plain instances
     * skip it.
     */
    public OrderItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The same int as getCold(), 1 for a cold item: the layouts read it under this name.
     */
    public int isCold() {
        return realmGet$cold();
    }

    public int getCold() {
        return realmGet$cold();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public int getItemId() {
        return realmGet$itemId();
    }

    /**
     * Returned as read; no bound is checked, so 0 or a negative count passes through.
     */
    public int getQuantity() {
        return realmGet$quantity();
    }

    public double getUnitPrice() {
        return realmGet$unitPrice();
    }

    /**
     * Overwrites the price with no check; a negative or NaN value is stored as given.
     */
    public void setUnitPrice(double unitPrice) {
        realmSet$unitPrice(unitPrice);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$orderId() {
        return orderId;
    }

    @Override
    public int realmGet$itemId() {
        return itemId;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public double realmGet$unitPrice() {
        return unitPrice;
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
    public int realmGet$cold() {
        return cold;
    }

    @Override
    public Item realmGet$item() {
        return item;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$orderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void realmSet$itemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$unitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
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
    public void realmSet$cold(int cold) {
        this.cold = cold;
    }

    @Override
    public void realmSet$item(Item item) {
        this.item = item;
    }
}
