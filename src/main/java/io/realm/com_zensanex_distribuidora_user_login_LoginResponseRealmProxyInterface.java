/*
 * Declares the realmGet$/realmSet$ pairs for the stored login response: user fields, a companyId
 * number, and a link to the Company object.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.company.Company;

public interface com_zensanex_distribuidora_user_login_LoginResponseRealmProxyInterface {
    /**
     * id and companyId are primitive ints, so neither can be null, unlike the Integer ids used in
     * most of the order models.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public int realmGet$active();
    public void realmSet$active(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updateAt();
    public void realmSet$updateAt(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public Company realmGet$company();
    public void realmSet$company(Company value);
}
