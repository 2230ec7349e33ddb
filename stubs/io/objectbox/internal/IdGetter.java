// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
