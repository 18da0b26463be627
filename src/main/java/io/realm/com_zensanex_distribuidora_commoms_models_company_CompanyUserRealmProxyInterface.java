/*
 * Declares getter and setter pairs for the stored CompanyUser fields, including a linked
 * CompanyImage.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.company.CompanyImage;

/**
 * Accessors for CompanyUser.
 */
public interface com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxyInterface {
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * id is a primitive long here, unlike Company's boxed Integer id.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public CompanyImage realmGet$image();
    public void realmSet$image(CompanyImage value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
}
