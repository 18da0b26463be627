/*
 * Realm-persisted offer line with plain accessors. orderItemId links it to the order item, and
 * itemId to the catalogue Item that OrderConfirmAdapter looks up by that id. quantityConfirmed and
 * suggestion have getters here but no setters.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;

/**
 * One product line of an offer: the price asked for an order item.
 */
public class BidItem extends RealmObject {

    private double unitPrice;
    private int quantity;
    private int quantityConfirmed;
    /**
     * Kept as an int rather than a boolean, with 1 for a cold item.
     */
    private int cold;
    private int suggestion;
    /**
     * Id of the order item this line answers.
     */
    private int orderItemId;
    /**
     * Id of the product, used to find the stored Item and to fetch its picture.
     */
    private int itemId;

    /**
     * The same int as getCold(), 1 for a cold item: the layouts read it under this name.
     */
    public int isCold() {
        return cold;
    }

    public int getCold() {
        return cold;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityConfirmed() {
        return quantityConfirmed;
    }

    public int getSuggestion() {
        return suggestion;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setCold(int cold) {
        this.cold = cold;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
