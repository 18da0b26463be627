/*
 * String keys under which values such as an order, a bid, a tab or a notification count are stored
 * or passed and read back.
 */
package com.zensanex.distribuidora.commoms.constants;

public class Keys {

    public static final String ANDROID = "android";
    public static final String NEW_ORDER_SOCKET = "newOrderSocket";
    public static final String BID = "bid";
    public static final String ORDER = "order";
    public static final String TAB = "tab";
    /**
     * The stored key is orderType, not a name matching the constant.
     */
    public static final String VIEW_PAGER_CURRENT_ITEM = "orderType";
    public static final String DELIVERY_TAX = "deliveryTax";
    /**
     * The value is spelled deliveryTime, whatever the constant's spelling.
     */
    public static final String DELIVERY_TYME = "deliveryTime";
    public static final String ID = "ID";
    public static final String IGNORED = "ignored";
    public static final String NOTIFICATION_SIZE = "notificationSize";
    public static final String SHOW_DISPUTE_DIALOG = "showDisputeDialog";

}
