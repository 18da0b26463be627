/*
 * Keeps one socket.io connection open while the service lives and turns server events into local
 * broadcasts, notifications and Realm updates. onCreate starts a background HandlerThread,
 * registers a local receiver for join requests, then connects; each time the socket connects, the
 * service rejoins the dispute room of every stored order of the current user whose bid status is
 * 0, 1 or 2. New, expired, canceled and approved order events are relayed as LocalBroadcastManager
 * intents that carry the orderID. A bid won by another company marks the local order as lost. The
 * socket sits in a static field so getSocket can hand it out, and onDestroy disconnects it and
 * stops the worker thread.
 */
package com.zensanex.distribuidora.socket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.notification.Notifications;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.util.OrderStatusEnum;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketService extends Service {
    /**
     * Static, so callers of getSocket share the instance across the app; it is reassigned on each
     * connectSocket call, that is, on each onCreate.
     */
    private static Socket mSocket;

    private HandlerThread handlerThread;
    /**
     * Runs on the worker looper: the delayed approval notice and the lost-order toast are posted
     * here. The thread is created in onCreate and quit in onDestroy.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        handlerThread = new HandlerThread("SocketWorker");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        IntentFilter intentFilter = new IntentFilter();
        // This is the only action the receiver reacts to; senders give the order in an int extra
        // named orderID.
        intentFilter.addAction("com.zensanex.JoinDisputeRoom");

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        // This is the step that assigns mSocket, which the listeners, Sync, Lostorder and
        // joinDisputeRoom all dereference.
        connectSocket();
    }

    private void connectSocket(){
        try {
            mSocket = IO.socket("https://websocket.distributor.example/company");
            mSocket.connect();
            // With reconnection enabled the client reconnects after a drop, and EVENT_CONNECT
            // fires again, which is what re-subscribes the dispute rooms.
            mSocket.io().reconnection(true);
            mSocket.on("company_sync", companySync);
            mSocket.on("new_order", newOrder);
            mSocket.on("bidApproved", bidAproved);
            mSocket.on("order_expired", orderExpired);
            mSocket.on("order_canceled", orderCanceled);
            mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // A Realm instance is opened and closed inside the callback because it runs on
                    // the socket's thread, and Realm instances belong to the thread that opened
                    // them.
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();

                        // Rejoin the dispute rooms of the orders whose bid is still open
                        RealmResults<Order> ordersList = realm.where(Order.class)
                                .in("bid.status", new Integer[]{0, 1, 2})
                                .equalTo("userId", Distributor.getInstance().getId())
                                .isNotNull("id")
                                .sort("id", Sort.DESCENDING)
                                .findAll();

                        // Example: stored orders 12 (bid status 1), 9 (status 0) and 7 (status 4)
                        // give join requests for 12 and then 9, in descending id order, while 7 is
                        // skipped.
                        for(Order order : ordersList){
                            joinDisputeRoom(order.getId());
                        }

                    }finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                }
            });
        } catch (URISyntaxException e) {
            // Only a malformed URI reaches this point; mSocket keeps its previous value, which is
            // null on the first start.
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public static Socket getSocket(){
        return mSocket;
    }

    private Emitter.Listener companySync = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The server asks for the company, and Sync answers by emitting the stored login
            // profile.
            try {
                Sync();
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    };

    private Emitter.Listener newOrder = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // No order data is forwarded; the flag only tells MoreOrder receivers that the refresh
            // came from the socket.
            Intent intent = new Intent("com.zensanex.MoreOrder");
            intent.putExtra("newOrderSocket", true);
            LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
        }
    };

    private Emitter.Listener orderExpired = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            updateListNotify("com.zensanex.OrderExpired", R.string.order_expired, args);
        }
    };

    private Emitter.Listener orderCanceled = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            updateListNotify("com.zensanex.Canceled", R.string.order_canceled, args);
        }
    };

    /**
     * Shared by the expired and canceled events. For a payload such as {"orderID":"42"}, it shows
     * resString formatted with 42 and broadcasts action with the int extra 42. A payload without
     * orderID does nothing.
     */
    private void updateListNotify(String action, int resString, Object... args){
        final JSONObject payload = (JSONObject) args[0];
        if (payload != null) {
            try {
                if(payload.has("orderID")){
                    Notifications.showNotification(this, ZensanexApplication.getAppContext().getString(resString, payload.getString("orderID")), null, true);

                    Intent intent = new Intent(action);
                    intent.putExtra("orderID", Integer.parseInt(payload.getString("orderID")));
                    LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    /**
     * Won versus lost is decided by comparing the payload's companyID with the distributor's
     * company. For example, companyID 5 against our 3 goes to Lostorder, and 3 against 3 goes to
     * orderApproved. Payloads without companyID are ignored.
     */
    private Emitter.Listener bidAproved = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            final JSONObject payload = (JSONObject) args[0];
            if (payload != null) {
                try {
                    if (payload.has("companyID")) {
                        final String orderID = payload.getString("orderID");
                        if(payload.getInt("companyID") != Distributor.getInstance().getCompanyId()){
                            Lostorder(orderID);
                        }else {
                            orderApproved(orderID);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.getInstance().core.logException(e);
                }
            }
        }
    };

    /**
     * The approval notice waits 10000 ms on the worker thread. The Bundle passes orderType 2 to
     * the notification, and UpdateOrderList tells receivers which order, as an int, to refresh.
     */
    private void orderApproved(final String orderID){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle args = new Bundle();
                args.putInt("orderType", 2);
                Notifications.showNotification(SocketService.this, ZensanexApplication.getAppContext().getString(R.string.order_approved, orderID), args, true);
                Intent intent = new Intent("com.zensanex.UpdateOrderList");
                intent.putExtra("orderID", Integer.parseInt(orderID));
                LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);
            }
        }, 10000);
    }

    @Override
    public void onDestroy() {
        // The socket is disconnected before the receiver and the worker thread go away; mSocket
        // keeps pointing at the disconnected socket, so getSocket still returns it.
        if (mSocket != null) {
            mSocket.disconnect();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        handlerThread.quit();

        super.onDestroy();
    }

    /**
     * Handles a bid won by another company: it leaves the dispute room, broadcasts OrderLost, then
     * updates the user's stored order and shows a toast. The room payload is built by string
     * concatenation, so orderID must be numeric for the JSON to parse.
     */
    private void Lostorder(final String orderID) throws JSONException {
        mSocket.emit("leaveDisputeRoom", new JSONObject("{orderID:" + orderID + "}"));

        Realm realm = Realm.getDefaultInstance();

        Intent intent = new Intent("com.zensanex.OrderLost");
        intent.putExtra("orderID", Integer.valueOf(orderID));
        LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(intent);

        Order order = realm.where(Order.class).equalTo("id", Integer.parseInt(orderID)).equalTo("userId", Distributor.getInstance().getId()).findFirst();
        if(order != null){
            try {
                realm.beginTransaction();

                // An order with no bid has nothing to mark, so it is deleted from local storage;
                // otherwise only its bid status changes.
                if(order.getBid() == null){
                    order.deleteFromRealm();
                }else {
                    order.getBid().setStatus(OrderStatusEnum.PROPOSE_LOSE.getId());
                }

                realm.commitTransaction();
            }catch (Exception e){
                Crashlytics.getInstance().core.logException(e);
                e.printStackTrace();
            }

        }
        realm.close();

        // The toast is posted to the worker looper instead of being shown on the socket thread,
        // because a Toast needs a thread with a Looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplication().getApplicationContext(), ZensanexApplication.getAppContext().getString(R.string.order_lost, orderID), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the current distributor's LoginResponse from Realm and emits its fields back under
     * company_sync. If no matching login is stored, nothing is sent, but the Realm is still
     * closed.
     */
    private void Sync() throws JSONException {
        Realm realm = Realm.getDefaultInstance();

        LoginResponse login = realm.where(LoginResponse.class).equalTo("id", Distributor.getInstance().getId()).findFirst();
        JSONObject entity = new JSONObject();
        if(login != null) {
            entity.put("id", login.getId());
            entity.put("name", login.getName());
            entity.put("email", login.getEmail());
            entity.put("active", login.getActive());
            entity.put("companyId", login.getCompanyId());
            entity.put("createdAt", login.getCreatedAt());
            entity.put("updateAt", login.getUpdateAt());

            mSocket.emit("company_sync", entity);
        }
        realm.close();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getAction() != null) {
                String action = intent.getAction();

                switch (action) {
                    case "com.zensanex.JoinDisputeRoom":
                        // A missing extra yields -1, and that value is still emitted as a join
                        // request.
                        int orderID = intent.getIntExtra("orderID", -1);
                        joinDisputeRoom(orderID);
                        break;
                }
            }
        }
    };

    /**
     * Emits joinDisputeRoom with an orderID field. Both the connect handler and the local receiver
     * call this, and mSocket must already have been set by connectSocket.
     */
    private void joinDisputeRoom(int orderID){
        try {
            JSONObject entity = new JSONObject();
            entity.put("orderID", orderID);
            mSocket.emit("joinDisputeRoom", entity);
        }catch (JSONException e){
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

}
