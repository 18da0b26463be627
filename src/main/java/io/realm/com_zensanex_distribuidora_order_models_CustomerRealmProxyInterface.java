/*
 * Declares the realmGet$/realmSet$ pair for every stored field of the customer model; every field
 * is a plain value and none links to another stored object.
 */
package io.realm;

public interface com_zensanex_distribuidora_order_models_CustomerRealmProxyInterface {
    /**
     * The id is a boxed Integer, so it can hold null, unlike the primitive int id of the
     * customer-address interface.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$cellphone();
    public void realmSet$cellphone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public int realmGet$active();
    public void realmSet$active(int value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
