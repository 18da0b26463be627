/*
 * Declares a getter and setter pair for every stored Company field. Three of the fields hold other
 * model types: CompanyAddress, CompanyUser and CompanyImage.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.company.CompanyAddress;
import com.zensanex.distribuidora.commoms.models.company.CompanyImage;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;

/**
 * Accessors for Company.
 */
public interface com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxyInterface {
    /**
     * acceptedTermsOfUse and userId are primitive ints and cannot be null, while id below is a
     * boxed Integer that can.
     */
    public int realmGet$acceptedTermsOfUse();
    public void realmSet$acceptedTermsOfUse(int value);
    public String realmGet$cellphone();
    public void realmSet$cellphone(String value);
    /**
     * companyAddress, companyUser and image each hold a single object of another model type rather
     * than a plain value.
     */
    public CompanyAddress realmGet$companyAddress();
    public void realmSet$companyAddress(CompanyAddress value);
    public CompanyUser realmGet$companyUser();
    public void realmSet$companyUser(CompanyUser value);
    /**
     * deliveryRadius is kept as a String, not as a number.
     */
    public String realmGet$deliveryRadius();
    public void realmSet$deliveryRadius(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$fiscalCode();
    public void realmSet$fiscalCode(String value);
    public String realmGet$function();
    public void realmSet$function(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public CompanyImage realmGet$image();
    public void realmSet$image(CompanyImage value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$website();
    public void realmSet$website(String value);
}
