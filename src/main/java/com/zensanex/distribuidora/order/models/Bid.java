/*
 * A Realm-stored bid on an order that also travels between Android components as a Parcelable and
 * to and from the server as JSON. Both constructors fill text fields with empty strings and take
 * the company address and user ids from the current Distributor. fromJSON reads server replies
 * through plain Gson, while doSerialize uses BidSerializer to send only a chosen subset of fields
 * plus the item list. The parcel carries scalar and text fields only: id, orderId and the item
 * list are not written, so a bid rebuilt from a parcel has id 0, a null orderId and no items.
 */
package com.zensanex.distribuidora.order.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Bid extends RealmObject implements Parcelable, ZensanexResponse<Bid> {

    /**
     * Primary key that Realm uses to match an existing record in copyToRealmOrUpdate; new bids
     * start at 0.
     */
    @PrimaryKey
    public Integer id;

    /**
     * Boxed, so it stays null until set; BidSerializer writes it at the top level and again into
     * every item.
     */
    private Integer orderId;

    private float deliveryTax;
    private double amount;
    private String distance;
    private int totalProducts;
    private long timeToDelivery;
    private long serviceTax;
    private String changeFor;
    private String dateTime;
    private int status;
    private String deal;
    private String dateTimeDeal;
    private String deliveryStart;
    private String deliveryFinish;
    private String comment;
    private int paymentId;
    private int companyAddressId;
    /**
     * Bid items; kept out of the parcel and sent by BidSerializer as the bidItens array.
     */
    private RealmList<BidItem> bidItens;
    private String createdAt;
    private String updatedAt;
    private int userId;

    /**
     * Sets non-null defaults, so text fields the server omits stay empty rather than null when
     * Gson builds a bid through this constructor. Both the company address id and the user id take
     * the same Distributor id.
     */
    public Bid () {

        this.id = 0;

        this.deal = "";

        this.comment = "";

        this.dateTime = "";
        this.dateTimeDeal = "";
        this.deliveryStart = "";
        this.deliveryFinish = "";

        this.companyAddressId = Distributor.getInstance().getId();

        this.bidItens = new RealmList<>();

        this.createdAt = "";

        this.updatedAt = "";

        this.userId = Distributor.getInstance().getId();

    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites them with values
     * read in exactly the order writeToParcel wrote them; changing either order shifts every later
     * field.
     */
    protected Bid(Parcel in) {
        this.id = 0;

        this.deal = "";

        this.comment = "";

        this.dateTime = "";
        this.dateTimeDeal = "";
        this.deliveryStart = "";
        this.deliveryFinish = "";

        this.companyAddressId = Distributor.getInstance().getId();

        this.bidItens = new RealmList<>();

        this.createdAt = "";

        this.updatedAt = "";

        this.userId = Distributor.getInstance().getId();

        deliveryTax = in.readFloat();
        this.amount = in.readDouble();
        this.distance = in.readString();
        this.totalProducts = in.readInt();
        this.timeToDelivery = in.readLong();
        this.serviceTax = in.readLong();
        this.changeFor = in.readString();
        this.dateTime = in.readString();
        this.status = in.readInt();
        this.deal = in.readString();
        this.dateTimeDeal = in.readString();
        this.deliveryStart = in.readString();
        this.deliveryFinish = in.readString();
        this.comment = in.readString();
        this.paymentId = in.readInt();
        this.companyAddressId = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.userId = in.readInt();
    }

    /**
     * Lets Android rebuild bids, and arrays of them, from a Parcel.
     */
    public static final Creator<Bid> CREATOR = new Creator<Bid>() {
        @Override
        public Bid createFromParcel(Parcel in) {
            return new Bid(in);
        }

        @Override
        public Bid[] newArray(int size) {
            return new Bid[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with Bid(Parcel); id, orderId and bidItens are left
     * out.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.deliveryTax);
        parcel.writeDouble(this.amount);
        parcel.writeString(this.distance);
        parcel.writeInt(this.totalProducts);
        parcel.writeLong(this.timeToDelivery);
        parcel.writeLong(this.serviceTax);
        parcel.writeString(this.changeFor);
        parcel.writeString(this.dateTime);
        parcel.writeInt(this.status);
        parcel.writeString(this.deal);
        parcel.writeString(this.dateTimeDeal);
        parcel.writeString(this.deliveryStart);
        parcel.writeString(this.deliveryFinish);
        parcel.writeString(this.comment);
        parcel.writeInt(this.paymentId);
        parcel.writeInt(this.companyAddressId);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeInt(this.userId);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public float getDeliveryTax() {
        return deliveryTax;
    }

    public void setDeliveryTax(float deliveryTax) {
        this.deliveryTax = deliveryTax;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }

    public long getTimeToDelivery() {
        return timeToDelivery;
    }

    public void setTimeToDelivery(long timeToDelivery) {
        this.timeToDelivery = timeToDelivery;
    }

    public long getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(long serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getChangeFor() {
        return changeFor;
    }

    public void setChangeFor(String changeFor) {
        this.changeFor = changeFor;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getDateTimeDeal() {
        return dateTimeDeal;
    }

    public void setDateTimeDeal(String dateTimeDeal) {
        this.dateTimeDeal = dateTimeDeal;
    }

    public String getDeliveryStart() {
        return deliveryStart;
    }

    public void setDeliveryStart(String deliveryStart) {
        this.deliveryStart = deliveryStart;
    }

    public String getDeliveryFinish() {
        return deliveryFinish;
    }

    public void setDeliveryFinish(String deliveryFinish) {
        this.deliveryFinish = deliveryFinish;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getCompanyAddressId() {
        return companyAddressId;
    }

    public void setCompanyAddressId(int companyAddressId) {
        this.companyAddressId = companyAddressId;
    }

    public RealmList<BidItem> getBidItens() {
        return bidItens;
    }

    public void setBidItens(RealmList<BidItem> bidItens) {
        this.bidItens = bidItens;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Lists a subset of fields for logging; ids, amount, distance and items are left out.
     */
    @Override
    public String toString() {
        return "Bid{" +
                "deliveryTax=" + deliveryTax +
                ", totalProducts=" + totalProducts +
                ", timeToDelivery=" + timeToDelivery +
                ", serviceTax=" + serviceTax +
                ", dateTime=" + dateTime +
                ", status=" + status +
                ", deal=" + deal +
                ", dateTimeDeal=" + dateTimeDeal +
                ", deliveryStart=" + deliveryStart +
                ", deliveryFinish=" + deliveryFinish +
                ", comment='" + comment + '\'' +
                '}';
    }

    /**
     * Ignores this instance and returns a new bid built by Gson from the JSON text; fields absent
     * from the JSON keep the constructor defaults, including the Distributor ids.
     */
    @Override
    public Bid fromJSON(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), Bid.class);
    }

    /**
     * Registering BidSerializer replaces Gson's reflective output, so only the fields that
     * serializer writes reach the server.
     */
    public static String doSerialize(Bid bid) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Bid.class, new BidSerializer());
        Gson gson = gsonBuilder.create();

        return gson.toJson(bid);
    }

    /**
     * Builds the request JSON by hand: eight top-level fields, followed by a bidItens array with
     * one object per item.
     */
    public static class BidSerializer implements JsonSerializer<Bid> {

        @Override
        public JsonElement serialize(Bid bid, Type type, JsonSerializationContext context) {

            JsonObject jsonElement = new JsonObject();

            jsonElement.add("totalProducts", new JsonPrimitive(bid.getTotalProducts()));
            jsonElement.add("timeToDelivery", new JsonPrimitive(bid.getTimeToDelivery()));
            jsonElement.add("deliveryTax", new JsonPrimitive(bid.getDeliveryTax()));
            jsonElement.add("serviceTax", new JsonPrimitive(bid.getServiceTax()));
            jsonElement.add("comment", new JsonPrimitive(bid.getComment()));
            jsonElement.add("paymentId", new JsonPrimitive(bid.getPaymentId()));
            jsonElement.add("companyAddressId", new JsonPrimitive(bid.getCompanyAddressId()));
            jsonElement.add("orderId", new JsonPrimitive(bid.getOrderId()));

            // Each item carries its own price, quantities and ids plus the owning bid's orderId.
            JsonArray bidItens = new JsonArray();
            for (BidItem bidItem : bid.getBidItens()) {
                JsonObject element = new JsonObject();
                element.add("unitPrice", new JsonPrimitive(bidItem.getUnitPrice()));
                element.add("quantity", new JsonPrimitive(bidItem.getQuantity()));
                element.add("quantityConfirmed", new JsonPrimitive(bidItem.getQuantityConfirmed()));
                // Stored as an int but sent as a boolean: only 1 becomes true, any other value
                // false.
                element.add("cold", new JsonPrimitive(bidItem.getCold() == 1));
                element.add("suggestion", new JsonPrimitive(bidItem.getSuggestion()));
                // Every item is sent with bidId 1.
                element.add("bidId", new JsonPrimitive(1));
                element.add("orderItemId", new JsonPrimitive(bidItem.getOrderItemId()));
                element.add("orderId", new JsonPrimitive(bid.getOrderId()));
                element.add("itemId", new JsonPrimitive(bidItem.getItemId()));
                bidItens.add(element);
            }

            // An empty item list still sends an empty array.
            jsonElement.add("bidItens", bidItens);

            return jsonElement;
        }
    }

}
