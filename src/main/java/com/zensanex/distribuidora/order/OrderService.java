/*
 * Keeps the local Realm copy of the distributor's new orders, open bids and deliveries in step
 * with the server, and also loads payments and order history. A started, unbound Android service
 * registers a local broadcast receiver, seeds the page counters from what Realm already holds,
 * loads all three lists, and then reloads them every 30 seconds through a Timer that hands the
 * work to a Handler. For each list, a static fetch method parses one page, moves that list's
 * static page counter and next-page URL, carries over the stored seen flags, and writes the page
 * to Realm in an async transaction. Results are announced with local broadcasts (NewOrders,
 * NewBids, NewDeliverys), which are sent whether the request succeeded or failed; screens ask for
 * more pages by sending the actions the receiver listens for.
 */
package com.zensanex.distribuidora.order;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.notification.Notifications;
import com.zensanex.distribuidora.commoms.requests.CustomRequestHeaders;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.requests.VolleyQueue;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.models.BidResponse;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.OrderResponse;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.models.PaymentResponse;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderService extends Service {

    /**
     * The paging state is static, so it is shared with the static fetch methods and with any
     * caller of them, and it outlives a single service instance.
     */
    private static int orderPage = 1;
    private static int bidPage = 1;
    private static int deliveryPage = 1;
    /**
     * These start as the base URLs with no page number appended, and each successful fetch
     * replaces them with the base URL plus the computed page.
     */
    private static String nextPageUrlOrder = Urls.ORDER_RELATIONS;
    private static String nextPageUrlBids = Urls.ORDER_DISPUTE;
    private static String nextPageUrlSales = Urls.ORDER_SALES;
    /**
     * Unlike the other lists, history paging is per instance, and only getHistory reads or writes
     * it.
     */
    private String nextPageHistory = Urls.HISTORY;
    private int historyPage = 1;
    /**
     * Set from a MoreOrder broadcast; the next successful non-empty write of new orders consumes
     * it to show a single notification.
     */
    private static boolean fromSocket;

    private Timer timerUpdateOrders;
    /** pageRefresh's Realm and results, whose listeners onDestroy removes before closing it. */
    private Realm realm;
    private RealmResults<Order> orders;
    private RealmResults<Order> bids;
    private RealmResults<Order> delivery;
    /**
     * The Handler binds to the looper of the thread that builds the service, so the timer's
     * refreshes run there instead of on the Timer thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Maps each registered action to a fetch, passing false for a fresh load from page 1 and true
     * to continue from the stored next-page URL.
     */
    BroadcastReceiver orderServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Util.isNullOrEmpty(intent) && !Util.isNullOrEmpty(intent.getAction())) {
                switch (intent.getAction()) {
                    case "com.zensanex.MoreOrder":
                        // The flag changes only when the extra is present, so a plain MoreOrder
                        // leaves an earlier socket flag pending.
                        if(intent.hasExtra("newOrderSocket")){
                            fromSocket = intent.getBooleanExtra("newOrderSocket", false);
                        }
                        getOrdersFromServer(Urls.ORDER_RELATIONS + "1", false);
                        break;
                    case "com.zensanex.MoreOrderNextPage":
                        getOrdersFromServer(nextPageUrlOrder, true);
                        break;
                    case "com.zensanex.MoreBids":
                        getBidsFromServer(Urls.ORDER_DISPUTE + "1", false);
                        break;
                    case "com.zensanex.MoreBidsNextPage":
                        getBidsFromServer(nextPageUrlBids, true);
                        break;
                    case "com.zensanex.MoreDelivery":
                        getBidsSalesFromServer(Urls.ORDER_SALES + "1", 0, false);
                        break;
                    case "com.zensanex.MoreDeliveryNextPage":
                        getBidsSalesFromServer(nextPageUrlSales, 0, true);
                        break;
                    case "com.zensanex.UpdateOrderList":
                        // A missing orderID gives 0, and getBidsSalesFromServer treats 0 as "no
                        // sold order", so no OrderSold broadcast and no counter increment follow.
                        int orderId = intent.hasExtra("orderID") ?
                                intent.getIntExtra("orderID", 0) : 0;
                        getBidsFromServer(Urls.ORDER_DISPUTE + "1", false);
                        getBidsSalesFromServer(Urls.ORDER_SALES + "1", orderId, false); // orderId is sent because one order is marked as sold
                        break;
                    case "com.zensanex.OrderExpired":
                        // The OrderExpired broadcast sent below has no orderID extra, so this
                        // check stops the receiver from reacting to its own broadcast again.
                        if (intent.hasExtra("orderID")) {
                            getOrdersFromServer(Urls.ORDER_RELATIONS+"1",false);
                            getBidsFromServer(Urls.ORDER_DISPUTE + "1", false);
                            getBidsSalesFromServer(Urls.ORDER_SALES + "1", 0, false);
                            sendBroadcast("com.zensanex.OrderExpired");
                        }
                        break;
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent and
        // flags are ignored.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The receiver is registered before any fetch starts, so more-page requests made during
        // startup are already handled.
        LocalBroadcastManager.getInstance(this).registerReceiver(orderServiceReceiver, getIntentFilter());

        // Payments are fetched only when none are stored; the try-with-resources closes this
        // short-lived Realm right after the check.
        try (Realm db = Realm.getDefaultInstance()) {
            if (db.where(Payment.class).findAll().isEmpty())
                getPayments();
        }

        // This runs before the initial fetches so the counters start from stored counts; the
        // server responses then overwrite them.
        pageRefresh();

        getOrdersFromServer(Urls.ORDER_RELATIONS, false);
        getBidsFromServer(Urls.ORDER_DISPUTE, false);
        getBidsSalesFromServer(Urls.ORDER_SALES, 0, false);

        startTimerUpdateOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderServiceReceiver);
        // Cancelling the timer stops further 30-second ticks.
        timerUpdateOrders.cancel();
        orders.removeAllChangeListeners();
        bids.removeAllChangeListeners();
        delivery.removeAllChangeListeners();
        realm.close();
    }

    public void startTimerUpdateOrders() {
        if (timerUpdateOrders != null) {
            timerUpdateOrders.cancel();
            timerUpdateOrders = null;
        }
        timerUpdateOrders = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The runnable only posts to mHandler; removing any pending copy first leaves at
                // most one refresh queued.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHandler.removeCallbacks(updateOrderRunnable);
                            mHandler.post(updateOrderRunnable);
                        } catch (Exception e) {
                            Crashlytics.getInstance().core.logException(e);
                        }
                    }
                }).run();

            }
        };
        // The first tick comes 30000 ms after start, and the later ticks come every 30000 ms.
        timerUpdateOrders.schedule(timerTask, 30000, 30000);
    }

    /**
     * Fetches the base URLs for all three lists with isLoadingMore false, so each refresh replaces
     * the stored first-page data for every list.
     */
    private final Runnable updateOrderRunnable = new Runnable() {
        @Override
        public void run() {
            getOrdersFromServer(Urls.ORDER_RELATIONS, false);
            getBidsFromServer(Urls.ORDER_DISPUTE, false);
            getBidsSalesFromServer(Urls.ORDER_SALES, 0, false);
        }
    };

    /**
     * Sent after a delivery write that carried a non-zero orderID has committed, so listeners see
     * the sold order already in Realm.
     */
    private static void sendOrderSold(int orderId) {
        Intent intent = new Intent("com.zensanex.OrderSold");
        intent.putExtra("orderID", orderId);
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensanex.MoreOrder");
        intentFilter.addAction("com.zensanex.MoreBids");
        intentFilter.addAction("com.zensanex.MoreOrderNextPage");
        intentFilter.addAction("com.zensanex.MoreBidsNextPage");
        intentFilter.addAction("com.zensanex.MoreDelivery");
        intentFilter.addAction("com.zensanex.MoreDeliveryNextPage");
        intentFilter.addAction("com.zensanex.UpdateOrderList");
        intentFilter.addAction("com.zensanex.OrderExpired");
        return intentFilter;
    }

    /**
     * Fetches one page of new orders through GeneralRequest. On success it updates the paging
     * state, merges the seen flags and stores the page as type 1; NewOrders is broadcast on
     * failure too, so waiting screens can stop loading.
     */
    public static void getOrdersFromServer(String url, final boolean isLoadingMore) {
        GeneralRequest.doGet(url, new CallBack() {
            @Override
            public void call(boolean success, Object response) {
                if (success) {
                    OrderResponse orderResponse = new OrderResponse().fromJSON((JSONObject) response);
                    // With no next page the counter is pinned to last_page, so further "next page"
                    // requests keep fetching the final page instead of going past it. Otherwise it
                    // is the page after the one fetched: 2 after a fresh load (page 1), 4 after 3.
                    orderPage = orderResponse.getNext_page_url() == null ? orderResponse.getLast_page() : (isLoadingMore ? orderPage : 1) + 1;
                    nextPageUrlOrder = Urls.ORDER_RELATIONS + orderPage;
                    RealmList<Order> receivedOrders = orderResponse.getData();
                    // The seen flags must be copied before the write, because copyToRealmOrUpdate
                    // would otherwise overwrite the local flags with the server's values.
                    getSeeByUser(receivedOrders, 0);
                    updateOrdersInRealm(receivedOrders, isLoadingMore, 1, 0);
                }
                sendBroadcast("com.zensanex.NewOrders");
            }
        });
    }

    // copies the locally stored "seen" flag onto the orders received, except for orderId
    private static void getSeeByUser(RealmList<Order> receivedOrders, int orderId) {
        // Matches received orders against all the stored orders of the current distributor, newest
        // id first. The first match wins, and received orders with no stored match keep the flag
        // as it came from the server.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Order> results = realm.where(Order.class).equalTo("userId", Distributor.getInstance().getId()).sort("id", Sort.DESCENDING).findAll();
        for (Order order : receivedOrders) {
            for (Order bdOrder : results) {
                // The order passed as orderId is excluded so that it keeps the server's flag;
                // deliveries pass the sold order here.
                if (bdOrder.getId().equals(order.getId()) && orderId != order.getId()) {
                    order.setSeenByUser(bdOrder.isSeenByUser());
                    break;
                }
            }
        }
        realm.close();
    }

    private void pageRefresh() {
        realm = Realm.getDefaultInstance();
        // These live results (stored orders, bids with bid status 0 to 2, deliveries with bid
        // status 3 to 5) stay open for the life of the service, so their change listeners can keep
        // the page counters current.
        orders = realm.where(Order.class).equalTo("status", 0).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").findAll();
        bids = realm.where(Order.class).in("bid.status", new Integer[]{0, 1, 2}).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").findAll();
        delivery = realm.where(Order.class).in("bid.status", new Integer[]{3, 4, 5}).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").findAll();

        // Pages hold 20 items, so the counter is the page after the last full one; for example, 45
        // stored orders give 45 / 20 + 1 = 3.
        orderPage = orders.size() / 20 + 1;
        bidPage = bids.size() / 20 + 1;
        deliveryPage = delivery.size() / 20 + 1;

        orders.addChangeListener(new RealmChangeListener<RealmResults<Order>>() {
            @Override
            public void onChange(RealmResults<Order> orders) {
                orderPage = orders.size() / 20 + 1;
            }
        });

        bids.addChangeListener(new RealmChangeListener<RealmResults<Order>>() {
            @Override
            public void onChange(RealmResults<Order> orders) {
                bidPage = bids.size() / 20 + 1;
            }
        });

        delivery.addChangeListener(new RealmChangeListener<RealmResults<Order>>() {
            @Override
            public void onChange(RealmResults<Order> orders) {
                deliveryPage = delivery.size() / 20 + 1;
            }
        });
    }

    public static void getBidsFromServer(String url, final boolean isLoadingMore) {
        CustomRequestHeaders customRequestHeaders = new CustomRequestHeaders(Request.Method.GET,
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        BidResponse bidResponse = new BidResponse().fromJSON(response);
                        // The same paging rule as for orders applies here; for example, a fresh
                        // load with a next page sets bidPage to 2, and a response with no next
                        // page pins it to last_page.
                        bidPage = bidResponse.getNext_page_url() == null ? bidResponse.getLast_page() : (isLoadingMore ? bidPage : 1) + 1;
                        nextPageUrlBids = Urls.ORDER_DISPUTE + bidPage;
                        RealmList<Order> receivedOrders = bidResponse.getData();
                        getSeeByUser(receivedOrders, 0);
                        // Bids are written as type 2, so a fresh load replaces the stored bids
                        // that have bid status 0 to 2.
                        updateOrdersInRealm(receivedOrders, isLoadingMore, 2, 0);
                        sendBroadcast("com.zensanex.NewBids");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendBroadcast("com.zensanex.NewBids");
            }
        });
        // Caching is turned off so that every 30-second poll reaches the server instead of
        // returning a cached response.
        customRequestHeaders.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(customRequestHeaders);
    }

    // orderType: 1 new orders, 2 bids, 3 deliveries, 4 history
    private static void updateOrdersInRealm(final RealmList<Order> newOrders, final boolean isLoadingMore, final int orderType, final int orderID) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // On a fresh load, the matching stored orders are deleted and then the page is
            // upserted by key. Orders that are missing from page 1 are therefore dropped locally,
            // along with any later pages already loaded, until those pages are fetched again.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    if (!isLoadingMore) {
                        RealmResults orderDB = null;
                        switch (orderType) {
                            case 1:
                                // Each query skips the order id held by Distributor as opened, so
                                // the order on screen survives the delete. The queries are limited
                                // to the current distributor.
                                orderDB = bgRealm.where(Order.class).in("status", new Integer[]{0, 1}).isNull("bid").notEqualTo("id", Distributor.getInstance().getOrderIdOpened()).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").sort("id", Sort.DESCENDING).findAll();
                                break;
                            case 2:
                                orderDB = bgRealm.where(Order.class).in("status", new Integer[]{0, 1}).isNotNull("bid").in("bid.status", new Integer[]{0, 1, 2}).notEqualTo("id", Distributor.getInstance().getOrderIdOpened()).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").sort("id", Sort.DESCENDING).findAll();
                                break;
                            case 3:
                                orderDB = bgRealm.where(Order.class).in("bid.status", new Integer[]{3, 4}).notEqualTo("id", Distributor.getInstance().getOrderIdOpened()).equalTo("userId", Distributor.getInstance().getId()).isNotNull("id").sort("id", Sort.DESCENDING).findAll();
                                break;
                            case 4:
                                orderDB = bgRealm.where(Order.class).in("bid.status", new Integer[]{5, 6, 7, 8, 9, 10}).notEqualTo("id", Distributor.getInstance().getOrderIdOpened()).equalTo("userId", Distributor.getInstance().getId()).findAll().sort("id", Sort.DESCENDING);
                                break;
                        }
                        // History (type 4) is queried but never deleted, so history pages only add
                        // to or update what is stored.
                        if (orderDB != null && orderType != 4) {
                            orderDB.deleteAllFromRealm();
                        }
                    }
                    bgRealm.copyToRealmOrUpdate(newOrders);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // This runs only after the commit, so the OrderSold and notification side
                    // effects follow a successful write.
                    if (orderType == 3 && orderID != 0) {
                        sendOrderSold(orderID);
                    }
                    // The flag is cleared before the notification is shown, so one socket event
                    // produces at most one notification, and an empty page leaves the flag set for
                    // a later fetch.
                    if (orderType == 1 && newOrders.size() > 0 && fromSocket) {
                        fromSocket = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderType", 0);
                        String title = "Você tem um novo pedido";
                        Notifications.showNotification(ZensanexApplication.getAppContext(), title, bundle, true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Fetches one page of deliveries. A non-zero orderID marks an order as just sold: that order
     * keeps the server's seen flag, the write later broadcasts OrderSold, and the counter for tab
     * 2 is set to 1 instead of 0.
     */
    public static void getBidsSalesFromServer(String url, final int orderID, final boolean isLoadingMore) {
        CustomRequestHeaders customRequestHeaders = new CustomRequestHeaders(Request.Method.GET,
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        BidResponse bidResponse = new BidResponse().fromJSON(response);
                        // This uses the same next-page rule as orders and bids, applied to the
                        // delivery counter.
                        deliveryPage = bidResponse.getNext_page_url() == null ? bidResponse.getLast_page() : (isLoadingMore ? deliveryPage : 1) + 1;
                        nextPageUrlSales = Urls.ORDER_SALES + deliveryPage;
                        RealmList<Order> receivedOrders = bidResponse.getData();
                        getSeeByUser(receivedOrders, orderID);
                        updateOrdersInRealm(receivedOrders, isLoadingMore, 3, orderID);
                        changeNotificationCounter(orderID == 0 ? 0 : 1, 2);
                        sendBroadcast("com.zensanex.NewDeliverys");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendBroadcast("com.zensanex.NewDeliverys");
            }
        });
        customRequestHeaders.setShouldCache(false);
        VolleyQueue.getRequestQueue().add(customRequestHeaders);
    }

    /**
     * Broadcasts are local to the app, sent through the application context so that the static
     * methods work without a service instance.
     */
    private static void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * The result is written to Realm only on success; a failed request is dropped without a
     * broadcast or a retry.
     */
    private void getPayments() {
        GeneralRequest.doGet(Urls.PAYMENT, new CallBack() {
            @Override
            public void call(boolean success, Object response) {
                if (success) {
                    PaymentResponse paymentResponse = new PaymentResponse().fromJSON((JSONObject) response);
                    RealmList<Payment> payments = paymentResponse.getData();
                    Realm realm = Realm.getDefaultInstance();
                    // This is a synchronous transaction on the thread that runs the callback; one
                    // that fails is cancelled, and the Realm is closed either way.
                    try {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(payments);
                        realm.commitTransaction();
                    } finally {
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        realm.close();
                    }
                }
            }
        });
    }

    /**
     * The extras carry the tab index and the count to show on it; the service itself only ever
     * passes tab 2 with a count of 0 or 1.
     */
    private static void changeNotificationCounter(int notificationSize, int tab) {
        Intent intent = new Intent("com.zensanex.ChangeNotSize");
        intent.putExtra("tab", tab);
        intent.putExtra("notificationSize", notificationSize);
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Sends the token with a PUT to the logoff URL; the callback ignores both the outcome and the
     * response.
     */
    public static void logoff(String token) {
        GeneralRequest.doPut(Urls.LOGOFF, token, new CallBack() {
            @Override
            public void call(boolean success, Object response) {

            }
        });
    }

    /**
     * Loads one page of history. A fresh load restarts at page 1, and a continuation uses
     * nextPageHistory from the previous successful call.
     */
    public void getHistory(final boolean isLoadingMore) {
        if (!isLoadingMore) {
            historyPage = 1;
            nextPageHistory = Urls.HISTORY + historyPage;
        }
        GeneralRequest.doGet(nextPageHistory, new CallBack() {
            @Override
            public void call(boolean success, Object response) {
                try {
                    boolean empty = false;
                    if (success) {
                        JSONObject responseObject = (JSONObject) response;
                        try {
                            // If reading the data array fails, empty stays false and parsing
                            // continues through OrderResponse.
                            empty = responseObject.getJSONArray("data").length() == 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.getInstance().core.logException(e);
                        }
                        if (!empty) {
                            OrderResponse orderResponse = new OrderResponse().fromJSON(responseObject);
                            String nextPageUrl = orderResponse.getNext_page_url();
                            // Unlike the other lists, this rule counts up from the current page;
                            // for example, page 1 with a next URL gives 2, and a last page of 3
                            // with no next URL stays at 3, so the following request fetches page 3
                            // again.
                            historyPage = nextPageUrl == null ? orderResponse.getLast_page() : historyPage + 1;
                            nextPageHistory = Urls.HISTORY + historyPage;
                            updateOrdersInRealm(orderResponse.getData(), isLoadingMore, 4, 0);
                        }
                    } else {
                        // Only a failed request shows the toast; an empty page raises no error.
                        Toast.makeText(ZensanexApplication.getAppContext(), "Ocorreu um erro ao buscar itens", Toast.LENGTH_LONG).show();
                    }
                    // NewHistory is sent after both success and failure, but it is skipped when an
                    // exception escapes into the outer catch.
                    sendBroadcast("com.zensanex.NewHistory");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.getInstance().core.logException(e);
                }

            }
        });
    }
}
