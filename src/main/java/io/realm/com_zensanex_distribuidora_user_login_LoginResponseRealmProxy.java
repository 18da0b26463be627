/*
 * Realm proxy for LoginResponse in which each static method is one call on the given Realm or a
 * thrown exception, with no column or row code here. It implements only RealmObjectProxy, unlike
 * the order model proxies above, and takes its schema from LoginResponse.class and its column info
 * from the schema named "LoginResponse".
 */
package io.realm;

import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The managed LoginResponse. The in-memory Realm keeps its data in the object's own fields, so each static
 * method hands the work to the stand-in.
 */
public class com_zensanex_distribuidora_user_login_LoginResponseRealmProxy extends LoginResponse
        implements RealmObjectProxy {

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(LoginResponse.class);
    }

    /**
     * The schema is found by the fixed string "LoginResponse", which a rename of the class would
     * not change.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("LoginResponse"));
    }

    /**
     * Flag and cache pass through unchanged, so realm.copyOrUpdate alone chooses between copying
     * and updating.
     */
    public static LoginResponse copyOrUpdate(Realm realm, LoginResponse object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }

    /**
     * Throws the exception from BaseRealm.unsupported() and never returns, as do the two methods
     * after it.
     */
    public static LoginResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw BaseRealm.unsupported();
    }

    public static LoginResponse createUsingJsonStream(Realm realm, android.util.JsonReader reader) {
        throw BaseRealm.unsupported();
    }

    public static LoginResponse createDetachedCopy(LoginResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        throw BaseRealm.unsupported();
    }

    public static long insert(Realm realm, LoginResponse object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    /**
     * The whole iterator is given to realm.insert with the flag false in a single call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(objects, false);
    }

    public static long insertOrUpdate(Realm realm, LoginResponse object, Map<RealmModel, Long> cache) {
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
