/*
 * Declares getter and setter pairs for each Producer value; unlike PackageKind and Package,
 * createdAt and updatedAt are java.util.Date here, not String.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors for Producer.
 */
public interface com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxyInterface {
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    /**
     * Boxed, so id may be null.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$website();
    public void realmSet$website(String value);
}
