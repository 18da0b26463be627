/*
 * Realm accessor contract for an address history record. It links both the owning Company and the
 * CompanyAddress it relates to, and keeps its own copy of the address fields. The town is a linked
 * Town object, not an int id.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.models.company.CompanyAddress;
import com.zensanex.distribuidora.order.models.Town;

public interface com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxyInterface {
    /**
     * No id accessor is declared, unlike CompanyAddress, so entries are told apart only by their
     * field values.
     */
    public Company realmGet$company();
    public void realmSet$company(Company value);
    public CompanyAddress realmGet$companyAddress();
    public void realmSet$companyAddress(CompanyAddress value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$complement();
    public void realmSet$complement(String value);
    public String realmGet$neighborhood();
    public void realmSet$neighborhood(String value);
    public Town realmGet$town();
    public void realmSet$town(Town value);
    /**
     * latitude and longitude are strings, so callers must parse them before doing any distance
     * math.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$deliveryRadius();
    public void realmSet$deliveryRadius(int value);
}
