/*
 * A Realm model linking a catalogue entry to its Product, its Package and a RealmList of
 * AutomaticBid, alongside the raw ids of the product, package and image. As in the other models,
 * the public getters go through the realmGet$ accessors, so a managed proxy reads from the
 * database, while the accessors shown touch only the fields of an unmanaged object.
 */
package com.zensanex.distribuidora.commoms.models;

import com.zensanex.distribuidora.commoms.models.product.Product;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_commoms_models_ItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A product of the catalogue (the asset itensList.json), kept in Realm by id with its package,
 * product and automatic bids.
 */
public class Item extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_ItemRealmProxyInterface {

    /**
     * Primary key: Realm keeps one Item per id, so copyToRealmOrUpdate replaces a stored Item with
     * the same id instead of adding a second one.
     */
    @PrimaryKey
    private Integer id;
    /**
     * Kept as numbers beside the product and aPackage links; each id and its link are set
     * separately.
     */
    private Integer productId;
    private Product product;
    private Integer packageId;
    /**
     * Fully qualified because, unqualified, Package would resolve to java.lang.Package.
     */
    private com.zensanex.distribuidora.commoms.models.product.Package aPackage;
    private String photo;
    /**
     * The image's id, kept alongside the photo string.
     */
    private Integer imageId;
    /**
     * Realm list of bids; on a managed Item it is live and reflects later writes to the database.
     */
    private RealmList<AutomaticBid> automaticBid;
    /**
     * Price and standard quantity kept as strings, as received.
     */
    private String tariffPrice;
    private String quantityStandard;
    /**
     * Codes kept as text, which preserves any leading zeros.
     */
    private String ncm;
    private String ean;
    private String createdAt;
    private String updatedAt;

    public Item() {
        // The same proxy context hook as in the other models; a plain new Item skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getter's name follows the field aPackage and goes through its accessor.
     */
    public com.zensanex.distribuidora.commoms.models.product.Package getaPackage() {
        return realmGet$aPackage();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public Product getProduct() {
        return realmGet$product();
    }

    /**
     * Plain field access, overridden by the managed proxy.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$productId() {
        return productId;
    }

    @Override
    public Product realmGet$product() {
        return product;
    }

    @Override
    public Integer realmGet$packageId() {
        return packageId;
    }

    @Override
    public com.zensanex.distribuidora.commoms.models.product.Package realmGet$aPackage() {
        return aPackage;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public Integer realmGet$imageId() {
        return imageId;
    }

    @Override
    public RealmList<AutomaticBid> realmGet$automaticBid() {
        return automaticBid;
    }

    @Override
    public String realmGet$tariffPrice() {
        return tariffPrice;
    }

    @Override
    public String realmGet$quantityStandard() {
        return quantityStandard;
    }

    @Override
    public String realmGet$ncm() {
        return ncm;
    }

    @Override
    public String realmGet$ean() {
        return ean;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Setting the primary key on an already managed object is refused by Realm; it is set before
     * the object is stored.
     */
    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$productId(Integer productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$product(Product product) {
        this.product = product;
    }

    @Override
    public void realmSet$packageId(Integer packageId) {
        this.packageId = packageId;
    }

    @Override
    public void realmSet$aPackage(com.zensanex.distribuidora.commoms.models.product.Package aPackage) {
        this.aPackage = aPackage;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$imageId(Integer imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$automaticBid(RealmList<AutomaticBid> automaticBid) {
        this.automaticBid = automaticBid;
    }

    @Override
    public void realmSet$tariffPrice(String tariffPrice) {
        this.tariffPrice = tariffPrice;
    }

    @Override
    public void realmSet$quantityStandard(String quantityStandard) {
        this.quantityStandard = quantityStandard;
    }

    @Override
    public void realmSet$ncm(String ncm) {
        this.ncm = ncm;
    }

    @Override
    public void realmSet$ean(String ean) {
        this.ean = ean;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
