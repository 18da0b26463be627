/*
 * Shows the splash layout full screen for 3000 ms and then routes the user. If a login is stored
 * and the access token is not empty, it fetches the user and then the company through
 * RegisterController and opens MainActivity; otherwise it opens LoginActivity. The activity is
 * itself the Runnable posted to the main-thread Handler. The two requests are chained through
 * callbacks, so the company is requested only after the user arrives. Every route ends with the
 * same push-up transition and finish, so the splash does not stay on the back stack.
 */
package com.zensanex.distribuidora.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.views.MainActivity;
import com.zensanex.distribuidora.user.commons.RegisterController;
import com.zensanex.distribuidora.user.login.LoginActivity;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.Realm;

/**
 * Activity que sera aberta ao iniciar a aplicação
 */
public class SplashActivity extends AppCompatActivity implements Runnable {

    RegisterController registerController;

    /**
     * Built once, when the activity object is created, from the token stored at that moment; both
     * requests reuse it.
     */
    String authorization = String.format("Bearer %s", Distributor.getInstance().getAccessToken());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove o titulo da tela
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//Deixa a tela em full screen
        setContentView(R.layout.activity_splash);
        Util.atualizaStatusBar(this, R.color.secondary_color);

        registerController = new RegisterController();

        // The Handler is created on the main thread, so run executes there after the delay.
        new Handler().postDelayed(this, 3000);
    }

    @Override
    public void run() {
        // Both the login flag and a non-empty token are required before any network call is made.
        if (Distributor.getInstance().isLogado() && !Distributor.getInstance().getAccessToken().equals("")) {
            registerController.getUser(authorization, new CallBack() {
                @Override
                public void call(boolean success, Object user) {
                    // The cast decides here, not the success flag: a non-null result that is not a
                    // LoginResponse throws ClassCastException and sends the user to login.
                    try {
                        getCompany((LoginResponse) user);
                    } catch (Exception e) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        finish();
                    }
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            finish();
        }
    }

    /**
     * Saves the company on the user, then the company itself, and only then opens the main screen;
     * without the company it opens login. copyToRealmOrUpdate inserts or replaces by primary key.
     */
    private void getCompany(final LoginResponse user) {
        registerController.getCompany(authorization, new CallBack() {
            public void call(boolean success, Object obj) {
                // A failed company request (obj is then the error) sends the user to login.
                if (success) {
                    final Company company = (Company)obj;
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    user.setCompany(company);
                    realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(company);
                    realm.commitTransaction();
                    realm.close();
                }

                // On success, Realm is written before MainActivity starts. On failure, Realm is
                // left untouched and LoginActivity opens.
                startActivity(new Intent(SplashActivity.this, success ? MainActivity.class : LoginActivity.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                finish();
            }
        });
    }

}
