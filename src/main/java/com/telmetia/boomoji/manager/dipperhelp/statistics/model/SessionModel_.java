/*
 * Describes the SessionModel entity to ObjectBox: its stored name, entity id, five persisted
 * properties, the id property, the factory that builds SessionModelCursor instances and the
 * accessor that reads an object's id. Every value sits in a static field, and the EntityInfo
 * getters only return those fields, so the single shared __INSTANCE serves all callers.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SessionModel_ implements EntityInfo<SessionModel> {

    // Suppress warnings since generated code sometimes defines unused fields.
    @SuppressWarnings({"unused", "NullableProblems"})
    public static final Property[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "SessionModel";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "SessionModel";

    @SuppressWarnings("unused")
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unused")
    public static final Property sessionStatus = new Property(1, 2, int.class, "sessionStatus");

    @SuppressWarnings("unused")
    public static final Property sessionId = new Property(2, 3, String.class, "sessionId");

    @SuppressWarnings("unused")
    public static final Property startTime = new Property(3, 4, long.class, "startTime");

    @SuppressWarnings("unused")
    public static final Property endTime = new Property(4, 5, long.class, "endTime");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "SessionModel";
    }

    @Override
    public Class<SessionModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "SessionModel";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public CursorFactory<SessionModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public  IdGetter<SessionModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The getters read the static fields when they are called rather than copying them here, so it
     * does not matter that __ID_PROPERTY and the cursor factory are assigned after this line.
     */
    public static final SessionModel_ __INSTANCE = new SessionModel_();


    static {
        // The array order must match each Property's first constructor argument, from id at 0 to
        // endTime at 4.
        __ALL_PROPERTIES = new Property[]{
                id,
                sessionStatus,
                sessionId,
                startTime,
                endTime,
        };
        __ID_PROPERTY = id;
    }

    public static final Property __ID_PROPERTY;
    public static final Class<SessionModel> __ENTITY_CLASS = SessionModel.class;
    public static final CursorFactory<SessionModel> __CURSOR_FACTORY = new SessionModelCursor.Factory();
    @Internal
    static final SessionModelIdGetter __ID_GETTER = new SessionModelIdGetter();

    @Internal
    static final class SessionModelIdGetter implements IdGetter<SessionModel> {
        @Override
        public long getId(SessionModel object) {
            // Reads the public field directly, so a null object raises NullPointerException.
            return object.id;
        }
    }
}
