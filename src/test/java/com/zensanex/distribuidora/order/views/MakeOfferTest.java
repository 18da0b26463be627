/*
 * Covers making an offer on an order. It starts by picking the order from the new orders list and
 * checking that prices are filled in from automatic bids. Typed prices are written back to the
 * automatic bid slot chosen by wholesale quantity and the cold flag. The delivery dialog sets fee
 * and time, and the offer runs its checks before posting and then shows what the server receives.
 * open sends the OpenOrder broadcast for an order already stored and waits until the item rows
 * show the given prices. prices joins the row prices with spaces, and drag feeds a touch sequence
 * to the minutes wheel.
 */
package com.zensanex.distribuidora.order.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.AutomaticBid;
import com.zensanex.distribuidora.history.HistoryFragment;
import com.zensanex.distribuidora.order.DeliverySettingsDialog;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.socket.SocketService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MakeOfferTest extends JobTest {

    @Test
    public void offerOnANewOrderIsPostedWithTypedPricesFeeAndTimeThenFollowedInItsRoom() throws Exception {
        String email = newCompany(-21.0, -47.0, 1);
        // Cold, wholesale quantity of item 1; natural, retail quantity of item 3.
        int orderId = placeOrder(-21.005, -47.0, 1, 12, 1, 3, 2, 0);
        // Location permissions are granted and a GPS fix at the company's point is simulated, so
        // the screen can show the distance to the order. 0.005° of latitude is about 0.556 km,
        // shown as 0.55 Km.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-21.0);
        here.setLongitude(-47.0);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = logIn(email);
        startService(SocketService.class);

        RecyclerView newOrders = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        // Both the adapter count and the laid-out child count must reach one before the row can be
        // clicked.
        await(() -> newOrders.getAdapter().getItemCount() == 1 && newOrders.getChildCount() == 1);
        newOrders.getChildAt(0).performClick();
        View screen = shown(main, EditOrderFragment.class).getView();
        assertEquals("Rua das Flores, 25 - Centro, Campinas - SP", text(screen, R.id.street_number));
        assertEquals("Dinheiro", text(screen, R.id.payment_method));
        assertEquals("1h 30 min", text(screen, R.id.created_at));
        assertEquals("0.55 Km", text(screen, R.id.distance));

        RecyclerView items = (RecyclerView) screen.findViewById(R.id.recycle_order);
        // The automatic prices and the product images arrive asynchronously, so they are polled
        // together.
        await(() -> prices(items).equals("3,19 7,49") && ((ImageView) items.getChildAt(0).findViewById(R.id.img_order_item)).getDrawable() != null && ((ImageView) items.getChildAt(1).findViewById(R.id.img_order_item)).getDrawable() != null);
        assertEquals("Cerveja Pilsen", text(items.getChildAt(0), R.id.product_name));
        assertEquals("Lata 350 ml", text(items.getChildAt(0), R.id.package_name));
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.pgbar).getVisibility());

        ((EditText) items.getChildAt(1).findViewById(R.id.price_order_item)).setText("850");
        assertEquals("8,50", price(items, 1));
        // Item 3's row is natural and below wholesale quantity, so the typed price lands in its
        // natural retail slot.
        await(() -> Realm.getDefaultInstance().where(AutomaticBid.class).equalTo("itemId", 3).findFirst().getNaturalRetailPrice() == 8.5);

        // No time yet: the offer opens the delivery dialog.
        screen.findViewById(R.id.make_offer).performClick();
        View dialog = shown(main, DeliverySettingsDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.taxa)).setText("500");
        assertEquals("5,00", text(dialog, R.id.taxa));
        // hour_up adds one hour; with the 30 min set on the wheel below, this gives 90 min.
        dialog.findViewById(R.id.hour_up).performClick();
        // The minutes wheel dragged up by three items: 30 min.
        View mins = dialog.findViewById(R.id.mins);
        // A third of the wheel's height is taken as one item, so the offsets move the finger up by
        // one, two and then three items.
        float item = mins.getHeight() / 3f;
        drag(mins, 0, -item, -2 * item, -3 * item);
        dialog.findViewById(R.id.btn_back_order).performClick();
        assertEquals("90 min", text(screen, R.id.delivery_time));
        // The fee shows as a plain double, unlike the comma-formatted prices.
        assertEquals("5.0", text(screen, R.id.delivery_price));

        screen.findViewById(R.id.make_offer).performClick();
        View confirmation = shown(main, ConfirmationFragment.class).getView();
        assertEquals("Em disputa", text(confirmation, R.id.status));
        assertEquals("90 min", text(confirmation, R.id.delivery_time));

        // The server's first bid carries the time in minutes and the fee, plus each item's unit
        // price: 3.19 kept from the automatic bid and 8.5 as typed.
        JsonObject bid = serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject();
        assertEquals(90, bid.get("timeToDelivery").getAsInt());
        assertEquals(5.0, bid.get("deliveryTax").getAsDouble(), 0);
        JsonArray bidItens = bid.getAsJsonArray("bidItens");
        assertEquals(3.19, bidItens.get(0).getAsJsonObject().get("unitPrice").getAsDouble(), 0);
        assertEquals(8.5, bidItens.get(1).getAsJsonObject().get("unitPrice").getAsDouble(), 0);
        // Status 2 on the stored order is what the offer leaves in Realm.
        assertEquals(1, Realm.getDefaultInstance().where(Order.class).equalTo("id", orderId).equalTo("status", 2).findAll().size());
        await(() -> inRoom(orderId));
    }

    @Test
    public void automaticBidPriceGoesByWholesaleQuantityAndColdAndTypedPricesGoBackToTheirSlot() throws Exception {
        // Item 1 sells wholesale from 12: cold and natural, at 12 and at 11; item 2 has no automatic bid.
        int orderId = placeOrder(-21.1, -47.0, 1, 12, 1, 1, 11, 1, 1, 12, 0, 1, 11, 0, 2, 1, 0);
        MainActivity main = logIn(newCompany(-21.1, -47.0, 1));
        // Stored without its items, as a list answer without them leaves it: the screen fetches them.
        // Awaited outside the write, which holds the lock that the list's own write waits for.
        Order order = stored(orderId);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        order.getOrderItens().clear();
        realm.commitTransaction();

        // Rows follow the order of the placed lines: cold wholesale 3,19, cold retail 3,59,
        // natural wholesale 2,89, natural retail 3,29, and 0,00 for item 2, which has no automatic
        // bid.
        RecyclerView items = open(main, orderId, "3,19 3,59 2,89 3,29 0,00");
        ((EditText) items.getChildAt(1).findViewById(R.id.price_order_item)).setText("400");
        await(() -> automaticBid(1).getColdRetailPrice() == 4);
        assertEquals(3.19, automaticBid(1).getColdWholesalePrice(), 0);
        assertEquals(2.89, automaticBid(1).getNaturalWholesailPrice(), 0);
        assertEquals(3.29, automaticBid(1).getNaturalRetailPrice(), 0);
    }

    @Test
    public void coldItemTypedAtItsSlotsPriceLeavesTheNaturalPrice() throws Exception {
        // Two cold items of item 1, both at a retail quantity.
        int orderId = placeOrder(-21.4, -47.0, 1, 11, 1, 1, 10, 1);
        MainActivity main = logIn(newCompany(-21.4, -47.0, 1));
        RecyclerView items = open(main, orderId, "3,59 3,59");
        ((EditText) items.getChildAt(0).findViewById(R.id.price_order_item)).setText("400");
        await(() -> automaticBid(1).getColdRetailPrice() == 4);
        ((EditText) items.getChildAt(1).findViewById(R.id.price_order_item)).setText("400");
        // Typing the price the cold retail slot already holds must still reach the stored order
        // item and leave the natural retail slot at 3,29.
        await(() -> stored(orderId).getOrderItens().get(1).getUnitPrice() == 4);
        assertEquals(3.29, automaticBid(1).getNaturalRetailPrice(), 0);
    }

    @Test
    public void offerWithoutFeeAsksFirstAndAPriceOfZeroStopsIt() throws Exception {
        // Item 1 is cold at 12 and item 2, with no automatic bid, starts at 0,00.
        int orderId = placeOrder(-21.2, -47.0, 1, 12, 1, 2, 1, 0);
        MainActivity main = logIn(newCompany(-21.2, -47.0, 1));
        RecyclerView items = open(main, orderId, "3,19 0,00");
        View screen = shown(main, EditOrderFragment.class).getView();
        // The fee button opens the dialog directly; hour_up alone sets 60 minutes, and no fee is
        // typed.
        screen.findViewById(R.id.btn_taxa).performClick();
        View dialog = shown(main, DeliverySettingsDialog.class).getView();
        dialog.findViewById(R.id.hour_up).performClick();
        dialog.findViewById(R.id.btn_back_order).performClick();
        shadowOf(getMainLooper()).idle();

        screen.findViewById(R.id.make_offer).performClick();
        assertEquals("Finalizar oferta sem taxa de entrega?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No sends the user back to the delivery dialog, which is then closed without change.
        answer(AlertDialog.BUTTON_NEGATIVE);
        dialog = shown(main, DeliverySettingsDialog.class).getView();
        dialog.findViewById(R.id.close_dialog).performClick();
        shadowOf(getMainLooper()).idle();

        screen.findViewById(R.id.make_offer).performClick();
        // Yes goes on to the price check, which stops on the 0,00 row, so no bid is posted.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Informe os preços unitários dos itens para finalizar oferta",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, serverOrder(orderId).getAsJsonArray("bids").size());

        ((EditText) items.getChildAt(1).findViewById(R.id.price_order_item)).setText("250");
        screen.findViewById(R.id.make_offer).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        shown(main, ConfirmationFragment.class);
        JsonObject bid = serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject();
        assertEquals(0, bid.get("deliveryTax").getAsDouble(), 0);
        assertEquals(60, bid.get("timeToDelivery").getAsInt());
        assertEquals(2.5, bid.getAsJsonArray("bidItens").get(1).getAsJsonObject().get("unitPrice").getAsDouble(), 0);
    }

    @Test
    public void orderOpenedAgainWithItsFeeAndTimeIsOfferedAtOnce() throws Exception {
        int orderId = placeOrder(-21.3, -47.0, 1, 12, 1);
        MainActivity main = logIn(newCompany(-21.3, -47.0, 1));
        open(main, orderId, "3,19");
        shown(main, EditOrderFragment.class).getView().findViewById(R.id.btn_taxa).performClick();
        View dialog = shown(main, DeliverySettingsDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.taxa)).setText("500");
        dialog.findViewById(R.id.hour_up).performClick();
        dialog.findViewById(R.id.btn_back_order).performClick();
        shadowOf(getMainLooper()).idle();
        // Back leaves the order, while the fee and time set in the dialog stay with it.
        main.onBackPressed();

        open(main, orderId, "3,19");
        // Opened again, the order is posted straight away with no dialog or question, because fee
        // and time are already set.
        shown(main, EditOrderFragment.class).getView().findViewById(R.id.make_offer).performClick();
        shown(main, ConfirmationFragment.class);
        JsonObject bid = serverOrder(orderId).getAsJsonArray("bids").get(0).getAsJsonObject();
        assertEquals(5.0, bid.get("deliveryTax").getAsDouble(), 0);
        assertEquals(60, bid.get("timeToDelivery").getAsInt());
    }

    @Test
    public void screenBackFromTheHistoryAlertsOnceOfItsCanceledOrder() throws Exception {
        int orderId = placeOrder(-21.5, -47.0, 1, 12, 1);
        MainActivity main = logIn(newCompany(-21.5, -47.0, 1));
        open(main, orderId, "3,19");
        // The history screen takes the order screen's place, so the later back rebuilds that
        // screen's view from the back stack.
        main.findViewById(R.id.rlt_order_history).performClick();
        shown(main, HistoryFragment.class);
        main.onBackPressed();
        await(() -> prices((RecyclerView) shown(main, EditOrderFragment.class).getView().findViewById(R.id.recycle_order)).equals("3,19"));

        // Its view made again from the back stack, the screen alerts once of the cancellation.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.Canceled").putExtra("orderID", orderId));
        shadowOf(getMainLooper()).idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rowsOfAListBuiltAgainNoLongerFollowThePrices() throws Exception {
        int orderId = placeOrder(-21.6, -47.0, 1, 12, 1);
        MainActivity main = logIn(newCompany(-21.6, -47.0, 1));
        RecyclerView items = open(main, orderId, "3,19");
        // The first row as built by the first list, kept to show that it stops following prices.
        View dropped = items.getChildAt(0);
        // The catalogue loaded again builds the list again.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.ItemLoaded"));
        // Waits for a new first row that carries the automatic price.
        await(() -> items.getChildAt(0) != dropped && prices(items).equals("3,19"));
        ((EditText) items.getChildAt(0).findViewById(R.id.price_order_item)).setText("400");
        await(() -> stored(orderId).getOrderItens().get(0).getUnitPrice() == 4);
        // The dropped row still shows 3,19, so it did not follow the 4,00 typed into the new row.
        assertEquals("3,19", text(dropped, R.id.price_order_item));
    }

    /** Opens the stored order as MainActivity's OpenOrder broadcast does, and answers its item rows once priced so. */
    private static RecyclerView open(MainActivity main, int orderId, String prices) throws Exception {
        // stored is called first so the order is in Realm before the broadcast opens it by id.
        stored(orderId);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.OpenOrder").putExtra("order", orderId));
        RecyclerView items = (RecyclerView) shown(main, EditOrderFragment.class).getView().findViewById(R.id.recycle_order);
        await(() -> prices(items).equals(prices));
        return items;
    }

    /** Taps a button of the alert dialog on top; the dialog runs its listener from the main Looper. */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only laid-out children are read, so rows not yet bound are not counted; a list with no rows
     * gives an empty string.
     */
    private static String prices(RecyclerView items) {
        StringBuilder prices = new StringBuilder();
        for (int row = 0; row < items.getChildCount(); row++) {
            prices.append(row == 0 ? "" : " ").append(price(items, row));
        }
        return prices.toString();
    }

    /**
     * Realm's findFirst gives null when the item has no automatic bid, as for item 2.
     */
    private static AutomaticBid automaticBid(int itemId) {
        return Realm.getDefaultInstance().where(AutomaticBid.class).equalTo("itemId", itemId).findFirst();
    }

    private static String price(RecyclerView items, int row) {
        return text(items.getChildAt(row), R.id.price_order_item);
    }

    /** A finger pressed on the view at its middle and moved by the given offsets, then lifted. */
    private static void drag(View view, float... dy) {
        // The finger starts at x 10, at the view's vertical middle. Each offset is measured from
        // that start, not from the previous point.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (float d : dy) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y + d, 0));
        }
        // At least one offset is needed, because the lift is placed at the last one.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y + dy[dy.length - 1], 0));
    }
}
