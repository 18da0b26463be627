/*
 * Declares paired realmGet$ and realmSet$ accessors for each Package value, including a link to a
 * PackageKind object.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.product.PackageKind;

/**
 * Accessors for Package.
 */
public interface com_zensanex_distribuidora_commoms_models_product_PackageRealmProxyInterface {
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Holds a reference to a PackageKind model, so a Package points at a second stored type
     * instead of repeating its values.
     */
    public PackageKind realmGet$packageKind();
    public void realmSet$packageKind(PackageKind value);
    /**
     * Primitive int, unlike the boxed id, so quantity cannot be set to null.
     */
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
