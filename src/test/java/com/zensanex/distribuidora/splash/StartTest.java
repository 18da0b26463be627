/*
 * Covers how the app starts. The launcher activity waits between two and three seconds, then opens
 * login when nobody is logged in. With a stored login, it opens main once it has fetched the user
 * and the company again. It opens login when either fetch fails. startedAfterSplash runs
 * SplashActivity on Robolectric's paused main looper, advances time and then waits for the network
 * work, returning the name of the activity that was started.
 */
package com.zensanex.distribuidora.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.requests.VolleyQueue;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;
import com.zensanex.distribuidora.user.login.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    @Test
    public void launcherShowsSplashThenLoginWhenNotLoggedIn() throws Exception {
        // The launcher is resolved from the manifest rather than named, so the test covers
        // whichever activity the app launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // After 2 s of looper time nothing has started yet; one more second opens login, which
        // puts the delay between 2 and 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The visible registration button shows that the plain login screen was opened, not a
        // logged-in one.
        assertEquals(true, login.findViewById(R.id.btn_finalizar_cadastro).isShown());
    }

    @Test
    public void storedLoginFetchesUserAndCompanyThenOpensMain() throws Exception {
        String email = newCompany(-10.0, -40.0, 1);
        logIn(email);
        int id = Distributor.getInstance().getId();
        int companyId = Distributor.getInstance().getCompanyId();
        // The app starts again with the login and token kept, but neither the user nor the company stored.
        Realm realm = Realm.getDefaultInstance();
        // Only the stored user and company are deleted; the login data that Distributor keeps
        // stays, so the splash must fetch both again.
        realm.beginTransaction();
        realm.where(LoginResponse.class).equalTo("id", id).findAll().deleteAllFromRealm();
        realm.where(Company.class).equalTo("id", companyId).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        assertEquals(MainActivity.class.getName(), startedAfterSplash());
        LoginResponse user = realm.where(LoginResponse.class).equalTo("id", id).findFirst();
        assertEquals(email, user.getEmail());
        assertEquals(companyId, user.getCompany().getId().intValue());
        // Both records are stored again, which proves that the splash fetched them.
        assertNotNull(realm.where(Company.class).equalTo("id", companyId).findFirst());
    }

    @Test
    public void failedFetchesOpenLogin() throws Exception {
        logIn(newCompany(-10.1, -40.0, 1));
        String token = Distributor.getInstance().getAccessToken();
        // A token the server no longer knows: the user is not fetched.
        Distributor.getInstance().setAccessToken("vencido");
        assertEquals(LoginActivity.class.getName(), startedAfterSplash());

        // The user is fetched, then the server cannot be reached for the company.
        Distributor.getInstance().setAccessToken(token);
        // Binding port 0 takes a free port, and closing it leaves a port that nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Once the company request is queued, it goes through a closed proxy port.
        RequestQueue.RequestEventListener switchPort = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(Urls.COMPANY)) {
                // The proxy port is a JVM-wide system property, so from here on the company
                // request and every later request go to the closed port until the finally block
                // restores it.
                System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
            }
        };
        VolleyQueue.getRequestQueue().addRequestEventListener(switchPort);
        try {
            assertEquals(LoginActivity.class.getName(), startedAfterSplash());
        } finally {
            VolleyQueue.getRequestQueue().removeRequestEventListener(switchPort);
            // Restores the test server's proxy port so that later requests reach it again.
            System.setProperty("https.proxyPort", String.valueOf(server.proxyPort));
        }
    }

    /** Runs SplashActivity until it finishes, and answers the activity it started. */
    private static String startedAfterSplash() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time covers the splash delay, and await then covers the fetches
        // that finish on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
