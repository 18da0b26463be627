/*
 * Connects the ProductType model to Realm's schema and storage calls. Schema information wraps
 * ProductType's class or its name, copy and insert requests go directly to the Realm instance, and
 * the JSON and detached-copy entry points always throw. Each write has a single and a bulk form
 * that differ only in the flag given to realm.insert.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.product.ProductType;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The managed ProductType. The in-memory Realm keeps its data in the object's own fields, so each static
 * method hands the work to the stand-in.
 */
public class com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy extends ProductType
        implements RealmObjectProxy {

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(ProductType.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // The schema entry is found by the literal name "ProductType", which must match the name
        // the schema uses for this model.
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("ProductType"));
    }

    public static ProductType copyOrUpdate(Realm realm, ProductType object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }

    public static ProductType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Always throws the exception from BaseRealm.unsupported(); the stream and detached-copy
        // methods below do the same.
        throw BaseRealm.unsupported();
    }

    public static ProductType createUsingJsonStream(Realm realm, android.util.JsonReader reader) {
        throw BaseRealm.unsupported();
    }

    public static ProductType createDetachedCopy(ProductType realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        throw BaseRealm.unsupported();
    }

    public static long insert(Realm realm, ProductType object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(objects, false);
    }

    /**
     * Differs from insert only in passing true, so an existing match may be updated; the cache map
     * is ignored.
     */
    public static long insertOrUpdate(Realm realm, ProductType object, Map<RealmModel, Long> cache) {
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
