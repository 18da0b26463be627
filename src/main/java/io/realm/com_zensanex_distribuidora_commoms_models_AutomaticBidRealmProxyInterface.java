/*
 * Realm accessor contract for an automatic bid record, with one realmGet$/realmSet$ pair per
 * persisted field: ids, quantity alerts, wholesale and retail quantities, natural and cold prices,
 * and three timestamps.
 */
package io.realm;

public interface com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxyInterface {
    /**
     * id is a boxed Integer and can hold null, while the other numeric fields are primitives that
     * read as 0 when never set.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public int realmGet$itemId();
    public void realmSet$itemId(int value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$naturalQuantityAlert();
    public void realmSet$naturalQuantityAlert(int value);
    public int realmGet$coldQuantityAlert();
    public void realmSet$coldQuantityAlert(int value);
    public int realmGet$wholesaleQuantity();
    public void realmSet$wholesaleQuantity(int value);
    public int realmGet$retailQuantity();
    public void realmSet$retailQuantity(int value);
    /**
     * Four double prices cover natural and cold, wholesale and retail; doubles are binary floating
     * point, so money sums may not be exact.
     */
    public double realmGet$naturalWholesailPrice();
    public void realmSet$naturalWholesailPrice(double value);
    public double realmGet$naturalRetailPrice();
    public void realmSet$naturalRetailPrice(double value);
    public double realmGet$coldWholesalePrice();
    public void realmSet$coldWholesalePrice(double value);
    public double realmGet$coldRetailPrice();
    public void realmSet$coldRetailPrice(double value);
    /**
     * createdAt, updatedAt and deletedAt are plain strings, so no date parsing or ordering happens
     * at this level.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
}
