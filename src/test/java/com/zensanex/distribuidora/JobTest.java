package com.zensanex.distribuidora;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    @Before
    public void startServerAndForgetSession() throws Exception {
        server = StubServer.start();
        // Distributor keeps the preferences of the first application; each test has a new one.
        Field ref = Distributor.class.getDeclaredField("ref");
        ref.setAccessible(true);
        ref.set(null, null);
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

    /** Runs the main Looper until the latest Toast shows the text. */
    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Calls the stand-in's control API and answers its JSON. */
    protected static JsonObject control(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.proxyPort + "/control" + path).openConnection();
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

    /** The account of the e-mail as the stand-in keeps it (control GET /state). */
    protected static JsonObject account(String email) throws Exception {
        for (JsonElement account : control("GET", "/state", null).getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("email").getAsString().equals(email)) {
                return account.getAsJsonObject();
            }
        }
        return null;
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
}
