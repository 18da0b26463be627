package com.zensanex.distribuidora;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the app did not get there in 20 s");
            }
            Thread.sleep(20);
        }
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

    /** Logs in through LoginActivity as a user does, and answers the MainActivity it opens. */
    protected static MainActivity logIn(String email) throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.distribuidora_email)).setText(email);
        ((EditText) login.findViewById(R.id.senha)).setText(PASSWORD);
        login.findViewById(R.id.btn_finalizar_cadastro).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
