// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

/**
 * Order of a sorted query.
 */
public enum Sort {
    /**
     * Realm also has ASCENDING, which this stub leaves out.
     */
    DESCENDING
}
