/*
 * Static metadata describing the TabGameModel entity to ObjectBox: its names, entity id, property
 * descriptors, id property, id getter and cursor factory. The EntityInfo methods only return these
 * constants, and __INSTANCE is what TabGameModelCursor hands to its superclass. The Property
 * objects serve both queries and the cursor, which reads each one's id field when writing values.
 */
package com.telmetia.boomoji.discover.game.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;


/**
 * Properties for entity "TabGameModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TabGameModel_ implements EntityInfo<TabGameModel> {

    public static final String __DB_NAME = "TabGameModel";

    /**
     * Returned by getEntityId; the store matches entities by this number.
     */
    public static final int __ENTITY_ID = 37;

    public static final String __ENTITY_NAME = "TabGameModel";

    public static final Class<TabGameModel> __ENTITY_CLASS = TabGameModel.class;

    /**
     * Created during static initialisation; getCursorFactory returns this same instance on every
     * call.
     */
    public static final CursorFactory<TabGameModel> __CURSOR_FACTORY = new TabGameModelCursor.Factory();

    @Internal
    static final TabGameModelIdGetter __ID_GETTER = new TabGameModelIdGetter();

    public final static TabGameModel_ __INSTANCE = new TabGameModel_();

    /**
     * Arguments are ordinal, property id, Java type and name; for id the extra true marks it as
     * the id property and the last argument gives its database name.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property uid = new Property(1, 2, String.class, "uid");
    public final static Property gameId = new Property(2, 3, String.class, "gameId");
    public final static Property gameName = new Property(3, 4, String.class, "gameName");
    public final static Property gameType = new Property(4, 5, String.class, "gameType");
    public final static Property icon = new Property(5, 6, String.class, "icon");
    public final static Property bdZip = new Property(6, 7, String.class, "bdZip");
    public final static Property h5Zip = new Property(7, 8, String.class, "h5Zip");
    /**
     * resVersion, status and order are int properties, which is why the cursor writes them in its
     * int-typed final call rather than with the strings.
     */
    public final static Property resVersion = new Property(8, 9, int.class, "resVersion");
    public final static Property lastSupAppVersion = new Property(9, 10, String.class, "lastSupAppVersion");
    public final static Property status = new Property(10, 11, int.class, "status");
    public final static Property order = new Property(11, 12, int.class, "order");

    /**
     * Ordinals 12 to 15 and property ids no longer line up here: circleIcon has ordinal 12 but id
     * 16, and bd_md5, h5_md5 and is_landscape keep ids 13 to 15. The cursor writes by id, so these
     * pairs must stay as declared.
     */
    public final static Property circleIcon = new Property(12, 16, String.class, "circleIcon");
    public final static Property bd_md5 = new Property(13, 13, String.class, "bd_md5");
    public final static Property h5_md5 = new Property(14, 14, String.class, "h5_md5");
    public final static Property is_landscape = new Property(15, 15, String.class, "is_landscape");

    /**
     * Listed in ordinal order, 0 through 15, and returned as-is by getAllProperties.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            uid,
            gameId,
            gameName,
            gameType,
            icon,
            bdZip,
            h5Zip,
            resVersion,
            lastSupAppVersion,
            status,
            order,

            circleIcon,
            bd_md5,
            h5_md5,
            is_landscape
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<TabGameModel> getEntityClass() {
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
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TabGameModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TabGameModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class TabGameModelIdGetter implements IdGetter<TabGameModel> {
        @Override
        public long getId(TabGameModel object) {
            return object.getId();
        }
    }

}
