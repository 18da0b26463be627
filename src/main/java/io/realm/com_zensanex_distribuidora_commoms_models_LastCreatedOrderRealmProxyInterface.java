/*
 * Realm accessor contract for a last-created-order record: a boxed id, a long count of new orders,
 * an int status and a Date creation time.
 */
package io.realm;

import java.util.Date;

public interface com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public long realmGet$amountNewOrders();
    public void realmSet$amountNewOrders(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public Date realmGet$creationTime();
    public void realmSet$creationTime(Date value);
}
