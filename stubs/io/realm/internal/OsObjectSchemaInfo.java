// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see io.realm.Store).
package io.realm.internal;

import io.realm.RealmModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One model class as stored: its name and its persisted fields (all but static and transient ones).
 */
public class OsObjectSchemaInfo {

    public final String className;
    public final Map<String, Field> fields = new LinkedHashMap<>();

    public OsObjectSchemaInfo(Class<? extends RealmModel> clazz) {
        className = clazz.getSimpleName();
        for (Field field : clazz.getDeclaredFields()) {
            // This stub stores fields marked @Ignore, but Realm leaves them out of the schema.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
    }
}
