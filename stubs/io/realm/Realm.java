// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A handle on the store of the default configuration. Upserts go through the configuration's
 * mediator and the generated proxies, which hand them back to copyOrUpdate here.
 */
public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Realm async transaction");
        thread.setDaemon(true);
        return thread;
    });

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * A new application is a new process, whose in-memory store starts empty.
     */
    public static void init(Context context) {
        // The library also sets a default configuration here; this stub leaves it null until
        // setDefaultConfiguration.
        Store.init(context.getApplicationContext());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Always a new handle; the library reuses one per thread, counts references and throws
        // IllegalStateException when no default configuration is set.
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        if (!store.columns.containsKey(clazz)) {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Stores the object, and the objects it links to, updating the stored ones with the same
     * primary key in place. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return configuration.mediator.copyOrUpdate(this, object, true, new IdentityHashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /**
     * Where the generated proxies hand an upsert: a managed object is returned as it is, any other
     * one is copied field by field into the stored object with its primary key, or into a new one
     * made through the mediator. Linked objects go through the mediator the same way.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOrUpdate(E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        store.checkInTransaction();
        if (object instanceof RealmObjectProxy) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        Class<E> clazz = (Class<E>) object.getClass();
        ColumnInfo info = store.columns.get(clazz);
        // With no primary key each call makes a new row; the library's copyToRealmOrUpdate throws
        // IllegalArgumentException for such classes.
        Object key = info.primaryKey == null ? new Object() : Store.get(info.primaryKey, object);
        E stored;
        synchronized (store) {
            stored = (E) store.table(clazz).get(key);
            if (stored != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
            if (stored == null) {
                stored = configuration.mediator.newInstance(clazz, this, null, info, false, Collections.<String>emptyList());
                store.table(clazz).put(key, stored);
            }
            store.version++;
        }
        cache.put(object, (RealmObjectProxy) stored);
        for (Field field : info.fields.values()) {
            Object value = Store.get(field, object);
            if (value instanceof RealmModel) {
                value = configuration.mediator.copyOrUpdate(this, (RealmModel) value, update, cache);
            } else if (field.getType() == RealmList.class) {
                List<RealmModel> items = new ArrayList<>();
                for (Object item : value == null ? Collections.emptyList() : (List<?>) value) {
                    items.add(configuration.mediator.copyOrUpdate(this, (RealmModel) item, update, cache));
                }
                RealmList<RealmModel> list = (RealmList<RealmModel>) Store.get(field, stored);
                if (list == null) {
                    list = new RealmList<>();
                }
                synchronized (store) {
                    list.clear();
                    list.addAll(items);
                }
                value = list;
            }
            Store.set(field, stored, value);
        }
        return stored;
    }

    /**
     * Where the generated proxies hand an insert: stores the object as copyOrUpdate does and
     * returns its row number.
     */
    long insert(RealmModel object, boolean update) {
        RealmModel stored = copyOrUpdate(object, update, new IdentityHashMap<RealmModel, RealmObjectProxy>());
        synchronized (store) {
            return new ArrayList<>(store.table(Store.modelClass(stored)).values()).indexOf(stored);
        }
    }

    void insert(Iterator<? extends RealmModel> objects, boolean update) {
        while (objects.hasNext()) {
            insert(objects.next(), update);
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction on a background thread with a Realm of its own and commits it, then
     * calls onSuccess or onError on this thread's Looper. A failure with no onError is thrown there.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
            final Transaction.OnError onError) {
        final Handler caller = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            Throwable failure = null;
            Realm realm = new Realm(configuration);
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } catch (Throwable e) {
                failure = e;
            } finally {
                // A failed transaction is kept and announced here; the library cancels it, undoing
                // its writes.
                realm.close();
            }
            final Throwable error = failure;
            Runnable result = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            };
            // Without a Looper the callbacks run on the worker thread; the library throws
            // IllegalStateException when callbacks are given off a Looper thread.
            if (caller != null) {
                caller.post(result);
            } else {
                result.run();
            }
        });
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
