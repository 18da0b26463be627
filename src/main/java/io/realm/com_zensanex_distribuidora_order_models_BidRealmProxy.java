/*
 * Connects the Bid model to Realm's schema and storage calls. Schema information wraps Bid's class
 * or its name, copy and insert requests pass straight to the Realm instance, and the JSON and
 * detached-copy entry points always throw. Single and bulk writes differ only in the update flag
 * passed to realm.insert.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.Bid;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The managed Bid. The in-memory Realm keeps its data in the object's own fields, so each static
 * method hands the work to the stand-in.
 */
public class com_zensanex_distribuidora_order_models_BidRealmProxy extends Bid
        implements RealmObjectProxy {

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(Bid.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // The literal "Bid" must match the name the schema gives this model, since the lookup goes
        // by that string.
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("Bid"));
    }

    public static Bid copyOrUpdate(Realm realm, Bid object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }

    public static Bid createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws the exception from BaseRealm.unsupported(); the JSON stream and
        // detached-copy methods below behave the same way.
        throw BaseRealm.unsupported();
    }

    public static Bid createUsingJsonStream(Realm realm, android.util.JsonReader reader) {
        throw BaseRealm.unsupported();
    }

    public static Bid createDetachedCopy(Bid realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        throw BaseRealm.unsupported();
    }

    public static long insert(Realm realm, Bid object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(objects, false);
    }

    /**
     * Same as insert except for true, which lets realm.insert update an existing match; the cache
     * map goes unused.
     */
    public static long insertOrUpdate(Realm realm, Bid object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(objects, true);
    }

    /**
     * The stored object is this object, so there is no row to bind.
     */
    @Override
    public void realm$injectObjectContext() {
    }
}
