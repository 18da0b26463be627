// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store. This class is that store; it is not part of Realm's API.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of the Realm file, shared by every Realm instance and thread of the process. Stored
 * objects are the managed objects themselves (instances of the generated proxies), kept per model
 * class by primary key (or by a key of their own when the class has none), so setters called on
 * them change the stored data. One thread at a time writes, between beginTransaction and
 * commitTransaction. A thread with a Looper sees results change only when a commit is announced
 * on its Looper (or when it writes itself), and its change listeners are told there.
 */
final class Store {

    /** The process's store. Realm.init starts a new one for a new application. */
    private static Store current;
    private static Object application;

    final RealmProxyMediator mediator;
    final Map<Class<?>, ColumnInfo> columns = new HashMap<>();
    final RealmSchema schema;
    final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion;
    /**
     * Every thread shares these managed objects, and all threads see a setter's change at once.
     * Realm confines an object to its Realm's thread, throws IllegalStateException on any other
     * thread, and shows other threads a transaction's writes only after it commits.
     */
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
    /** Goes up on every write and commit. */
    volatile long version;
    /** The version each Looper thread sees. */
    private final Map<Looper, Long> seen = new ConcurrentHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private Store(RealmConfiguration configuration) {
        mediator = configuration.mediator;
        schemaVersion = configuration.schemaVersion;
        OsSchemaInfo schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            columns.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
            tables.put(clazz, new LinkedHashMap<Object, RealmModel>());
        }
        schema = new RealmSchema(schemaInfo);
    }

    static synchronized void init(Object applicationContext) {
        if (applicationContext != application) {
            application = applicationContext;
            current = null;
        }
    }

    /**
     * The store, made on first use. A configuration with a higher schema version than the store's
     * runs its migration first.
     */
    static synchronized Store open(RealmConfiguration configuration) {
        if (current == null) {
            current = new Store(configuration);
        } else if (configuration.schemaVersion > current.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(current.schema), current.schemaVersion, configuration.schemaVersion);
            current.schemaVersion = configuration.schemaVersion;
        }
        return current;
    }

    static Store current() {
        return current;
    }

    /** Callers hold the store's lock while they use the table. */
    LinkedHashMap<Object, RealmModel> table(Class<?> clazz) {
        return tables.get(clazz);
    }

    static Class<?> modelClass(Object object) {
        return object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
    }

    /** The fields from a class to a dotted path such as "bid.status". */
    List<Field> path(Class<?> clazz, String fieldName) {
        List<Field> path = new ArrayList<>();
        for (String name : fieldName.split("\\.")) {
            Field field = columns.containsKey(clazz) ? columns.get(clazz).fields.get(name) : null;
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
            }
            path.add(field);
            clazz = field.getType();
        }
        return path;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void delete(RealmModel object) {
        checkInTransaction();
        // Deleting an object that is already deleted does nothing here beyond raising the version,
        // while Realm throws IllegalStateException for an invalid object.
        table(modelClass(object)).values().removeIf(row -> row == object);
        ((RealmObject) object).deleted = true;
        version++;
    }

    /**
     * The latest version, except on a Looper thread that is not writing: that one sees the version
     * last announced on its Looper.
     */
    long visibleVersion() {
        Looper looper = Looper.myLooper();
        if (looper == null || writeLock.isHeldByCurrentThread()) {
            return version;
        }
        Long visible = seen.putIfAbsent(looper, version);
        return visible == null ? version : visible;
    }

    /**
     * Ends the thread's transaction and announces the commit on every Looper that uses the store
     * (forgetting the Loopers that have quit).
     */
    void commit() {
        checkInTransaction();
        final long committed;
        synchronized (this) {
            committed = ++version;
        }
        writeLock.unlock();
        if (Looper.myLooper() != null) {
            seen.put(Looper.myLooper(), committed);
        }
        for (final Looper looper : seen.keySet()) {
            boolean posted = new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    seen.put(looper, Math.max(seen.get(looper), committed));
                    for (Listener listener : listeners) {
                        if (listener.looper == looper) {
                            listener.check();
                        }
                    }
                }
            });
            if (!posted) {
                seen.remove(looper);
            }
        }
    }

    void addListener(Object target, RealmChangeListener<?> listener) {
        visibleVersion();
        // This stub takes a listener on any thread, and on a thread without a Looper it is never
        // called. Realm refuses such a listener with IllegalStateException.
        listeners.add(new Listener(target, listener));
    }

    /** Removes the target's listener, or all of its listeners when listener is null. */
    void removeListeners(Object target, RealmChangeListener<?> listener) {
        listeners.removeIf(l -> l.target == target && (listener == null || l.listener == listener));
    }

    /**
     * What a listener compares: an object's validity and field values, following links four levels
     * deep, or a list of those.
     */
    private Object state(Object value, int depth) {
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(state(item, depth));
            }
            return items;
        }
        if (!(value instanceof RealmObject) || depth > 4) {
            return value;
        }
        List<Object> fields = new ArrayList<>();
        fields.add(((RealmObject) value).isValid());
        for (Field field : columns.get(modelClass(value)).fields.values()) {
            fields.add(state(get(field, value), depth + 1));
        }
        return fields;
    }

    /**
     * A change listener with the state of its object or results when it was last told.
     */
    private final class Listener {
        final Looper looper = Looper.myLooper();
        final Object target;
        final RealmChangeListener<Object> listener;
        private Object state;

        @SuppressWarnings("unchecked")
        Listener(Object target, RealmChangeListener<?> listener) {
            this.target = target;
            this.listener = (RealmChangeListener<Object>) listener;
            synchronized (Store.this) {
                // A commit not yet announced on this Looper is still news to it, as in Realm, where
                // the thread sees the version before it: the listener is told at the announcement.
                state = visibleVersion() < version ? null : state(target, 0);
            }
        }

        void check() {
            Object now;
            synchronized (Store.this) {
                now = state(target, 0);
            }
            if (!now.equals(state)) {
                state = now;
                listener.onChange(target);
            }
        }
    }
}
