/*
 * Walks password recovery through its three screens against the test server. The e-mail screen
 * asks for a code and opens the code screen. The code screen rejects a wrong code, then accepts
 * the code read back from the server and opens the new-password screen, which saves the new
 * password. Each screen is built from the Intent the previous one started, so the e-mail travels
 * along those Intents. Logging in afterwards proves that the old password fails and the new one
 * works.
 */
package com.zensanex.distribuidora.password.recover;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.password.newpassword.NewPasswordActivity;
import com.zensanex.distribuidora.password.validate.CodeRetrievePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecoverPasswordTest extends JobTest {

    @Test
    public void codeFromTheEmailSetsANewPassword() throws Exception {
        String email = newCompany(-12.0, -40.0, 1);
        final Activity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        ((EditText) retrieve.findViewById(R.id.edit_email)).setText(email);
        retrieve.findViewById(R.id.btn_password_recovery).performClick();
        awaitToast("Verifique seu e-mail!");
        Intent next = shadowOf(retrieve).getNextStartedActivity();
        assertEquals(CodeRetrievePasswordActivity.class.getName(), next.getComponent().getClassName());

        final Activity codeScreen = Robolectric.buildActivity(CodeRetrievePasswordActivity.class, next).setup().get();
        EditText code = codeScreen.findViewById(R.id.edit_code);
        // A wrong code goes first, so the error toast is checked before the right code is sent.
        code.setText("errado");
        codeScreen.findViewById(R.id.btn_validate_password_recovery_code).performClick();
        awaitToast("Código inválido");
        // The code the server issued for this e-mail is read back through the control endpoint,
        // since no mail is read.
        code.setText(control("GET", "/recovery?email=" + email, null).get("code").getAsString());
        codeScreen.findViewById(R.id.btn_validate_password_recovery_code).performClick();
        // The code screen finishes only after the code is accepted, and only then is its started
        // Intent read.
        await(codeScreen::isFinishing);
        next = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());

        final Activity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        // The e-mail reaches this screen through the Intent chain and is not typed here.
        assertEquals(email, ((EditText) newPassword.findViewById(R.id.edit_user_email)).getText().toString());
        ((EditText) newPassword.findViewById(R.id.edit_new_password)).setText("outrasenha2");
        ((EditText) newPassword.findViewById(R.id.edit_new_password_confirm)).setText("outrasenha2");
        newPassword.findViewById(R.id.btn_update_password).performClick();
        awaitToast("Dados alterados com sucesso");

        // Logging in with the old password, PASSWORD, must now fail.
        tapLogIn(email, PASSWORD);
        // The message is a string resource, so any live Context, here the first screen, can
        // resolve it.
        awaitToast(retrieve.getString(R.string.email_ou_senha_invalido));
        final Activity login = tapLogIn(email, "outrasenha2");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
