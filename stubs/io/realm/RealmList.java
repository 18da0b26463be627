// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import java.util.ArrayList;

/**
 * A list of linked objects. On a stored object it holds stored objects, and an upsert of the
 * owner refills this same list, so whoever holds it sees the new contents.
 */
public class RealmList<E> extends ArrayList<E> {
}
