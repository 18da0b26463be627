/*
 * An Android screen that collects an email from a text field and sends it to
 * RegisterController.preRegister, showing a progress dialog while the request runs. register
 * checks the field, opens the dialog and starts the request. The callback closes that dialog and
 * turns the result into a message: success, no connection, HTTP 400, or any other error.
 * progressDialog is shared between showPDialog and the callback, so the dialog has to be built
 * before the request starts.
 */
package com.zensanex.distribuidora.user.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.user.commons.RegisterController;

public class PreRegister extends Activity{

    /**
     * Set again by showPDialog on each submit and dismissed in the callback, so it holds only the
     * latest dialog.
     */
    private ProgressDialog progressDialog;
    private RegisterController controller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_register);

        Util.atualizaStatusBar(this, R.color.secondary_color);

        // Built once per activity instance and reused for every submit.
        controller = new RegisterController();
    }

    /**
     * The single View parameter matches a view click handler; v is not read.
     */
    public void register(View v) {

        String email = ((TextView) findViewById(R.id.lembrete_email)).getText().toString();

        // Only an exactly empty string is rejected, so text of only spaces passes and is sent
        // unchanged.
        if(!email.equals("")){
            // The dialog opens before the request so the callback always has a dialog to dismiss.
            showPDialog();
            sendRegisterRequest(email);
        } else {
            Util.showAlertDialog(this,"","Campo email é obrigatório" );
        }
    }

    private void sendRegisterRequest(final String email) {

        controller.preRegister(this, email, new CallBack() {
            @Override
            public void call(boolean success, Object response) {

                // Dismissed before any branch, so every outcome, including a thrown exception
                // below, closes the dialog.
                Util.dismissProgDialog(progressDialog);

                try{

                    if(success)
                    {
                        Toast.makeText(PreRegister.this, "Email enviado com sucesso", Toast.LENGTH_SHORT).show();

                    }else{

                        // On failure the response is cast to VolleyError; any exception from here
                        // on, a failed cast included, ends in the catch block's generic message.
                        VolleyError error = (VolleyError) response;

                        if(error instanceof NoConnectionError){

                            Util.noInternetDialog(PreRegister.this);

                        }else if(error.networkResponse != null && error.networkResponse.statusCode ==400 ){

                            // Reached only when the server returned an HTTP response with status
                            // 400; errors with no networkResponse fall through to the generic
                            // message.
                            Toast.makeText(PreRegister.this, "Email já registrado no sistema", Toast.LENGTH_LONG).show();

                        }else{
                            Toast.makeText(PreRegister.this, "Ocorreu um erro ao registrar email", Toast.LENGTH_LONG).show();
                        }
                    }

                }catch (Exception e){
                    // The exception is logged to Crashlytics before the user sees the generic
                    // error toast.
                    Crashlytics.getInstance().core.logException(e);
                    Toast.makeText(PreRegister.this, "Ocorreu um erro ao registrar email", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Replaces progressDialog with a new dialog on each call.
     */
    private void showPDialog() {
        progressDialog = Util.buildProgDialog("","Aguarde", false, this);
        Util.showProgDialog(progressDialog, this);
    }
}
