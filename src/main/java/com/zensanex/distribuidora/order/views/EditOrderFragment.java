/*
 * Loads one order from Realm, shows its header data and item list, and lets the distributor set a
 * delivery fee and time and send a priced offer for it. onCreate must run first: it opens the
 * Realm instance and looks up the order that onCreateView, the callbacks and onDestroy all read,
 * and onDestroy closes that instance. Items missing from Realm are fetched through the controller
 * and saved by mCallBack, while a local broadcast can also trigger the list. Fee and time come
 * back from DeliverySettingsDialog through sendDeliveryTax and sendDeliveryTime and are written to
 * the order. Sending goes sendOffer, sendRequestOffer, validateItensValues (which builds
 * bidRequest) and then the controller, with bidCallBack handling the result.
 */
package com.zensanex.distribuidora.order.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.DeliverySettingsDialog;
import com.zensanex.distribuidora.order.adapters.BidItensAdapter;
import com.zensanex.distribuidora.order.controllers.EditOrderController;
import com.zensanex.distribuidora.order.models.Bid;
import com.zensanex.distribuidora.order.models.BidItem;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.OrderItem;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.util.SoftKeyboardLsnedRelativeLayout;

import io.realm.Realm;

import org.json.JSONObject;

/**
 * Screen that shows all products from one order and lets the distributor send an offer for it
 */

public class EditOrderFragment extends Fragment implements DeliverySettingsDialog.DeliverySettings {
    private RecyclerView recyclerViewOrders;
    private LinearLayoutManager layoutManager;
    private Order order;
    private ProgressDialog progressDialog;
    private EditOrderController controller;
    private Realm realm;
    private Bid bidRequest;
    /**
     * One dialog instance is reused for every opening; openDeliveryDialog checks isVisible so a
     * second tap does not show it twice.
     */
    private DeliverySettingsDialog deliveryDialog = new DeliverySettingsDialog();
    private Button makeOffer;
    /**
     * Read from the "ignored" argument (false when absent); only used to show the ignored tag in
     * fillScreenWithOrderData.
     */
    private boolean ignored;
    private SoftKeyboardLsnedRelativeLayout layoutKeyboard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new EditOrderController(this);

        // The fragment needs an "order" argument, because realm and order are only set here and
        // onCreateView and onDestroy use both.
        if (getArguments() != null && getArguments().containsKey("order")) {
            int orderID = getArguments().getInt("order");
            ignored = getArguments().getBoolean("ignored", false);
            realm = Realm.getDefaultInstance();
            // The order must match both the id and the current distributor's userId; findFirst
            // gives null when no such row exists.
            order = realm.where(Order.class).equalTo("id", orderID).equalTo("userId", Distributor.getInstance().getId()).findFirst();
            // Marks this order as the one on screen; onDestroy sets it back to 0.
            Distributor.getInstance().setOrderIdOpened(order.getId());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_order, container, false);
        recyclerViewOrders = (RecyclerView) view.findViewById(R.id.recycle_order);
        layoutManager = new LinearLayoutManager(getActivity());


        // The progress dialog stays up until setAdapter or the failure branch of mCallBack
        // dismisses it.
        showPDialog();
        fillScreenWithOrderData(view);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Pedido #" + order.getId());

        view.findViewById(R.id.relative_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryDialog();
            }
        });

        view.findViewById(R.id.btn_taxa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryDialog();
            }
        });

        makeOffer = (Button) view.findViewById(R.id.make_offer);
        view.findViewById(R.id.make_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the controller's time/fee check fails, the tap opens the settings dialog
                // instead of sending.
                if (!controller.validateTimeTax()) {
                    openDeliveryDialog();
                } else {
                    sendOffer();
                }
            }
        });

        // Values already stored on the order are pushed into the views, so reopening the screen
        // keeps an earlier fee and time.
        if (order.getDeliveryTax() != null && !order.getDeliveryTax().equals("")) {
            controller.setTaxa(order.getDeliveryTax(), view);
        }
        if (order.getDeliveryTime() > 0) {
            controller.setDeliveryTime(order.getDeliveryTime(), view);
        }


        // With no items stored, they are fetched and mCallBack builds the list. With items stored,
        // the adapter is set now only when hasUpdateItens is true; otherwise it waits for a
        // "com.zensanex.ItemLoaded" broadcast.
        if (order.getOrderItens().size() == 0) {
            //putting the items into the order if none of them was already loaded
            controller.bidItensRequest(mCallBack(), order.getId());
        } else if (Distributor.getInstance().hasUpdateItens()) {
            setAdapter();
        }

        layoutKeyboard = (SoftKeyboardLsnedRelativeLayout) view.findViewById(R.id.main);
        layoutKeyboard.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                // The offer button is hidden while the soft keyboard is up and shown again when it
                // closes.
                makeOffer.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                makeOffer.setVisibility(View.VISIBLE);
            }
        });

        // This receiver is registered here and unregistered in onDestroyView, so a view made
        // again from the back stack registers it once.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensanex.OrderLost");
        filter.addAction("com.zensanex.ItemLoaded");
        filter.addAction("com.zensanex.Canceled");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, filter);


        view.findViewById(R.id.linear_taxa).setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Util.dismissKeyboard(getActivity());

    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zensanex.ItemLoaded":
                    setAdapter();
                    break;
                case "com.zensanex.OrderLost":
                case "com.zensanex.Canceled":
                    // OrderLost and Canceled are handled alike, and the alert is only shown when
                    // the orderID extra matches this order; a missing extra reads as 0.
                    if (intent.getIntExtra("orderID", 0) == order.getId()) {
                        Util.alertOrderSold(EditOrderFragment.this);
                    }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Closed here rather than in onDestroyView, so the instance and the managed order survive
        // when the view is rebuilt from the back stack.
        realm.close();
        Fragment frag = getFragmentManager().findFragmentByTag(DeliverySettingsDialog.class.getName());
        // The dialog is only dismissed when its activity is not already finishing.
        if (frag != null && !frag.getActivity().isFinishing()) {
            ((DeliverySettingsDialog) frag).dismiss();
        }
        Util.dismissKeyboard(getActivity());
        Distributor.getInstance().setOrderIdOpened(0);
        super.onDestroy();
    }

    /**
     * On success the JSON is parsed into a detached Order, and each of its items is written in a
     * single transaction and appended to this order's item list before the list is built. On
     * failure only the progress dialog is dismissed and a toast is shown.
     */
    public CallBack mCallBack() {
        return new CallBack() {
            @Override
            public void call(boolean success, Object object) {
                if (success) {
                    Order orderResult = new Order().fromJSON((JSONObject) object);
                    realm.beginTransaction();
                    for (int i = 0; i < orderResult.getOrderItens().size(); i++) {
                        // copyToRealmOrUpdate returns the managed copy, and that copy (not the
                        // parsed object) is what goes into the managed list.
                        OrderItem orderItem = realm.copyToRealmOrUpdate(orderResult.getOrderItens().get(i));
                        order.getOrderItens().add(orderItem);
                    }
                    realm.commitTransaction();


                    Util.dismissProgDialog(progressDialog);
                    setAdapter();

                } else {
                    Util.dismissProgDialog(progressDialog);
                    Toast.makeText(getContext(), "Erro ao obter itens", Toast.LENGTH_SHORT).show();
                }
            }

        };
    }

    /**
     * Builds a new adapter over the order's live item list each time it is called, from
     * onCreateView, the ItemLoaded broadcast or mCallBack, and also closes the progress dialog.
     */
    private void setAdapter() {
        this.recyclerViewOrders.setLayoutManager(layoutManager);
        BidItensAdapter adapter = new BidItensAdapter(order.getOrderItens());
        this.recyclerViewOrders.setAdapter(adapter);

        dismissPDialog();
    }

    private void fillScreenWithOrderData(View view) {
        ((TextView) view.findViewById(R.id.street_number)).setText(order.getCustomerAddress().getFullAddress());
        // A stored Payment row gives the label text; without one, the label is derived from the
        // payment id alone.
        Payment payment = realm.where(Payment.class).equalTo("id", order.getPaymentId()).findFirst();
        ((TextView) view.findViewById(R.id.payment_method)).setText(payment == null ? com.zensanex.distribuidora.order.util.Util.getPayment(order.getPaymentId()) : com.zensanex.distribuidora.order.util.Util.getPaymentString(payment.getPaymentString()));
        ((TextView) view.findViewById(R.id.created_at)).setText(com.zensanex.distribuidora.order.util.Util.getFormatedTime(order.getTimeForDelivery()));
        Location point = new Location("point A");
        // Coordinates are stored as strings, and Double.parseDouble throws NumberFormatException
        // if one is not numeric.
        point.setLatitude(Double.parseDouble(order.getCustomerAddress().getLatitude()));
        point.setLongitude(Double.parseDouble(order.getCustomerAddress().getLongitude()));
        // A distance of -1 shows "---"; otherwise, for example, 3.456 becomes "3.46 Km", with the
        // decimal separator of the default locale.
        float distance = Util.getDistance(point);
        ((TextView) view.findViewById(R.id.distance)).setText(distance == -1 ? "---" : String.format("%.2f Km", distance));

        // Condominium 0 hides the condominium label, leaving its space in the layout.
        if (order.getCustomerAddress().getCondominium() == 0) {
            view.findViewById(R.id.condominio).setVisibility(View.INVISIBLE);
        }

        if (ignored) {
            view.findViewById(R.id.ignored_tag).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces bidRequest with a fresh Bid built from the current order state, with service tax 0
     * and an empty comment, and adds one BidItem per order item carrying its price, quantity, cold
     * flag and ids.
     */
    private void getItensPriceBid() {

        bidRequest = new Bid();
        // This counts item rows, not units: two rows with quantities 3 and 5 give 2.
        bidRequest.setTotalProducts(order.getOrderItens().size());
        bidRequest.setTimeToDelivery(order.getDeliveryTime());
        bidRequest.setDeliveryTax(com.zensanex.distribuidora.order.util.Util.getTaxFromString(order.getDeliveryTax()));
        bidRequest.setServiceTax(0L);
        bidRequest.setComment("");
        bidRequest.setPaymentId(order.getPaymentId());
        bidRequest.setCompanyAddressId(Distributor.getInstance().getId());
        bidRequest.setOrderId(order.getId());

        for (OrderItem orderItem : order.getOrderItens()) {
            BidItem bidItem = new BidItem();
            bidItem.setUnitPrice(orderItem.getUnitPrice());
            bidItem.setQuantity(orderItem.getQuantity());
            bidItem.setCold(orderItem.isCold());
            bidItem.setItemId(orderItem.getItemId());
            bidItem.setOrderItemId(orderItem.getId());
            bidRequest.getBidItens().add(bidItem);
        }
    }

    /**
     * Opens only when the order still exists in Realm and the dialog is not showing, passing the
     * current fee and time as arguments. Any exception is logged to Crashlytics and not rethrown.
     */
    private void openDeliveryDialog() {
        try{
            if(order.isValid() && !deliveryDialog.isVisible()){
                // Gives the dialog this fragment as the receiver of sendDeliveryTax and
                // sendDeliveryTime.
                deliveryDialog.settings(this);
                Bundle bundle = new Bundle();
                bundle.putString("deliveryTax", order.getDeliveryTax());
                bundle.putLong("deliveryTime",order.getDeliveryTime());
                deliveryDialog.setArguments(bundle);
                deliveryDialog.show(getActivity().getSupportFragmentManager(),deliveryDialog.getClass().getName());
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private void showPDialog() {
        // Builds a new dialog each call and overwrites the field, so later dismissals act on the
        // newest one.
        progressDialog = Util.buildProgDialog("Aguarde", "Buscando informações", false, getContext());
        Util.showProgDialog(progressDialog, getContext());
    }

    private void dismissPDialog() {
        Util.dismissProgDialog(progressDialog);
    }

    /**
     * The progress dialog is closed before the result is checked. On success the dispute-room
     * broadcast is sent, the order status is set to 2 and the confirmation screen opens with the
     * response text read as an integer. The response text must be a valid integer, because
     * Integer.valueOf throws otherwise.
     */
    private CallBack bidCallBack() {
        return new CallBack() {
            @Override
            public void call(boolean success, Object object) {
                Util.dismissProgDialog(progressDialog);
                if (success) {
                    Intent intent = new Intent("com.zensanex.JoinDisputeRoom");
                    intent.putExtra("orderID", order.getId());
                    LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
                    // A separate Realm instance is opened and closed around this single write.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    order.setStatus(2);
                    realm.commitTransaction();
                    realm.close();
                    ((MainActivity) getActivity()).openConfirmationFragment(Integer.valueOf(object.toString()));
                } else {
                    Toast.makeText(getContext(), "Erro ao realizar oferta, tente novamente.", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    @Override
    public void sendDeliveryTax(String tax) {
        // The controller is updated first. The value is only stored when the order is still valid,
        // inside a transaction, because Realm rejects writes outside one.
        controller.setTaxa(tax, null);
        if(order.isValid()){
            realm.beginTransaction();
            order.setDeliveryTax(tax);
            realm.commitTransaction();
        }
    }

    @Override
    public void sendDeliveryTime(long time) {
        controller.setDeliveryTime(time, null);
        if(order.isValid()){
            realm.beginTransaction();
            order.setDeliveryTime(time);
            realm.commitTransaction();
        }
    }

    /**
     * Three outcomes: a failed time check shows an alert, an empty or "0,00" fee asks for
     * confirmation, and otherwise the dialog is closed and the offer is sent. A
     * NullPointerException is logged and closes the progress dialog instead of crashing.
     */
    @Override
    public void sendOffer() {
        try {
            // Taking focus away from the item fields and hiding the keyboard happens before the
            // checks read the order.
            getView().requestFocus();
            Util.dismissKeyboard(getActivity());

            if (!controller.validateTimeTax()) {
                Util.showAlertDialog(getActivity(), "", "Informe o tempo de entrega para finalizar a oferta.");
            } else if (Util.isNullOrEmpty(order.getDeliveryTax()) || order.getDeliveryTax().equals("0,00")) {
                showTaxAlert();
            } else {
                // This dismissal does not throw if the activity state has already been saved. A
                // dialog never shown on this screen (time and fee stored before) is not dismissed.
                if (deliveryDialog.isAdded())
                    deliveryDialog.dismissAllowingStateLoss();
                sendRequestOffer();
            }
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
            dismissPDialog();
        }
    }

    /**
     * "Finalizar" sends with no fee, and "informar taxa" reopens the settings dialog.
     */
    private void showTaxAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage("Finalizar oferta sem taxa de entrega?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Finalizar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (deliveryDialog.isAdded())
                    deliveryDialog.dismissAllowingStateLoss();
                sendRequestOffer();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "informar taxa", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openDeliveryDialog();
            }
        });
        alertDialog.show();
    }

    private void sendRequestOffer() {
        // validateItensValues also rebuilds bidRequest, so the controller always receives a bid
        // made from the current items.
        if (validateItensValues()) {
            showPDialog();
            controller.bidRequest(bidCallBack(), bidRequest, order);
        } else {
            dismissPDialog();
            Util.showAlertDialog(getContext(), "", "Informe os preços unitários dos itens para finalizar oferta");
        }
    }

    /**
     * Fails as soon as any unit price is 0 or below; for example, prices 2.5 and 0 give false. An
     * order with no items passes.
     */
    private boolean validateItensValues() {
        getItensPriceBid();
        for (int i = 0; i < bidRequest.getBidItens().size(); i++) {
            if (bidRequest.getBidItens().get(i).getUnitPrice() <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view has exactly one
        // registration.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        // Drops the item rows, whose Realm listeners would otherwise outlive the view.
        recyclerViewOrders.setAdapter(null);
    }
}
