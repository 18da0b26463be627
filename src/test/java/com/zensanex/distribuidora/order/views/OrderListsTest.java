/*
 * Drives the main screen's three order tabs end to end under Robolectric. Each test builds a
 * company through JobTest's helpers, places orders near it and moves them into a tab's list with
 * ofTab. It then starts OrderService and polls with await until the lists or the Realm store reach
 * the expected state. pageRefreshAndTap carries the shared scenario of paging, pull-to-refresh and
 * tapping, and returns the tapped row so each test can check what its tab shows. The poll and
 * paging tests read OrderService's private timer and static page cursors by reflection, so they
 * depend on those field names.
 */
package com.zensanex.distribuidora.order.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.Payment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's three lists (A8 new orders, A9 dispute, A10 sales): each shows its orders 20
 * at a time, asks OrderService for the next page at the end of the list, fetches again on pull
 * and opens a tapped row.
 */
public class OrderListsTest extends JobTest {

    @Test
    public void newOrdersTabPagesRefreshesAndOpensTheOrder() throws Exception {
        // Each test uses its own latitude, -11 here, for its company and for the orders placed
        // 0.001 away from it.
        View row = pageRefreshAndTap(-11, 0);
        assertEquals("Entrega em 1h 30 min", ((TextView) row.findViewById(R.id.order_time_row)).getText().toString());
        assertEquals("Rua das Flores, 25 - Centro, Campinas - SP", ((TextView) row.findViewById(R.id.address_row)).getText().toString());
        // A new-orders row hides the sale status that the dispute and sales rows fill.
        assertEquals(View.GONE, row.findViewById(R.id.sell_status).getVisibility());
    }

    @Test
    public void disputeTabPagesRefreshesAndOpensTheConfirmation() throws Exception {
        View row = pageRefreshAndTap(-12, 1);
        TextView status = (TextView) row.findViewById(R.id.sell_status);
        assertEquals("Em disputa", status.getText().toString());
        // The colour is compared as a resolved colour int, because getCurrentTextColor returns an
        // int and not a resource id.
        assertEquals(row.getContext().getColor(R.color.status_dispute), status.getCurrentTextColor());
    }

    @Test
    public void salesTabPagesRefreshesAndOpensTheConfirmation() throws Exception {
        View row = pageRefreshAndTap(-13, 2);
        TextView status = (TextView) row.findViewById(R.id.sell_status);
        assertEquals("Aguardando entrega", status.getText().toString());
        assertEquals(row.getContext().getColor(R.color.status_sold), status.getCurrentTextColor());
    }

    /**
     * A18: OrderService's timer runs its task 30 s after the start and then every 30 s, and the task
     * fetches the three lists again: what changed on the server since shows in each tab. The
     * payments are fetched when none are stored, and only then.
     */
    @Test
    public void pollRefreshesTheThreeListsAndPaymentsComeOnce() throws Exception {
        final MainActivity main = logIn(newCompany(-15, -41, 1));
        // Four orders, each with a different fate after the poll: toDispute starts new and later
        // gets a bid, toSales starts in dispute and is later approved, expiring starts new and
        // expires, and delivering starts in sales and is delivered.
        final int toDispute = placeOrder(-15.001, -41);
        final int toSales = ofTab(placeOrder(-15.001, -41), 1);
        final int expiring = placeOrder(-15.001, -41);
        final int delivering = placeOrder(-15.001, -41);
        // The bid id is kept because the send and delivered calls below address the bid, not the
        // order.
        int deliveringBid = bid(delivering);
        control("POST", "/order/" + delivering + "/approve", "{\"companyId\":" + Distributor.getInstance().getCompanyId() + "}");
        OrderService service = startService(OrderService.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // New orders show newest first, so expiring comes before toDispute; with ids 5 and
                // 7 for toDispute and expiring, tab 0 must read "7 5".
                return shown(main, 0).equals(expiring + " " + toDispute) && shown(main, 1).equals(toSales + "")
                        && shown(main, 2).equals(delivering + "");
            }
        });
        // No payments were stored at the first start, so the service fetched and stored all 16.
        assertEquals(16, Realm.getDefaultInstance().where(Payment.class).findAll().size());

        // These server-side changes happen while the service is idle, so they can only appear in
        // the tabs after the next poll.
        bid(toDispute);
        control("POST", "/order/" + toSales + "/approve", "{\"companyId\":" + Distributor.getInstance().getCompanyId() + "}");
        control("POST", "/order/" + expiring + "/expire", null);
        api("PUT", "/bid/" + deliveringBid + "/send", "");
        api("PUT", "/bid/" + deliveringBid + "/delivered", "");
        final int fresh = placeOrder(-15.001, -41);
        // Reflection reaches the service's Timer, the Timer's private task queue, that queue's
        // TimerTask array, and each task's period and next run time.
        Field timer = OrderService.class.getDeclaredField("timerUpdateOrders");
        Field queue = Timer.class.getDeclaredField("queue");
        Field tasks = queue.getType().getDeclaredField("queue");
        Field period = TimerTask.class.getDeclaredField("period");
        Field next = TimerTask.class.getDeclaredField("nextExecutionTime");
        for (Field field : new Field[]{timer, queue, tasks, period, next}) {
            field.setAccessible(true);
        }
        // java.util.Timer's queue is a heap kept from index 1, so slot 1 holds the task due
        // soonest.
        TimerTask poll = ((TimerTask[]) tasks.get(queue.get(timer.get(service))))[1];
        // TimerTask stores a fixed-rate period as positive and a fixed-delay period as negative,
        // so the absolute value checks 30 s for either kind.
        assertEquals(30000, Math.abs(period.getLong(poll)));
        // More than 15 s left to wait shows that the first run was scheduled well after the start
        // and not at once.
        assertTrue(next.getLong(poll) - System.currentTimeMillis() > 15000);
        // Running the task directly on the test thread skips the 30 s wait, and the timer keeps it
        // queued.
        poll.run();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the poll: expiring has left and toDispute has moved out of new orders, so
                // only fresh is new; toDispute is now in dispute, toSales is in sales, and the
                // delivered order has left sales.
                return shown(main, 0).equals(fresh + "") && shown(main, 1).equals(toDispute + "") && shown(main, 2).equals(toSales + "");
            }
        });

        // The system makes the service again (START_STICKY): with payments stored, none are fetched.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Every payment except id 1 is deleted, so exactly one stays stored; a fetch at the
        // restart would raise the count above 1.
        realm.where(Payment.class).notEqualTo("id", 1).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        final int afterRestart = placeOrder(-15.001, -41);
        startService(OrderService.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new order showing proves that the second start loaded the lists, which makes
                // the payment count below meaningful.
                return shown(main, 0).equals(afterRestart + " " + fresh);
            }
        });
        assertEquals(1, realm.where(Payment.class).findAll().size());

        // Destroyed, as the system stops it, the first service leaves no poll behind.
        service.onDestroy();
        // After onDestroy, the first service's timer has no task left in slot 1.
        assertNull(((TimerTask[]) tasks.get(queue.get(timer.get(service))))[1]);
    }

    /**
     * The page OrderService asks for next: 2 after a fresh load, one more after each page that has
     * a next page, and the last page once none has (a list of one page: 1).
     */
    @Test
    public void nextPageFollowsTheServersPages() throws Exception {
        // Placed after the log-in, as in pageRefreshAndTap: only the service's own load stores them.
        MainActivity main = logIn(newCompany(-16, -41, 1));
        // The test asks for each page itself. The new-orders list asks too when it is laid out with
        // fewer rows than fill it, which the stand-in Realm can show halfway through a write.
        ((RecyclerView) main.findViewById(R.id.my_recycler_view)).clearOnScrollListeners();
        // 41 orders make three pages of 20: 20, 20 and 1.
        for (int i = 0; i < 41; i++) {
            placeOrder(-16.001, -41);
        }
        startService(OrderService.class);
        awaitOrders(20);
        assertEquals(Urls.ORDER_RELATIONS + 2, nextPage("nextPageUrlOrder"));
        // The dispute and sales lists are empty, so their single page leaves both cursors on page
        // 1.
        assertEquals(Urls.ORDER_DISPUTE + 1, nextPage("nextPageUrlBids"));
        assertEquals(Urls.ORDER_SALES + 1, nextPage("nextPageUrlSales"));
        // This broadcast makes the service load the page that its new-orders cursor names.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.zensanex.MoreOrderNextPage"));
        awaitOrders(40);
        assertEquals(Urls.ORDER_RELATIONS + 3, nextPage("nextPageUrlOrder"));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.zensanex.MoreOrderNextPage"));
        awaitOrders(41);
        // The last page has no next page, so the cursor stays at 3 instead of moving to 4.
        assertEquals(Urls.ORDER_RELATIONS + 3, nextPage("nextPageUrlOrder"));
    }

    /**
     * get(null) works only on a static field, so the cursor read here is shared by every
     * OrderService instance.
     */
    private static Object nextPage(String cursor) throws Exception {
        Field field = OrderService.class.getDeclaredField(cursor);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Waits until Realm holds exactly the given number of orders; a count that goes past it never
     * satisfies the wait.
     */
    private static void awaitOrders(final int stored) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Realm.getDefaultInstance().where(Order.class).findAll().size() == stored;
            }
        });
    }

    /** The order numbers the tab's rows show, top to bottom. */
    private static String shown(MainActivity main, int tab) {
        RecyclerView list = (RecyclerView) tab(main, tab).getView().findViewById(R.id.my_recycler_view);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows near the visible area, so each row is scrolled to and
            // laid out before it is read.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The view holder is missing when an answer shortened the list between the count and
            // this read.
            if (row == null) {
                // An answer shortened the list meanwhile: the caller's await looks again.
                return "";
            }
            // The substring drops the "Pedido #" prefix, so "Pedido #42" gives "42"; the leading
            // space each id adds is trimmed at the end.
            shown.append(' ').append(((TextView) row.itemView.findViewById(R.id.order_id_row)).getText().toString().substring("Pedido #".length()));
        }
        return shown.toString().trim();
    }

    /**
     * A company at the latitude gets 21 orders of the tab's list (new; bid on; bid on and won),
     * shows 20, the 21st at the end of the list, and on pull one more made since at the top; a tap
     * on it opens the order (new) or its confirmation. Answers the tapped row.
     */
    private static View pageRefreshAndTap(double latitude, int tab) throws Exception {
        // The company is created and logged in before any order exists, so the first load of the
        // lists comes from the service.
        final MainActivity main = logIn(newCompany(latitude, -41, 1));
        for (int i = 0; i < 21; i++) {
            ofTab(placeOrder(latitude - 0.001, -41), tab);
        }
        startService(OrderService.class);
        RecyclerView list = (RecyclerView) tab(main, tab).getView().findViewById(R.id.my_recycler_view);
        // The first page holds 20 of the 21 orders.
        awaitRows(list, 20);

        // Scrolling to row 19 reaches the end of the list, which brings in the 21st order.
        list.scrollToPosition(19);
        awaitRows(list, 21);

        int newest = ofTab(placeOrder(latitude - 0.001, -41), tab);
        // The list's parent is the SwipeRefreshLayout; its private mListener is called directly,
        // as a pull gesture would call it.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) list.getParent());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh fetches the first page again, so the list returns to 20 rows with the newest
        // order at the top.
        awaitRows(list, 20);
        // The refresh indicator must be off once the answer is shown.
        assertFalse(swipe.isRefreshing());
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pedido #" + newest, ((TextView) row.findViewById(R.id.order_id_row)).getText().toString());
        assertEquals("Dinheiro", ((TextView) row.findViewById(R.id.payment_method_row)).getText().toString());

        row.performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap replaces MainFragment in R.id.frame, so the wait ends on any other
                // fragment, and the check below names the class.
                return !(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MainFragment);
            }
        });
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(tab == 0 ? EditOrderFragment.class : ConfirmationFragment.class, opened.getClass());
        // The two screens take the order id under different argument keys: "order" for new orders,
        // "ID" for confirmations.
        assertEquals(newest, opened.getArguments().getInt(tab == 0 ? "order" : "ID"));
        if (tab > 0) {
            return row;
        }
        // The offer screen prices the item from the catalogue in a background write: let it end.
        final Order order = Realm.getDefaultInstance().where(Order.class).equalTo("id", newest).findFirst();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A unit price above zero on the first item shows that the pricing write has
                // committed.
                return order.getOrderItens().get(0).getUnitPrice() > 0;
            }
        });
        return row;
    }

    /** Puts the order in the tab's list: the company bids on it (1), and the customer takes it (2). */
    private static int ofTab(int orderId, int tab) throws Exception {
        // The steps add up: tab 1 needs a bid, and tab 2 runs the bid and then the approval.
        if (tab > 0) {
            bid(orderId);
        }
        if (tab > 1) {
            control("POST", "/order/" + orderId + "/approve", "{\"companyId\":" + Distributor.getInstance().getCompanyId() + "}");
        }
        return orderId;
    }

    /** The tab's fragment in the main screen's pager, shown. */
    private static Fragment tab(MainActivity main, int tab) {
        // changeTab followed by an idle of the main looper lets the pager attach the chosen
        // fragment before its children are searched.
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        mainFragment.changeTab(tab);
        shadowOf(getMainLooper()).idle();
        // The array follows the tab order: 0 new orders, 1 dispute, 2 sales.
        Class<?> type = new Class<?>[]{NewOrderFragment.class, OnDisputeFragment.class, SalesFragment.class}[tab];
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // This is reached only when the pager holds no fragment of that tab's type.
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Waits on the adapter's item count and not on laid-out children, so rows off screen also
     * count.
     */
    private static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }
}
