/*
 * Follows an order from the distributor's side, from the offer to its end. The first test approves
 * this company's bid through the control endpoint, waits for the delayed notification, then walks
 * the sale from the sales tab through the dial action and two status moves. The second approves a
 * rival's bid and expects the loss to be shown and the room to be left. The third writes stored
 * bid statuses directly and checks the status text and the next-status button for every value from
 * 0 to 10, then the refused, offline and missing-address cases. bidStatus writes Realm and then
 * idles the main Looper so that listening screens redraw, and rivalBid works through the backend's
 * own login and bid calls.
 */
package com.zensanex.distribuidora.order.views;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonParser;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.socket.SocketService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FollowSaleTest extends JobTest {

    @Test
    public void approvedOfferComesToTheSalesTabAndIsSentThenDelivered() throws Exception {
        String email = newCompany(-22.0, -47.0, 1);
        int orderId = placeOrder(-22.001, -47.0, 1, 12, 1, 3, 2, 0);
        // Granted before any screen exists, for the contact step near the end of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = logIn(email);
        startService(SocketService.class);
        offer(main, orderId);
        // Made after the offer: its first refresh of the lists, landing while the automatic prices
        // are filled in, can leave them at 0 on the screen.
        startService(OrderService.class);
        // The approval is sent only after inRoom holds for this order.
        await(() -> inRoom(orderId));

        // The approval names this company as the winner, using the company id of the logged-in
        // Distributor.
        control("POST", "/order/" + orderId + "/approve", "{\"companyId\": " + Distributor.getInstance().getCompanyId() + "}");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The winner hears of it 10 s later: the clock is moved on until the notification comes.
        await(() -> {
            // Each poll advances the main Looper's clock by one second, so the 10 s delay passes
            // within about ten polls.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(notifications).getAllNotifications().size() == 1;
        });
        Notification approved = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sua oferta para o pedido " + orderId + " foi aprovada", shadowOf(approved).getContentText());
        assertEquals(2, shadowOf(approved.contentIntent).getSavedIntent().getIntExtra("orderType", -1));
        View dispute = shown(main, ConfirmationFragment.class).getView();
        await(() -> text(dispute, R.id.status).equals("Aguardando entrega"));

        main.onBackPressed();
        main.showsSales(null);
        RecyclerView sales = (RecyclerView) shown(main, SalesFragment.class).getView().findViewById(R.id.my_recycler_view);
        // The sales list fills asynchronously; the single row expected is the approved order.
        await(() -> sales.getChildCount() == 1);
        sales.getChildAt(0).performClick();
        View sale = shown(main, ConfirmationFragment.class).getView();
        assertEquals("Aguardando entrega", text(sale, R.id.status));
        assertEquals("Maria Cliente", text(sale, R.id.name));
        // 12 x 3,19 + 2 x 7,49, and the fee of 5,00; change for 50,00.
        assertEquals("53,26 5,00 58,26 50,00", text(sale, R.id.subtotal) + " " + text(sale, R.id.taxe_entrega) + " "
                + text(sale, R.id.amount) + " " + text(sale, R.id.change_txt_value));

        main.findViewById(R.id.contato).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:11987654321", call.getAction() + " " + call.getData());

        // The same button moves the sale forward each time, and its label names the next status:
        // Saiu para entrega, then Entregue, then it is hidden.
        Button next = (Button) sale.findViewById(R.id.change_status);
        assertEquals("Saiu para entrega", next.getText().toString());
        next.performClick();
        await(() -> text(sale, R.id.status).equals("Saiu para entrega"));
        // The server's first bid must read 4 after the first move and 5 after the second.
        assertEquals(4, serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("Entregue", next.getText().toString());
        next.performClick();
        await(() -> text(sale, R.id.status).equals("Entregue"));
        assertEquals(5, serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals("Status atualizado com sucesso.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bidLostToAnotherCompanyLeavesTheRoomAndShowsTheLoss() throws Exception {
        String email = newCompany(-22.1, -47.0, 1);
        int orderId = placeOrder(-22.1, -47.0, 1, 12, 1);
        // The rival company bids first through the API, so the order holds a second bid that the
        // approval can pick.
        int rival = rivalBid(newCompany(-22.1, -47.0, 1), orderId);
        MainActivity main = logIn(email);
        startService(SocketService.class);
        View screen = offer(main, orderId).getView();
        await(() -> inRoom(orderId));

        // Approving the rival's company id makes this company's bid the losing one.
        control("POST", "/order/" + orderId + "/approve", "{\"companyId\": " + rival + "}");
        // Status, toast and room exit can arrive in any order, so all three are polled together.
        await(() -> text(screen, R.id.status).equals("Perdeu a disputa") && ShadowToast.getTextOfLatestToast() != null && !inRoom(orderId));
        assertEquals("O pedido " + orderId + " foi vendido para outra distribuidora", ShadowToast.getTextOfLatestToast());
        assertEquals("Este pedido foi vendido para outra distribuidora ou cancelado pelo cliente.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void statusButtonOffersTheNextStatusOnlyWhileSoldOrOnTheWay() throws Exception {
        String email = newCompany(-22.2, -47.0, 1);
        int orderId = placeOrder(-22.2, -47.0, 1, 12, 1);
        // Two orders are placed: other is offered first, so a broadcast about it can be sent while
        // orderId's screen is shown.
        int other = placeOrder(-22.2, -47.0, 1, 12, 1);
        MainActivity main = logIn(email);
        offer(main, other);
        // Back leaves the first offer's screen before the tested order is offered.
        main.onBackPressed();
        View screen = offer(main, orderId).getView();
        Button next = (Button) screen.findViewById(R.id.change_status);

        // A sale of another order leaves this screen on its own order.
        bidStatus(other, 3);
        // The OrderSold broadcast names the other order; this screen must ignore it and keep its
        // own status and hidden button.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.OrderSold").putExtra("orderID", other));
        shadowOf(getMainLooper()).idle();
        assertEquals("Em disputa", text(screen, R.id.status));
        assertEquals(View.GONE, next.getVisibility());

        StringBuilder shown = new StringBuilder();
        // Each status from 0 to 10 is written to Realm. The screen's status text and the button
        // label, or "-" when the button is hidden, are collected into one string.
        for (int status = 0; status <= 10; status++) {
            bidStatus(orderId, status);
            shown.append(text(screen, R.id.status)).append('/')
                    .append(next.getVisibility() == View.VISIBLE ? next.getText() : "-").append("; ");
        }
        // Only statuses 3 and 4 show the button, labelled with the next status's text. Statuses 1
        // and 2 show raw names, and 6 reads the same as 5.
        assertEquals("Em disputa/-; WAIT_CUS_APV/-; WAIT_COM_APV/-; Aguardando entrega/Saiu para entrega; "
                + "Saiu para entrega/Entregue; Entregue/-; Entregue/-; Cancelado/-; Perdeu a disputa/-; Recusado/-; "
                + "Ignorado/-; ", shown.toString());

        // The stand-in still has the bid in dispute, so it refuses both moves: "send" stays, "delivered" is kept anyway.
        bidStatus(orderId, 3);
        next.performClick();
        // Only the error toast comes back, and the screen's status is not moved.
        await(() -> "Erro ao atualizar status".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Aguardando entrega", text(screen, R.id.status));
        // The server cannot be reached: the move is told as not made.
        try (ServerSocket closed = new ServerSocket(0)) {
            // A ServerSocket on port 0 takes a free port and is closed at once, so an HTTPS proxy
            // pointed at that port makes connections fail.
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            next.performClick();
            awaitToast(main.getString(R.string.sem_internet_conecte_tente_novamente));
        } finally {
            // Restored in finally, so the rest of the test reaches the server again even if the
            // wait fails.
            System.setProperty("https.proxyPort", String.valueOf(server.proxyPort));
        }
        assertEquals("Aguardando entrega", text(screen, R.id.status));
        // An order stored without the customer's address, as a list answer can have it: no call button.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Order.class).equalTo("id", orderId).findFirst().realmSet$customerAddress(null);
        realm.commitTransaction();
        // The Looper is idled so the screen redraws from the changed order before the contact
        // button is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.contato).getVisibility());
        // At status 4 the screen moves to Entregue while the server's first bid still reads 0.
        bidStatus(orderId, 4);
        next.performClick();
        await(() -> text(screen, R.id.status).equals("Entregue"));
        assertEquals(0, serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** Sets the stored bid's status, as a list refresh would, and lets the screens hear of it. */
    private static void bidStatus(int orderId, int status) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Order.class).equalTo("id", orderId).findFirst().getBid().setStatus(status);
        realm.commitTransaction();
        // Idling delivers Realm's change notifications to the screens on the main Looper before
        // the caller reads them.
        shadowOf(getMainLooper()).idle();
    }

    /** Another company bids on the order through the backend API, as its own app would; answers its company id. */
    private static int rivalBid(String email, int orderId) throws Exception {
        // The password is sent as Util.sha1 of the shared PASSWORD; no token exists yet, so an
        // empty one is passed.
        HttpURLConnection login = post("/auth/login", "{\"email\": \"" + email + "\", \"password\": \"" + Util.sha1(PASSWORD) + "\"}", "");
        int companyId = new JsonParser().parse(new InputStreamReader(login.getInputStream(), "UTF-8")).getAsJsonObject().get("companyId").getAsInt();
        // The token from the login's access_token header authorises a bid of one cold line of 12
        // at 3.0.
        HttpURLConnection bid = post("/bid", "{\"orderId\": " + orderId + ", \"timeToDelivery\": 30, \"deliveryTax\": 0, "
                + "\"bidItens\": [{\"unitPrice\": 3.0, \"quantity\": 12, \"cold\": true}]}", login.getHeaderField("access_token"));
        // Any answer but 200 fails the test here, before the approval that relies on this bid.
        assertEquals(200, bid.getResponseCode());
        return companyId;
    }

    /**
     * Opens a POST with a UTF-8 JSON body and a Bearer header and returns the connection unread.
     * The caller's read of the code or the response is what waits for the server. The header is
     * sent even when the token is empty.
     */
    private static HttpURLConnection post(String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api-company.service.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setDoOutput(true);
        // The try-with-resources closes the body stream before the caller asks for the response.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
