/*
 * Writes SessionModel objects into the object store in one collect call that holds the session id
 * string and three numeric values, then records the assigned id on the object. Factory lets the
 * store create this cursor for a transaction.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SessionModelCursor extends Cursor<SessionModel> {
    private static final SessionModel_.SessionModelIdGetter ID_GETTER = SessionModel_.__ID_GETTER;


    private static final int __ID_sessionStatus = SessionModel_.sessionStatus.id;
    private static final int __ID_sessionId = SessionModel_.sessionId.id;
    private static final int __ID_startTime = SessionModel_.startTime.id;
    private static final int __ID_endTime = SessionModel_.endTime.id;


    public SessionModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SessionModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SessionModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SessionModel entity) {
        String sessionId = entity.sessionId;
        // A null sessionId is sent with property id 0, so that slot is skipped.
        int __id2 = sessionId != null ? __ID_sessionId : 0;
        // Flag 3 makes this call both the first and the final chunk. The string and byte-array
        // pairs after sessionId are empty. startTime, endTime and sessionStatus fill the next
        // three id/value pairs, with the int status widened to long, and the trailing int, float
        // and double pairs stay empty.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id2, sessionId, 0, null, 0, null, 0, null,
                __ID_startTime, entity.startTime, __ID_endTime, entity.endTime, __ID_sessionStatus, entity.sessionStatus,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SessionModel> {
        @Override
        public Cursor<SessionModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SessionModelCursor(tx, cursor, boxStore);
        }
    }
}
