/*
 * Base class for the app's end-to-end tests. Each test gets a newly started StubServer, a cleared
 * Distributor singleton and LocalBroadcastManager, and helpers that drive screens while pumping
 * the main Looper. Requests go out through control() for the server's own endpoints and api() for
 * the backend as the logged-in company; both share send(), and state checks read control's /state.
 * The helpers build on one another: newCompany registers, logIn opens MainActivity, and
 * placeOrder, bid and offer create orders and bids. pickAddress drives the address picker, with
 * GeocoderAnswer and the paused executor supplying geocoding.
 */
package com.zensanex.distribuidora;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.DeliverySettingsDialog;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.OrderItem;
import com.zensanex.distribuidora.order.views.ConfirmationFragment;
import com.zensanex.distribuidora.order.views.EditOrderFragment;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.address.PickAddressActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in server in this JVM, a fresh session for each test, the
 * main Looper run until the app has done its work, the control API (the customers and the clock)
 * and a company account logged in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /**
     * The plain password every newCompany account is registered with (sent hashed) and that logIn
     * types into LoginActivity.
     */
    protected static final String PASSWORD = "segredo1";
    /**
     * Combined with System.nanoTime in newCompany so each registered e-mail differs from every
     * other one in the run.
     */
    private static final AtomicInteger accounts = new AtomicInteger();

    /**
     * Static and reassigned before every test; control() reads its proxyPort.
     */
    protected static StubServer server;
    /**
     * Filled by startService and emptied after each test, once every controller in it has been
     * destroyed.
     */
    private static final List<ServiceController<?>> services = new ArrayList<>();
    /** Runs the app's AsyncTasks on a thread of its own when idle() asks, not on the main thread. */
    private static final PausedExecutorService backgroundTasks = new PausedExecutorService();

    /**
     * The server starts first, then the session and broadcast singletons are cleared, so the
     * test's first screen finds no earlier login or receivers.
     */
    @Before
    public void startServerAndForgetSession() throws Exception {
        server = StubServer.start();
        forgetSession();
        // LocalBroadcastManager keeps the receivers of earlier tests' activities and services.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /**
     * Distributor keeps the preferences of the first application; each test has a new one. Done
     * after each test too, so that tests of other bases do not start logged in.
     */
    private static void forgetSession() throws Exception {
        Field ref = Distributor.class.getDeclaredField("ref");
        ref.setAccessible(true);
        ref.set(null, null);
    }

    /** Creates a service as the system does for the app's startService (Robolectric does not). */
    protected static <T extends Service> T startService(Class<T> service) {
        // Only create() runs, so the service gets onCreate but no onStartCommand.
        ServiceController<T> controller = Robolectric.buildService(service).create();
        // Recorded so stopServicesAndForgetSession can destroy it even when the test fails.
        services.add(controller);
        return controller.get();
    }

    /**
     * Stops the services a test started, so their sockets, receivers and OrderService's 30-s poll
     * do not outlive it.
     */
    @After
    public void stopServicesAndForgetSession() throws Exception {
        // Services are destroyed in the order they were started.
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        services.clear();
        forgetSession();
    }

    /** Runs the main Looper until the condition holds: Volley and the stand-in answer from other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The 60 s limit is wall-clock time; idle() runs only tasks already due and never moves
        // the Looper's clock.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            // Checked after every idle pass, so a condition that is already true returns after a
            // single pass.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the app did not get there in 60 s");
            }
            // Gives worker threads, such as Volley's and the server's, time to post their answers
            // before the next idle.
            Thread.sleep(20);
        }
    }

    /** Runs the main Looper until the latest Toast shows the text. */
    protected static void awaitToast(final String text) throws Exception {
        // getTextOfLatestToast may answer null before any Toast; calling equals on the expected
        // text keeps that case false instead of throwing.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the main Looper until the activity holds a fragment of the type with its view (a tab
     * inside MainFragment too), and answers it.
     */
    protected static <T extends Fragment> T shown(final MainActivity main, final Class<T> type) throws Exception {
        // Used as a breadth-first queue of fragments, refilled from the activity on each poll.
        final List<Fragment> found = new ArrayList<>();
        await(() -> {
            found.clear();
            found.addAll(main.getSupportFragmentManager().getFragments());
            // found.size() is reread on each pass, so child fragments appended below are visited
            // too.
            for (int i = 0; i < found.size(); i++) {
                if (type.isInstance(found.get(i)) && found.get(i).getView() != null) {
                    // The match is copied to index 0 so the caller can take it from there once
                    // await returns.
                    found.add(0, found.get(i));
                    return true;
                }
                // Appends this fragment's children, for example the tabs inside MainFragment, so
                // nested fragments are searched as well.
                found.addAll(found.get(i).getChildFragmentManager().getFragments());
            }
            return false;
        });
        return type.cast(found.get(0));
    }

    /** Calls the stand-in's control API and answers its JSON. */
    protected static JsonObject control(String method, String path, String body) throws Exception {
        // The path is passed on only to label a failing assertion.
        return send((HttpURLConnection) new URL("http://localhost:" + server.proxyPort + "/control" + path).openConnection(), method, path, body);
    }

    /** Calls the backend API as the logged-in company (its stored token) and answers its JSON. */
    protected static JsonObject api(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api-company.service.example" + path).openConnection();
        // The token is read at call time, so a company must already be logged in.
        connection.setRequestProperty("Authorization", "Bearer " + Distributor.getInstance().getAccessToken());
        return send(connection, method, path, body);
    }

    private static JsonObject send(HttpURLConnection connection, String method, String path, String body) throws Exception {
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the status.
        int status = connection.getResponseCode();
        // Codes of 400 and above are read from the error stream, because HttpURLConnection's
        // getInputStream throws for them.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read answers -1 (end of stream); a read with a non-empty buffer does
            // not answer 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // status / 100 == 2 accepts any 2xx. A 404, for example, gives 4 and fails with the
            // method, path and body in the message.
            assertEquals(method + " " + path + ": " + bytes, 2, status / 100);
            // The body must be a JSON object; an array or empty body makes getAsJsonObject or
            // parse throw.
            return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    /**
     * A customer at the point orders, through the control API, the items given as (itemId,
     * quantity, cold 0/1) triples (none given: two cold of item 1), paying cash with change for
     * R$ 50,00, to be delivered within 90 min. Answers the order's id.
     */
    protected static int placeOrder(double latitude, double longitude, int... items) throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Maria Cliente");
        customer.addProperty("cellphone", "11987654321");
        JsonObject address = new JsonObject();
        address.addProperty("name", "Casa");
        address.addProperty("address", "Rua das Flores");
        address.addProperty("number", "25");
        address.addProperty("neighborhood", "Centro");
        address.addProperty("townName", "Campinas");
        address.addProperty("stateName", "SP");
        address.addProperty("condominium", 1);
        // Coordinates go out as strings, not JSON numbers.
        address.addProperty("latitude", String.valueOf(latitude));
        address.addProperty("longitude", String.valueOf(longitude));
        // Default triple: item 1, quantity 2, cold 1.
        if (items.length == 0) {
            items = new int[]{1, 2, 1};
        }
        JsonArray list = new JsonArray();
        // Reads three values per item, so items.length must be a multiple of three. With four
        // values, for example, i = 3 reads items[4] and throws.
        for (int i = 0; i < items.length; i += 3) {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", items[i]);
            item.addProperty("quantity", items[i + 1]);
            item.addProperty("cold", items[i + 2]);
            list.add(item);
        }
        JsonObject order = new JsonObject();
        order.add("customer", customer);
        order.add("address", address);
        order.add("items", list);
        order.addProperty("paymentId", 1);
        order.addProperty("changeFor", "50,00");
        order.addProperty("timeForDelivery", 90);
        return control("POST", "/order", order.toString()).get("id").getAsInt();
    }

    /**
     * The logged-in company bids on the order through the backend API (POST /bid, as the offer
     * screen does): R$ 3,00 an item, R$ 5,00 delivery in 40 min; answers the bid's id.
     */
    protected static int bid(int orderId) throws Exception {
        // Only the order's first item is read. Its id and quantity tie the bid to that item.
        JsonObject item = api("GET", "/order/" + orderId, null).getAsJsonArray("orderItens").get(0).getAsJsonObject();
        // The item's quantity is echoed so the bid covers all of it. itemId is always 1 and
        // totalProducts always 1, whatever the order holds.
        return api("POST", "/bid", "{\"orderId\":" + orderId + ",\"paymentId\":1,\"totalProducts\":1,\"timeToDelivery\":40,"
                + "\"deliveryTax\":5.0,\"bidItens\":[{\"unitPrice\":3.0,\"quantity\":" + item.get("quantity") + ",\"cold\":true,"
                + "\"orderItemId\":" + item.get("id") + ",\"orderId\":" + orderId + ",\"itemId\":1}]}").get("id").getAsInt();
    }

    /**
     * Registers a company on the stand-in's backend API as RegisterActivity's call does (password
     * as sha1), serving within radiusKm of the point, and answers its e-mail.
     */
    protected static String newCompany(double latitude, double longitude, int radiusKm) throws Exception {
        // The counter keeps e-mails distinct within the run and nanoTime keeps them distinct from
        // earlier runs against the same server.
        String email = "distribuidora" + accounts.incrementAndGet() + System.nanoTime() + "@example.com";
        JsonObject user = new JsonObject();
        user.addProperty("name", "Responsável");
        user.addProperty("email", email);
        user.addProperty("password", Util.sha1(PASSWORD));
        JsonObject address = new JsonObject();
        address.addProperty("name", "Distribuidora");
        address.addProperty("deliveryRadius", radiusKm);
        address.addProperty("address", "Rua das Bebidas");
        address.addProperty("number", "10");
        address.addProperty("latitude", String.valueOf(latitude));
        address.addProperty("longitude", String.valueOf(longitude));
        JsonObject company = new JsonObject();
        company.addProperty("name", "Distribuidora");
        company.addProperty("email", email);
        company.add("companyUser", user);
        company.add("companyAddress", address);
        // Sent directly instead of through api(), since there is no token yet; only the status is
        // checked and the body is never read.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://api-company.service.example/auth/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(company.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(2, connection.getResponseCode() / 100);
        return email;
    }

    /** Taps the view that shows the text (views with android:onClick and no id). */
    protected static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text case-insensitively. The first view found in traversal
        // order is clicked, and no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** Types the e-mail and password into a new LoginActivity and taps to log in; answers the screen. */
    protected static Activity tapLogIn(String email, String password) {
        // setup() takes the activity to resumed. The click only sends the login, so callers must
        // await its answer.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.distribuidora_email)).setText(email);
        ((EditText) login.findViewById(R.id.senha)).setText(password);
        login.findViewById(R.id.btn_finalizar_cadastro).performClick();
        return login;
    }

    /**
     * Logs in through LoginActivity as a user does, and answers the MainActivity it opens once the
     * three lists that it fetches at start have answered, so that no late answer of theirs
     * replaces what a test fetches next.
     */
    protected static MainActivity logIn(String email) throws Exception {
        final Activity login = tapLogIn(email, PASSWORD);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Robolectric only records the started intent, so MainActivity is built below by hand
        // after checking that it was the one started.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A set, so repeated broadcasts of one action count once and the wait below needs each of
        // the three actions.
        final Set<String> answered = new HashSet<>();
        IntentFilter lists = new IntentFilter("com.zensanex.NewOrders");
        lists.addAction("com.zensanex.NewBids");
        lists.addAction("com.zensanex.NewDeliverys");
        // Registered before MainActivity is built, so no answer can arrive before the receiver is
        // listening.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered.add(intent.getAction());
            }
        }, lists);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> answered.size() == 3);
        return main;
    }

    /** Types into a text field of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text a view of the screen shows. */
    protected static String text(Activity activity, int id) {
        // Searches the whole window's decor view, dialogs' views excluded.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The account of this e-mail as the stand-in holds it (its user, with the company inside). */
    protected static JsonObject account(String email) throws Exception {
        // Reads a full /state snapshot on every call; a missing e-mail fails the test instead of
        // answering null.
        for (JsonElement user : control("GET", "/state", null).getAsJsonArray("accounts")) {
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + email);
    }

    /** Runs the main Looper until the app has stored the order (from the lists it fetches), and answers it. */
    protected static Order stored(final int orderId) throws Exception {
        // Each poll asks the main thread's default Realm again, so an order written by a
        // background fetch is seen once the Realm refreshes.
        await(() -> Realm.getDefaultInstance().where(Order.class).equalTo("id", orderId).findFirst() != null);
        return Realm.getDefaultInstance().where(Order.class).equalTo("id", orderId).findFirst();
    }

    /**
     * Makes an offer on a new order as its screen does: opened by MainActivity's OpenOrder
     * broadcast, the prices the automatic bids fill in, fee 5,00 and 1 h set in the delivery
     * dialog. Answers the confirmation screen that opens.
     */
    protected static ConfirmationFragment offer(MainActivity main, int orderId) throws Exception {
        // Waiting for the stored order first gives a live Realm object whose items show prices
        // written later.
        final Order order = stored(orderId);
        // The extra carries the order's id, not the object.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.zensanex.OpenOrder").putExtra("order", orderId));
        View screen = shown(main, EditOrderFragment.class).getView();
        // Polls until every item has a positive unit price; an order with no items passes at once.
        await(() -> {
            for (OrderItem item : order.getOrderItens()) {
                if (item.getUnitPrice() <= 0) {
                    return false;
                }
            }
            return true;
        });
        screen.findViewById(R.id.btn_taxa).performClick();
        // The dialog's fields are reached through its fragment's view, found like any other
        // fragment.
        View dialog = shown(main, DeliverySettingsDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.taxa)).setText("500");
        dialog.findViewById(R.id.hour_up).performClick();
        dialog.findViewById(R.id.btn_back_order).performClick();
        screen.findViewById(R.id.make_offer).performClick();
        return shown(main, ConfirmationFragment.class);
    }

    /** The order as the stand-in holds it (control GET /state), with every company's bid. */
    protected static JsonObject serverOrder(int orderId) throws Exception {
        for (JsonElement order : control("GET", "/state", null).getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsInt() == orderId) {
                return order.getAsJsonObject();
            }
        }
        // Answers null when the order is absent, unlike account(), which fails.
        return null;
    }

    /** Whether a socket of the stand-in's socket.io server is in the order's room. */
    protected static boolean inRoom(int orderId) throws Exception {
        for (JsonElement socket : control("GET", "/state", null).getAsJsonArray("sockets")) {
            // Searches the serialized rooms for the id in quotes. For order 1, a room "12" does
            // not match, but a room given as a bare number never matches either.
            if (socket.getAsJsonObject().getAsJsonArray("rooms").toString().contains("\"" + orderId + "\"")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a spot on PickAddressActivity, opened with the intent, as a user does: the location
     * permission granted, a GPS fix at lat/lon, the Geocoder answering the address, the radius bar
     * set to radiusKm and the confirm button pressed. Answers the activity, finished with its result.
     */
    protected static PickAddressActivity pickAddress(Intent intent, double lat, double lon, Address address, int radiusKm) {
        // The fix comes after the activity is resumed and idle, so the activity's location request
        // is already registered.
        PickAddressActivity pick = openPicker(intent, address).get();
        fix(pick, lat, lon);
        ((SeekBar) pick.findViewById(R.id.radiusSeekBar)).setProgress(radiusKm);
        // Lets the seek-bar change, and any look-up it starts, finish before the confirm button is
        // pressed.
        idle();
        pick.findViewById(R.id.btn_chose_adress).performClick();
        return pick;
    }

    /** Opens PickAddressActivity with the location permission granted and the Geocoder answering the address. */
    protected static ActivityController<PickAddressActivity> openPicker(Intent intent, Address address) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The answer list is static and shared, so it is replaced here; onMainThread is reset so a
        // test can read it afterwards for this picker only.
        GeocoderAnswer.addresses.clear();
        GeocoderAnswer.addresses.add(address);
        GeocoderAnswer.onMainThread = false;
        // Sends AsyncTasks to the paused executor, so they run only when idle() drains it.
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
        ActivityController<PickAddressActivity> picker = Robolectric.buildActivity(PickAddressActivity.class, intent).setup();
        idle();
        return picker;
    }

    /** The device reports a GPS fix at the point, 10 m accurate, taken now. */
    protected static void fix(PickAddressActivity pick, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix to the listeners registered with the shadow LocationManager, then idles
        // so their work is done.
        shadowOf((LocationManager) pick.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Runs the main Looper and the AsyncTasks it starts (the Geocoder's look-ups) until neither has work left. */
    protected static void idle() {
        // Each pass runs the Looper, then every queued background task. A task's result posts back
        // to the Looper, so passes repeat until runAll reports no task ran.
        do {
            shadowOf(getMainLooper()).idle();
        } while (backgroundTasks.runAll() > 0);
    }

    /** An address in Recife as the Geocoder gives it. */
    protected static Address address(String street, String neighbourhood, String postalCode) {
        // A pt-BR locale, so the address reads as the app would get it on a Brazilian device.
        Address address = new Address(new Locale("pt", "BR"));
        address.setThoroughfare(street);
        address.setSubLocality(neighbourhood);
        address.setLocality("Recife");
        address.setAdminArea("PE");
        address.setPostalCode(postalCode);
        address.setCountryName("Brasil");
        return address;
    }

    /**
     * Stands in for what Android's Geocoder answers (the tests' classes say so with
     * {@code @Config(shadows = JobTest.GeocoderAnswer.class)}): the addresses set here, for any
     * point. Robolectric's own keeps an answer for each Geocoder, and the app makes a new one for
     * each look-up.
     */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {

        /**
         * Shared by every Geocoder the app creates; openPicker fills it before each picker.
         */
        public static final List<Address> addresses = new ArrayList<>();
        /** Whether a look-up ran on the main thread, where it would freeze the screen. */
        public static volatile boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // OR-ed in, so it stays true once any look-up has run on the main thread.
            onMainThread |= Looper.getMainLooper().isCurrentThread();
            // Answers a copy of at most maxResults entries. With maxResults 1 and two addresses,
            // only the first comes back; an empty list gives an empty answer.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }
}
