package com.zensanex.distribuidora.order.views;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.models.Order;

import org.junit.Test;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's three lists (A8 new orders, A9 dispute, A10 sales): each shows its orders 20
 * at a time, asks OrderService for the next page at the end of the list, fetches again on pull
 * and opens a tapped row.
 */
public class OrderListsTest extends JobTest {

    @Test
    public void newOrdersTabPagesRefreshesAndOpensTheOrder() throws Exception {
        View row = pageRefreshAndTap(-11, 0);
        assertEquals("Entrega em 1h ", ((TextView) row.findViewById(R.id.order_time_row)).getText().toString());
        assertEquals("Rua do Cliente, 5 - Centro, Cidade - SP", ((TextView) row.findViewById(R.id.address_row)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.sell_status).getVisibility());
    }

    @Test
    public void disputeTabPagesRefreshesAndOpensTheConfirmation() throws Exception {
        View row = pageRefreshAndTap(-12, 1);
        assertEquals("Em disputa", ((TextView) row.findViewById(R.id.sell_status)).getText().toString());
    }

    @Test
    public void salesTabPagesRefreshesAndOpensTheConfirmation() throws Exception {
        View row = pageRefreshAndTap(-13, 2);
        assertEquals("Aguardando entrega", ((TextView) row.findViewById(R.id.sell_status)).getText().toString());
    }

    /**
     * A company at the latitude gets 21 orders of the tab's list (new; bid on; bid on and won),
     * shows 20, the 21st at the end of the list, and on pull one more made since at the top; a tap
     * on it opens the order (new) or its confirmation. Answers the tapped row.
     */
    private static View pageRefreshAndTap(double latitude, int tab) throws Exception {
        final MainActivity main = logIn(newCompany(latitude, -41, 1));
        for (int i = 0; i < 21; i++) {
            ofTab(placeOrder(latitude - 0.001, -41), tab);
        }
        startOrderService();
        RecyclerView list = (RecyclerView) tab(main, tab).getView().findViewById(R.id.my_recycler_view);
        awaitRows(list, 20);

        list.scrollToPosition(19);
        awaitRows(list, 21);

        int newest = ofTab(placeOrder(latitude - 0.001, -41), tab);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) list.getParent());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        awaitRows(list, 20);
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
                return !(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MainFragment);
            }
        });
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(tab == 0 ? EditOrderFragment.class : ConfirmationFragment.class, opened.getClass());
        assertEquals(newest, opened.getArguments().getInt(tab == 0 ? "order" : "ID"));
        if (tab > 0) {
            return row;
        }
        // The offer screen prices the item from the catalogue in a background write: let it end.
        final Order order = Realm.getDefaultInstance().where(Order.class).equalTo("id", newest).findFirst();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.getOrderItens().get(0).getUnitPrice() > 0;
            }
        });
        return row;
    }

    /** Puts the order in the tab's list: the company bids on it (1), and the customer takes it (2). */
    private static int ofTab(int orderId, int tab) throws Exception {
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
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        mainFragment.changeTab(tab);
        shadowOf(getMainLooper()).idle();
        Class<?> type = new Class<?>[]{NewOrderFragment.class, OnDisputeFragment.class, SalesFragment.class}[tab];
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }
}
