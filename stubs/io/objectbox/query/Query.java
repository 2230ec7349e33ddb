// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** A built query; each call runs it on the box's objects as they are now, in id order unless ordered. */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryBuilder.Condition condition;
    private final List<Comparator<Object[]>> orders;

    Query(Box<T> box, QueryBuilder.Condition condition, List<Comparator<Object[]>> orders) {
        this.box = box;
        this.condition = condition;
        this.orders = orders;
    }

    /** The matching rows by id, ordered; the caller holds the store's lock. */
    private List<Map.Entry<Long, Object[]>> matches() {
        List<Map.Entry<Long, Object[]>> hits = new ArrayList<>();
        for (Map.Entry<Long, Object[]> e : box.internalRows().entrySet()) {
            if (condition == null || condition.matches(e.getValue())) hits.add(e);
        }
        hits.sort((a, b) -> {
            for (Comparator<Object[]> order : orders) {
                int c = order.compare(a.getValue(), b.getValue());
                if (c != 0) return c;
            }
            return 0;
        });
        return hits;
    }

    private List<T> read(List<Map.Entry<Long, Object[]>> hits) {
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<Long, Object[]> e : hits) rows.add(e.getValue());
        return box.internalFromRows(rows);
    }

    public List<T> find() {
        synchronized (box.getStore()) {
            return read(matches());
        }
    }

    public T findFirst() {
        synchronized (box.getStore()) {
            List<Map.Entry<Long, Object[]>> hits = matches();
            return hits.isEmpty() ? null : read(hits.subList(0, 1)).get(0);
        }
    }

    public T findUnique() {
        synchronized (box.getStore()) {
            List<Map.Entry<Long, Object[]>> hits = matches();
            if (hits.size() > 1) throw new IllegalStateException("Query does not have a unique result (" + hits.size() + ")");
            return hits.isEmpty() ? null : read(hits).get(0);
        }
    }

    public long count() {
        synchronized (box.getStore()) {
            return matches().size();
        }
    }

    public long remove() {
        synchronized (box.getStore()) {
            List<Map.Entry<Long, Object[]>> hits = matches();
            for (Map.Entry<Long, Object[]> e : hits) box.remove(e.getKey());
            return hits.size();
        }
    }

    @Override
    public void close() {
    }
}
