/*
 * Robolectric tests of PreRegister, reached from the login screen's pre-register link. It sends an
 * invitation for a new e-mail and reports an e-mail the server already holds. It refuses an empty
 * field with a dialog and reports an unreachable server.
 */
package com.zensanex.distribuidora.user.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PreRegisterTest extends JobTest {

    @Test
    public void opensFromLoginAndSendsTheInvitationUnlessRegisteredOrEmpty() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_pre_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PreRegister.class.getName(), next.getComponent().getClassName());
        PreRegister screen = Robolectric.buildActivity(PreRegister.class, next).setup().get();
        EditText email = screen.findViewById(R.id.lembrete_email);
        email.setText("nova" + System.nanoTime() + "@example.com");
        tap(screen, "Enviar");
        awaitToast("Email enviado com sucesso");

        // newCompany returns an e-mail already registered, so the same button now gets the
        // server's refusal.
        email.setText(newCompany(-14.0, -40.0, 1));
        tap(screen, "Enviar");
        awaitToast("Email já registrado no sistema");

        // An empty field is refused at once with a dialog, so no wait is needed.
        email.setText("");
        tap(screen, "Enviar");
        assertEquals("Campo email é obrigatório", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noConnectionIsToldAsSuch() throws Exception {
        PreRegister screen = Robolectric.buildActivity(PreRegister.class).setup().get();
        ((EditText) screen.findViewById(R.id.lembrete_email)).setText("nova" + System.nanoTime() + "@example.com");
        // The server cannot be reached.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            tap(screen, "Enviar");
            // While a ProgressDialog is the latest dialog, the answer has not come; the wait ends
            // when the error dialog replaces it.
            await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            assertEquals(screen.getString(R.string.sem_internet_conecte_tente_novamente),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            System.setProperty("https.proxyPort", String.valueOf(server.proxyPort));
        }
    }
}
