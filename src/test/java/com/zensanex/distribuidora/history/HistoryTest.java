/*
 * Exercises the order-history screen end to end. It creates 21 expired orders with bids and one
 * delivered order through the server, then checks the list's newest-first order, row contents and
 * status colours, and paging from 20 to 22 rows. It also covers pull-to-refresh, removal with its
 * confirmation dialog, and opening a row. Helpers read the list through the fragment in R.id.frame
 * and scroll a row into view before reading it.
 */
package com.zensanex.distribuidora.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.views.ConfirmationFragment;
import com.zensanex.distribuidora.order.views.EditOrderFragment;
import com.zensanex.distribuidora.order.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends JobTest {

    @Test
    public void historyListsNewestFirstPagesRefreshesRemovesAndOpens() throws Exception {
        final MainActivity main = logIn(newCompany(-14, -41, 1));
        // The rows name the payment as stored: OrderService fetches the payments.
        startService(OrderService.class);
        await(() -> !Realm.getDefaultInstance().where(Payment.class).findAll().isEmpty());
        // Keeps the id of the last expired order, the newest of them, which should sit just below
        // the delivered one.
        int expired = 0;
        // 21 expired plus 1 delivered make 22 orders, so a first page of 20 leaves 2 for the next.
        for (int i = 0; i < 21; i++) {
            expired = placeOrder(-14.001, -41);
            bid(expired);
            control("POST", "/order/" + expired + "/expire", null);
        }
        int delivered = deliver(placeOrder(-14.001, -41));

        main.findViewById(R.id.rlt_order_history).performClick();
        shadowOf(getMainLooper()).idle();
        ListView list = list(main);
        awaitRows(list, 20);
        // The delivered order was created last, so it is at position 0 and the newest expired
        // order at 1.
        assertRow(list, 0, delivered, "Entregue", R.color.status_delivered);
        assertRow(list, 1, expired, "Recusado", R.color.status_lost);

        // Selecting row 19, the last one loaded, makes the list fetch the next page: 20 + 2 = 22.
        list.setSelection(19);
        awaitRows(list, 22);

        int newest = deliver(placeOrder(-14.001, -41));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is private, so it is read by reflection and called without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        final SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        pull.onRefresh();
        // One new delivered order: 22 + 1 = 23, with it at the top.
        awaitRows(list, 23);
        assertRow(list, 0, newest, "Entregue", R.color.status_delivered);

        // Remove: the dialog asks; "Cancelar" keeps the row, "Remover" sends DELETE and the row goes,
        // though a refresh moved it down while the dialog asked.
        row(list, 1).findViewById(R.id.btn_delete_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog is left open for the delivered order, now at position 1, while another order
        // and a refresh push it to position 2.
        row(list, 1).findViewById(R.id.btn_delete_order).performClick();
        int later = deliver(placeOrder(-14.001, -41));
        pull.onRefresh();
        awaitRows(list, 24);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 24 rows less the removed one gives 23, and the later, newest and expired orders close up
        // at positions 0 to 2.
        awaitRows(list, 23);
        assertEquals(later, order(list, 0).getId().intValue());
        assertEquals(newest, order(list, 1).getId().intValue());
        assertEquals(expired, order(list, 2).getId().intValue());
        // Across every order on the server, only the delivered one's first bid is hidden.
        for (JsonElement order : control("GET", "/state", null).getAsJsonArray("orders")) {
            boolean hidden = order.getAsJsonObject().getAsJsonArray("bids").get(0).getAsJsonObject().get("hidden").getAsBoolean();
            assertEquals(order.getAsJsonObject().get("id").getAsInt() == delivered, hidden);
        }

        // A tap opens the sale; an ignored order (bid status 10, stored here as the server would send
        // it) opens the order, tagged "ignored".
        list.performItemClick(row(list, 0), 0, 0);
        // The sale screen receives the order id under "ID".
        assertEquals(later, opened(main, ConfirmationFragment.class).getInt("ID"));
        // Going back rebuilds the history fragment's view, so the list is looked up again.
        main.getSupportFragmentManager().popBackStackImmediate();
        list = list(main);
        final Order ignored = order(list, 2);
        Realm realm = Realm.getDefaultInstance();
        // The order is a managed Realm object, so its bid status can only change inside a write
        // transaction.
        realm.beginTransaction();
        ignored.getBid().setStatus(10);
        realm.commitTransaction();
        // Reading the row again rebinds it with the new status.
        assertRow(list, 2, expired, "Ignorado", R.color.status_lost);
        list.performItemClick(row(list, 2), 2, 0);
        assertEquals(expired, opened(main, EditOrderFragment.class).getInt("order"));
        assertTrue(opened(main, EditOrderFragment.class).getBoolean("ignored"));
        // The offer screen prices the item from the catalogue in a background write: let it end.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ignored.getOrderItens().get(0).getUnitPrice() > 0;
            }
        });
    }

    /** The company bids, the customer takes the bid, the company sends it and delivers it. */
    private static int deliver(int order) throws Exception {
        // Approve, send and delivered are called in that order on the bid just placed.
        int bid = bid(order);
        control("POST", "/order/" + order + "/approve", "{\"companyId\":" + Distributor.getInstance().getCompanyId() + "}");
        api("PUT", "/bid/" + bid + "/send", "");
        api("PUT", "/bid/" + bid + "/delivered", "");
        return order;
    }

    /** The arguments of the screen the tap opened, once it shows. */
    private static Bundle opened(final MainActivity main, final Class<? extends Fragment> screen) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the fragment in R.id.frame counts, not nested ones as in shown().
                return screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame));
            }
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.frame).getArguments();
    }

    private static ListView list(MainActivity main) {
        return (ListView) main.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.history_list);
    }

    private static Order order(ListView list, int position) {
        return (Order) list.getAdapter().getItem(position);
    }

    private static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(getMainLooper()).idle();
        // Children exist only for visible rows, so the index is relative. With position 19 and the
        // first visible row at 12, for example, child 7 is returned.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void assertRow(ListView list, int position, int orderId, String status, int color) {
        View row = row(list, position);
        assertEquals("Pedido #" + orderId, ((TextView) row.findViewById(R.id.order_id_row)).getText().toString());
        assertEquals("Rua das Flores", ((TextView) row.findViewById(R.id.address_row)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.order_time_row)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("Dinheiro", text(row, R.id.payment_method_row));
        TextView label = (TextView) row.findViewById(R.id.sell_status);
        assertEquals(status, label.getText().toString());
        // Both sides are resolved colour ints, so the row must use this resource's colour.
        assertEquals(row.getContext().getColor(color), label.getCurrentTextColor());
    }

    /** Runs the main Looper, its clock too (the removed row slides out), until the list has the rows. */
    private static void awaitRows(final ListView list, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll also moves the Looper's clock on by 100 ms, so timed animations such
                // as a row sliding out can end.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getCount() == rows;
            }
        });
    }
}
