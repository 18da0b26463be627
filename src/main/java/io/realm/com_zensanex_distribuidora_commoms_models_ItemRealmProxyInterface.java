/*
 * Realm accessor contract for an item record. It pairs each scalar id with a linked object:
 * productId with product and packageId with aPackage. It also holds a list of automatic bids and
 * several text fields.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.AutomaticBid;
import com.zensanex.distribuidora.commoms.models.product.Product;

public interface com_zensanex_distribuidora_commoms_models_ItemRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    /**
     * productId and product are separate fields, and nothing here keeps them in step.
     */
    public Integer realmGet$productId();
    public void realmSet$productId(Integer value);
    public Product realmGet$product();
    public void realmSet$product(Product value);
    public Integer realmGet$packageId();
    public void realmSet$packageId(Integer value);
    /**
     * Written fully qualified because the short name Package would clash with java.lang.Package.
     */
    public com.zensanex.distribuidora.commoms.models.product.Package realmGet$aPackage();
    public void realmSet$aPackage(com.zensanex.distribuidora.commoms.models.product.Package value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public Integer realmGet$imageId();
    public void realmSet$imageId(Integer value);
    /**
     * RealmList gives a one-to-many link from an item to its AutomaticBid records.
     */
    public RealmList<AutomaticBid> realmGet$automaticBid();
    public void realmSet$automaticBid(RealmList<AutomaticBid> value);
    /**
     * tariffPrice and quantityStandard are stored as text, not numbers, so a caller has to parse
     * them.
     */
    public String realmGet$tariffPrice();
    public void realmSet$tariffPrice(String value);
    public String realmGet$quantityStandard();
    public void realmSet$quantityStandard(String value);
    public String realmGet$ncm();
    public void realmSet$ncm(String value);
    public String realmGet$ean();
    public void realmSet$ean(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
