/*
 * Declares getter and setter pairs for the four PackageKind values; id is a boxed Integer, so it
 * can hold null, while both timestamps are kept as String.
 */
package io.realm;

/**
 * Accessors for PackageKind.
 */
public interface com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxyInterface {
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
