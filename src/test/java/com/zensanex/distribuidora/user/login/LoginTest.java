/*
 * Robolectric tests of LoginActivity. A registered account logs in and leaves its ids and token in
 * Distributor and its user in Realm. Each kind of failure shows its own message: a local check, a
 * server refusal, an unreachable server, or no network.
 */
package com.zensanex.distribuidora.user.login;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.user.register.PreRegister;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends JobTest {

    @Test
    public void registeredCompanyLogsInWithIdsTokenAndUserStored() throws Exception {
        String email = newCompany(-11.0, -40.0, 1);
        logIn(email);
        JsonObject account = account(email);
        assertEquals(account.get("id").getAsInt(), Distributor.getInstance().getId());
        assertEquals(account.get("companyId").getAsInt(), Distributor.getInstance().getCompanyId());
        // Only non-emptiness is checked, since the token's value comes from the server.
        assertNotEquals("", Distributor.getInstance().getAccessToken());
        LoginResponse user = Realm.getDefaultInstance().where(LoginResponse.class).equalTo("id", account.get("id").getAsInt()).findFirst();
        assertEquals(email, user.getEmail());
        assertEquals(account.get("companyId").getAsInt(), user.getCompany().getId().intValue());
    }

    @Test
    public void eachErrorShowsItsMessage() throws Exception {
        String email = newCompany(-11.1, -40.0, 1);
        // A malformed e-mail and a five-character password are refused with no wait, so the toast
        // is read at once. errada1 passes the local checks and is refused by the server, hence
        // awaitToast.
        Activity login = tapLogIn("distribuidora@", PASSWORD);
        assertEquals(login.getString(R.string.email_invalido), ShadowToast.getTextOfLatestToast());
        tapLogIn(email, "12345");
        assertEquals(login.getString(R.string.senha_invalida), ShadowToast.getTextOfLatestToast());
        tapLogIn(email, "errada1");
        awaitToast(login.getString(R.string.email_ou_senha_invalido));

        // An e-mail invited by PreRegister but not registered yet: the server's 400 message.
        String invited = "convidada" + System.nanoTime() + "@example.com";
        PreRegister preRegister = Robolectric.buildActivity(PreRegister.class).setup().get();
        ((EditText) preRegister.findViewById(R.id.lembrete_email)).setText(invited);
        tap(preRegister, "Enviar");
        awaitToast("Email enviado com sucesso");
        tapLogIn(invited, PASSWORD);
        awaitToast("Cadastro não concluído: termine o cadastro da distribuidora");

        // The server cannot be reached.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            tapLogIn(email, PASSWORD);
            awaitToast(login.getString(R.string.sem_internet_conecte_tente_novamente));
        } finally {
            System.setProperty("https.proxyPort", String.valueOf(server.proxyPort));
        }

        // The device is offline: nothing is sent.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = tapLogIn(email, PASSWORD);
        assertEquals(login.getString(R.string.sem_internet_conecte_tente_novamente),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(false, offline.isFinishing());
    }
}
