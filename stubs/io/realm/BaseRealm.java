// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

/**
 * A handle on the store of a configuration, and the context the mediator fills while it makes a
 * managed object.
 */
public abstract class BaseRealm implements Closeable {

    static final ThreadLocalRealmObjectContext objectContext = new ThreadLocalRealmObjectContext();

    final RealmConfiguration configuration;
    final Store store;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.open(configuration);
    }

    /**
     * Waits until no other thread writes, then lets this thread write.
     */
    public void beginTransaction() {
        store.writeLock.lock();
    }

    public void commitTransaction() {
        store.commit();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /**
     * Ends this thread's write, so that other writes can go on. The in-memory store cannot roll
     * back, so, as in close(), what was written stays and is announced.
     */
    public void cancelTransaction() {
        store.commit();
    }

    /**
     * The store outlives its instances. Closing inside a write ends the write; the in-memory store
     * cannot roll back, so what was written stays and is announced.
     */
    @Override
    public void close() {
        // The handle stays usable after close, whereas the library's Realm throws
        // IllegalStateException on use once closed.
        if (store.writeLock.isHeldByCurrentThread()) {
            store.commit();
        }
    }

    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Not used by this app, so not done by the in-memory Realm stand-in");
    }

    /**
     * What the proxy being made belongs to.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }

    static final class ThreadLocalRealmObjectContext extends ThreadLocal<RealmObjectContext> {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }
}
