package com.zensanex.distribuidora;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.address.PickAddressActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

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

    protected static final String PASSWORD = "segredo1";
    private static final AtomicInteger accounts = new AtomicInteger();

    protected static StubServer server;
    private static final List<Timer> polls = new ArrayList<>();

    @Before
    public void startServerAndForgetSession() throws Exception {
        server = StubServer.start();
        forgetSession();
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

    /**
     * Creates OrderService, as the system does after MainActivity's startService. Its 30-s poll
     * (a java.util.Timer, which outlives the service) stops when the test ends.
     */
    protected static OrderService startOrderService() throws Exception {
        OrderService service = Robolectric.buildService(OrderService.class).create().get();
        Field timer = OrderService.class.getDeclaredField("timerUpdateOrders");
        timer.setAccessible(true);
        polls.add((Timer) timer.get(service));
        return service;
    }

    @After
    public void stopPollsAndForgetSession() throws Exception {
        for (Timer timer : polls) {
            timer.cancel();
        }
        polls.clear();
        forgetSession();
    }

    /** Runs the main Looper until the condition holds: Volley and the stand-in answer from other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the app did not get there in 60 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main Looper until the latest Toast shows the text. */
    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Calls the stand-in's control API and answers its JSON. */
    protected static JsonObject control(String method, String path, String body) throws Exception {
        return send((HttpURLConnection) new URL("http://localhost:" + server.proxyPort + "/control" + path).openConnection(), method, path, body);
    }

    /** Calls the backend API as the logged-in company (its stored token) and answers its JSON. */
    protected static JsonObject api(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api-company.service.example" + path).openConnection();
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
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            assertEquals(method + " " + path + ": " + bytes, 2, status / 100);
            return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    /**
     * A customer at the point places an order (control API) of two items of the catalogue's item 1,
     * paid in cash, wanted within an hour; answers its id.
     */
    protected static int placeOrder(double latitude, double longitude) throws Exception {
        return control("POST", "/order", "{\"customer\":{\"name\":\"Cliente\",\"cellphone\":\"11999990000\"},"
                + "\"address\":{\"address\":\"Rua do Cliente\",\"number\":\"5\",\"neighborhood\":\"Centro\",\"townName\":\"Cidade\","
                + "\"stateName\":\"SP\",\"latitude\":" + latitude + ",\"longitude\":" + longitude + "},\"paymentId\":1,"
                + "\"timeForDelivery\":60,\"items\":[{\"itemId\":1,\"quantity\":2,\"cold\":1}]}").get("id").getAsInt();
    }

    /**
     * The logged-in company bids on the order through the backend API (POST /bid, as the offer
     * screen does): R$ 3,00 an item, R$ 5,00 delivery in 40 min; answers the bid's id.
     */
    protected static int bid(int orderId) throws Exception {
        JsonObject item = api("GET", "/order/" + orderId, null).getAsJsonArray("orderItens").get(0).getAsJsonObject();
        return api("POST", "/bid", "{\"orderId\":" + orderId + ",\"paymentId\":1,\"totalProducts\":1,\"timeToDelivery\":40,"
                + "\"deliveryTax\":5.0,\"bidItens\":[{\"unitPrice\":3.0,\"quantity\":" + item.get("quantity") + ",\"cold\":true,"
                + "\"orderItemId\":" + item.get("id") + ",\"orderId\":" + orderId + ",\"itemId\":1}]}").get("id").getAsInt();
    }

    /**
     * Registers a company on the stand-in's backend API as RegisterActivity's call does (password
     * as sha1), serving within radiusKm of the point, and answers its e-mail.
     */
    protected static String newCompany(double latitude, double longitude, int radiusKm) throws Exception {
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
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** Types the e-mail and password into a new LoginActivity and taps to log in; answers the screen. */
    protected static Activity tapLogIn(String email, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.distribuidora_email)).setText(email);
        ((EditText) login.findViewById(R.id.senha)).setText(password);
        login.findViewById(R.id.btn_finalizar_cadastro).performClick();
        return login;
    }

    /** Logs in through LoginActivity as a user does, and answers the MainActivity it opens. */
    protected static MainActivity logIn(String email) throws Exception {
        final Activity login = tapLogIn(email, PASSWORD);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types into a text field of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text a view of the screen shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The account of this e-mail as the stand-in holds it (its user, with the company inside). */
    protected static JsonObject account(String email) throws Exception {
        for (JsonElement user : control("GET", "/state", null).getAsJsonArray("accounts")) {
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + email);
    }

    /**
     * Picks a spot on PickAddressActivity, opened with the intent, as a user does: the location
     * permission granted, a GPS fix at lat/lon, the Geocoder answering the address, the radius bar
     * set to radiusKm and the confirm button pressed. Answers the activity, finished with its result.
     */
    protected static PickAddressActivity pickAddress(Intent intent, double lat, double lon, Address address, int radiusKm) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GeocoderAnswer.addresses.clear();
        GeocoderAnswer.addresses.add(address);
        PickAddressActivity pick = Robolectric.buildActivity(PickAddressActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) pick.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        ((SeekBar) pick.findViewById(R.id.radiusSeekBar)).setProgress(radiusKm);
        shadowOf(getMainLooper()).idle();
        pick.findViewById(R.id.btn_chose_adress).performClick();
        return pick;
    }

    /** An address in Recife as the Geocoder gives it. */
    protected static Address address(String street, String neighbourhood, String postalCode) {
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

        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }
}
