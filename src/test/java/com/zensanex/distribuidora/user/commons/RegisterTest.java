/*
 * Robolectric tests of company sign-up. LoginActivity starts RegisterActivity for a result with
 * request code 1, and RegisterActivity starts PickAddressActivity with code 2. Robolectric does
 * not deliver results between the activities it builds, so each result is read from the finished
 * activity's shadow and handed back with receiveResult. The account the server stored is then read
 * back through account. GeocoderAnswer, installed as a shadow through Config, supplies the
 * addresses the picker shows, and its static state carries across the steps of a test.
 */
package com.zensanex.distribuidora.user.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.SeekBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.address.PickAddressActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = JobTest.GeocoderAnswer.class)
public class RegisterTest extends JobTest {

    /**
     * The full text the picker shows and returns for the Rua da Aurora answer; the picker, the
     * form and the stored companyAddress.address must all match it exactly.
     */
    private static final String AURORA = "Rua da Aurora, Boa Vista, Recife - PE, 50050-000, Brasil";

    @Test
    public void registersWithThePickedAddressThenLogsIn() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, toRegister.requestCode);
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();

        // System.nanoTime makes the e-mail new on each run, because the server refuses an e-mail
        // it already holds, as the last test shows.
        String email = "aurora" + System.nanoTime() + "@example.com";
        type(register, R.id.name_company, "Distribuidora Aurora");
        type(register, R.id.cadastro_cnpj, "11222333000181");
        // The mask is only shown on screen: the stored fiscalCode checked below is the bare 14
        // digits.
        assertEquals("11.222.333/0001-81", text(register, R.id.cadastro_cnpj));
        // Focus goes into the telephone field first because its mask depends on focus. While the
        // field has focus, the ten digits 8133334444 are grouped as (81)33334-444; once focus
        // moves to name_user, they are regrouped as (81)3333-4444. The server still gets the bare
        // digits.
        register.findViewById(R.id.cadastro_telephone).requestFocus();
        type(register, R.id.cadastro_telephone, "8133334444");
        assertEquals("(81)33334-444", text(register, R.id.cadastro_telephone));
        register.findViewById(R.id.name_user).requestFocus();
        assertEquals("(81)3333-4444", text(register, R.id.cadastro_telephone));
        type(register, R.id.name_user, "Maria");
        type(register, R.id.cadastro_email, email);
        type(register, R.id.cadastro_senha, PASSWORD);
        type(register, R.id.cadastro_confirm_senha, PASSWORD);
        register.findViewById(R.id.term_option_layout).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        terms.findViewById(R.id.term_option_accepted).performClick();
        assertFalse(terms.isShowing());

        // The picker: the fix's address and the chosen radius come back.
        register.findViewById(R.id.btn_escolher_endereco).performClick();
        IntentForResult toPick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(2, toPick.requestCode);
        // The picker gets a fix at -8.0630, -34.8711, a Geocoder answer for Rua da Aurora and a
        // radius of 3. Its result carries that position under the keys lat and lgn, along with the
        // radius and a zoom of 13.
        PickAddressActivity pick = pickAddress(toPick.intent, -8.0630, -34.8711, address("Rua da Aurora", "Boa Vista", "50050-000"), 3);
        assertEquals(AURORA, text(pick, R.id.txt_address));
        assertEquals("3 km", text(pick, R.id.raio));
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(-8.0630, picked.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(-34.8711, picked.getDoubleExtra("lgn", 0), 1e-9);
        assertEquals(3, picked.getIntExtra("radius", 0));
        assertEquals(13, picked.getIntExtra("zoom", 0));
        shadowOf(register).receiveResult(toPick.intent, Activity.RESULT_OK, picked);
        assertEquals(AURORA, text(register, R.id.cadastro_endereco));
        assertTrue(register.findViewById(R.id.cadastro_numero).isEnabled());
        assertEquals("Raio de atendimento - 3 km", text(register, R.id.txt_cadastro_raio));
        ((SeekBar) register.findViewById(R.id.cadastro_seekbar_raio)).setProgress(0);
        assertEquals("Raio de atendimento - 1 km", text(register, R.id.txt_cadastro_raio));

        // Opened again, the picker shows the chosen address and radius, not the device's fix.
        register.findViewById(R.id.btn_escolher_endereco).performClick();
        toPick = shadowOf(register).getNextStartedActivityForResult();
        // The radius extra sent to the picker is the bar's current 1, not the 3 that the first
        // pick returned.
        assertEquals(1, toPick.intent.getIntExtra("radius", 0));
        // The fix given now is -8.1, -34.9, yet the result keeps -8.0630, taken from the intent.
        // The radius of 4 chosen in the picker replaces the bar's 1.
        pick = pickAddress(toPick.intent, -8.1, -34.9, address("Rua da Aurora", "Boa Vista", "50050-000"), 4);
        picked = shadowOf(pick).getResultIntent();
        assertEquals(-8.0630, picked.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(4, picked.getIntExtra("radius", 0));
        shadowOf(register).receiveResult(toPick.intent, Activity.RESULT_OK, picked);
        type(register, R.id.cadastro_numero, "123");
        type(register, R.id.cadastro_complemento, "Galpão 2");

        register.findViewById(R.id.btn_finalizar_cadastro).performClick();
        // The form finishes only after the server answers the sign-up, so the test waits for
        // isFinishing instead of checking right after the click.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        // The company holds the form's values unmasked: deliveryRadius 4 comes from the second
        // pick, and latitude -8.0630 comes from the first.
        JsonObject company = account(email).getAsJsonObject("company");
        assertEquals("Distribuidora Aurora", company.get("name").getAsString());
        assertEquals("11222333000181", company.get("fiscalCode").getAsString());
        assertEquals("8133334444", company.get("telephone").getAsString());
        assertEquals(1, company.get("acceptedTermsOfUse").getAsInt());
        JsonObject address = company.getAsJsonObject("companyAddress");
        assertEquals(AURORA, address.get("address").getAsString());
        assertEquals("123", address.get("number").getAsString());
        assertEquals(4, address.get("deliveryRadius").getAsInt());
        assertEquals(-8.0630, address.get("latitude").getAsDouble(), 1e-9);

        // Back on the login screen the new account logs in.
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(email, text(login, R.id.distribuidora_email));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerLooksUpOffTheMainThreadForgetsAnUnfoundSpotAndTakesFixesWhileShown() throws Exception {
        // An empty intent carries no position or radius, so the address appears only once fix
        // supplies a device location.
        ActivityController<PickAddressActivity> picker = openPicker(new Intent(), address("Rua da Aurora", "Boa Vista", "50050-000"));
        PickAddressActivity pick = picker.get();
        fix(pick, -8.0630, -34.8711);
        assertEquals(AURORA, text(pick, R.id.txt_address));
        // onMainThread must be false after the lookup, so the address was found away from the main
        // thread.
        assertFalse(GeocoderAnswer.onMainThread);

        // Dragged to a spot the Geocoder finds nothing for, the map has no address to confirm.
        GeocoderAnswer.addresses.clear();
        // getMapAsync hands the map to a callback, and a lambda can assign only to an element of a
        // captured array; idle lets the queued callback run.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) pick.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        idle();
        // Moving the camera to -8.1, -34.9 and idling leads to a lookup that finds nothing, so the
        // earlier Aurora address must no longer be confirmable.
        map[0].animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-8.1, -34.9), 15));
        idle();
        pick.findViewById(R.id.btn_chose_adress).performClick();
        assertEquals("Selecione um endereço no mapa.", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());

        // The location button takes the map to the latest fix.
        fix(pick, -8.05, -34.88);
        // The second fix, -8.05, arrives after the camera was moved by hand to -8.1; the button
        // brings the camera to the newer fix.
        pick.findViewById(R.id.btn_float).performClick();
        idle();
        assertEquals(-8.05, map[0].getCameraPosition().target.latitude, 1e-9);

        // Paused, the screen asks for no fixes; resumed, it asks again.
        LocationManager locations = (LocationManager) pick.getSystemService(Activity.LOCATION_SERVICE);
        picker.pause();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        picker.resume();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void eachEmptyOrWrongFieldShowsItsMessage() throws Exception {
        // newCompany registers an account and returns its e-mail, used here as one the server
        // already holds.
        String taken = newCompany(-8.2, -34.9, 1);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row types one value, presses finish and expects the toast of the next failing
        // check, so the rows follow the form's order: the first empty or wrong field stops the
        // rest. The CNPJ ending in 182 is refused with error_message_cpf, while the one ending in
        // 181 passes. The taken e-mail passes every local check. "outra1" against PASSWORD gives
        // the mismatch message.
        Object[][] steps = {
                {R.id.name_company, "", R.string.error_message_name_company},
                {R.id.name_company, "Distribuidora", R.string.error_message_cnpj},
                {R.id.cadastro_cnpj, "11222333000182", R.string.error_message_cpf},
                {R.id.cadastro_cnpj, "11222333000181", R.string.error_message_telephone_insert},
                {R.id.cadastro_telephone, "81999998888", R.string.error_message_name_responsible},
                {R.id.name_user, "Maria", R.string.error_message_email_insert},
                {R.id.cadastro_email, "maria@", R.string.error_message_email},
                {R.id.cadastro_email, taken, R.string.error_message_senha},
                {R.id.cadastro_senha, PASSWORD, R.string.error_message_senha_confirm},
                {R.id.cadastro_confirm_senha, "outra1", R.string.error_message_password},
                {R.id.cadastro_confirm_senha, PASSWORD, R.string.error_message_address_insert},
        };
        for (Object[] step : steps) {
            type(register, (Integer) step[0], (String) step[1]);
            register.findViewById(R.id.btn_finalizar_cadastro).performClick();
            assertEquals(register.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
        }
        // Once the passwords match, only the address is missing; after a pick, the number and then
        // the terms are asked for in turn.
        register.findViewById(R.id.btn_escolher_endereco).performClick();
        Intent toPick = shadowOf(register).getNextStartedActivityForResult().intent;
        PickAddressActivity pick = pickAddress(toPick, -8.2, -34.9, address("Rua do Sol", "Santo Antônio", "50010-000"), 1);
        shadowOf(register).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        register.findViewById(R.id.btn_finalizar_cadastro).performClick();
        assertEquals(register.getString(R.string.error_message_number_adress_insert), ShadowToast.getTextOfLatestToast());
        type(register, R.id.cadastro_numero, "5");
        register.findViewById(R.id.btn_finalizar_cadastro).performClick();
        assertEquals(register.getString(R.string.error_message_terms_option), ShadowToast.getTextOfLatestToast());

        // Refusing the terms shows why they matter, and still lets the call go: the server refuses the e-mail.
        register.findViewById(R.id.term_option_layout).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        // Refusing closes the terms dialog and opens a second dialog, which is the latest one and
        // is showing. Finish then no longer stops at the terms check.
        terms.findViewById(R.id.term_option_refused).performClick();
        assertFalse(terms.isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != terms && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        register.findViewById(R.id.btn_finalizar_cadastro).performClick();
        // The answer arrives asynchronously, so the test waits for the server's refusal of the
        // taken e-mail rather than reading the toast at once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "E-mail já cadastrado".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(register.isFinishing());
    }
}
