/*
 * Shows the current distributor's order history from Realm, newest first, limited to bids whose
 * status is 5 to 10, and keeps the list live through a change listener on the query result. Each
 * row shows the order number, address, payment method, status message and the bid's creation time.
 * The delete icon asks for confirmation, then sends a DELETE for the bid while a progress dialog
 * shows. On success, or when there is no connection, the row is animated out and the order is
 * deleted from Realm, which refreshes the list; other failures show a toast. The Realm opened in
 * the constructor is also used by every bind, so it stays open until close().
 */
package com.zensanex.distribuidora.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.DateUtils;
import com.zensanex.distribuidora.commoms.util.OrderItemRemoverUtil;
import com.zensanex.distribuidora.commoms.util.StatusMessageUtil;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.util.Util;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Live result sorted by id descending; Realm updates it in place and its listener triggers the
     * redraw.
     */
    private RealmResults<Order> orders = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Opened in getSellingHistory() and used again by each getView() for the Payment lookup, so it
     * must stay open for as long as the list is shown.
     */
    private Realm realm = null;

    HistoryAdapter(Context context) {
        this.context = context;
        // The inflater comes from the application context, while the constructor's context is kept
        // for the dialogs and toasts.
        this.layoutInflater = (LayoutInflater) ZensanexApplication.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The query runs at construction, so the adapter already has rows when it is set on a
        // list. Realm instances are bound to their thread, so construction and binding must happen
        // on the same thread.
        getSellingHistory();
    }


    private void getSellingHistory() {
        realm = Realm.getDefaultInstance();

        // Status codes of bids that belong to the history
        orders = realm.where(Order.class)
                .in("bid.status", new Integer[]{5,
                        6, 7,
                        8,
                        9,
                        10
                        })
                .equalTo("userId", Distributor.getInstance().getId())
                .findAll()
                .sort("id", Sort.DESCENDING);

        if (orders != null) {
            // Any Realm commit that changes this result, such as a new history fetch or
            // deleteOrder(), redraws the list.
            orders.addChangeListener(new RealmChangeListener<RealmResults<Order>>() {
                @Override
                public void onChange(RealmResults<Order> element) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Stops the list's refreshes and releases the Realm instance, once the view that shows it is gone.
     */
    void close() {
        // Listeners are removed before the Realm closes, and the adapter must not be bound again
        // afterwards, because the results cannot be read from a closed Realm.
        orders.removeAllChangeListeners();
        realm.close();
    }

    @Override
    public int getCount() {
        return (orders == null ? 0 : orders.size());
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The order id is also the number shown as "Pedido #id" in the row.
        return orders.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Order order = orders.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {

            // A row is inflated only when there is no recycled view; the ViewHolder kept in its
            // tag saves repeated findViewById calls.
            convertView = layoutInflater.inflate(R.layout.history_row, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.orderId.setText(String.format("Pedido #%d", order.getId()));
        if (order.getCustomerAddress().getAddress() != null) {
            viewHolder.orderAdress.setText(order.getCustomerAddress().getAddress());
        }

        // The Payment is looked up in the adapter's Realm by the order's paymentId on every bind.
        final Payment payment = realm.where(Payment.class)
                .equalTo("id", order.getPaymentId())
                .findFirst();


        // If no Payment row is stored, the label is derived from the payment id; otherwise it is
        // derived from the stored payment string.
        viewHolder.orderPaymentMethod.setText(payment == null ? Util.getPayment(order.getPaymentId()) : Util.getPaymentString(payment.getPaymentString()));

        // Visibility is set on every bind before the status text and colour are applied from the
        // bid status.
        viewHolder.txtMsgStatus.setVisibility(View.VISIBLE);

        StatusMessageUtil.setMessageAndColor(viewHolder.txtMsgStatus, order.getBid().getStatus());

        // The listener is replaced on every bind, so a recycled row always targets its current
        // order and bid.
        final View finalConvertView = convertView;
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view is passed along so that the removal animation runs on it after the
                // server confirms.
                showDialogRemoveFromHistory(finalConvertView, order, order.getBid().getId());
            }
        });

        try {
            // createdAt must match "dd-MM-yyyy HH:mm:ss", and only hour and minute are shown. If
            // parsing fails it is logged and the time is left empty.
            viewHolder.orderTime.setText(DateUtils.formatDateToString(DateUtils.parseDate(order.getBid().getCreatedAt(), "dd-MM-yyyy HH:mm:ss"), "HH:mm"));
        } catch (ParseException e) {
            viewHolder.orderTime.setText("");
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
        return convertView;
    }

    /**
     * Waits until the row's removal animation ends, then deletes the order in a transaction on a
     * separate default Realm, closed in finally even if the delete throws. The commit reaches the
     * listener on orders, which removes the row from the list.
     */
    private void deleteOrder(final View view, final Order order) {
        OrderItemRemoverUtil.removeRow(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Realm realm = null;
                try {

                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();

                    order.deleteFromRealm();
                    notifyDataSetChanged();

                    realm.commitTransaction();

                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

            }
        });
    }

    private void showDialogRemoveFromHistory(final View row, final Order order, final int bidId) {
        // Built on the constructor's context, not the application context used for inflating.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage("Deseja remover este pedido do seu hitórico?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Remover", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button contacts the server; the row and order are captured at
                // the moment the delete icon was tapped.
                remove(bidId, row, order);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    private void remove(int bidId, final View view, final Order order) {

        // Stays on screen until response() dismisses it, whatever the outcome.
        final ProgressDialog pd = com.zensanex.distribuidora.commoms.util.Util.showProgDialog("", "removendo do historico", false, context);

        // The path is the bid history URL plus "/" and the bid id, for example ".../42" for bid
        // 42.
        GeneralRequest.doDelete(String.format("%s/%d", Urls.BID_HISTORY, bidId), new CallBack() {
            @Override
            public void call(boolean success, Object response) {
                response(pd, view, success, response, order);
            }
        });

    }

    private void response(final ProgressDialog progressDialog, View view, boolean success, Object response, Order order) {
        // Dismissed first so the dialog closes on every branch below.
        progressDialog.dismiss();

        if (success) {
            deleteOrder(view, order);
        } else {
            // On failure the response is expected to be a VolleyError.
            VolleyError error = (VolleyError) response;

            if (error instanceof NoConnectionError) {
                // With no connection the order is still removed locally, even though the server
                // was not reached.
                deleteOrder(view, order);
            } else if (error.networkResponse != null && error.networkResponse.data != null) {
                // A 400 with a body shows the server's "message" field, so a body of
                // {"message":"X"} shows X. If the body is not JSON or lacks the field, the error
                // is logged and the generic text is shown.
                if (error.networkResponse.statusCode == 400) {
                    try {

                        JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data));
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    } catch (JSONException exception) {
                        Crashlytics.getInstance().core.logException(exception);

                        Toast.makeText(context, "Erro ao remover pedido", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, "Erro ao remover pedido", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Erro ao remover pedido", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Serves only as a cache of the row's child views, stored in the row's tag by getView().
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderId;
        TextView orderAdress;
        TextView orderPaymentMethod;
        TextView orderTime;
        TextView txtMsgStatus;
        ImageView delete;
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;

            orderId = (TextView) view.findViewById(R.id.order_id_row);
            orderAdress = (TextView) view.findViewById(R.id.address_row);
            orderPaymentMethod = (TextView) view.findViewById(R.id.payment_method_row);
            orderTime = (TextView) view.findViewById(R.id.order_time_row);
            txtMsgStatus = (TextView) view.findViewById(R.id.sell_status);
            delete = (ImageView) view.findViewById(R.id.btn_delete_order);
        }
    }
}
