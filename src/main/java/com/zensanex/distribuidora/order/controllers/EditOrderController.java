/*
 * Drives the edit-order screen's delivery fee and delivery time display, and sends the order's bid
 * to the server. setTaxa and setDeliveryTime write into the given view or, when it is null, the
 * fragment's root view, and both swap the fee button for the fee panel. The stored delivery time
 * is what validateTimeTax checks. bidRequest posts a serialized Bid, saves the bid the server
 * returns in Realm, links it to the order and then reports the order id back.
 */
package com.zensanex.distribuidora.order.controllers;

import android.view.View;
import android.widget.TextView;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.models.Bid;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.views.EditOrderFragment;

import io.realm.Realm;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.json.JSONObject;

public class EditOrderController {

    /**
     * Fragment whose root view is used whenever a caller passes no view.
     */
    EditOrderFragment fragment;

    private String taxa = "";

    private long deliveryTime;

    public EditOrderController(EditOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Parses the fee with Brazilian Portuguese number rules, so "12,50" becomes 12.5 and is shown
     * as "12.5"; if parsing fails the amount stays 0.0 and "0.0" is shown. A null or empty fee
     * with a live fragment view shows "0,00" and returns early, leaving the stored fee and the
     * panel visibility unchanged.
     */
    public void setTaxa(String taxa, View view) {

        if(Util.isNullOrEmpty(taxa) && fragment.getView() != null) {
            ((TextView) fragment.getView().findViewById(R.id.delivery_price)).setText("0,00");
            return;
        }

        this.taxa = taxa;

        NumberFormat format = NumberFormat.getInstance(new Locale("PT", "BR"));
        Double amount = 0.0;
        try {
            amount = Double.valueOf(format.parse(this.taxa).doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String delivery = amount.toString();

        if(view == null) {
            view = fragment.getView();
        }

        ((TextView) view.findViewById(R.id.delivery_price)).setText(delivery);

        // Hides the fee button and reveals the fee panel; setDeliveryTime does the same, so either
        // call switches the layout.
        view.findViewById(R.id.btn_taxa).setVisibility(View.GONE);
        view.findViewById(R.id.relative_taxa).setVisibility(View.VISIBLE);

    }

    /**
     * Stores the minutes first so validateTimeTax sees them, then shows them with a unit, e.g. 45
     * as "45 min".
     */
    public void setDeliveryTime(long min, View view) {
        this.deliveryTime = min;

        if(view == null) {
            view = fragment.getView();
        }

        ((TextView) view.findViewById(R.id.delivery_time)).setText(this.deliveryTime + " min");

        view.findViewById(R.id.btn_taxa).setVisibility(View.GONE);
        view.findViewById(R.id.relative_taxa).setVisibility(View.VISIBLE);
    }

    /**
     * True once a nonzero delivery time has been set; the stored fee is not checked.
     */
    public boolean validateTimeTax () {
        return this.deliveryTime != 0;
    }

    /**
     * Fetches the order by appending its id to the order URL and hands the success flag and result
     * to the caller unchanged.
     */
    public void bidItensRequest(final CallBack callBack, int orderId) {

        String url = Urls.ORDER + orderId;

        GeneralRequest.doGet(url, new CallBack() {
            @Override
            public void call(boolean success, Object obj) {

                callBack.call(success, obj);

            }
        });

    }

    public void bidRequest(final CallBack callBack, Bid bid, final Order order) {

        String url = Urls.BID;
        String param = Bid.doSerialize(bid);
        GeneralRequest.doPost(url, param, new CallBack() {
            @Override
            public void call(boolean success, Object obj) {

                if(success) {
                    // The success result is cast to JSONObject, so the server reply must arrive as
                    // one.
                    JSONObject jsonObject = (JSONObject) obj;
                    Bid bid = new Bid().fromJSON(jsonObject);

                    // The bid is upserted by its primary key and the order's status and bid link
                    // are changed in the same transaction, so all of them are committed together
                    // before the instance is closed.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    Bid bidRealm = realm.copyToRealmOrUpdate(bid);

                    order.setStatus(1);
                    order.setBid(bidRealm);
                    realm.commitTransaction();
                    realm.close();
                    // Success reports the order id rather than the saved bid; failure forwards the
                    // raw result.
                    callBack.call(true, order.getId());
                }
                else {
                    callBack.call(false, obj);
                }
            }
        });

    }

}
