// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the stored objects of one class. A field name may be a dotted path through links,
 * such as "bid.status"; an object whose link on the path is null matches no value.
 */
public class RealmQuery<E extends RealmModel> {

    /** The value of a path whose link is null. */
    private static final Object NONE = new Object();

    final Store store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private Comparator<Object> order;

    RealmQuery(Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = new ArrayList<>();
    }

    RealmQuery(RealmQuery<E> query) {
        this.store = query.store;
        this.clazz = query.clazz;
        this.conditions = new ArrayList<>(query.conditions);
        this.order = query.order;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> v != NONE && !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        // A null array throws NullPointerException and an empty one matches nothing, while Realm
        // throws IllegalArgumentException for both.
        return where(fieldName, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, v -> v != NONE && v != null);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        final List<Field> path = store.path(clazz, fieldName);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        order = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) value(path, a);
            Object y = value(path, b);
            return sign * (x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y));
        };
        return this;
    }

    /**
     * Live results: they follow the commits this thread sees.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this));
    }

    /**
     * Reads the tables as they are at this moment, so unlike Realm it sees writes from another
     * thread, even ones not yet committed or not yet announced on this Looper.
     */
    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        final List<Field> path = store.path(clazz, fieldName);
        conditions.add(row -> test.test(value(path, row)));
        return this;
    }

    private static Object value(List<Field> path, Object row) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return NONE;
            }
            value = Store.get(field, value);
        }
        return value;
    }

    /** The matching objects now, in stored order unless sorted. */
    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> rows = new ArrayList<>();
        synchronized (store) {
            for (RealmModel row : store.table(clazz).values()) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    rows.add((E) row);
                }
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }
}
