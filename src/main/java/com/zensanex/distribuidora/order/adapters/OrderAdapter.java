/*
 * Feeds a RecyclerView with order rows read from the default Realm. The constructor builds one
 * live query for the list type, and its change listener refreshes the list whenever Realm updates
 * the results, so no manual reload is needed. onBindViewHolder fills each row, including a Payment
 * lookup in the same Realm. A tap calls open, which writes the seen flag and sends a local
 * broadcast for a receiver to act on.
 */
package com.zensanex.distribuidora.order.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.StatusMessageUtil;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.util.Util;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Rows of the current distributor's stored orders of one list, newest id first, kept live by a
 * Realm change listener. orderType: 1 new orders (no bid yet), 2 in dispute (bid status 0-2),
 * 3 sales (bid status 3 or 4). A tap marks the order seen and asks MainActivity to open it.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * 1, 2 or any other value, treated as 3; it picks both the query and the broadcast sent on a
     * tap.
     */
    private final int orderType;
    private final Activity activity;
    /**
     * Opened on the creating thread; the live results and the write in open must stay on that
     * thread.
     */
    private final Realm realm;
    /**
     * Live results: Realm keeps them current, so size and get reflect the latest data each time
     * the list asks.
     */
    private final RealmResults<Order> orders;

    public OrderAdapter(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = activity;
        realm = Realm.getDefaultInstance();
        // isNotNull("id") drops orders stored without an id.
        RealmQuery<Order> query = realm.where(Order.class)
                .equalTo("userId", Distributor.getInstance().getId())
                .isNotNull("id");
        switch (orderType) {
            case 1:
                // Order status 0 or 1 and no bid yet.
                query.in("status", new Integer[]{0, 1}).isNull("bid");
                break;
            case 2:
                // Filters on the linked bid's status, so orders with no bid never match.
                query.in("bid.status", new Integer[]{0, 1, 2});
                break;
            // Any orderType other than 1 or 2 ends up here.
            default:
                query.in("bid.status", new Integer[]{3, 4});
                break;
        }
        orders = query.sort("id", Sort.DESCENDING).findAll();
        // Realm calls this on the adapter's thread after each commit that touches the results,
        // including the seen flag set in open, which redraws the tapped row without its new-order
        // marker.
        orders.addChangeListener(new RealmChangeListener<RealmResults<Order>>() {
            @Override
            public void onChange(RealmResults<Order> element) {
                // Refreshes the whole list, so rows change without per-row animations.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A live managed object read at bind time; the click listener below keeps this same
        // object.
        final Order order = orders.get(position);
        holder.orderId.setText(String.format("Pedido #%d", order.getId()));
        holder.orderTime.setText("Entrega em " + Util.getFormatedTime(order.getTimeForDelivery()));
        // A missing address shows as empty text instead of failing.
        holder.orderAddress.setText(order.getCustomerAddress() == null ? "" : order.getCustomerAddress().getFullAddress());
        // The stored payment's name when there is one, else the name the payment id stands for.
        Payment payment = realm.where(Payment.class).equalTo("id", order.getPaymentId()).findFirst();
        holder.orderPaymentMethod.setText(payment == null ? Util.getPayment(order.getPaymentId()) : Util.getPaymentString(payment.getPaymentString()));
        // The new-order marker stays until the order has been opened once.
        holder.newOrder.setVisibility(order.isSeenByUser() ? View.GONE : View.VISIBLE);
        // Both branches set the visibility because holders are reused: a row recycled from an
        // order with a bid would otherwise keep its old status.
        if (order.getBid() == null) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            StatusMessageUtil.setMessageAndColor(holder.status, order.getBid().getStatus());
        }
        // A new listener is set on each bind, so a recycled holder opens the order it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(order);
            }
        });
    }

    /**
     * A new order opens for an offer ("order" = id); a dispute or a sale opens its confirmation
     * ("ID" = id).
     */
    private void open(Order order) {
        int id = order.getId();
        // Realm needs a write transaction to change a managed object, and the commit also fires
        // the change listener.
        realm.beginTransaction();
        order.setSeenByUser(true);
        realm.commitTransaction();

        Intent intent;
        // The two kinds of intent use different extra keys, "order" and "ID", so the receiver must
        // read the matching key.
        if (orderType == 1) {
            intent = new Intent("com.zensanex.OpenOrder");
            intent.putExtra("order", id);
        } else {
            intent = new Intent(orderType == 2 ? "com.zensanex.Comfirm" : "com.zensanex.Sale");
            intent.putExtra("ID", id);
        }
        // A local broadcast stays within the app; whichever receiver is registered for the action
        // opens the screen.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        // Live size, so it follows the change listener's refresh.
        return orders.size();
    }

    /**
     * Holds the six row views, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderId;
        TextView orderTime;
        TextView orderAddress;
        TextView orderPaymentMethod;
        TextView status;
        TextView newOrder;

        ViewHolder(View view) {
            super(view);
            orderId = (TextView) view.findViewById(R.id.order_id_row);
            orderTime = (TextView) view.findViewById(R.id.order_time_row);
            orderAddress = (TextView) view.findViewById(R.id.address_row);
            orderPaymentMethod = (TextView) view.findViewById(R.id.payment_method_row);
            status = (TextView) view.findViewById(R.id.sell_status);
            newOrder = (TextView) view.findViewById(R.id.new_order);
        }
    }
}
