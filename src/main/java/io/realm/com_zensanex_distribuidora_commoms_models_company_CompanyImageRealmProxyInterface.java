/*
 * Declares a getter and setter pair for each stored CompanyImage field (content, id, name and
 * type), with id as a primitive int.
 */
package io.realm;

/**
 * Accessors for CompanyImage.
 */
public interface com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
