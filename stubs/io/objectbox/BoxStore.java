// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** One in-memory store: a box per registered entity class. Writes are serialized on the store. */
public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        entities = new HashMap<>(builder.entities);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** Runs the body as one transaction: other writers wait, and an exception rolls every box back. */
    public void runInTx(Runnable runnable) {
        synchronized (this) {
            Map<Box<?>, TreeMap<Long, Object[]>> rows = new HashMap<>();
            Map<Box<?>, Long> lastIds = new HashMap<>();
            for (Box<?> box : boxes.values()) {
                rows.put(box, new TreeMap<>(box.rows));
                lastIds.put(box, box.lastId);
            }
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                for (Box<?> box : boxes.values()) {
                    box.rows.clear();
                    if (rows.containsKey(box)) {
                        box.rows.putAll(rows.get(box));
                        box.lastId = lastIds.get(box);
                    }
                }
                throw e;
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
