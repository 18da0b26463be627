/*
 * Checks that ItemLoadService is declared in the manifest and that, once created, it fills an
 * empty Realm with five catalogue items and their automatic bids and then stops itself. Creating
 * the service is enough to start the work. The test then polls Realm through await until the count
 * reaches five, and only then reads item 1 and its cold retail price.
 */
package com.zensanex.distribuidora.jsonasset;

import android.content.ComponentName;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.commoms.models.AutomaticBid;
import com.zensanex.distribuidora.commoms.models.Item;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemLoadServiceTest extends JobTest {

    /** A19: the manifest registers ItemLoadService; started, it stores the catalogue and stops. */
    @Test
    public void startedItStoresTheCatalogueAndStops() throws Exception {
        // getServiceInfo throws when the manifest has no such component, so a matching name proves
        // the service is registered.
        assertEquals(ItemLoadService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), ItemLoadService.class), 0).name);
        final Realm realm = Realm.getDefaultInstance();
        // The store must start empty, so a later count of five can only come from this service.
        assertEquals(0, realm.where(Item.class).findAll().size());

        ItemLoadService service = Robolectric.buildService(ItemLoadService.class).create().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return realm.where(Item.class).findAll().size() == 5;
            }
        });
        assertEquals("Cerveja Pilsen", realm.where(Item.class).equalTo("id", 1).findFirst().getProduct().getName());
        assertEquals(3.59, realm.where(AutomaticBid.class).equalTo("itemId", 1).findFirst().getColdRetailPrice(), 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
