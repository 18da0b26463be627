// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

/**
 * Base of the model classes. A stored object is a managed one: it stays valid until deleted.
 */
public abstract class RealmObject implements RealmModel {

    transient volatile boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException, this stub does not refuse an unmanaged
     * object.
     */
    public final void deleteFromRealm() {
        Store.current().delete(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        Store.current().addListener(this, listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        Store.current().removeListeners(this, listener);
    }

    public final void removeAllChangeListeners() {
        Store.current().removeListeners(this, null);
    }
}
