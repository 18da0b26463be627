/*
 * Checks the socket-driven live events between SocketService and the test server. Once the company
 * is registered on a socket, a new order refreshes the list and posts a notification. An expiry or
 * a cancellation posts a notification and raises an alert on the screen that is open. After a
 * reconnect, the company is registered again and the dispute room is rejoined. The server's /state
 * control endpoint lists each socket with its company, companies filters that list by e-mail, and
 * await polls it together with the UI until the expected state holds.
 */
package com.zensanex.distribuidora.socket;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.github.nkzawa.socketio.client.Manager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.views.EditOrderFragment;
import com.zensanex.distribuidora.order.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveEventsTest extends JobTest {

    @Test
    public void companyIsSyncedAndANewOrderRefreshesTheListWithANotification() throws Exception {
        String email = newCompany(-23.0, -47.0, 1);
        MainActivity main = logIn(email);
        startService(OrderService.class);
        startService(SocketService.class);
        // The company is synced to the server asynchronously, so the test waits until some socket
        // holds one for this e-mail.
        await(() -> !companies(email).isEmpty());
        JsonObject company = companies(email).get(0);
        assertEquals(Distributor.getInstance().getId(), company.get("id").getAsInt());
        assertEquals(Distributor.getInstance().getCompanyId(), company.get("companyId").getAsInt());

        placeOrder(-23.0, -47.0, 1, 12, 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        RecyclerView newOrders = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        // The test waits for both the notification and the single row, since either one alone is
        // only a partial state.
        await(() -> shadowOf(notifications).getAllNotifications().size() == 1 && newOrders.getChildCount() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Você tem um novo pedido", shadowOf(notification).getContentText());
        // The notification's intent carries orderType 0; the default of -1 would show that the
        // extra is missing.
        assertEquals(0, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("orderType", -1));
    }

    @Test
    public void expiredAndCanceledOrdersAreNotifiedAndAlertTheirOpenScreen() throws Exception {
        String email = newCompany(-23.1, -47.0, 1);
        int inDispute = placeOrder(-23.1, -47.0, 1, 12, 1);
        int fresh = placeOrder(-23.1, -47.0, 3, 2, 0);
        MainActivity main = logIn(email);
        startService(SocketService.class);
        offer(main, inDispute);
        // Made after the offer, as in FollowSaleTest.
        startService(OrderService.class);
        await(() -> !companies(email).isEmpty());

        // The expiry is made on the server, so it can only reach the app as a socket event.
        control("POST", "/order/" + inDispute + "/expire", null);
        await(alert("Pedido expirado"));
        assertEquals("O pedido " + inDispute + " expirou", lastNotification(main));
        // Dismissing the alert frees the screen, and alert() finds the next one as the latest
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // This broadcast opens the order screen for the fresh order, where the cancel alert must
        // then appear.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.OpenOrder").putExtra("order", fresh));
        shown(main, EditOrderFragment.class);
        control("POST", "/order/" + fresh + "/cancel", null);
        await(alert("Pedido indisponível"));
        assertEquals("O pedido " + fresh + " foi cancelado pelo cliente", lastNotification(main));
    }

    @Test
    public void reconnectedSocketJoinsTheOpenDisputeRoomsAgain() throws Exception {
        String email = newCompany(-23.2, -47.0, 1);
        int orderId = placeOrder(-23.2, -47.0, 1, 12, 1);
        MainActivity main = logIn(email);
        startService(SocketService.class);
        offer(main, orderId);
        await(() -> inRoom(orderId));

        // The connection drops (its transport closes), and the socket reconnects by itself.
        AtomicBoolean reconnected = new AtomicBoolean();
        // The reconnect listener goes on the socket's Manager before the drop, so the event cannot
        // be missed.
        SocketService.getSocket().io().on(Manager.EVENT_RECONNECT, args -> reconnected.set(true));
        // The engine.io socket is a private field of Manager; closing it directly drops the
        // transport, and the Manager then reconnects.
        Field engine = Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        ((com.github.nkzawa.engineio.client.Socket) engine.get(SocketService.getSocket().io())).close();
        // After the reconnect, exactly one socket holds the company and the dispute room has been
        // joined again.
        await(() -> reconnected.get() && companies(email).size() == 1 && inRoom(orderId));
    }

    /** The company each of the stand-in's sockets synced for this e-mail, as it keeps it. */
    private static List<JsonObject> companies(String email) throws Exception {
        List<JsonObject> companies = new ArrayList<>();
        // The control call answers a JSON object whose sockets array holds one entry per connected
        // socket.
        for (JsonElement socket : control("GET", "/state", null).getAsJsonArray("sockets")) {
            JsonElement company = socket.getAsJsonObject().get("company");
            // A socket with no company, or with a non-object company, has not synced yet and is
            // skipped.
            if (company != null && company.isJsonObject() && email.equals(company.getAsJsonObject().get("email").getAsString())) {
                companies.add(company.getAsJsonObject());
            }
        }
        return companies;
    }

    /**
     * Returns a Callable so await can poll it: the latest dialog must exist, be showing and carry
     * the given title.
     */
    private static Callable<Boolean> alert(String title) {
        return () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
        };
    }

    private static String lastNotification(Context context) {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Reads the most recently posted notification; an empty list throws here.
        return shadowOf(all.get(all.size() - 1)).getContentText().toString();
    }
}
