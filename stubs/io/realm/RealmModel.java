// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

/**
 * Marks a class whose objects Realm stores.
 */
public interface RealmModel {
}
