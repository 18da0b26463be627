/*
 * Stores a kind of package for Realm, with a nullable Integer id, a name and two timestamp
 * strings. Every access goes through the realmGet$ and realmSet$ accessors so a Realm proxy can
 * serve the values. Package links to it through its packageKind field.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PackageKind extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxyInterface {

    private Integer id;
    private String name;
    /**
     * Timestamps are public string fields, so other code can reach them without the accessors.
     */
    public String createdAt;
    public String updatedAt;

    /**
     * Clears all four fields to null through the accessors after any context injection, so a new
     * kind starts with no id, name or timestamps.
     */
    public PackageKind() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(null);
        realmSet$name(null);
        realmSet$createdAt(null);
        realmSet$updatedAt(null);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
