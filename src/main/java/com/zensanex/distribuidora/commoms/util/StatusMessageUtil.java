/*
 * Sets a TextView's text and colour from a numeric bid status. The text comes from
 * order.util.Util, and the colour from the range the status falls in.
 */
package com.zensanex.distribuidora.commoms.util;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.order.util.OrderStatusEnum;

/**
 * Shows a bid status as text in a colour that tells its group apart: in dispute, sold or on the
 * way, delivered, and lost (cancelled, lost, refused or ignored).
 */
public class StatusMessageUtil {

    public static void setMessageAndColor(TextView textView, int status) {
        textView.setText(com.zensanex.distribuidora.order.util.Util.getStatusMessageSales(status));
        int color;
        // The ranges rely on the OrderStatusEnum ids rising in the order SOLD, DELIVERED,
        // CANCELED; every status at or above CANCELED gets the lost colour.
        if (status < OrderStatusEnum.SOLD.getId()) {
            color = R.color.status_dispute;
        } else if (status < OrderStatusEnum.DELIVERED.getId()) {
            color = R.color.status_sold;
        } else if (status < OrderStatusEnum.CANCELED.getId()) {
            color = R.color.status_delivered;
        } else {
            color = R.color.status_lost;
        }
        // color holds a resource id, which is resolved here against the view's context.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
    }
}
