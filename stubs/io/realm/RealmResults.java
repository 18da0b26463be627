// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects a query matches. The list is live: it is found again whenever this thread sees a
 * newer version of the store, and an iterator goes over the objects found when it was made.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        // On a thread without a Looper these results follow each write at once, while Realm keeps
        // them at the version last read there until the thread refreshes or begins a transaction.
        long visible = query.store.visibleVersion();
        if (rows == null || visible != version) {
            rows = query.find();
            version = visible;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmQuery<>(query).sort(fieldName, sortOrder).findAll();
    }

    /**
     * Returns whether there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        List<E> all = rows();
        for (E row : all) {
            query.store.delete(row);
        }
        return !all.isEmpty();
    }

    public void deleteFromRealm(int location) {
        query.store.delete(rows().get(location));
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.store.removeListeners(this, null);
    }
}
