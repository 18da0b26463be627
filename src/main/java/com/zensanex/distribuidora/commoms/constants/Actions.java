/*
 * String constants that name app actions about orders, bids, sales, deliveries, disputes and a
 * notification counter. Every value shares one package-style prefix and ends in a distinct suffix.
 * Code that sends an action and code that reacts to it match on these values, not on the constant
 * names.
 */
package com.zensanex.distribuidora.commoms.constants;

public class Actions {

    public static final String UPDATE_ORDER_LIST = "com.zensanex.UpdateOrderList";
    public static final String OPEN_COMFIRM = "com.zensanex.Comfirm";
    public static final String LOAD_ORDERS = "com.zensanex.MoreOrder";
    public static final String OPEN_ORDER = "com.zensanex.OpenOrder";
    public static final String NEW_ORDERS = "com.zensanex.NewOrders";
    public static final String LOAD_ORDERS_NEXT_PAGE = "com.zensanex.MoreOrderNextPage";
    public static final String OPEN_SALE = "com.zensanex.Sale";
    public static final String LOAD_MORE_BIDS_NEXT_PAGE = "com.zensanex.MoreBidsNextPage";
    public static final String NEW_DELIVERYS = "com.zensanex.NewDeliverys";
    public static final String JOIN_DISPUTE_ROOM = "com.zensanex.JoinDisputeRoom";
    /**
     * The value says delivery even though the constant says sales. Matching goes by the value.
     */
    public static final String LOAD_MORE_SALES_NEXT_PAGE = "com.zensanex.MoreDeliveryNextPage";
    public static final String LOAD_MORE_SALES = "com.zensanex.MoreDelivery";

    public static final String LOAD_MORE_BIDS = "com.zensanex.MoreBids";
    public static final String ITEM_LOADED = "com.zensanex.ItemLoaded";

    public static final String NEW_BIDS = "com.zensanex.NewBids";
    public static final String NEW_HISTORY = "com.zensanex.NewHistory";
    public static final String ORDER_EXPIRED = "com.zensanex.OrderExpired";
    /**
     * The suffix here is Canceled, without the Order wording the other order constants carry.
     */
    public static final String ORDER_CANCELED = "com.zensanex.Canceled";
    public static final String ORDER_SOLD = "com.zensanex.OrderSold";
    public static final String ORDER_LOST = "com.zensanex.OrderLost";
    public static final String CHANGE_NOTIFICATION_COUNTER = "com.zensanex.ChangeNotSize";
}
