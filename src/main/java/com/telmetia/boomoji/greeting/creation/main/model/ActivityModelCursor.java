package com.telmetia.boomoji.greeting.creation.main.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor that writes ActivityModel rows using the property ids declared in
 * ActivityModel_.
 */
public final class ActivityModelCursor extends Cursor<ActivityModel> {
    @Internal
    static final class Factory implements CursorFactory<ActivityModel> {
        @Override
        public Cursor<ActivityModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ActivityModelCursor(tx, cursor, boxStore);
        }
    }
    private static final ActivityModel_.ActivityModelIdGetter ID_GETTER = ActivityModel_.__ID_GETTER;

    private static final int __ID_uid = ActivityModel_.uid.id;
    private static final int __ID_name = ActivityModel_.name.id;
    private static final int __ID_updateTime = ActivityModel_.updateTime.id;
    private static final int __ID_createTime = ActivityModel_.createTime.id;
    private static final int __ID_url = ActivityModel_.url.id;

    public ActivityModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ActivityModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ActivityModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills any IDs (e.g. relations).
     * This will be an "upsert": an object with the same ID will be overwritten.
     * A database-assigned ID will be available after calling put (unless it already was set).
     */
    @Override
    public final long put(ActivityModel entity) {
        String uid = entity.getUid();
        // A null string passes property id 0, which tells collect313311 to skip that slot, so
        // nulls are not stored.
        int __id1 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;

        // Slots are filled in the order 3 strings, 1 byte array, 3 longs, 3 ints, 1 float, 1
        // double; unused slots get id 0. The leading 3 is the put mode passed to the call.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, uid, __id2, name, __id3, url, 0, null, __ID_updateTime, entity.getUpdateTime(), __ID_createTime, entity.getCreateTime(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the assigned id back so an entity with id 0 gets its new id and later puts update
        // the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
