/*
 * Writes AppModel objects into the object store. put gathers the three string fields with their
 * property ids and hands them to the store's collect call in a single step, then stores the
 * returned id on the object. Factory lets the store create this cursor for a transaction.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppModelCursor extends Cursor<AppModel> {
    private static final AppModel_.AppModelIdGetter ID_GETTER = AppModel_.__ID_GETTER;


    private static final int __ID_displayName = AppModel_.displayName.id;
    private static final int __ID_bundleId = AppModel_.bundleId.id;
    private static final int __ID_version = AppModel_.version.id;

    public AppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AppModel entity) {
        String displayName = entity.displayName;
        // A property id of 0 tells the collect call to skip that slot, which is how a null string
        // is left out; the same pattern applies to the next two fields.
        int __id1 = displayName != null ? __ID_displayName : 0;
        String bundleId = entity.bundleId;
        int __id2 = bundleId != null ? __ID_bundleId: 0;
        String version = entity.version;
        int __id3 = version != null ? __ID_version : 0;

        // Flag 3 makes this single call both the first and the final chunk of the put, and an
        // entity.id of 0 asks for a new id. The remaining zero and null pairs fill the unused
        // slots.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, displayName, __id2, bundleId, __id3, version, 0, null, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AppModel> {
        @Override
        public Cursor<AppModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppModelCursor(tx, cursor, boxStore);
        }
    }
}
