// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see io.realm.Store).
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by the generated proxies, whose instances are the managed objects.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();

    /**
     * A detached copy and the depth it was made at (detached copies are not made here).
     */
    class CacheData<E extends RealmModel> {
    }
}
