/*
 * A Realm model whose data is reached through the realmGet$ and realmSet$ accessors of the
 * generated proxy interface. The public getters and setters call those accessors rather than the
 * fields, so on a managed object, whose proxy overrides them, they read and write the database,
 * and on an unmanaged object they use the plain fields. The constructor hooks a proxy into its
 * Realm context. The model holds four prices, split into natural or cold and retail or wholesale,
 * two quantity alerts and two quantities, tied to an item and a company by id.
 */
package com.zensanex.distribuidora.commoms.models;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The prices this company last asked for an item, natural or cold, retail or wholesale, used to
 * fill the prices of a new offer.
 */
public class AutomaticBid extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxyInterface {

    private Integer id;
    /**
     * Ids of the item and the company, stored as plain numbers rather than as Realm links.
     */
    private int itemId;
    private int companyId;
    /**
     * Quantity alert thresholds, one for natural and one for cold stock.
     */
    private int naturalQuantityAlert;
    private int coldQuantityAlert;
    /**
     * Quantities for the wholesale and retail price tiers; only the wholesale one has a public
     * getter.
     */
    private int wholesaleQuantity;
    private int retailQuantity;
    /**
     * The four prices as doubles, one for each pairing of natural or cold with wholesale or
     * retail.
     */
    private double naturalWholesailPrice;
    private double naturalRetailPrice;
    private double coldWholesalePrice;
    private double coldRetailPrice;
    /**
     * Timestamps kept as the strings received, with no parsing.
     */
    private String createdAt;
    private String updatedAt;
    private String deletedAt;

    public AutomaticBid() {
        // Only a Realm proxy, created for a managed object, needs its context injected; a plain
        // new AutomaticBid skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$ rather than the field, so a managed proxy returns the stored value.
     */
    public double getColdRetailPrice() {
        return realmGet$coldRetailPrice();
    }

    public double getColdWholesalePrice() {
        return realmGet$coldWholesalePrice();
    }

    public double getNaturalRetailPrice() {
        return realmGet$naturalRetailPrice();
    }

    public double getNaturalWholesailPrice() {
        return realmGet$naturalWholesailPrice();
    }

    public int getWholesaleQuantity() {
        return realmGet$wholesaleQuantity();
    }

    /**
     * Goes through realmSet$, so on a managed object this writes to Realm, which requires an open
     * write transaction or Realm throws.
     */
    public void setColdRetailPrice(double coldRetailPrice) {
        realmSet$coldRetailPrice(coldRetailPrice);
    }

    public void setColdWholesalePrice(double coldWholesalePrice) {
        realmSet$coldWholesalePrice(coldWholesalePrice);
    }

    public void setNaturalRetailPrice(double naturalRetailPrice) {
        realmSet$naturalRetailPrice(naturalRetailPrice);
    }

    public void setNaturalWholesailPrice(double naturalWholesailPrice) {
        realmSet$naturalWholesailPrice(naturalWholesailPrice);
    }

    /**
     * Plain field access here; a managed proxy overrides each of these accessors to use the
     * database instead.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$itemId() {
        return itemId;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$naturalQuantityAlert() {
        return naturalQuantityAlert;
    }

    @Override
    public int realmGet$coldQuantityAlert() {
        return coldQuantityAlert;
    }

    @Override
    public int realmGet$wholesaleQuantity() {
        return wholesaleQuantity;
    }

    @Override
    public int realmGet$retailQuantity() {
        return retailQuantity;
    }

    @Override
    public double realmGet$naturalWholesailPrice() {
        return naturalWholesailPrice;
    }

    @Override
    public double realmGet$naturalRetailPrice() {
        return naturalRetailPrice;
    }

    @Override
    public double realmGet$coldWholesalePrice() {
        return coldWholesalePrice;
    }

    @Override
    public double realmGet$coldRetailPrice() {
        return coldRetailPrice;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$deletedAt() {
        return deletedAt;
    }

    /**
     * Plain field writes, which affect only an unmanaged object.
     */
    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public void realmSet$companyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$naturalQuantityAlert(int naturalQuantityAlert) {
        this.naturalQuantityAlert = naturalQuantityAlert;
    }

    @Override
    public void realmSet$coldQuantityAlert(int coldQuantityAlert) {
        this.coldQuantityAlert = coldQuantityAlert;
    }

    @Override
    public void realmSet$wholesaleQuantity(int wholesaleQuantity) {
        this.wholesaleQuantity = wholesaleQuantity;
    }

    @Override
    public void realmSet$retailQuantity(int retailQuantity) {
        this.retailQuantity = retailQuantity;
    }

    @Override
    public void realmSet$naturalWholesailPrice(double naturalWholesailPrice) {
        this.naturalWholesailPrice = naturalWholesailPrice;
    }

    @Override
    public void realmSet$naturalRetailPrice(double naturalRetailPrice) {
        this.naturalRetailPrice = naturalRetailPrice;
    }

    @Override
    public void realmSet$coldWholesalePrice(double coldWholesalePrice) {
        this.coldWholesalePrice = coldWholesalePrice;
    }

    @Override
    public void realmSet$coldRetailPrice(double coldRetailPrice) {
        this.coldRetailPrice = coldRetailPrice;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }
}
