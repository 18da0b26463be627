/*
 * Declares the read and write accessor pairs, named realmGet$ or realmSet$ plus the field name,
 * through which Realm's proxy for the customer-address model reaches each stored field. Most
 * fields are text or primitive ints, and customer is a link to a separately stored Customer
 * object.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.Customer;

public interface com_zensanex_distribuidora_order_models_CustomerAddressRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$complement();
    public void realmSet$complement(String value);
    public String realmGet$reference();
    public void realmSet$reference(String value);
    public String realmGet$neighborhood();
    public void realmSet$neighborhood(String value);
    public String realmGet$townName();
    public void realmSet$townName(String value);
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    /**
     * latitude and longitude are stored as text, not numbers, so any arithmetic on a position
     * needs the caller to parse both values first.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public int realmGet$condominium();
    public void realmSet$condominium(int value);
    public int realmGet$favorite();
    public void realmSet$favorite(int value);
    /**
     * customerId and the customer link are declared as separate fields, and nothing here keeps the
     * number equal to the linked object's id, so setting one leaves the other unchanged.
     */
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public Customer realmGet$customer();
    public void realmSet$customer(Customer value);
}
