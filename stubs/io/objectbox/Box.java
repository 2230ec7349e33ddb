// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The objects of one entity class. Each object is kept as a row of its property values (converted
 * where the property has a converter, the target id for a to-one relation) and read back as a new
 * object, so changes to an object count only once it is put again.
 */
public class Box<T> {
    final BoxStore store;
    final EntityInfo<T> info;
    final TreeMap<Long, Object[]> rows = new TreeMap<>();
    long lastId;
    private final Property[] properties;
    private final Field[] fields;
    private final Field[] toOneFields;
    private final PropertyConverter<Object, Object>[] converters;
    private final Field boxStoreField;

    @SuppressWarnings("unchecked")
    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        properties = info.getAllProperties();
        fields = new Field[properties.length];
        toOneFields = new Field[properties.length];
        converters = new PropertyConverter[properties.length];
        for (Property p : properties) {
            fields[p.ordinal] = findField(p.name);
            if (fields[p.ordinal] == null && p.name.endsWith("Id")) {
                toOneFields[p.ordinal] = findField(p.name.substring(0, p.name.length() - 2));
            }
            if (p.converterClass != null) {
                try {
                    converters[p.ordinal] = p.converterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create converter of " + p, e);
                }
            }
        }
        boxStoreField = findField("__boxStore");
    }

    private Field findField(String name) {
        for (Class<?> c = info.getEntityClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    long assignId(long key) {
        if (key == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, key);
        return key;
    }

    public BoxStore getStore() {
        return store;
    }

    /**
     * No method in this box checks BoxStore.isClosed, so a closed store still reads and writes,
     * unlike ObjectBox, which throws once its store is closed.
     */
    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = Cursor.open(this);
            try {
                long id = cursor.put(entity);
                rows.put(id, toRow(entity));
                return id;
            } finally {
                cursor.close();
            }
        }
    }


    public void put(final Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T entity : entities) {
                    put(entity);
                }
            }
        });
    }

    public T get(long id) {
        synchronized (store) {
            Object[] row = rows.get(id);
            return row == null ? null : fromRow(row);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            return fromRows(rows.values());
        }
    }

    public long count() {
        synchronized (store) {
            return rows.size();
        }
    }


    public boolean remove(long id) {
        synchronized (store) {
            return rows.remove(id) != null;
        }
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }


    /**
     * Entities removed before a failing one stay removed, since this only holds the lock and keeps
     * no snapshot, whereas ObjectBox removes the whole collection in one write transaction.
     */
    public void remove(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                remove(entity);
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            rows.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Rows by id, for queries (the map itself; callers hold the store's lock). */
    @Internal
    public Map<Long, Object[]> internalRows() {
        return rows;
    }

    @Internal
    public List<T> internalFromRows(Collection<Object[]> selected) {
        return fromRows(selected);
    }

    private List<T> fromRows(Collection<Object[]> selected) {
        List<T> list = new ArrayList<>(selected.size());
        for (Object[] row : selected) {
            list.add(fromRow(row));
        }
        return list;
    }

    private Object[] toRow(T entity) {
        Object[] row = new Object[properties.length];
        try {
            for (int i = 0; i < row.length; i++) {
                if (toOneFields[i] != null) {
                    ToOne<?> toOne = (ToOne<?>) toOneFields[i].get(entity);
                    row[i] = toOne == null ? 0L : toOne.getTargetId();
                } else if (fields[i] != null) {
                    Object value = fields[i].get(entity);
                    row[i] = converters[i] != null ? converters[i].convertToDatabaseValue(value) : value;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private T fromRow(Object[] row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            for (int i = 0; i < row.length; i++) {
                if (toOneFields[i] != null) {
                    ToOne<?> toOne = (ToOne<?>) toOneFields[i].get(entity);
                    if (toOne != null) {
                        toOne.setTargetId((Long) row[i]);
                    }
                } else if (fields[i] != null) {
                    Object value = converters[i] != null ? converters[i].convertToEntityProperty(row[i]) : row[i];
                    if (value != null || !fields[i].getType().isPrimitive()) {
                        fields[i].set(entity, value);
                    }
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName(), e);
        }
    }
}
