/*
 * Opens the password recovery flow by asking for the account e-mail. RetrievePasswordControler
 * checks the e-mail and sends the recovery request, and on success the app moves to
 * CodeRetrievePasswordActivity to enter the code received. Buttons also open registration or jump
 * straight to code entry for users who already have a code. A failed call can hand back either a
 * plain message from the local check or a VolleyError from the network, and each is shown
 * differently.
 */
package com.zensanex.distribuidora.password.recover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.util.RequestUtils;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.password.validate.CodeRetrievePasswordActivity;
import com.zensanex.distribuidora.user.commons.RegisterActivity;

public class RetrievePasswordActivity extends Activity {

    private RetrievePasswordControler retrievePasswordControler;
    private EditText editEmail;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password);
        Util.atualizaStatusBar(RetrievePasswordActivity.this,R.color.secondary_color);
        retrievePasswordControler = new RetrievePasswordControler();
        editEmail = (EditText) findViewById(R.id.edit_email);

        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top without finishing this screen, so pressing back
                // returns here.
                startActivity(new Intent(RetrievePasswordActivity.this,RegisterActivity.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });

        findViewById(R.id.btn_password_recovery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the e-mail format is checked by validateEmail,
                // which reports "Email inválido" through the same callback.
                if(editEmail.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "Digite um e-mail!", Toast.LENGTH_LONG).show();
                }else{
                    // A new dialog is stored on each press, so the callback below dismisses the
                    // one shown for this request.
                    progressDialog = Util.showProgDialog("Aguarde", "Solicitando recuperação da senha", false, RetrievePasswordActivity.this);
                    retrievePasswordControler.validateEmail(editEmail.getText().toString(), new CallBack() {
                        @Override
                        public void call(boolean success, Object result) {
                            // Dismissed before branching so the dialog closes on both outcomes.
                            Util.dismissProgDialog(progressDialog);
                            if(success){
                                Toast.makeText(getApplicationContext(), "Verifique seu e-mail!", Toast.LENGTH_LONG).show();
                                goToInsertCodeActivity();
                            }else{
                                // Local validation failures report a message instead of a VolleyError
                                if(!(result instanceof VolleyError)){
                                    Toast.makeText(getApplicationContext(), String.valueOf(result), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                VolleyError error = (VolleyError)result;
                                // An empty parsed message means nothing could be taken from the
                                // error, so a generic "Erro ao enviar email" is shown in its
                                // place.
                                if(RequestUtils.parseVolleyError(error).isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Erro ao enviar email" , Toast.LENGTH_LONG).show();
                                } else{
                                    Toast.makeText(getApplicationContext(),RequestUtils.parseVolleyError(error) , Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
            }
        });

        findViewById(R.id.btn_already_have_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the request entirely for users who already received a code.
                goToInsertCodeActivity();
            }
        });

    }

    /**
     * finish() runs before startActivity, which still launches the next screen. This screen leaves
     * the back stack, so back from code entry does not return here.
     */
    void goToInsertCodeActivity(){
        Intent i = new Intent(this, CodeRetrievePasswordActivity.class);
        finish();
        startActivity(i);
    }
}
