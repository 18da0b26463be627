// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see io.realm.Store).
package io.realm.internal;

import java.util.Collection;

/**
 * All the classes of a store.
 */
public class OsSchemaInfo {

    public final Collection<OsObjectSchemaInfo> objectSchemas;

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        this.objectSchemas = objectSchemas;
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        for (OsObjectSchemaInfo info : objectSchemas) {
            if (info.className.equals(className)) {
                return info;
            }
        }
        return null;
    }
}
