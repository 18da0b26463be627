/*
 * Robolectric tests of EditRegisterActivity, which MainActivity's settings opens for a result with
 * request code 1. The screen loads the logged-in account. Each of its three buttons sends one part
 * (user, company or address) and answers with a toast, which click waits for. The address part
 * takes a new address from PickAddressActivity. What the server ends up holding is read back
 * through account, and the local copy through Realm.
 */
package com.zensanex.distribuidora.user.edit;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.address.PickAddressActivity;
import com.zensanex.distribuidora.user.login.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = JobTest.GeocoderAnswer.class)
public class EditRegisterTest extends JobTest {

    /**
     * All three buttons show the same success text, so click resets the toasts before each press
     * to tell the answers apart.
     */
    private static final String UPDATED = "Cadastro atualizado com sucesso";

    @Test
    public void editsUserCompanyAndAddressFromTheDrawer() throws Exception {
        // The new company sits at latitude -8.3 with a 2 km radius; the form shows that radius,
        // and the stored address keeps that latitude.
        String email = newCompany(-8.3, -34.95, 2);
        MainActivity main = logIn(email);
        // settings takes a view argument; the version label serves as one.
        main.settings(main.findViewById(R.id.version));
        IntentForResult toEdit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, toEdit.requestCode);
        EditRegisterActivity edit = Robolectric.buildActivity(EditRegisterActivity.class, toEdit.intent).setup().get();
        assertEquals("Distribuidora", text(edit, R.id.edit_name));
        assertEquals(email, text(edit, R.id.edit_user_email));
        assertEquals("Rua das Bebidas", text(edit, R.id.edit_cadastro_endereco));
        assertEquals("Raio de atendimento - 2 km", text(edit, R.id.txt_edit_cadastro_raio));

        // Prefixing "novo" to an unused e-mail gives another unused one, under which account later
        // finds the edited user.
        String newEmail = "novo" + email;
        type(edit, R.id.edit_name_user, "Joana");
        type(edit, R.id.edit_user_email, newEmail);
        click(edit, R.id.btn_update_register_user, UPDATED);
        type(edit, R.id.edit_name, "Distribuidora Nova");
        type(edit, R.id.edit_cnpj, "11222333000181");
        type(edit, R.id.edit_phone, "81999998888");
        click(edit, R.id.btn_update_register_distribuidora, UPDATED);

        // The picker opens on the stored address; the Geocoder names it anew and the radius grows.
        edit.findViewById(R.id.btn_escolher_endereco).performClick();
        Intent toPick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(2, toPick.getIntExtra("radius", 0));
        // The fix -8.0, -34.0 is not used: the stored latitude stays -8.3, while the address text
        // and the 5 km radius are new.
        PickAddressActivity pick = pickAddress(toPick, -8.0, -34.0, address("Avenida Norte", "Encruzilhada", "52030-000"), 5);
        shadowOf(edit).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("Avenida Norte, Encruzilhada, Recife - PE, 52030-000, Brasil", text(edit, R.id.edit_cadastro_endereco));
        type(edit, R.id.edit_cadastro_numero, "200");
        click(edit, R.id.btn_update_register_endereco, UPDATED);

        JsonObject user = account(newEmail);
        assertEquals("Joana", user.get("name").getAsString());
        JsonObject company = user.getAsJsonObject("company");
        assertEquals("Distribuidora Nova", company.get("name").getAsString());
        assertEquals("81999998888", company.get("telephone").getAsString());
        JsonObject address = company.getAsJsonObject("companyAddress");
        assertEquals("Avenida Norte, Encruzilhada, Recife - PE, 52030-000, Brasil", address.get("address").getAsString());
        assertEquals("200", address.get("number").getAsString());
        assertEquals(5, address.get("deliveryRadius").getAsInt());
        assertEquals(-8.3, address.get("latitude").getAsDouble(), 1e-9);

        // Back press sets the result that MainActivity reads to refresh the drawer's name and
        // e-mail.
        edit.onBackPressed();
        shadowOf(main).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Joana", text(main, R.id.distribuidora_nome));
        assertEquals(newEmail, text(main, R.id.distribuidora_email));
    }

    @Test
    public void wrongFieldsAndServerRefusalsShowTheirMessages() throws Exception {
        // The first company gives an e-mail owned by another account; the second is the logged-in
        // one whose changes are refused.
        String other = newCompany(-8.31, -34.95, 1);
        logIn(newCompany(-8.32, -34.95, 1));
        EditRegisterActivity edit = Robolectric.buildActivity(EditRegisterActivity.class).setup().get();
        type(edit, R.id.edit_password, "nova12");
        // A new password with an empty confirmation fails first, then a differing confirmation;
        // only with both equal does the e-mail reach the server and get refused.
        click(edit, R.id.btn_update_register_user, edit.getString(R.string.error_message_senha_confirm));
        type(edit, R.id.edit_password_confirm, "nova13");
        click(edit, R.id.btn_update_register_user, edit.getString(R.string.error_message_password));
        type(edit, R.id.edit_password_confirm, "nova12");
        type(edit, R.id.edit_user_email, other);
        click(edit, R.id.btn_update_register_user, "E-mail já cadastrado");
        type(edit, R.id.edit_cnpj, "11222333000182");
        click(edit, R.id.btn_update_register_distribuidora, edit.getString(R.string.error_message_cpf));
        type(edit, R.id.edit_cadastro_numero, "");
        click(edit, R.id.btn_update_register_endereco, edit.getString(R.string.error_message_number_adress_insert));
    }

    @Test
    public void addressUpdatedAloneKeepsItsName() throws Exception {
        // Pressing the address button without a pick sends the stored address again. The name
        // Distribuidora, read from the Realm copy of the logged-in user, must survive that.
        logIn(newCompany(-8.33, -34.95, 1));
        EditRegisterActivity edit = Robolectric.buildActivity(EditRegisterActivity.class).setup().get();
        click(edit, R.id.btn_update_register_endereco, UPDATED);
        LoginResponse user = Realm.getDefaultInstance().where(LoginResponse.class).equalTo("id", Distributor.getInstance().getId()).findFirst();
        assertEquals("Distribuidora", user.getCompany().getCompanyAddress().getName());
    }

    /** Clicks the button and waits for the toast that answers it. */
    private static void click(Activity activity, int id, final String toast) throws Exception {
        // Resetting first stops a same-text toast left by an earlier click from ending the wait at
        // once.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
