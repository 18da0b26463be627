/*
 * Declares the realmGet$/realmSet$ pairs for a town, whose state link leads on through State to
 * Country; unlike most order models here, its time stamps are Date values, not text.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.State;

import java.util.Date;

public interface com_zensanex_distribuidora_order_models_TownRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public State realmGet$state();
    public void realmSet$state(State value);
}
