package com.zensanex.distribuidora.user.register;

import android.widget.EditText;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PreRegisterTest extends JobTest {

    @Test
    public void sendsTheInvitationUnlessRegisteredOrEmpty() throws Exception {
        PreRegister screen = Robolectric.buildActivity(PreRegister.class).setup().get();
        EditText email = screen.findViewById(R.id.lembrete_email);
        email.setText("nova" + System.nanoTime() + "@example.com");
        tap(screen, "Enviar");
        awaitToast("Email enviado com sucesso");

        email.setText(newCompany(-14.0, -40.0, 1));
        tap(screen, "Enviar");
        awaitToast("Email já registrado no sistema");

        email.setText("");
        tap(screen, "Enviar");
        assertEquals("Campo email é obrigatório", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
