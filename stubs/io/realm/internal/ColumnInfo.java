// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see io.realm.Store).
package io.realm.internal;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * How the store reads and writes one class: its fields by name and its primary key, if any.
 */
public class ColumnInfo {

    public final Map<String, Field> fields;
    public final Field primaryKey;

    public ColumnInfo(OsObjectSchemaInfo objectSchemaInfo) {
        fields = objectSchemaInfo.fields;
        Field key = null;
        for (Field field : fields.values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                // The last @PrimaryKey field wins, while Realm's annotation processor allows only
                // one per class.
                key = field;
            }
        }
        primaryKey = key;
    }
}
