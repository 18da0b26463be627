/*
 * Realm accessor contract for a company address. The town is held only as an int townId, not a
 * linked object, and the coordinates are held as text.
 */
package io.realm;

public interface com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * townId is a primitive int, so an address whose town was never set reads 0, not null.
     */
    public int realmGet$townId();
    public void realmSet$townId(int value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$complement();
    public void realmSet$complement(String value);
    public String realmGet$neighborhood();
    public void realmSet$neighborhood(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    /**
     * type and deliveryRadius are plain ints, so the range of allowed values is not enforced here.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$deliveryRadius();
    public void realmSet$deliveryRadius(int value);
}
