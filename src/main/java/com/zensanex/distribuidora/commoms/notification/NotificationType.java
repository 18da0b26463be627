/*
 * Integer codes for three notification kinds: new order, dispute, sold.
 */
package com.zensanex.distribuidora.commoms.notification;

public final class NotificationType {
    public final static int NEW_ORDER = 0;
    public final static int ON_DISPUTE = 1;
    public final static int SOLD = 2;
}
