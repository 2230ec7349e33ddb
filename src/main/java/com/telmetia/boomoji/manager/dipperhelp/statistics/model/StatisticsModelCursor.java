/*
 * Writes StatisticsModel objects into the ObjectBox store. put first stores any relation target
 * that still needs it, each through a short-lived cursor for that target's box. It then reads the
 * four target ids and sends the record's values to the native cursor in two collect calls, the
 * second of which yields the id that is copied back into the entity. Property ids are resolved
 * once from StatisticsModel_, whose cursor factory is this class's Factory, used to create the
 * cursor inside a transaction.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapInListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;
import java.util.Map;

/**
 * Cursor implementation for "StatisticsModel".
 */
public final class StatisticsModelCursor extends Cursor<StatisticsModel> {
    /**
     * Each value is sent with its property id so the store knows which column it fills, and
     * passing 0 instead leaves that slot unused.
     */
    private static final int __ID_events = StatisticsModel_.events.id;
    private static final int __ID_appModelToOneId = StatisticsModel_.appModelToOneId.id;
    private static final int __ID_deviceModelToOneId = StatisticsModel_.deviceModelToOneId.id;
    private static final int __ID_sessionModelToOneId = StatisticsModel_.sessionModelToOneId.id;
    private static final int __ID_userModelToOneId = StatisticsModel_.userModelToOneId.id;

    @Internal
    static final class Factory implements CursorFactory<StatisticsModel> {
        @Override
        public Cursor<StatisticsModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StatisticsModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final StatisticsModel_.StatisticsModelIdGetter ID_GETTER = StatisticsModel_.__ID_GETTER;

    /**
     * One converter per cursor, called only when events is non-null.
     */
    private final MapInListConverter eventsConverter = new MapInListConverter();

    public StatisticsModelCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StatisticsModel_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(StatisticsModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StatisticsModel entity) {
        ToOne<AppModel> appModelToOne = entity.appModelToOne;
        // Storing the target first gives it an id, so getTargetId below can return it, and the
        // target cursor is closed in finally even if that put throws.
        if (appModelToOne != null && appModelToOne.internalRequiresPutTarget()) {
            Cursor<AppModel> targetCursor = getRelationTargetCursor(AppModel.class);
            try {
                appModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<DeviceModel> deviceModelToOne = entity.deviceModelToOne;
        if (deviceModelToOne != null && deviceModelToOne.internalRequiresPutTarget()) {
            Cursor<DeviceModel> targetCursor = getRelationTargetCursor(DeviceModel.class);
            try {
                deviceModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<SessionModel> sessionModelToOne = entity.sessionModelToOne;
        if (sessionModelToOne != null && sessionModelToOne.internalRequiresPutTarget()) {
            Cursor<SessionModel> targetCursor = getRelationTargetCursor(SessionModel.class);
            try {
                sessionModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<UserModel> userModelToOne = entity.userModelToOne;
        if (userModelToOne != null && userModelToOne.internalRequiresPutTarget()) {
            Cursor<UserModel> targetCursor = getRelationTargetCursor(UserModel.class);
            try {
                userModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // A null events list keeps idEvents at 0, which marks the string slot as empty and skips
        // the converter, so nothing is written for that property.
        int idEvents = 0;
        List<Map<String, Object>> events = entity.events;
        if (events != null) {
            idEvents = __ID_events;
        }
        long appModelToOneId = entity.appModelToOne.getTargetId();
        long deviceModelToOneId = entity.deviceModelToOne.getTargetId();
        long sessionModelToOneId = entity.sessionModelToOne.getTargetId();
        long userModelToOneId = entity.userModelToOne.getTargetId();
        // The first call has id 0 and flag 1, which opens a multi-part put. Its three long slots
        // carry the app, device and session ids, so the user id has to go into the second call.
        collect313311(cursor, 0L, 1, idEvents,
                idEvents != 0 ? eventsConverter.convertToDatabaseValue(events) : null,
                0, null, 0, null,
                0, null, __ID_appModelToOneId, appModelToOneId,
                __ID_deviceModelToOneId, deviceModelToOneId, __ID_sessionModelToOneId, sessionModelToOneId,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Flag 2 completes the put with entity.id. For a new object whose id is 0 the returned
        // value is the newly assigned id, and otherwise it is the same id.
        long __assignedId = collect313311(cursor, entity.id, 2, 0,
                null, 0, null, 0, null,
                0, null, __ID_userModelToOneId, userModelToOneId,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        // Reached only after the id is assigned, so an entity whose put threw is never attached.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(StatisticsModel entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
