/*
 * Stores a delivery address and its customer as Gson reads them from an order, and Realm keeps
 * them. The public getters read through the realmGet$ accessors, so on a managed proxy Realm's
 * overrides answer rather than the fields. getFullAddress joins five of those values into one
 * display line. Gson fills each field from the JSON key of the same name, so renaming a field
 * changes what is read.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_order_models_CustomerAddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Where an order is delivered, with its customer.
 */
public class CustomerAddress extends RealmObject
        implements com_zensanex_distribuidora_order_models_CustomerAddressRealmProxyInterface {

    /**
     * A primitive int, unlike the Integer ids of the other models, so a missing id reads as 0
     * rather than null.
     */
    private int id;
    private String address;
    private String number;
    private String complement;
    private String reference;
    private String neighborhood;
    private String townName;
    private String stateName;
    private String name;
    private String postalCode;
    /**
     * Latitude and longitude are strings; nothing here checks that they are numbers or in range.
     */
    private String latitude;
    private String longitude;
    /**
     * condominium and favorite are ints that read 0 when the JSON omits them.
     */
    private int condominium;
    private int favorite;
    /**
     * customerId and the customer object below are set separately; nothing here keeps them in
     * agreement.
     */
    private int customerId;
    private String createdAt;
    private String updatedAt;
    private Customer customer;

    /**
     * Only a Realm proxy subclass takes the branch, to set up its object context; plain instances
     * skip it.
     */
    public CustomerAddress() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The address on one line: "street, number - neighborhood, town - state".
     */
    public String getFullAddress() {
        // Plain concatenation turns any null part into the text "null". For the parts "A", "12",
        // "B", "C" and "D" the result is "A, 12 - B, C - D". Complement, reference and postal code
        // are left out.
        return realmGet$address() + ", " + realmGet$number() + " - " + realmGet$neighborhood() + ", "
                + realmGet$townName() + " - " + realmGet$stateName();
    }

    /**
     * Only these six fields and getFullAddress are read publicly; the other fields are reached
     * only through realmGet$.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public int getCondominium() {
        return realmGet$condominium();
    }

    /**
     * Returns the nested Customer, which is null when the JSON has no customer object.
     */
    public Customer getCustomer() {
        return realmGet$customer();
    }

    /**
     * Returned as the stored text, with no parsing.
     */
    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$complement() {
        return complement;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public String realmGet$neighborhood() {
        return neighborhood;
    }

    @Override
    public String realmGet$townName() {
        return townName;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public int realmGet$condominium() {
        return condominium;
    }

    @Override
    public int realmGet$favorite() {
        return favorite;
    }

    @Override
    public int realmGet$customerId() {
        return customerId;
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
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$complement(String complement) {
        this.complement = complement;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$neighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Override
    public void realmSet$townName(String townName) {
        this.townName = townName;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$condominium(int condominium) {
        this.condominium = condominium;
    }

    @Override
    public void realmSet$favorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$customerId(int customerId) {
        this.customerId = customerId;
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
    public void realmSet$customer(Customer customer) {
        this.customer = customer;
    }
}
