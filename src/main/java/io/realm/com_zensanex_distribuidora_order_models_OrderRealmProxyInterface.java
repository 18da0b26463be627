/*
 * Declares the realmGet$/realmSet$ pairs for an order: scalar ids, times and status, a RealmList
 * of order items, and single links to one customer address and one bid. The interface only
 * declares how values pass in and out and holds no state of its own.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.Bid;
import com.zensanex.distribuidora.order.models.CustomerAddress;
import com.zensanex.distribuidora.order.models.OrderItem;

import java.util.Date;

public interface com_zensanex_distribuidora_order_models_OrderRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public int realmGet$customerAddressId();
    public void realmSet$customerAddressId(int value);
    public int realmGet$paymentId();
    public void realmSet$paymentId(int value);
    /**
     * orderItens is a RealmList rather than a single link, so one order holds many OrderItem
     * objects, and its setter takes a whole list at once.
     */
    public RealmList<OrderItem> realmGet$orderItens();
    public void realmSet$orderItens(RealmList<OrderItem> value);
    public long realmGet$deliveryTime();
    public void realmSet$deliveryTime(long value);
    public String realmGet$deliveryTax();
    public void realmSet$deliveryTax(String value);
    public long realmGet$timeForDelivery();
    public void realmSet$timeForDelivery(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public boolean realmGet$seenByUser();
    public void realmSet$seenByUser(boolean value);
    /**
     * createdAt is a Date while updatedAt and deletedAt are text, so these time stamps cannot be
     * compared directly without converting one form to the other.
     */
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$deletedAt();
    public void realmSet$deletedAt(String value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public CustomerAddress realmGet$customerAddress();
    public void realmSet$customerAddress(CustomerAddress value);
    public Bid realmGet$bid();
    public void realmSet$bid(Bid value);
}
