// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

/**
 * Told on its thread's Looper after a commit that changed the object or results it listens to.
 */
public interface RealmChangeListener<T> {

    void onChange(T t);
}
