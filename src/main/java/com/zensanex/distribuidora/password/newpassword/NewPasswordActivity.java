/*
 * Runs the last step of password recovery: it takes the CompanyUser passed in the "user" extra,
 * shows its e-mail and name, and collects a new password typed twice. A button press checks that
 * both fields are filled, passes them to RegisterController.validateUpdate, and on success stores
 * the value from Util.sha1 on the user and PUTs the whole user JSON to Urls.USER. The reqCompany
 * and reqUser flags are shared between updateRegister, updateUser and dismissPDialog. They decide
 * when the progress dialog closes and the result is reported.
 */
package com.zensanex.distribuidora.password.newpassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.user.commons.RegisterController;

import java.security.NoSuchAlgorithmException;

public class NewPasswordActivity extends AppCompatActivity {

    private RegisterController registerController;
    private EditText editNewPassword;
    private EditText editNewPasswordConfirm;
    private CompanyUser user;

    private ProgressDialog progressDialog;

    /**
     * dismissPDialog acts only when both are true: reqCompany is set just before each request,
     * reqUser only when the PUT answers, and a hashing failure resets both.
     */
    private boolean reqCompany = true, reqUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        Util.atualizaStatusBar(this, R.color.secondary_color);

        registerController = new RegisterController();

        editNewPassword = findViewById(R.id.edit_new_password);
        editNewPasswordConfirm = findViewById(R.id.edit_new_password_confirm);
        EditText editUserEmail = findViewById(R.id.edit_user_email);
        EditText editUserName = findViewById(R.id.edit_user_name);

        // Needs the "user" Parcelable extra put by CodeRetrievePasswordActivity; if it is absent,
        // getParcelableExtra returns null and the setText calls below throw.
        user = getIntent().getParcelableExtra("user");

        editUserEmail.setText(user.getEmail());
        editUserName.setText(user.getName());

        // Built once and reused: it is shown on each validated attempt and dismissed in
        // dismissPDialog or in the hashing catch.
        progressDialog = Util.buildProgDialog("Aguarde", "Atualizando sua senha", false, this);

        findViewById(R.id.btn_update_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRegister();
            }
        });

    }

    private void updateRegister() {
        // Only emptiness is checked here; any further rule on the two values is left to
        // validateUpdate, whose failure text comes back as result.
        if (editNewPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "Digite uma senha!", Toast.LENGTH_LONG).show();
        } else if (editNewPasswordConfirm.getText().toString().isEmpty()) {
            Toast.makeText(this, "Confirme a senha!", Toast.LENGTH_LONG).show();
        } else {

            registerController.validateUpdate(this, editNewPassword.getText().toString(), editNewPasswordConfirm
                    .getText().toString(), new CallBack() {
                @Override
                public void call(boolean success, Object result) {
                    if (success) {
                        // The dialog appears only after validation passes, so a rejected password
                        // gives a toast without a flashing dialog.
                        Util.showProgDialog(progressDialog, NewPasswordActivity.this);

                        try {
                            // The catch below clears the flag; each try sets it again.
                            reqCompany = true;
                            updateUser();
                        } catch (NoSuchAlgorithmException e) {
                            Crashlytics.getInstance().core.logException(e);
                            Util.dismissProgDialog(progressDialog);
                            Toast.makeText(NewPasswordActivity.this, "Aconteceu um erro, tente " +
                                    "novamente em alguns minutos, por favor", Toast.LENGTH_LONG).show();
                            reqCompany = false;
                            reqUser = false;
                        }
                    } else {
                        // On a failed validation nothing is sent and the flags stay as they were,
                        // so the user can edit the fields and press again.
                        Toast.makeText(NewPasswordActivity.this, result.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Hashing happens before the request, so if it throws no PUT is made and no callback fires;
     * updateRegister's catch then closes the dialog itself.
     */
    private void updateUser() throws NoSuchAlgorithmException {

        // Repeats the emptiness test from updateRegister, so in this flow the password is always
        // replaced before the user JSON is built.
        if (!editNewPassword.getText().toString().equals("")) {
            user.setPassword(Util.sha1(editNewPassword.getText().toString()));
        }

        // The callback runs for both success and failure and sets reqUser either way. With
        // reqCompany already true, every answer reaches the reporting branch in dismissPDialog.
        GeneralRequest.doPut(Urls.USER, user.toJSON(), new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                reqUser = true;
                dismissPDialog(success);
            }
        });
    }

    /**
     * On success it toasts and finishes, returning to whatever lies below on the back stack. On
     * failure the screen stays open with both flags still true, so the next answer is reported the
     * same way.
     */
    private void dismissPDialog(boolean success) {
        if (reqCompany && reqUser) {

            Util.dismissProgDialog(progressDialog);

            if (success) {
                Toast.makeText(NewPasswordActivity.this, "Dados alterados com sucesso", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(NewPasswordActivity.this, "Aconteceu algum erro, tente novamente em" +
                        " alguns minutos, por favor", Toast.LENGTH_LONG).show();
            }
        }
    }

}
