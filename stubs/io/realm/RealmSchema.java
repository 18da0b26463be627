// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The store's classes by name, each with its fields, as a migration edits them.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(OsSchemaInfo schemaInfo) {
        for (OsObjectSchemaInfo info : schemaInfo.objectSchemas) {
            Map<String, Class<?>> fields = new LinkedHashMap<>();
            for (Field field : info.fields.values()) {
                fields.put(field.getName(), field.getType());
            }
            classes.put(info.className, new RealmObjectSchema(fields));
        }
    }

    /**
     * Null for a class the store does not hold, as in Realm.
     */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
