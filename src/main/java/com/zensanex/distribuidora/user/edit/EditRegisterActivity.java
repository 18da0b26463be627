/*
 * Lets the logged-in distributor edit three separate parts of its registration on one screen: user
 * login data, company data, and the company address with its delivery radius. onCreate wires the
 * views and buttons. It then calls populateView, which loads the stored LoginResponse with its
 * company and address from Realm and fills the form, and inflateEndereco, which builds an Endereco
 * from that stored address. Each update button copies form values into instance fields and asks
 * RegisterController to validate them; on success it shows the progress dialog and sends the
 * matching update, and the server's success callback writes the same values into the local Realm
 * objects. A new address comes from PickAddressActivity through onActivityResult, and going back
 * returns the edited name and email to the caller when the user data was saved.
 */
package com.zensanex.distribuidora.user.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sapereaude.maskedEditText.MaskedEditText;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.models.company.CompanyAddress;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.RequestUtils;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.user.address.PickAddressActivity;
import com.zensanex.distribuidora.user.address.StaticMapModel;
import com.zensanex.distribuidora.user.commons.RegisterController;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.Realm;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRegisterActivity extends Activity {
    private EditText editNameCompany;
    private MaskedEditText editCnpj, editTelephone;
    private EditText editNameUser, editEmail, editEndereco, editNumber, editComplement;
    private TextView txtCadastroRaio;
    private ProgressDialog progressDialog;
    private SeekBar seekBarRaio;
    /**
     * Delivery radius in km. Set from the stored address, then kept in step with the seek bar and
     * the address picker; updateAddress sends it and updateCompanyAddressInDatabase stores it.
     */
    private int radius;
    /**
     * Coordinates parsed from the stored address in populateView and replaced by the picker
     * result; they are sent as strings with the address.
     */
    private double lat, lng;
    private CompanyAddress companyAddress;
    private EditText editPassword, editPasswordConfirm;
    /**
     * Snapshots of the form taken by the validate methods. The update and local-save methods read
     * these fields rather than the views, so a validate method must run before its update.
     */
    private String nameCompany, cnpj, telephone, nameUser, email, password, numberAddress,
            passwordConfirm, address;
    private Company company;
    /**
     * Address details (full text, neighbourhood, postal code) that updateAddress sends.
     * inflateEndereco first builds it from the stored address, and a picker result replaces it.
     */
    private Endereco endereco = null;
    private RegisterController registerController;
    private LoginResponse userLogin;
    /**
     * Becomes true after a successful server user update, so onBackPressed knows to hand back the
     * new name and email.
     */
    boolean updatedUserInfos = false;
    // Holds userLogin, company and companyAddress, which the screen uses until onDestroy.
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_register_activity);
        Util.atualizaStatusBar(this, R.color.secondary_color);
        registerController = new RegisterController();
        editNameCompany = (EditText) findViewById(R.id.edit_name);
        editCnpj = (MaskedEditText) findViewById(R.id.edit_cnpj);
        editTelephone = (MaskedEditText) findViewById(R.id.edit_phone);
        editNameUser = (EditText) findViewById(R.id.edit_name_user);
        editEmail = (EditText) findViewById(R.id.edit_user_email);
        editEndereco = (EditText) findViewById(R.id.edit_cadastro_endereco);
        editNumber = (EditText) findViewById(R.id.edit_cadastro_numero);
        editComplement = (EditText) findViewById(R.id.edit_cadastro_complemento);
        txtCadastroRaio = (TextView) findViewById(R.id.txt_edit_cadastro_raio);
        seekBarRaio = (SeekBar) findViewById(R.id.edit_cadastro_seekbar_raio);
        editPassword = (EditText) findViewById(R.id.edit_password);
        editPasswordConfirm = (EditText) findViewById(R.id.edit_password_confirm);
        // One dialog is shared by all three updates; each flow sets its own message before showing
        // it, and each server callback dismisses it.
        progressDialog = Util.buildProgDialog("Aguarde", "Atualizando seu cadastro", false, this);
        // Placeholder only; populateView replaces it with the company stored in Realm.
        company = new Company();


        findViewById(R.id.btn_update_register_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateUpdateUser();
            }
        });

        findViewById(R.id.btn_update_register_distribuidora).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateUpdateDistribuidora();
            }
        });

        findViewById(R.id.btn_update_register_endereco).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateUpdateEndereco();
            }
        });

        findViewById(R.id.btn_escolher_endereco).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPickAdressActivity();
                    }
                });

        editTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While editing, the longer mask fits an 11-digit raw number such as a mobile
                    // number.
                    editTelephone.setMask("(##)#####-####");
                    editTelephone.setTextColor(getResources().getColor(R.color.preto));
                } else {
                    // On leaving the field, a 10-digit raw number is re-set under the shorter
                    // mask, so "1133334444" shows as "(11)3333-4444" and not as an unfilled
                    // 11-digit mask.
                    if (editTelephone.getRawText().length() == 10) {
                        // The raw digits are saved before setMask, and setText then puts them back
                        // under the new mask.
                        String phone = editTelephone.getRawText();
                        editTelephone.setMask("(##)####-####");
                        editTelephone.setText(phone);
                        editTelephone.setTextColor(getResources().getColor(R.color.preto));
                    }
                }
            }
        });

        seekBarRaio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // The radius never goes below 1 km
                if (progresValue == 0) {
                    // setProgress(1) fires this listener again with 1; the local value is also set
                    // to 1 so this call updates the label with 1 and not 0.
                    seekBarRaio.setProgress(1);
                    progresValue = 1;
                }
                setRadiusSeekBarProgress(progresValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // populateView must run first: it sets companyAddress, which inflateEndereco reads.
        populateView();
        inflateEndereco();
    }

    /**
     * Opens the address picker with request code 2, which onActivityResult checks. After onCreate,
     * endereco is set, so the current address and radius normally go along as the picker's
     * starting point.
     */
    public void openPickAdressActivity() {
        Intent i = new Intent(this, PickAddressActivity.class);
        if (endereco != null) {
            i.putExtra("radius", radius);
            i.putExtra("endereco", endereco);
        }
        startActivityForResult(i, 2);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Reads the user fields into the instance fields and lets RegisterController validate them. On
     * success it shows the dialog and starts updateUser; on failure the controller's message is
     * shown as a toast.
     */
    public void validateUpdateUser() {
        nameUser = editNameUser.getText().toString();
        password = editPassword.getText().toString();
        passwordConfirm = editPasswordConfirm.getText().toString();
        email = editEmail.getText().toString();
        registerController.validateUpdateUser(this, nameUser, password, passwordConfirm, email,
                new CallBack() {
                    @Override
                    public void call(boolean success, Object msg) {
                        if (success) {
                            progressDialog.setMessage("Atualizando seus dados de usuário");
                            Util.showProgDialog(progressDialog, EditRegisterActivity.this);
                            // updateUser declares NoSuchAlgorithmException because of the SHA-1
                            // hash. If it is thrown, the request is never sent, so the dialog is
                            // dismissed here.
                            try {
                                updateUser();
                            } catch (NoSuchAlgorithmException e) {
                                Crashlytics.getInstance().core.logException(e);
                                Util.dismissProgDialog(progressDialog);
                                Toast.makeText(EditRegisterActivity.this, "ERRO", Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Same validate-then-update flow as validateUpdateUser, for the company name, CNPJ and phone.
     * The masked fields give raw digits without mask characters. The email is captured too,
     * because updateDistribuidora sends it with the company.
     */
    public void validateUpdateDistribuidora() {
        nameCompany = editNameCompany.getText().toString();
        cnpj = editCnpj.getRawText();
        telephone = editTelephone.getRawText();
        email = editEmail.getText().toString();
        registerController.validateUpdateDistribuidora(this, nameCompany, cnpj, telephone,
                new CallBack() {
                    @Override
                    public void call(boolean success, Object msg) {
                        if (success) {
                            progressDialog.setMessage("Atualizando dados da Distribuidora");
                            Util.showProgDialog(progressDialog, EditRegisterActivity.this);
                            updateDistribuidora();
                        } else {
                            Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * The radius is taken from the seek bar, whose listener keeps it at 1 or more. lat and lng are
     * validated as they stand, coming from the stored address or the last picker result.
     */
    public void validateUpdateEndereco() {
        address = editEndereco.getText().toString();
        numberAddress = editNumber.getText().toString();
        radius = seekBarRaio.getProgress();
        registerController.validateUpdateEndereco(this, radius, lat, lng, address, numberAddress,
                new CallBack() {
                    @Override
                    public void call(boolean success, Object msg) {
                        if (success) {
                            progressDialog.setMessage("Atualizando endereço da Distribuidora");
                            Util.showProgDialog(progressDialog, EditRegisterActivity.this);
                            updateAddress();
                        } else {
                            Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Stores the radius and rebuilds the label as the radius text, a separator, the number and a
     * km suffix; for example, 5 gives the radius text, separator, "5" and the km suffix.
     */
    void setRadiusSeekBarProgress(int progresValue) {
        radius = progresValue;
        txtCadastroRaio
                .setText(getResources().getString(R.string.raio_de_atendimento_cadastro).
                        concat(getString(R.string.espaco_traco_espaco))
                        .concat(String.valueOf(progresValue))
                        .concat(getString(R.string.espaco_km)));
    }

    /**
     * Sends only the user id, name, email and optionally a new password. The password is SHA-1
     * hashed from the confirmation field and is left unset when that field is empty, which keeps
     * the current password.
     */
    private void updateUser() throws NoSuchAlgorithmException {
        CompanyUser companyUser = new CompanyUser();
        companyUser.setId(userLogin.getId());
        companyUser.setName(editNameUser.getText().toString());
        companyUser.setEmail(editEmail.getText().toString());
        if (!editPasswordConfirm.getText().toString().equals(""))
            companyUser.setPassword(Util.sha1(editPasswordConfirm.getText().toString()));

        registerController.updateUser(companyUser, new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                // The dialog is dismissed before any branch, so success, parsed errors and parse
                // failures all close it.
                Util.dismissProgDialog(progressDialog);
                if (success) {
                    Toast.makeText(EditRegisterActivity.this, "Cadastro atualizado com sucesso",
                            Toast.LENGTH_LONG).show();
                    updatedUserInfos = true;

                    // Saves locally only after the server accepted the change, using the nameUser
                    // and email captured in validateUpdateUser.
                    updateUserInDatabase();
                } else {
                    // A failure result is treated as a VolleyError. A non-empty text from
                    // RequestUtils is shown directly; otherwise the response body is read as JSON
                    // for its "message" field.
                    String error = RequestUtils.parseVolleyError((VolleyError) result);
                    if (!error.isEmpty())
                        Toast.makeText(getApplicationContext(), RequestUtils.parseVolleyError((VolleyError) result),
                                Toast.LENGTH_LONG).show();
                    else {
                        try {
                            if (((VolleyError) result).networkResponse != null
                                    && ((VolleyError) result).networkResponse.data != null) {
                                JSONObject jsonObject = new JSONObject(new String(((VolleyError) result).networkResponse.data));
                                Toast.makeText(EditRegisterActivity.this, jsonObject.getString("message"),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // A failure with no response body, for example no connection, gets
                                // only a generic message.
                                Toast.makeText(EditRegisterActivity.this, "Erro",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e1) {
                            // A body that is not JSON or has no "message" lands here: the
                            // exception is logged and a retry message is shown.
                            Crashlytics.getInstance().core.logException(e1);
                            Toast.makeText(EditRegisterActivity.this, "Erro ao atualizar seu cadastro, favor tentar novamente em alguns minutos",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Updates name and email on the stored LoginResponse inside a transaction, and
     * copyToRealmOrUpdate writes the object by its primary key.
     */
    private void updateUserInDatabase() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        userLogin.setName(nameUser);
        userLogin.setEmail(email);

        realm.copyToRealmOrUpdate(userLogin);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Builds a new request Company that shadows the field; the Realm-backed company field is
     * changed only after success, in updateCompanyInDatabase. The short name is set to the full
     * name, and the user id links the company to the logged-in user.
     */
    private void updateDistribuidora() {
        Company company = new Company();
        company.setName(nameCompany);
        company.setShortName(nameCompany);
        company.setFiscalCode(cnpj);
        company.setEmail(email);
        company.setTelephone(telephone);

        CompanyUser companyUser = new CompanyUser();
        companyUser.setId(userLogin.getId());
        company.setCompanyUser(companyUser);

        registerController.updateCompany(company, new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                Util.dismissProgDialog(progressDialog);
                if (success) {
                    Toast.makeText(EditRegisterActivity.this, "Cadastro atualizado com sucesso",
                            Toast.LENGTH_LONG).show();

                    updateCompanyInDatabase();
                } else {
                    // Same error handling as updateUser, but without the RequestUtils text check.
                    try {
                        if (((VolleyError) result).networkResponse != null
                                && ((VolleyError) result).networkResponse.data != null) {
                            JSONObject jsonObject = new JSONObject(new String(((VolleyError) result).networkResponse.data));
                            Toast.makeText(EditRegisterActivity.this, jsonObject.getString("message"),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(EditRegisterActivity.this, "Erro",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Crashlytics.getInstance().core.logException(e);
                        Toast.makeText(EditRegisterActivity.this, "Erro ao atualizar seu cadastro, favor tentar novamente em alguns minutos",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Writes the values sent in updateDistribuidora to the stored company field inside a
     * transaction, so that the local copy matches the server.
     */
    private void updateCompanyInDatabase() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        company.setName(nameCompany);
        company.setShortName(nameCompany);
        company.setFiscalCode(cnpj);
        company.setEmail(email);
        company.setTelephone(telephone);

        realm.copyToRealmOrUpdate(company);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The id comes from the stored address, so the server updates the existing record. Text
     * details come from endereco, and the number and complement come from the form. The name is
     * the company name from Realm, not an unsaved name in the form.
     */
    private void updateAddress() {
        CompanyAddress companyAddress = new CompanyAddress();
        companyAddress.setId(userLogin.getCompany().getCompanyAddress().getId());
        companyAddress.setComplement(editComplement.getText().toString());
        companyAddress.setName(company.getName());
        companyAddress.setNumber(editNumber.getText().toString());
        companyAddress.setAddress(endereco.getEnderecoCompleto());
        companyAddress.setNeighborhood(endereco.getBairro());
        companyAddress.setPostalCode(endereco.getCep());
        companyAddress.setLatitude(String.valueOf(lat));
        companyAddress.setLongitude(String.valueOf(lng));
        companyAddress.setDeliveryRadius(radius);

        registerController.updateCompanyAddress(companyAddress, new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                Util.dismissProgDialog(progressDialog);
                if (success) {
                    Toast.makeText(EditRegisterActivity.this, "Cadastro atualizado com sucesso",
                            Toast.LENGTH_LONG).show();

                    updateCompanyAddressInDatabase();
                } else {
                    try {
                        if (((VolleyError) result).networkResponse != null
                                && ((VolleyError) result).networkResponse.data != null) {
                            JSONObject jsonObject = new JSONObject(new String(((VolleyError) result).networkResponse.data));
                            Toast.makeText(EditRegisterActivity.this, jsonObject.getString("message"),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(EditRegisterActivity.this, "Erro",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Crashlytics.getInstance().core.logException(e);
                        Toast.makeText(EditRegisterActivity.this, "Erro ao atualizar seu cadastro, favor tentar novamente em alguns minutos",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Copies the values sent in updateAddress onto the stored companyAddress, attaches it to the
     * stored company, and writes the company, which saves the address with it.
     */
    private void updateCompanyAddressInDatabase() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        companyAddress.setComplement(editComplement.getText().toString());
        companyAddress.setName(company.getName());
        companyAddress.setNumber(editNumber.getText().toString());
        companyAddress.setAddress(endereco.getEnderecoCompleto());
        companyAddress.setNeighborhood(endereco.getBairro());
        companyAddress.setPostalCode(endereco.getCep());
        companyAddress.setLatitude(String.valueOf(lat));
        companyAddress.setLongitude(String.valueOf(lng));
        companyAddress.setDeliveryRadius(radius);
        company.setCompanyAddress(companyAddress);

        realm.copyToRealmOrUpdate(company);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker started with request code 2. A cancelled picker leaves the
        // current address, coordinates and radius unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            lat = data.getDoubleExtra("lat", 0);
            // The picker's key for longitude is "lgn". Missing extras default to 0 for
            // coordinates, radius and zoom.
            lng = data.getDoubleExtra("lgn", 0);
            radius = data.getIntExtra("radius", 0);
            int zoom = data.getIntExtra("zoom", 0);
            endereco = data.getParcelableExtra("endereco");
            StaticMapModel staticMapModel = new StaticMapModel(lat, lng, zoom);
            // A static map is requested for the picked point, but nothing on screen changes from
            // its result.
            registerController.getStaticMap(staticMapModel, new CallBack() {
                @Override
                public void call(boolean success, Object obj) {
                    if (success) {
                        Bitmap bitmap = (Bitmap) obj;

                    }
                }
            });
            editEndereco.setText(endereco.getEnderecoCompleto());
            // Moves the seek bar to the picked radius; if that radius is 0, the seek bar listener
            // raises the radius to 1. The label is then rebuilt from the bar's actual progress.
            seekBarRaio.setProgress(radius);
            setRadiusSeekBarProgress(seekBarRaio.getProgress());
        }
    }

    private void populateView() {
        realm = Realm.getDefaultInstance();
        // Finds the stored login for the current distributor id. The company and address read here
        // are live Realm objects that the Realm-save methods later change.
        userLogin = realm.where(LoginResponse.class)
                .equalTo("id", Distributor.getInstance().getId()).findFirst();
        company = userLogin.getCompany();
        companyAddress = company.getCompanyAddress();

        editNameCompany.setText(company.getName());
        editCnpj.setText(company.getFiscalCode());
        editTelephone.setText(company.getTelephone());
        editNameUser.setText(userLogin.getName());
        editEmail.setText(userLogin.getEmail());
        editEndereco.setText(company.getCompanyAddress().getAddress());
        editNumber.setText(company.getCompanyAddress().getNumber());
        editComplement.setText(company.getCompanyAddress().getComplement());

        // The label is built here because seekBarRaio.setProgress below may not fire the listener
        // when the progress does not change.
        txtCadastroRaio.setText(getResources().getString(R.string.raio_de_atendimento_cadastro).
                concat(getString(R.string.espaco_traco_espaco))
                .concat(String.valueOf(companyAddress.getDeliveryRadius()))
                .concat(getString(R.string.espaco_km)));

        radius = companyAddress.getDeliveryRadius();
        // Latitude and longitude are stored as strings and parsed back to doubles, matching
        // String.valueOf in the update methods.
        lat = Double.parseDouble(companyAddress.getLatitude());
        lng = Double.parseDouble(companyAddress.getLongitude());
        // Called after radius is set; if the listener fires, it writes the same value back to
        // radius and the label.
        seekBarRaio.setProgress(company.getCompanyAddress().getDeliveryRadius());
    }

    /**
     * Gives endereco the stored address so that updateAddress and the picker have complete data
     * even if no new address is picked. The house number is set to "0" because the real number
     * comes from editNumber.
     */
    private void inflateEndereco() {
        endereco = new Endereco();
        endereco.setNumero("0");
        endereco.setLat(Double.parseDouble(companyAddress.getLatitude()));
        endereco.setLon(Double.parseDouble(companyAddress.getLongitude()));
        endereco.setEnderecoCompleto(companyAddress.getAddress());
        endereco.setBairro(companyAddress.getNeighborhood());
        endereco.setCep(companyAddress.getPostalCode());
        endereco.setGeoCodeEnum(GeoCodeEnum.GOOGLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in populateView; after this, the stored userLogin, company
        // and companyAddress objects cannot be used.
        realm.close();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is always returned; name and email extras are added only when the user data
        // was saved on the server. They are read from the form as it is now.
        Intent returnIntent = new Intent();
        if (updatedUserInfos) {
            returnIntent.putExtra("name", editNameUser.getText().toString());
            returnIntent.putExtra("email", editEmail.getText().toString());
        }
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }
}
