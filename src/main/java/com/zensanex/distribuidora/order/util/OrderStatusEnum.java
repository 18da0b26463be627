/*
 * Holds order status codes 0 to 10 as constants. getOrderFromId scans every constant for a
 * matching id and returns null when none matches, for example 11 or -1, so callers must check for
 * null.
 */
package com.zensanex.distribuidora.order.util;

public enum OrderStatusEnum {
    PROPOSE(0),
    WAIT_CUS_APV(1),
    WAIT_COM_APV(2),
    SOLD(3),
    TO_DELIVERY(4),
    DELIVERED(5),
    CONCLUDED(6),
    CANCELED(7),
    PROPOSE_LOSE(8),
    REFUSED(9),
    IGNORE(10);


    private final int id;

    OrderStatusEnum(int id) {
        this.id = id;
    }

    public static OrderStatusEnum getOrderFromId(int value) {
        OrderStatusEnum types[] = OrderStatusEnum.values();
        for (OrderStatusEnum status : types) {
            if (status.getId() == value) {
                return status;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
