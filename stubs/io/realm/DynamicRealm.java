// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

/**
 * The store as a migration sees it: by schema only.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
