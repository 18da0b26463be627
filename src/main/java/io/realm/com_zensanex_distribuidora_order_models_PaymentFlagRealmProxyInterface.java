/*
 * Declares the realmGet$/realmSet$ pairs for a payment flag: a nullable Integer id, a name, and
 * three time stamps kept as text.
 */
package io.realm;

public interface com_zensanex_distribuidora_order_models_PaymentFlagRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
}
