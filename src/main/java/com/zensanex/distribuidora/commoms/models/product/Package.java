/*
 * Models a product package stored by Realm: an id used as the primary key, a name, timestamps kept
 * as strings, a unit, a quantity and a link to a PackageKind. Accessors route through realmGet$
 * and realmSet$, so a Realm proxy can serve the values. The constructor clears the id, the name
 * and the two timestamps. toString gives a readable dump of every field for logging.
 */
package com.zensanex.distribuidora.commoms.models.product;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_commoms_models_product_PackageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Package extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_product_PackageRealmProxyInterface {

    /**
     * Realm treats id as the primary key, so two stored Packages cannot share an id. The boxed
     * Integer allows null before an id is assigned.
     */
    @PrimaryKey
    private Integer id;
    private String name;
    /**
     * The timestamps are public and held as plain strings, unlike Producer, which uses Date. No
     * date parsing happens in this class.
     */
    public String createdAt;
    public String updatedAt;
    private String unit;
    private int quantity;
    /**
     * The serialised name matches the field name, so Gson reads and writes this link under the key
     * "packageKind". The field has package access.
     */
    @SerializedName("packageKind") PackageKind packageKind;

    public Package() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // After any context injection, id, name and both timestamps are set to null through the
        // accessors. unit and packageKind keep their Java default of null, and quantity stays 0.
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

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public void setQuantity(int quantity) {
        realmSet$quantity(quantity);
    }

    public PackageKind getPackageKind() {
        return realmGet$packageKind();
    }

    public void setPackageKind(PackageKind packageKind) {
        realmSet$packageKind(packageKind);
    }

    /**
     * String fields name and unit are wrapped in single quotes, and the others are printed bare.
     * For example, id 3, name Box, quantity 12 and everything else unset prints Package{id=3,
     * name='Box', createdAt=null, updatedAt=null, unit='null', quantity=12, packageKind=null}.
     */
    @Override
    public String toString() {
        return "Package{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", createdAt=" + realmGet$createdAt() +
                ", updatedAt=" + realmGet$updatedAt() +
                ", unit='" + realmGet$unit() + '\'' +
                ", quantity=" + realmGet$quantity() +
                ", packageKind=" + realmGet$packageKind() +
                '}';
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
    public PackageKind realmGet$packageKind() {
        return packageKind;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$unit() {
        return unit;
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
    public void realmSet$packageKind(PackageKind packageKind) {
        this.packageKind = packageKind;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
