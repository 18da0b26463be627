/*
 * Collects a new company's registration data on one screen and submits it. Form values, the
 * delivery radius, the picked coordinates and the terms choice are kept in instance fields. The
 * finish button runs validate(), which copies the form into fields and asks
 * RegisterController.validateRegister to check them; only on success does register() build a
 * Company and post it. The address comes from PickAddressActivity through startActivityForResult
 * with request code 2, and onActivityResult stores the returned coordinates, radius and Endereco
 * and enables the number and complement fields. After a successful post the activity finishes with
 * RESULT_OK and returns the email and typed password to its caller.
 */
package com.zensanex.distribuidora.user.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sapereaude.maskedEditText.MaskedEditText;
import br.com.aldevo.framework.models.Endereco;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.user.address.PickAddressActivity;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

    /**
     * Holds no state of its own, so one instance serves both the validation in validate() and the
     * network call in register().
     */
    RegisterController registerController = new RegisterController();

    private EditText editNameCompany, editNameUser, editPassword, editPasswordConfirm, editEmail, editEndereco, editComplement, editNumber;
    private MaskedEditText editCnpj, editTelephone;

    /**
     * Both dialogs come from the same builder in onCreate; refusedTermDialog is only shown from
     * the refuse button of termOptionAlert.
     */
    private AlertDialog termOptionAlert, refusedTermDialog;
    private ConstraintLayout termOptionBtn;

    private LayoutInflater inflater;
    private SeekBar seekBarRaio;
    private TextView txtCadastroRaio;

    /**
     * Delivery radius shown on the seek bar label; set by setRadiusSeekBarProgress and by
     * onActivityResult, and it must be non-zero to pass validation.
     */
    private int radius;
    /**
     * -1 means no choice yet, 1 accepted, 0 refused; validation rejects only -1, so a refusal is
     * still submitted as the terms value.
     */
    private int selectedTermOption = -1;
    private ProgressDialog progressDialog;
    /**
     * Snapshot of the form taken by validate(); register() reads these instead of the views, so
     * register() must only run after validate() has filled them.
     */
    private String nameCompany, nameUser, password, passwordConfirm, cnpj, email, telephone, numberAddress, address;
    /**
     * Replaced by the coordinates returned from the address picker; validateRegister rejects
     * either one being exactly 0.
     */
    private double lat = 10, lng = 10;
    /**
     * Null until the picker returns; register() reads getEnderecoCompleto, getCep and getBairro
     * from it, and openPickAdressActivity sends it back to the picker once set.
     */
    private Endereco endereco = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cadastro_activity);

        Util.atualizaStatusBar(this, R.color.secondary_color);
        editNameCompany = findViewById(R.id.name_company);
        editNameUser = findViewById(R.id.name_user);
        editPassword = findViewById(R.id.cadastro_senha);
        editPasswordConfirm = findViewById(R.id.cadastro_confirm_senha);
        editCnpj = findViewById(R.id.cadastro_cnpj);
        editEmail = findViewById(R.id.cadastro_email);
        editTelephone = findViewById(R.id.cadastro_telephone);
        editEndereco = findViewById(R.id.cadastro_endereco);
        editComplement = findViewById(R.id.cadastro_complemento);
        editNumber = findViewById(R.id.cadastro_numero);
        txtCadastroRaio = findViewById(R.id.txt_cadastro_raio);
        termOptionBtn = findViewById(R.id.term_option_layout);
        seekBarRaio = findViewById(R.id.cadastro_seekbar_raio);

        // Built once here and shown only after validation passes; the failure path of hashing and
        // both outcomes of the register request dismiss it.
        progressDialog = Util.buildProgDialog("Aguarde", "Validando os dados inseridos e fazendo o cadastro", false, this);

        findViewById(R.id.btn_finalizar_cadastro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        findViewById(R.id.btn_escolher_endereco).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPickAdressActivity();
            }
        });

        // Mobile mask while editing; switches to the landline mask when 10 digits were typed
        editTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The raw digits are saved before the mask changes and written back after it, so
                // the number survives the switch: leaving the field with exactly 10 raw digits,
                // e.g. 1133334444, shows (11)3333-4444, while any other length keeps the 11-digit
                // pattern. Gaining focus always goes back to the 11-digit pattern so a shorter
                // number can be extended.
                if (hasFocus) {
                    editTelephone.setMask("(##)#####-####");
                    editTelephone.setTextColor(getResources().getColor(R.color.preto));
                } else if (editTelephone.getRawText().length() == 10) {
                    String tel = editTelephone.getRawText();
                    editTelephone.setMask("(##)####-####");
                    editTelephone.setText(tel);
                    editTelephone.setTextColor(getResources().getColor(R.color.preto));
                }
            }
        });

        // One builder yields both dialogs: create() uses the view set at that moment, so the order
        // setView, create, setView, create gives each dialog its own layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        inflater = LayoutInflater.from(this);
        View termOptionView = inflater.inflate(R.layout.dialog_terms_option, null);
        View refusedTermView = inflater.inflate(R.layout.dialog_refused_term_option, null);

        builder.setView(termOptionView);
        termOptionAlert = builder.create();
        builder.setView(refusedTermView);
        refusedTermDialog = builder.create();

        termOptionView.findViewById(R.id.term_option_accepted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTermOption = 1;
                termOptionAlert.dismiss();
            }
        });

        termOptionView.findViewById(R.id.term_option_refused).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTermOption = 0;
                termOptionAlert.dismiss();
                // The choice stays recorded as 0 while the second dialog, built from the
                // refused-term layout, replaces the first.
                refusedTermDialog.show();
            }
        });

        termOptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termOptionAlert.show();
            }
        });

        seekBarRaio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Zero is not allowed as a radius: the bar is pushed back to 1, which fires this
                // listener again with 1, and the local value is also set to 1 so the label and
                // radius never hold 0. Example: dragging to 0 leaves radius = 1.
                if (progress == 0) {
                    seekBarRaio.setProgress(1);
                    progress = 1;
                }

                setRadiusSeekBarProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        editCnpj.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the keyboard action to the default handling.
                return false;
            }
        });

        editTelephone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });


    }

    /**
     * Stores the radius and rebuilds the label from three string resources around the number, e.g.
     * progress 5 gives the radius text, the separator, "5" and the unit suffix.
     */
    void setRadiusSeekBarProgress(int progress) {
        radius = progress;
        txtCadastroRaio.setText(getResources().getString(R.string.raio_de_atendimento_cadastro).concat(getString(R.string.espaco_traco_espaco)).concat(String.valueOf(progress)).concat(getString(R.string.espaco_km)));
    }

    /**
     * Uses request code 2, which onActivityResult matches; radius and address are passed only
     * after an earlier pick, so the picker can reopen on them.
     */
    public void openPickAdressActivity() {
        Intent intent = new Intent(this, PickAddressActivity.class);
        if (endereco != null) {
            intent.putExtra("radius", radius);
            intent.putExtra("endereco", endereco);
        }
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public void validate() {
        nameCompany = editNameCompany.getText().toString();
        nameUser = editNameUser.getText().toString();
        password = editPassword.getText().toString();
        passwordConfirm = editPasswordConfirm.getText().toString();
        // Raw text leaves out the mask characters, so CNPJ and telephone are validated and sent
        // without them.
        cnpj = editCnpj.getRawText();
        email = editEmail.getText().toString();
        telephone = editTelephone.getRawText();
        address = editEndereco.getText().toString();
        numberAddress = editNumber.getText().toString();

        // The controller calls back at once with either the first failing message or success;
        // nothing is sent until then.
        registerController.validateRegister(this, nameCompany, nameUser, password, passwordConfirm, cnpj, email, radius, lat, lng, telephone, address, numberAddress, selectedTermOption, new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                if (success) {
                    Util.showProgDialog(progressDialog, RegisterActivity.this);
                    try {
                        register();
                    } catch (NoSuchAlgorithmException e) {
                        Crashlytics.getInstance().core.logException(e);
                        Util.dismissProgDialog(progressDialog);
                        Toast.makeText(RegisterActivity.this, "ERRO", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On failure, result is the message string chosen by validateRegister.
                    Toast.makeText(getApplicationContext(), result.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the Company from the fields filled by validate() and from the picked Endereco; the
     * company name fills name, short name and address name, and the password is stored as
     * Util.sha1 of the typed text.
     */
    public void register() throws NoSuchAlgorithmException {
        Company company = new Company();
        company.setName(nameCompany);
        company.setShortName(nameCompany);
        // An empty CNPJ is sent as null rather than an empty string.
        company.setFiscalCode(cnpj.isEmpty() ? null : cnpj);
        company.setEmail(email);
        company.setTelephone(telephone);
        company.setAcceptedTermsOfUse(selectedTermOption);
        company.getCompanyUser().setName(nameUser);
        company.getCompanyUser().setEmail(email);
        company.getCompanyUser().setPassword(Util.sha1(password));
        // Complement and number are read from the views again here, not from the snapshot.
        company.getCompanyAddress().setComplement(editComplement.getText().toString());
        company.getCompanyAddress().setName(nameCompany);
        company.getCompanyAddress().setAddress(endereco.getEnderecoCompleto());
        company.getCompanyAddress().setNumber(editNumber.getText().toString());
        company.getCompanyAddress().setPostalCode(endereco.getCep());
        // Coordinates are sent as strings, e.g. -23.5 becomes "-23.5".
        company.getCompanyAddress().setLatitude(String.valueOf(lat));
        company.getCompanyAddress().setLongitude(String.valueOf(lng));
        company.getCompanyAddress().setDeliveryRadius(radius);
        company.getCompanyAddress().setNeighborhood(endereco.getBairro());

        registerController.register(company, new CallBack() {
            @Override
            public void call(boolean success, Object result) {
                // Dismissed first so the dialog closes on both outcomes.
                Util.dismissProgDialog(progressDialog);
                if (success) {
                    Intent intent = new Intent();
                    // The caller receives the email and the typed, not hashed, password in the
                    // result intent.
                    intent.putExtra("email", email);
                    intent.putExtra("password", password);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    try {
                        // On failure the result is treated as a VolleyError; a response body is
                        // parsed as JSON and its "message" field is shown. Without a response or
                        // body, or when the body has no such JSON field, a generic "Erro" toast
                        // appears instead.
                        VolleyError volleyError = (VolleyError) result;
                        if (volleyError.networkResponse == null || volleyError.networkResponse.data == null) {
                            Toast.makeText(RegisterActivity.this, "Erro", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data));
                            Toast.makeText(RegisterActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Crashlytics.getInstance().core.logException(e);
                        Toast.makeText(RegisterActivity.this, "Erro", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed results from the picker are applied; a cancelled pick leaves the previous
        // address, coordinates and radius as they were.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Missing extras default to 0, which validateRegister then rejects as no location or
            // no radius.
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lgn", 0);
            radius = data.getIntExtra("radius", 0);
            endereco = data.getParcelableExtra("endereco");
            editEndereco.setText(endereco.getEnderecoCompleto());
            // Number and complement become editable once an address has been returned.
            editNumber.setEnabled(true);
            editNumber.setFocusable(true);
            editComplement.setEnabled(true);
            editComplement.setFocusable(true);
            // setProgress keeps the value inside the bar's range, so the label and radius are
            // rebuilt from getProgress() rather than the raw extra.
            seekBarRaio.setProgress(radius);
            setRadiusSeekBarProgress(seekBarRaio.getProgress());
        }

    }
}
