// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import java.util.Map;

/**
 * The fields of one stored class. The store keeps no older layout of a class (it starts from
 * today's classes), so a field a migration adds may be there already and one it removes may be
 * gone: both are taken as they come.
 */
public class RealmObjectSchema {

    private final Map<String, Class<?>> fields;

    RealmObjectSchema(Map<String, Class<?>> fields) {
        this.fields = fields;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // Only this map of names changes: stored objects keep their data, unlike in Realm.
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        return this;
    }
}
