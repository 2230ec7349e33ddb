/*
 * Holds the ObjectBox metadata for the ActivityModel entity: its names, its entity id, and six
 * Property descriptors, with id marked as the ID property. ObjectBox reaches the entity through
 * the cursor factory and the id getter declared here. ActivityModelCursor's static fields read
 * their property ids from the Property fields below, and it passes __INSTANCE to its superclass
 * constructor.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ActivityModel_ implements EntityInfo<ActivityModel> {

    public static final String __DB_NAME = "ActivityModel";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "ActivityModel";

    public static final Class<ActivityModel> __ENTITY_CLASS = ActivityModel.class;

    public static final CursorFactory<ActivityModel> __CURSOR_FACTORY = new ActivityModelCursor.Factory();

    @Internal
    static final ActivityModelIdGetter __ID_GETTER = new ActivityModelIdGetter();

    public final static ActivityModel_ __INSTANCE = new ActivityModel_();

    /**
     * id is the only property built with the extra true flag, and it is also the one returned as
     * __ID_PROPERTY.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property uid = new Property(1, 2, String.class, "uid");

    public final static Property name = new Property(2, 3, String.class, "name");

    public final static Property updateTime = new Property(3, 4, long.class, "updateTime");

    public final static Property createTime = new Property(4, 5, long.class, "createTime");

    public final static Property url = new Property(5, 6, String.class, "url");

    /**
     * The order of this array matches each property's first constructor argument, from 0 for id to
     * 5 for url.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        name,
        updateTime,
        createTime,
        url
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ActivityModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ActivityModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ActivityModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ActivityModelIdGetter implements IdGetter<ActivityModel> {
        @Override
        public long getId(ActivityModel object) {
            // Returns the id stored on the entity; ActivityModelCursor.getId delegates here
            // through __ID_GETTER.
            return object.getId();
        }
    }

}
