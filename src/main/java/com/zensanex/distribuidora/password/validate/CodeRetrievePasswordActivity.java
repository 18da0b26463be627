/*
 * Takes the recovery code the user received and has ValidatePasswordRetriveCodeControler POST it
 * for checking. On success the response is read as a CompanyUser, which is passed to
 * NewPasswordActivity so the password can be set. On failure a message taken from the VolleyError
 * is shown, or a generic one if that is empty. The user field is filled only by a successful
 * callback and is read right after in goToNewPasswordActivity.
 */
package com.zensanex.distribuidora.password.validate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.util.RequestUtils;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.password.newpassword.NewPasswordActivity;

import org.json.JSONObject;

public class CodeRetrievePasswordActivity extends AppCompatActivity {

    private ValidatePasswordRetriveCodeControler validateCodeControler;
    private EditText editCode;
    private ProgressDialog progressDialog;
    private CompanyUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_retrieve_password);
        Util.atualizaStatusBar(CodeRetrievePasswordActivity.this,R.color.secondary_color);
        validateCodeControler = new ValidatePasswordRetriveCodeControler();
        editCode = (EditText) findViewById(R.id.edit_code);

        findViewById(R.id.btn_validate_password_recovery_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editCode.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "Digite o código!", Toast.LENGTH_LONG).show();
                }else{
                    // A new dialog is stored on each press so the callback dismisses the one it
                    // belongs to.
                    progressDialog = Util.showProgDialog("Aguarde", "Validando o código", false, CodeRetrievePasswordActivity.this);
                    validateCodeControler.validateCode(editCode.getText().toString(), new CallBack() {
                        @Override
                        public void call(boolean success, Object result) {
                            Util.dismissProgDialog(progressDialog);
                            if(success){
                                Toast.makeText(getApplicationContext(), "Código validado com sucesso", Toast.LENGTH_LONG).show();
                                // A successful result is expected to be the user's JSONObject, and
                                // its fields become the CompanyUser handed to the next screen.
                                user = new CompanyUser().fromJSON((JSONObject) result);
                                goToNewPasswordActivity();
                            }else{
                                // validateCode has no local check that reports a String, so
                                // failures here are handled as a VolleyError.
                                VolleyError error = (VolleyError)result;
                                if(RequestUtils.parseVolleyError(error).isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Erro ao validar o código" , Toast.LENGTH_LONG).show();
                                } else{
                                    Toast.makeText(getApplicationContext(),RequestUtils.parseVolleyError(error) , Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The user goes in the "user" extra that NewPasswordActivity reads in onCreate. finish() first
     * drops this screen, so back from the new-password screen skips it.
     */
    private void goToNewPasswordActivity() {
        Intent i = new Intent(this, NewPasswordActivity.class);
        i.putExtra("user", user);
        finish();
        startActivity(i);
    }


}
