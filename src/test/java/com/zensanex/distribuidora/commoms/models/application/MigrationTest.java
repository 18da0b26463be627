/*
 * Checks the app's Realm schema migration. It writes a bare Item under a schema-1 configuration,
 * sets the catalogue-update flag, then reruns the application's onCreate so the app's own
 * configuration opens that file. The flag must read false right after; after login it must read
 * true again, once the five catalogue items are loaded and item 1 is linked to its product.
 */
package com.zensanex.distribuidora.commoms.models.application;

import com.google.gson.Gson;
import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;

public class MigrationTest extends JobTest {

    /**
     * A20: the store an older version (schema 1) left, with its catalogue loaded, is opened by the
     * app's configuration (schema 3): Migration runs both steps, and the second one has the
     * catalogue loaded again when the main screen starts.
     */
    @Test
    public void anOlderStoreIsMigratedAndTheCatalogueLoadedAgain() throws Exception {
        // The account is needed only for the login that starts the catalogue load.
        String email = newCompany(-17, -41, 1);
        // The same module as the app, so the old file holds the tables the migration expects.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).modules(new ZensanexModule()).build());
        Realm old = Realm.getDefaultInstance();
        old.beginTransaction();
        // Only id and productId are set, so item 1 starts without a linked product.
        old.copyToRealmOrUpdate(new Gson().fromJson("{\"id\":1,\"productId\":99}", Item.class));
        old.commitTransaction();
        Distributor.getInstance().setUpdateItens(true);

        // onCreate is run again on the existing application, so the app sets its own default
        // configuration over this one.
        RuntimeEnvironment.getApplication().onCreate();
        final Realm realm = Realm.getDefaultInstance();
        assertEquals(false, Distributor.getInstance().hasUpdateItens());
        logIn(email);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return realm.where(Item.class).findAll().size() == 5 && Distributor.getInstance().hasUpdateItens();
            }
        });
        // Item 1 is overwritten by the reload, which links it to its product.
        assertEquals("Cerveja Pilsen", realm.where(Item.class).equalTo("id", 1).findFirst().getProduct().getName());
    }
}
