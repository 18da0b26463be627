/*
 * Imports the bundled item catalogue into the default Realm when the service is created. The asset
 * is parsed into a list kept in a field, and that list is then written in an asynchronous Realm
 * transaction that inserts new items and updates existing ones. Failures while parsing or opening
 * Realm are reported to Crashlytics, and the service asks to stop itself once onCreate ends.
 */
package com.zensanex.distribuidora.jsonasset;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.commoms.models.Item;

import io.realm.Realm;
import io.realm.RealmList;

public class ItemLoadService extends Service {

    /**
     * Start time of the import, logged as elapsed milliseconds when the transaction body finishes.
     */
    private long initTime;
    /**
     * Held as a field so the asynchronous transaction body can reach the parsed list after
     * onCreate has returned.
     */
    private RealmList<Item> items;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initTime = System.currentTimeMillis();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            items = ReadJsonItems.getListFromJSON(this);

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Objects are matched by primary key, so items already stored are overwritten
                    // rather than duplicated.
                    realm.copyToRealmOrUpdate(items);
                    Log.e("TIME FINAL", String.valueOf(System.currentTimeMillis() - initTime));
                    stopSelf();
                }
            });

        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }finally {
            if (realm != null){
                realm.close();
            }
            stopSelf();
        }
    }
}
