/*
 * Connects the BidItem model to Realm's schema and storage calls. Schema information comes from
 * BidItem's class or is looked up by its name, copying and inserting are handed to the Realm
 * instance, and the JSON and detached-copy methods always throw. Single and bulk writes differ
 * only in the update flag given to realm.insert.
 */
package io.realm;

import com.zensanex.distribuidora.order.models.BidItem;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The managed BidItem. The in-memory Realm keeps its data in the object's own fields, so each static
 * method hands the work to the stand-in.
 */
public class com_zensanex_distribuidora_order_models_BidItemRealmProxy extends BidItem
        implements RealmObjectProxy {

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(BidItem.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("BidItem"));
    }

    /**
     * Only this copy path forwards the cache map; the insert methods below drop theirs.
     */
    public static BidItem copyOrUpdate(Realm realm, BidItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }

    /**
     * Always throws the exception from BaseRealm.unsupported(), as do the two methods after it, so
     * BidItem objects cannot be built from JSON here.
     */
    public static BidItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw BaseRealm.unsupported();
    }

    public static BidItem createUsingJsonStream(Realm realm, android.util.JsonReader reader) {
        throw BaseRealm.unsupported();
    }

    public static BidItem createDetachedCopy(BidItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        throw BaseRealm.unsupported();
    }

    /**
     * false asks realm.insert for a plain insert, and insertOrUpdate passes true; the cache map is
     * not used in either.
     */
    public static long insert(Realm realm, BidItem object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(objects, false);
    }

    public static long insertOrUpdate(Realm realm, BidItem object, Map<RealmModel, Long> cache) {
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
