/*
 * Gson builds orders from the server's JSON in fromJSON, and Realm keeps them by id. The
 * constructor runs for Gson's instances too, so each order starts with an empty item list and the
 * current Distributor's userId before the JSON's values are laid over. Getters and setters pass
 * through the realmGet$/realmSet$ accessors. On a managed order, reads and writes therefore go to
 * Realm, where a write needs an open transaction.
 */
package com.zensanex.distribuidora.order.models;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_order_models_OrderRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.json.JSONObject;

/**
 * A customer's order as the server sends it, kept in Realm by id with its items, delivery address
 * and this company's bid.
 */
public class Order extends RealmObject implements ZensanexResponse<Order>,
        com_zensanex_distribuidora_order_models_OrderRealmProxyInterface {

    /**
     * As the primary key, two orders with the same id are one object in Realm.
     */
    @PrimaryKey
    private Integer id;
    private int customerAddressId;
    private int paymentId;
    /**
     * The name matches the JSON key that Gson reads, so it keeps this spelling; the same holds for
     * every field.
     */
    private RealmList<OrderItem> orderItens;
    private long deliveryTime;
    private String deliveryTax;
    private long timeForDelivery;
    private int status;
    /**
     * A boolean that reads false when the JSON omits it; setSeenByUser changes it afterwards.
     */
    private boolean seenByUser;
    /**
     * Unlike updatedAt and deletedAt, this is a Date. The plain Gson in fromJSON parses it with
     * its built-in date formats, and text that none of them fits makes fromJSON throw.
     */
    private Date createdAt;
    private String updatedAt;
    private String deletedAt;
    private int userId;
    private CustomerAddress customerAddress;
    /**
     * Null when the JSON has no bid; setBid attaches one.
     */
    private Bid bid;

    /**
     * Starts with no items and with the current Distributor's id as userId, as Bid does, so an order
     * read without "userId" still matches the queries, which all filter on it.
     */
    public Order() {
        // Only a Realm proxy subclass takes the branch, to set up its object context before the
        // two setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // An order parsed without orderItens thus has an empty list rather than null; an explicit
        // JSON null still overwrites it with null.
        realmSet$orderItens(new RealmList<OrderItem>());
        // Every Order built, including the ones Gson builds in fromJSON, calls
        // Distributor.getInstance(), so that call must be usable wherever orders are parsed.
        realmSet$userId(Distributor.getInstance().getId());
    }

    /**
     * Ignores this instance and returns a new one read by Gson.
     */
    @Override
    public Order fromJSON(JSONObject jsonObject) {
        // Turns the JSONObject back into text for Gson; a type mismatch in that text surfaces as
        // Gson's exception.
        return new Gson().fromJson(jsonObject.toString(), Order.class);
    }

    public Bid getBid() {
        return realmGet$bid();
    }

    public CustomerAddress getCustomerAddress() {
        return realmGet$customerAddress();
    }

    public String getDeliveryTax() {
        return realmGet$deliveryTax();
    }

    public long getDeliveryTime() {
        return realmGet$deliveryTime();
    }

    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Returns the list itself, so changes made through it alter this order's items.
     */
    public RealmList<OrderItem> getOrderItens() {
        return realmGet$orderItens();
    }

    public int getPaymentId() {
        return realmGet$paymentId();
    }

    public long getTimeForDelivery() {
        return realmGet$timeForDelivery();
    }

    public boolean isSeenByUser() {
        return realmGet$seenByUser();
    }

    /**
     * Replaces the bid reference; the previous Bid is not removed from Realm here.
     */
    public void setBid(Bid bid) {
        realmSet$bid(bid);
    }

    public void setDeliveryTax(String deliveryTax) {
        realmSet$deliveryTax(deliveryTax);
    }

    public void setDeliveryTime(long deliveryTime) {
        realmSet$deliveryTime(deliveryTime);
    }

    public void setSeenByUser(boolean seenByUser) {
        realmSet$seenByUser(seenByUser);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$customerAddressId() {
        return customerAddressId;
    }

    @Override
    public int realmGet$paymentId() {
        return paymentId;
    }

    @Override
    public RealmList<OrderItem> realmGet$orderItens() {
        return orderItens;
    }

    @Override
    public long realmGet$deliveryTime() {
        return deliveryTime;
    }

    @Override
    public String realmGet$deliveryTax() {
        return deliveryTax;
    }

    @Override
    public long realmGet$timeForDelivery() {
        return timeForDelivery;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public boolean realmGet$seenByUser() {
        return seenByUser;
    }

    @Override
    public Date realmGet$createdAt() {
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
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public CustomerAddress realmGet$customerAddress() {
        return customerAddress;
    }

    @Override
    public Bid realmGet$bid() {
        return bid;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$customerAddressId(int customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    @Override
    public void realmSet$paymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public void realmSet$orderItens(RealmList<OrderItem> orderItens) {
        this.orderItens = orderItens;
    }

    @Override
    public void realmSet$deliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @Override
    public void realmSet$deliveryTax(String deliveryTax) {
        this.deliveryTax = deliveryTax;
    }

    @Override
    public void realmSet$timeForDelivery(long timeForDelivery) {
        this.timeForDelivery = timeForDelivery;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$seenByUser(boolean seenByUser) {
        this.seenByUser = seenByUser;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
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
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$customerAddress(CustomerAddress customerAddress) {
        this.customerAddress = customerAddress;
    }

    @Override
    public void realmSet$bid(Bid bid) {
        this.bid = bid;
    }
}
