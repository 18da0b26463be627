/*
 * Models a product producer for Realm storage, with an id, name, Date timestamps, website and
 * logo. Accessors go through realmGet$ and realmSet$. Equality and hashing depend only on the id,
 * so two Producers with the same id count as the same producer whatever their other fields. That
 * makes Producers usable as keys in hash-based collections, as long as the id does not change
 * while they are stored there.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Producer extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxyInterface {

    private Integer id;
    private String name;
    /**
     * Unlike Package and PackageKind, the timestamps here are java.util.Date objects, and they are
     * public.
     */
    public Date createdAt;
    public Date updatedAt;
    private String website;
    private String logo;

    /**
     * After any context injection, the id, the name and both dates start as null. website and logo
     * are left at their default of null.
     */
    public Producer() {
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

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public void setWebsite(String website) {
        realmSet$website(website);
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a Producer is never equal to an instance
        // of a subclass, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;

        Producer producer = (Producer) o;

        // Compares ids with null handling. For example, ids 5 and 5 are equal and ids 5 and null
        // are not. Two Producers that both have a null id are equal.
        return realmGet$id() != null
                ? realmGet$id().equals(producer.realmGet$id())
                : producer.realmGet$id() == null;

    }

    @Override
    public int hashCode() {
        // The hash is the unboxed id, and 0 while the id is null; for example, id 42 hashes to 42.
        return realmGet$id() != null ? realmGet$id() : 0;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }
}
