/*
 * Runs the login screen. It reads the typed email and password, checks connectivity, shows a
 * progress dialog and hands the credentials to LoginController. On success it opens MainActivity
 * and closes itself; on failure it shows the returned message in a toast. Links on the screen open
 * password recovery, pre-registration and registration. Registration reports back through
 * onActivityResult with credentials that start a login automatically. Location permission is
 * requested when the screen is created, and a warning is shown if it is refused.
 */
package com.zensanex.distribuidora.user.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.util.PermissionUtil;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.password.recover.RetrievePasswordActivity;
import com.zensanex.distribuidora.user.commons.RegisterActivity;
import com.zensanex.distribuidora.user.register.PreRegister;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    private EditText editEmail, editPassword;
    private LoginController loginController;
    private ProgressDialog progressDialog;
    /**
     * onRequestPermissionsResult compares its requestCode against this value, so it has to stay
     * equal to PermissionUtil.REQUEST_CODE.
     */
    public final int REQUEST_CHECK_SETTINGS = PermissionUtil.REQUEST_CODE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_login);

        Util.atualizaStatusBar(this, R.color.secondary_color);

        // The controller keeps this activity as its Context, which it uses to resolve error
        // strings and to read the Android id.
        loginController = new LoginController(this);

        editEmail = (EditText) findViewById(R.id.distribuidora_email);
        editPassword = (EditText) findViewById(R.id.senha);

        // The dialog is built once and reused by every login attempt; login() shows it and the
        // controller callback dismisses it.
        progressDialog = Util.buildProgDialog("Aguarde", "Carregando", false, this);

        findViewById(R.id.txt_lost_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });

        findViewById(R.id.txt_pre_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, PreRegister.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });

        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The registration screen opens only when a connection is available; otherwise the
                // no-internet dialog is shown instead.
                if (Util.isOnline(LoginActivity.this))
                    openRegister();
                else
                    Util.noInternetDialog(LoginActivity.this);
            }
        });

        findViewById(R.id.btn_finalizar_cadastro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });


        // The permission is requested only if it is not already held, and the answer arrives in
        // onRequestPermissionsResult.
        if (!PermissionUtil.isPossuiPermissaoLocalizacao(this))
            PermissionUtil.solicitaPermissoesLocalizacao(this);

    }

    private void openRegister() {

        // Request code 1 is what onActivityResult matches to pick up the credentials returned by
        // registration.
        startActivityForResult(new Intent(this, RegisterActivity.class), 1);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * The connectivity check comes before the dialog is shown, so an offline tap only produces the
     * no-internet dialog and sends no request.
     */
    private void login() {
        if (Util.isOnline(this)) {

            Util.showProgDialog(progressDialog, this);

            try {

                // The callback receives a LoginResponse when success is true and a String message
                // when it is false. Failures in local email or password validation call back right
                // away, before any request is made.
                loginController.validadeLogin(editEmail.getText().toString(), editPassword.getText().toString(), new CallBack() {
                    @Override
                    public void call(boolean success, Object objectRequest) {
                        Util.dismissProgDialog(progressDialog);

                        if (success) {

                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            // Finishing removes the login screen from the back stack, so pressing
                            // back in MainActivity does not return here.
                            finish();

                        } else
                            Toast.makeText(LoginActivity.this, objectRequest.toString(), Toast.LENGTH_LONG).show();

                    }

                });

            } catch (NoSuchAlgorithmException e) {
                // This exception comes from hashing the password inside the controller, which
                // happens before any request is sent.
                Crashlytics.getInstance().core.logException(e);
                Toast.makeText(this, R.string.um_erro_ocorreu_tente_novamente, Toast.LENGTH_LONG).show();

            }
        } else {
            Util.noInternetDialog(LoginActivity.this);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data is used. Its "email" and "password" extras
        // refill the fields, and a login starts at once with them.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            editEmail.setText(data.getStringExtra("email"));
            editPassword.setText(data.getStringExtra("password"));
            login();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[], @NonNull int[] grantResults) {
        // The check is made again after the user answers, and the app only warns and keeps running
        // when permission is still missing.
        if (requestCode == REQUEST_CHECK_SETTINGS)
            if (!PermissionUtil.isPossuiPermissaoLocalizacao(LoginActivity.this))
                Toast.makeText(LoginActivity.this, "É preciso que ative a localização para que" +
                        " o aplicativo funcione corretamente.", Toast.LENGTH_LONG).show();
    }


    /**
     * Returns a JSON string with "lat" and "lon" from the best last-known fix, for example
     * {"lat":-23.5,"lon":-46.6}. When no fix exists it returns "{}".
     */
    public String getLocationParameters() {

        JSONObject jsonObject = new JSONObject();

        try {

            Location location = getLastKnownLocation();

            if (location != null) {

                jsonObject.put("lat", location.getLatitude());
                jsonObject.put("lon", location.getLongitude());

            }


        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);

        }

        return jsonObject.toString();
    }

    /**
     * Looks at every enabled provider and keeps the fix with the smallest accuracy radius. For
     * example, a gps fix at 20 m wins over a network fix at 100 m. It returns null when no
     * provider has a fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // The annotation only silences lint's missing-permission-check warning for this call.
            @SuppressWarnings("ResourceType") Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

}
