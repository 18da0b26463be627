// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see io.realm.Store).
package io.realm.internal;

/**
 * A stored row. The in-memory store keeps a managed object's data in the object itself, so no row
 * is ever handed out.
 */
public interface Row {
}
