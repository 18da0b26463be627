/*
 * Drives MainActivity's account drawer after a login. The logout entry, once confirmed, empties
 * the stored Distributor session, opens LoginActivity, finishes the main screen and removes the
 * device from the server account. The feedback entry starts an intent that wraps an email naming
 * the user. A second MainActivity, rebuilt with recreate, checks that the drawer, the feedback and
 * the history still work from saved state. openDrawer opens without animation and idles the main
 * Looper so the drawer's entries can be tapped at once.
 */
package com.zensanex.distribuidora.order.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.history.HistoryFragment;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountDrawerTest extends JobTest {

    @Test
    public void logoutClearsTheSessionTellsTheServerAndShowsLogin() throws Exception {
        final String email = newCompany(-13.0, -40.0, 1);
        MainActivity main = logIn(email);
        // One device is registered after login, so the later count of zero shows that logout
        // removed it.
        assertEquals(1, account(email).getAsJsonArray("devices").size());

        openDrawer(main);
        tap(main, "Sair");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.message_dialog_sair), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main Looper runs the confirm button's work, which the session asserts below
        // read.
        shadowOf(getMainLooper()).idle();

        assertEquals(false, Distributor.getInstance().isLogado());
        assertEquals("", Distributor.getInstance().getAccessToken());
        assertEquals(0, Distributor.getInstance().getId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The server-side removal finishes after the screen change, so it is polled rather than
        // asserted at once.
        await(() -> account(email).getAsJsonArray("devices").size() == 0);
    }

    @Test
    public void feedbackEmailCarriesTheUser() throws Exception {
        String email = newCompany(-13.1, -40.0, 1);
        MainActivity main = logIn(email);
        JsonObject account = account(email);

        openDrawer(main);
        tap(main, "Enviar feedback");
        // The started intent carries the email intent under EXTRA_INTENT, as a chooser does, so
        // the extras are read from the inner one.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{main.getString(R.string.contato)}, share.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // Each line only has to appear somewhere in the body; the order of the lines and any other
        // text are not checked.
        for (String line : new String[]{"Nome : Responsável", "Id: " + account.get("id"),
                "CompanyId: " + account.get("companyId"), "Email: " + email}) {
            assertTrue(text, text.contains(line));
        }

        // Made again from its saved state, as after a rotation: the drawer has the user, the
        // feedback carries it and the history opens.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(email, text(main, R.id.distribuidora_email));
        openDrawer(main);
        tap(main, "Enviar feedback");
        share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Email: " + email));
        main.findViewById(R.id.rlt_order_history).performClick();
        shown(main, HistoryFragment.class);
    }

    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(getMainLooper()).idle();
    }
}
