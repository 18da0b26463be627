/*
 * Shows one of the distributor's orders, with its bid, delivery, payment, address and totals, and
 * lets the user move the bid's status forward one step at a time. onCreate loads the order from
 * Realm using the "ID" argument, attaches a change listener and registers for local order
 * broadcasts; onCreateView builds the screen; onDestroy undoes each of these steps. A status
 * change starts at the change-status button and goes through updateBidStatusOnServer and
 * updateStatus, which send a PUT to the server and, on success, write the new status into Realm.
 * The Realm change listener and the broadcast receiver both redraw from the shared order field, so
 * the screen follows local writes and pushed order events.
 */
package com.zensanex.distribuidora.order.views;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.MoneyText;
import com.zensanex.distribuidora.commoms.util.PermissionUtil;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.adapters.OrderConfirmAdapter;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.util.OrderStatusEnum;
import com.zensanex.distribuidora.order.util.PaymentMethodIdEnum;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

/**
 * The order is loaded only when the arguments carry an "ID" int, and onCreateView, the listeners
 * and onDestroy read order directly, so the fragment must be created with that argument.
 */
public class ConfirmationFragment extends Fragment {
    private RecyclerView recyclerViewOrders;

    private TextView txtStatus;
    private Button changeStatus;

    private OrderConfirmAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ProgressDialog progressDialog;
    /**
     * Managed Realm object returned by findFirst on the realm field, so it stays readable only
     * while that Realm is open.
     */
    private Order order;
    private Realm realm;
    /**
     * Stays 0 when no "ID" argument is given; the receiver reads its own local copy of the id from
     * each intent instead.
     */
    private int orderID = 0;

    /**
     * Reacts only to the four actions registered in onCreate, comparing each intent's id with the
     * order currently on screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra defaults to 0, which can only match an order whose id is 0.
                int orderID = intent.getIntExtra("orderID", 0);

                switch (intent.getAction()) {
                    case "com.zensanex.Canceled":
                    case "com.zensanex.OrderLost":
                        // A canceled or lost order shows the same alert from Util, and only when
                        // it is the order currently on screen.
                        if (orderID == order.getId()) {
                            Util.alertOrderSold(ConfirmationFragment.this);
                        }
                        break;
                    case "com.zensanex.OrderSold":
                        // Reloads the displayed order when it is the one sold, through the
                        // fragment's Realm, which onDestroy closes.
                        if (orderID == order.getId()) {
                            order = realm.where(Order.class).equalTo("id", orderID).findFirst();

                            updateBidStatusButtons();
                        }
                        break;
                    case "com.zensanex.OrderExpired":
                        // Checks that the key is present rather than relying on the 0 default used
                        // by the other cases.
                        if (intent.getExtras().containsKey("orderID")) {
                            if (order.getId() == intent.getExtras().getInt("orderID"))
                                Util.showDialodOrderExpired(getActivity());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception, such as one from a null order or a null action in the switch, is
                // printed and logged instead of escaping onReceive.
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    };

    /**
     * Runs on every change to the order it is attached to, redrawing the status button, the order
     * fields and the item list from the same object.
     */
    private RealmChangeListener changeListener = new RealmChangeListener<RealmModel>() {
        @Override
        public void onChange(RealmModel element) {
            updateBidStatusButtons();
            // getView() is null before onCreateView and after the view is gone;
            // fillScreenWithOrderData skips its work in that case.
            fillScreenWithOrderData(getView());

            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Realm opened here owns the order object and is closed in onDestroy after the
        // listener is removed.
        realm = Realm.getDefaultInstance();

        if (getArguments() != null && getArguments().containsKey("ID")) {
            orderID = getArguments().getInt("ID");
            // Filters by the signed-in distributor's id as well, so an order id belonging to
            // another user yields no result.
            order = realm.where(Order.class)
                    .equalTo("id", orderID)
                    .equalTo("userId", Distributor.getInstance().getId())
                    .findFirst();
            Log.e("BID ID", "" + order.getBid().getId());

            // Attached once per fragment instance and removed in onDestroy.
            order.addChangeListener(changeListener);

            // Records the open order in the Distributor singleton; onDestroy resets it to 0.
            Distributor.getInstance().setOrderIdOpened(order.getId());
        }

        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.zensanex.OrderLost");
        statusFilter.addAction("com.zensanex.OrderSold");
        statusFilter.addAction("com.zensanex.Canceled");
        statusFilter.addAction("com.zensanex.OrderExpired");
        // Registered with the local broadcast manager so only in-app broadcasts arrive, and
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, statusFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dataView = inflater.inflate(R.layout.confirmation_fragment, container, false);

        // Esconde os controles de edição da taxa
        dataView.findViewById(R.id.img_two).setVisibility(View.GONE);
        dataView.findViewById(R.id.btn_taxa).setVisibility(View.GONE);
        dataView.findViewById(R.id.btn_edit_taxa).setVisibility(View.GONE);
        dataView.findViewById(R.id.relative_taxa).setVisibility(View.VISIBLE);

        recyclerViewOrders = (RecyclerView) dataView.findViewById(R.id.recycle_order);
        txtStatus = (TextView) dataView.findViewById(R.id.status);
        changeStatus = (Button) dataView.findViewById(R.id.change_status);

        // Runs after txtStatus and changeStatus are found, because it writes to both, and before
        // underlineText, which wraps whatever text it leaves.
        updateBidStatusButtons();
        fillScreenWithOrderData(dataView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewOrders.setLayoutManager(layoutManager);

        // The adapter receives the order object itself, so notifyDataSetChanged in the change
        // listener picks up Realm updates without building a new adapter.
        adapter = new OrderConfirmAdapter(order);
        recyclerViewOrders.setAdapter(adapter);

        underlineText();

        // Built once here and shared by updateBidStatusOnServer, updateStatus and
        // updateBidStatusOnLocalDB, which show and dismiss it.
        progressDialog = Util.buildProgDialog("Aguarde", "Atualizando status", false, getContext());

        // Customer details are shown only for a sold bid or one to deliver, the same two statuses
        // updateBidStatusOnServer can advance, and only with the customer address they are read
        // through.
        if (order.getCustomerAddress() != null && (order.getBid().getStatus() == OrderStatusEnum.SOLD.getId() ||
            order.getBid().getStatus() == OrderStatusEnum.TO_DELIVERY.getId()))
            addUserInformation(dataView);
        else
            dataView.findViewById(R.id.user_informations).setVisibility(View.GONE);

        return dataView;
    }

    /**
     * Reads the name through the customer address, which onCreateView checks for null before
     * calling this method.
     */
    private void addUserInformation(View dataView) {
        TextView userName = (TextView) dataView.findViewById(R.id.name);
        userName.setText(order.getCustomerAddress().getCustomer().getName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fillScreenWithOrderData(View dataView) {
        // Guards the call from the change listener, which passes getView() and so may pass null.
        if (dataView != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Pedido #" + order.getId());

            ((TextView) dataView.findViewById(R.id.delivery_time))
                    .setText(String.format("%d min", order.getBid().getTimeToDelivery()));

            ((TextView) dataView.findViewById(R.id.delivery_price))
                    .setText(getDeliveryTax());

            ((TextView) dataView.findViewById(R.id.created_at))
                    .setText(com.zensanex.distribuidora.order.util.Util.getFormatedTime(order.getTimeForDelivery()));

            ((TextView) dataView.findViewById(R.id.distance))
                    .setText(com.zensanex.distribuidora.order.util.Util.getDistanceInKM(order.getBid().getDistance()));

            // Looks up a stored Payment by the order's payment id; when there is none, the label
            // is built from the id alone.
            Payment payment = realm.where(Payment.class).equalTo("id", order.getPaymentId()).findFirst();

            ((TextView) dataView.findViewById(R.id.payment_method))
                .setText(payment == null ?
                        com.zensanex.distribuidora.order.util.Util.getPayment(order.getPaymentId()) :
                        com.zensanex.distribuidora.order.util.Util.getPaymentString(payment.getPaymentString()));

            // The change-for amount is shown only for cash payments that carry a non-empty value;
            // otherwise both views are hidden so no stale value from an earlier redraw remains
            // visible.
            if (order.getPaymentId() == PaymentMethodIdEnum.DINHEIRO.getId() && !Util.isNullOrEmpty(order.getBid().getChangeFor())) {
                dataView.findViewById(R.id.change_txt).setVisibility(View.VISIBLE);
                dataView.findViewById(R.id.change_txt_value).setVisibility(View.VISIBLE);
                ((TextView)dataView.findViewById(R.id.change_txt_value)).setText(order.getBid().getChangeFor());
            } else {
                dataView.findViewById(R.id.change_txt).setVisibility(View.GONE);
                dataView.findViewById(R.id.change_txt_value).setVisibility(View.GONE);
            }

            // A NullPointerException from the address fields or the totals is logged, and the
            // phone button is still configured afterwards.
            try {
                if (order.getCustomerAddress() != null) {
                    ((TextView) dataView.findViewById(R.id.street_number))
                            .setText(order.getCustomerAddress().getFullAddress());

                    ((TextView) dataView.findViewById(R.id.address_name))
                            .setText(order.getCustomerAddress().getName());

                    // Only the value 1 marks a condominium; INVISIBLE hides the label but keeps
                    // its space in the layout.
                    if (order.getCustomerAddress().getCondominium() == 1) {
                        dataView.findViewById(R.id.condominio).setVisibility(View.VISIBLE);
                    } else dataView.findViewById(R.id.condominio).setVisibility(View.INVISIBLE);
                }
                addAmoutOrder(dataView);
            } catch (NullPointerException e) {
                Crashlytics.getInstance().core.logException(e);
            }

            // The contact view is looked up in the activity rather than in this fragment's view; a
            // null result makes configurePhoneButton do nothing.
            configurePhoneButton((LinearLayout) getActivity().findViewById(R.id.contato));
        }
    }

    private void configurePhoneButton(LinearLayout button) {
        if (button != null) {
            // The call button is shown only for a non-null, non-empty cellphone, which is read
            // through the customer address, when there is one.
            if ((order.getCustomerAddress() != null &&
                    order.getCustomerAddress().getCustomer().getCellphone() != null &&
                    !order.getCustomerAddress().getCustomer().getCellphone().equals(""))) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        makeCall();
                    }
                });
            } else button.setVisibility(View.GONE);
        }
    }

    /**
     * Warns the user about carrier charges before dialing; Cancel only closes the dialog.
     */
    private void makeCall() {
        AlertDialog doCallDialog = new AlertDialog.Builder(getActivity()).create();
        doCallDialog.setMessage("Esta ligação estará sujeita a cobrança de tarifas de sua operadora de telefonia.");
        doCallDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        doCallDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Without the permission, a request is shown, and onRequestPermissionsResult
                    // continues to startCall once it is granted.
                    if (PermissionUtil.isHasCallPhonePermission(getContext())) {
                        startCall();
                    } else {
                        PermissionUtil.showCallPhonePermission(ConfirmationFragment.this);
                    }
                } catch (Exception e) {
                    Crashlytics.getInstance().core.logException(e);
                }
            }
        });
        doCallDialog.show();
    }

    private void startCall() {
        Intent callIntent = new Intent();
        // ACTION_DIAL opens the dialer with the customer's cellphone filled in, leaving the user
        // to place the call.
        callIntent.setAction(Intent.ACTION_DIAL);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse("tel:" + order.getCustomerAddress().getCustomer().getCellphone()));
        getActivity().startActivity(callIntent);
    }

    private void addAmoutOrder(View dataView) {

        ((TextView)dataView.findViewById(R.id.subtotal)).setText(MoneyText.parseToString(order.getBid().getAmount()));

        ((TextView)dataView.findViewById(R.id.taxe_entrega)).setText(MoneyText.parseToString(order.getBid().getDeliveryTax()));

        // The total is the bid amount plus the delivery tax; for example, an amount of 40.00 and a
        // tax of 5.00 show 45.00.
        double amount = order.getBid().getDeliveryTax() + order.getBid().getAmount();
        ((TextView)dataView.findViewById(R.id.amount)).setText(MoneyText.parseToString(amount));
    }

    /**
     * Same formatted value as the tax line in addAmoutOrder, used for the delivery price field.
     */
    private String getDeliveryTax() {
        return MoneyText.parseToString(order.getBid().getDeliveryTax());
    }

    private void underlineText() {
        // The span covers the full current text, from index 0 to its length.
        SpannableString content = new SpannableString(txtStatus.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtStatus.setText(content);
    }

    private void updateBidStatusOnServer() {
        Util.showProgDialog(progressDialog, getContext());

        // The bid id is appended to the base URL, and the switch below may add an action suffix.
        String url = Urls.SELLING_STATUS + order.getBid().getId();

        int finalStatus = 0;
        // Status 3 sends "/send" and targets TO_DELIVERY; status 4 sends "/delivered" and targets
        // DELIVERED.
        switch (order.getBid().getStatus()) {
            case 3: {
                url += "/send";
                finalStatus = OrderStatusEnum.TO_DELIVERY.getId();
            }
            break;
            case 4: {
                url += "/delivered";
                finalStatus = OrderStatusEnum.DELIVERED.getId();
            }
            break;
        }

        // For any other status the URL has no suffix and finalStatus stays 0.
        updateStatus(url, finalStatus);
    }

    private void updateStatus(String url, final int finalStatusBid) {
        // The PUT has an empty body; the action is carried entirely by the URL.
        GeneralRequest.doPut(url, "", new CallBack() {
            @Override
            public void call(boolean success, Object response) {
                // The progress dialog is dismissed first, whatever the outcome of the request.
                Util.dismissProgDialog(progressDialog);

                if (success) {
                    Toast.makeText(ZensanexApplication.getAppContext(),
                            "Status atualizado com sucesso.",
                            Toast.LENGTH_LONG)
                            .show();

                    updateBidStatusOnLocalDB(finalStatusBid);
                } else if (response instanceof NoConnectionError) {
                    Toast.makeText(ZensanexApplication.getAppContext(),
                            R.string.sem_internet_conecte_tente_novamente,
                            Toast.LENGTH_LONG)
                            .show();
                } else {
                    // DELIVERED is saved locally even when the server rejects it
                    if (finalStatusBid == OrderStatusEnum.DELIVERED.getId()) {
                        updateBidStatusOnLocalDB(finalStatusBid);
                    } else {
                        Toast.makeText(ZensanexApplication.getAppContext(),
                                "Erro ao atualizar status",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                }

                // Refreshes the status text and button after every outcome, including failures
                // that store nothing.
                updateBidStatusButtons();
            }
        });
    }

    /**
     * Exceptions, such as those from txtStatus or changeStatus before onCreateView has set them,
     * are logged rather than thrown.
     */
    private void updateBidStatusButtons() {
        try {
            if (order != null) {
                txtStatus.setText(com.zensanex.distribuidora.order.util.Util.getStatusMessageSales(order.getBid().getStatus()));

                // The button is offered only while the status is at least SOLD and below
                // DELIVERED; at or past DELIVERED, or before SOLD, it is hidden.
                if (order.getBid().getStatus() >= OrderStatusEnum.SOLD.getId() &&
                    order.getBid().getStatus() < OrderStatusEnum.DELIVERED.getId()) {
                    // Está em preparo ou a caminho
                    addFunctionInChangeStatus();
                } else changeStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private void addFunctionInChangeStatus() {
        // The label is the message for the next status; for example, a bid at 3 shows the text for
        // status 4, which is where a tap will move it.
        changeStatus.setText(com.zensanex.distribuidora.order.util.Util.getStatusMessageSales(
                order.getBid().getStatus() + 1));

        // Setting the listener replaces any earlier one, so repeated calls never stack handlers on
        // the button.
        changeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    updateBidStatusOnServer();
                } catch (Exception e) {
                    Crashlytics.getInstance().core.logException(e);
                }
            }
        });

        changeStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Needs order non-null; the listener added in onCreate is removed here, then the Realm
        // opened there is closed.
        order.removeChangeListener(changeListener);
        // The listener is removed before close, while the order object is still valid.
        realm.close();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);

        // 0 means no order is open, matching the default orderID.
        Distributor.getInstance().setOrderIdOpened(0);

        super.onDestroy();
    }

    private void updateBidStatusOnLocalDB(final int newValue) {
        // On the same thread, getDefaultInstance shares the Realm behind the field, so this
        // transaction covers order, and try-with-resources only releases this extra reference.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // Realm objects can be modified only inside a write transaction; the commit then
            // triggers the change listener added in onCreate, which redraws the screen.
            order.getBid().setStatus(newValue);
            Util.dismissProgDialog(progressDialog);
            realm.commitTransaction();
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
            if (realm != null) {
                realm.close();
                Util.dismissProgDialog(progressDialog);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // PermissionUtil's request code is treated as the call-permission result; once
            // granted, the dialer opens directly without showing the charges dialog again.
            case PermissionUtil.REQUEST_CODE: {
                // Checks the actual permission state instead of reading grantResults.
                if (PermissionUtil.isHasCallPhonePermission(getContext())) {
                    startCall();
                }
            }
            break;
        }
    }
}
