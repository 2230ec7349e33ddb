// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox;

import java.io.Closeable;

/** Holds the store a cursor works in; changes are applied at once (see BoxStore.runInTx). */
public class Transaction implements Closeable {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    @Override
    public void close() {
    }
}
