/*
 * Launches the app for manual exploration under Robolectric: it starts the StubServer, resolves
 * the package's launch intent, then builds the activity that intent names and prints its simple
 * name. It advances the main Looper's clock in 100 ms steps until that activity starts another,
 * and repeats with the new intent. The loop ends when nothing was started within the wait or the
 * intent names no component, so the last screen printed is where the app stopped.
 */
package com.zensanex.distribuidora;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person to try it: the stand-in server (which points this JVM at itself
 * through the proxy and trust-store settings), then the app in Robolectric from its launcher
 * activity, following each activity started and printing the screens reached. Its name keeps it out
 * of `mvn test`; run it with `mvn -B -ntp -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("Stand-in server: proxy and control API on port " + server.proxyPort);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            // Cleared so the inner loop keeps polling until a new start is queued;
            // getNextStartedActivity answers null while none is.
            intent = null;
            // Up to 10 s of the app's clock for it to open the next screen.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                // A real pause between Looper steps lets threads outside the Looper, such as the
                // server's, answer requests.
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
