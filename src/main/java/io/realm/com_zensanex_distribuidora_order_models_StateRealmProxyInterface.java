/*
 * Declares the realmGet$/realmSet$ pairs for a state: an Integer id, Date time stamps, a name, an
 * initial and a link to its Country, which is the step above a Town in the chain of place links.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.Country;

import java.util.Date;

public interface com_zensanex_distribuidora_order_models_StateRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$initial();
    public void realmSet$initial(String value);
    public Country realmGet$country();
    public void realmSet$country(Country value);
}
