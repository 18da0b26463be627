/*
 * Connects the CompanyImage model to Realm by forwarding each static call to the given Realm
 * instance. Schema details are built from CompanyImage.class and looked up under the literal name
 * CompanyImage. Copies and inserts are performed by that Realm. Creation from JSON or a stream,
 * and detached copies, throw before reading any argument. Both forms of insertOrUpdate match the
 * corresponding insert and only switch the flag from false to true.
 */
package io.realm;

import com.zensanex.distribuidora.commoms.models.company.CompanyImage;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The managed CompanyImage. The in-memory Realm keeps its data in the object's own fields, so each static
 * method hands the work to the stand-in.
 */
public class com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy extends CompanyImage
        implements RealmObjectProxy, com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxyInterface {

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(CompanyImage.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // The key is a literal, so it is not updated automatically if the class name changes.
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("CompanyImage"));
    }

    public static CompanyImage copyOrUpdate(Realm realm, CompanyImage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The result is the Realm's own copyOrUpdate result, with flag and cache passed as
        // received.
        return realm.copyOrUpdate(object, update, cache);
    }

    public static CompanyImage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw BaseRealm.unsupported();
    }

    public static CompanyImage createUsingJsonStream(Realm realm, android.util.JsonReader reader) {
        throw BaseRealm.unsupported();
    }

    public static CompanyImage createDetachedCopy(CompanyImage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Throws, so the depth bounds are never checked.
        throw BaseRealm.unsupported();
    }

    public static long insert(Realm realm, CompanyImage object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The iterator is handed over whole and the cache map is not used.
        realm.insert(objects, false);
    }

    public static long insertOrUpdate(Realm realm, CompanyImage object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The batch form with the flag set to true.
        realm.insert(objects, true);
    }

    /**
     * The stored object is this object, so there is no row to bind.
     */
    @Override
    public void realm$injectObjectContext() {
    }
}
