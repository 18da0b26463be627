/*
 * Runs the distributor's main screen. With a logged-in session it fills the navigation drawer from
 * the stored LoginResponse, seeds the Item table from bundled JSON when needed, starts
 * OrderService and SocketService, and asks the server for orders, bids and sales; without one it
 * opens LoginActivity and finishes. Fragments in R.id.frame are swapped through switchFragment,
 * driven by drawer clicks and by local broadcasts that mainActivityReceiver maps to edit,
 * confirmation or notification-count actions. The Realm opened in addInfo, the listener on user
 * and the receiver all live until onDestroy, which also stops the socket service. showDisputeTab
 * is set by openConfirmationFragment and survives recreation under the saved-state key
 * "showDisputeDialog".
 */
package com.zensanex.distribuidora.order.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.storage.Distributor;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.commoms.views.BaseActivity;
import com.zensanex.distribuidora.history.HistoryFragment;
import com.zensanex.distribuidora.jsonasset.ReadJsonItems;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.socket.SocketService;
import com.zensanex.distribuidora.user.edit.EditRegisterActivity;
import com.zensanex.distribuidora.user.login.LoginActivity;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private TextView name;
    private TextView email;
    private ImageView image;
    /**
     * Managed Realm object of the logged-in distributor; it belongs to realm, so it is readable
     * only while realm stays open, and its change listener refreshes the drawer.
     */
    private LoginResponse user;
    /**
     * Opened in addInfo on the main thread and closed in onDestroy; user depends on it staying
     * open.
     */
    private Realm realm;
    /**
     * Kept so onDestroy stops the same SocketService intent that startServices started.
     */
    private Intent socketService;
    private boolean showDisputeTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric is started first so the Crashlytics calls made by addInfo, logUser and the item
        // loader have a running kit.
        Fabric.with(this, new Crashlytics());
        if (Distributor.getInstance().isLogado()) {
            name = (TextView) findViewById(R.id.distribuidora_nome);
            email = (TextView) findViewById(R.id.distribuidora_email);
            image = (ImageView) findViewById(R.id.img_user);
            // Resets the stored open-order id to 0 on every creation, restored ones included.
            Distributor.getInstance().setOrderIdOpened(0);
            // startServices also registers mainActivityReceiver, so broadcasts from the services
            // reach this activity only after this call.
            startServices();
            findViewById(R.id.rlt_order_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Added to the back stack, so Back returns to the fragment shown before the
                    // history.
                    switchFragment(new HistoryFragment(), true, null);
                    if (drawerLayout != null)
                        drawerLayout.closeDrawers();
                }
            });

            // Must follow the findViewById calls above, because setInfoMenu writes into name,
            // email and image.
            addInfo();
            if (savedInstanceState != null) {
                // Restored state: keep the saved flag and skip the server requests; the drawer is
                // set up above as on a first start
                showDisputeTab = savedInstanceState.getBoolean("showDisputeDialog");
                return;
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // Reached only on a fresh start (a restored activity returned above), so these three
        // requests are not repeated on rotation.
        OrderService.getOrdersFromServer(Urls.ORDER_RELATIONS, false);
        OrderService.getBidsFromServer(Urls.ORDER_DISPUTE, false);
        OrderService.getBidsSalesFromServer(Urls.ORDER_SALES, 0, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one settings uses for EditRegisterActivity; only a RESULT_OK
        // return updates the drawer, and each text only when its extra is present.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("name")) {
                    name.setText(data.getStringExtra("name"));
                }

                if (data.hasExtra("email")) {
                    email.setText(data.getStringExtra("email"));
                }
            }
        }
    }

    /**
     * Drawer click handler that opens the profile editor for a result, so onActivityResult can
     * refresh the name and email shown.
     */
    public void settings(View view) {
        Intent openSettings = new Intent(this, EditRegisterActivity.class);
        startActivityForResult(openSettings, 1);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Switches the main fragment to tab index 2; MainFragment must already be attached under its
     * class name as tag.
     */
    public void showsSales(View view) {
        drawerLayout.closeDrawers();
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        mainFragment.changeTab(2);
    }

    /**
     * Four local actions are routed to mainActivityReceiver; the same receiver is unregistered in
     * onDestroy.
     */
    private void addLocalBrodcast() {
        IntentFilter mStatusIntentFilter = new IntentFilter();
        mStatusIntentFilter.addAction("com.zensanex.OpenOrder");
        mStatusIntentFilter.addAction("com.zensanex.Comfirm");
        mStatusIntentFilter.addAction("com.zensanex.Sale");
        mStatusIntentFilter.addAction("com.zensanex.ChangeNotSize");
        LocalBroadcastManager.getInstance(this).registerReceiver(mainActivityReceiver,
                mStatusIntentFilter);

    }

    /**
     * LocalBroadcastManager delivers on the main thread, so fragment transactions here are
     * allowed. Confirm and Sale both open ConfirmationFragment; every fragment opened here gets
     * the broadcast's extras as arguments and goes on the back stack.
     */
    BroadcastReceiver mainActivityReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case "com.zensanex.OpenOrder":
                            switchFragment(new EditOrderFragment(), true, intent.getExtras());
                            break;
                        case "com.zensanex.Comfirm":
                            switchFragment(new ConfirmationFragment(), true, intent.getExtras());
                            break;
                        case "com.zensanex.Sale":
                            switchFragment(new ConfirmationFragment(), true, intent.getExtras());
                            break;
                        case "com.zensanex.ChangeNotSize":
                            incrementNotificationSize(intent);
                            break;
                    }
                }
            };

    /**
     * Finds the LoginResponse whose id matches Distributor's stored id and shows it in the drawer
     * now and on every later change of that object. Any exception is printed and sent to
     * Crashlytics, leaving the drawer partly filled.
     */
    private void addInfo() {
        try {
            realm = Realm.getDefaultInstance();
            user = realm.where(LoginResponse.class).equalTo("id", Distributor.getInstance().getId()).findFirst();
            if (user != null) {
                // Keeps the drawer in step with updates to the stored user; removed on logout and
                // in onDestroy.
                user.addChangeListener(new RealmChangeListener<RealmModel>() {
                    @Override
                    public void onChange(@NonNull RealmModel element) {
                        setInfoMenu();
                    }
                });
                setInfoMenu();
            }
            TextView version = (TextView) findViewById(R.id.version);
            // The label is the version string resource followed by the literal "1.1.3".
            version.setText(String.format("%s%s", getResources().getString(R.string.version), "1.1.3"));
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Requires user to be non-null. The company image is decoded from its base64 content only when
     * the image exists and its content is not the empty string; otherwise the app icon is shown.
     */
    private void setInfoMenu() {
        logUser();
        name.setText(user.getName());
        email.setText(user.getEmail());
        if (user.getCompany().getImage() != null && !user.getCompany().getImage().getContent().equals("")) {
            image.setImageBitmap(Util.getImageBitmapFromBase64(user.getCompany().getImage().getContent()));
        } else {
            image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.iconapp));
        }
    }

    /**
     * Tags crash reports with the user's id, email and name; it runs on every drawer refresh so
     * changed details follow.
     */
    private void logUser() {
        Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
        Crashlytics.setUserEmail(user.getEmail());
        Crashlytics.setUserName(user.getName());
    }

    /**
     * Item seeding: rows are reloaded from JSON when the update flag is unset or the table is
     * empty. E.g. flag true and 0 rows loads; flag true and 50 rows keeps them; flag false and 50
     * rows deletes all 50 inside a transaction, then loads.
     */
    private void startServices() {
        Realm db = Realm.getDefaultInstance();
        RealmResults<Item> result = db.where(Item.class).findAll();
        if (!Distributor.getInstance().hasUpdateItens() || result.size() == 0) {
            if (result.size() > 0) {
                db.beginTransaction();
                result.deleteAllFromRealm();
                db.commitTransaction();
            }
            loadItensJson();
        }
        // Closing this instance is possible because the loader thread opens its own Realm.
        db.close();
        socketService = new Intent(this, SocketService.class);
        // Only the SocketService intent is kept; OrderService is started without a stored
        // reference.
        startService(new Intent(this, OrderService.class));
        startService(new Intent(socketService));
        // Registered last, once both services have been started.
        addLocalBrodcast();
    }

    private void loadItensJson() {
        // Runs on a worker thread with its own Realm, closed by try-with-resources, because Realm
        // instances are confined to their thread. The flag and "com.zensanex.ItemLoaded" follow
        // only a successful commit. On failure the flag stays unset, so the next start retries.
        Thread itemLoader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Realm mRealmItens = Realm.getDefaultInstance()) {
                    RealmList<Item> itemRealmList = ReadJsonItems.getListFromJSON(MainActivity.this);
                    mRealmItens.beginTransaction();
                        mRealmItens.copyToRealmOrUpdate(itemRealmList);
                    mRealmItens.commitTransaction();
                    Distributor.getInstance().setUpdateItens(true);
                    LocalBroadcastManager.getInstance(ZensanexApplication.getAppContext()).sendBroadcast(new Intent("com.zensanex.ItemLoaded"));
                } catch (Exception ex) {
                    Crashlytics.getInstance().core.logException(ex);
                }
            }
        });
        itemLoader.start();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops one back-stack entry or finishes. E.g. with one pushed
        // fragment, Back pops it, 0 entries remain, so the activity also finishes.
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawer's user stops updating this screen, and the Realm addInfo opened is closed.
        if (user != null)
            user.removeAllChangeListeners();
        if (realm != null)
            realm.close();
        try {
            // Wrapped so a failure here, such as on the logged-out path where neither the service
            // nor the receiver was set up, is logged to Crashlytics instead of crashing teardown.
            stopService(socketService);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mainActivityReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Reads notificationSize (default 0) and tab (default -1) and forwards them to MainFragment,
     * which must be attached under its class name as tag.
     */
    private void incrementNotificationSize(Intent intent) {
        if (intent == null)
            return;
        int size = intent.getIntExtra("notificationSize", 0);
        int tab = intent.getIntExtra("tab", -1);
        MainFragment mainFragment = ((MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName()));
        mainFragment.incrementNotificationSize(tab, size);
    }

    /**
     * Replaces whatever is in R.id.frame. A null fragment does nothing and the begun transaction
     * is dropped; a null data keeps the fragment's existing arguments. Uses commit(), unlike
     * openConfirmationFragment, so it must run before state is saved.
     */
    public void switchFragment(Fragment fragment, boolean addtostack, Bundle data) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            if (data != null) {
                fragment.setArguments(data);
            }

            if (addtostack) {
                transaction.addToBackStack(null);
            }
            transaction.replace(R.id.frame, fragment);
            transaction.commit();
        }
    }

    /**
     * Replaces the top back-stack entry with ConfirmationFragment for orderId.
     * commitAllowingStateLoss lets this run after state is saved. putInt unboxes orderId, so null
     * throws.
     */
    public void openConfirmationFragment(Integer orderId) {
        getSupportFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        Fragment fragment = new ConfirmationFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        showDisputeTab = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key is "showDisputeDialog" although the field is showDisputeTab; onCreate restores
        // from the same key.
        outState.putBoolean("showDisputeDialog", showDisputeTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks for confirmation first; "Sim" clears preferences, detaches the user listener, opens
     * login with the slide animation, sends the logoff request and finishes. The dialog is skipped
     * while the activity is finishing.
     */
    public void logout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ZensanexApplication.getAppContext().getString(R.string.message_dialog_sair));
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Distributor.getInstance().clearPreferences();
                if (user != null) {
                    user.removeAllChangeListeners();
                }
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                MainActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                logoff();
                MainActivity.this.finish();
            }
        });
        builder.setNegativeButton("Não", null);
        AlertDialog alertDialog = builder.create();
        if (!isFinishing())
            alertDialog.show();
    }

    /**
     * Sends {"firebaseToken": token} through OrderService.logoff. A null token leaves the key out,
     * since JSONObject.put with null removes it, and "{}" is sent; a JSONException is logged and
     * the object is still sent.
     */
    private void logoff() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firebaseToken", FirebaseInstanceId.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
        OrderService.logoff(jsonObject.toString());
    }

    /**
     * Opens an email chooser to the R.string.contato address with the version in the subject and
     * an HTML body of the user's name, id, companyId and email; user must be non-null.
     */
    public void sendEmail(View view) {
        startActivity(ShareCompat.IntentBuilder.from(this)
                .setType("message/rfc822")
                .addEmailTo(ZensanexApplication.getAppContext().getString(R.string.contato))
                .setSubject("Feedback para Versão: 1.1.3")
                .setText(Html.fromHtml("<p><b>Nome : </b>" + user.getName() + "<p><b>Id: </b>" + user.getId() +
                        "<p><b>CompanyId: </b>" + user.getCompanyId() + "<p><b>Email: </b>" + user.getEmail()))
                .setChooserTitle("Send Email")
                .createChooserIntent()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
