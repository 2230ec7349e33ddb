/*
 * Describes the ThreaterInfoLocalData entity to ObjectBox: its names, entity id, the Property for
 * each of its twenty-two fields, the cursor factory and the id getter. ThreaterInfoLocalDataCursor
 * reads each property id from here when it stores values, and query code can refer to fields
 * through the same static Property objects. Every getter returns a static constant, so all callers
 * share one set of objects.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThreaterInfoLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThreaterInfoLocalData_ implements EntityInfo<ThreaterInfoLocalData> {

    public static final String __DB_NAME = "ThreaterInfoLocalData";

    /**
     * Returned by getEntityId as this entity's id in the store model.
     */
    public static final int __ENTITY_ID = 34;

    public static final String __ENTITY_NAME = "ThreaterInfoLocalData";

    public static final Class<ThreaterInfoLocalData> __ENTITY_CLASS = ThreaterInfoLocalData.class;

    /**
     * Created during static initialization, together with the id getter and __INSTANCE.
     */
    public static final CursorFactory<ThreaterInfoLocalData> __CURSOR_FACTORY = new ThreaterInfoLocalDataCursor.Factory();

    @Internal
    static final ThreaterInfoLocalDataIdGetter __ID_GETTER = new ThreaterInfoLocalDataIdGetter();

    public final static ThreaterInfoLocalData_ __INSTANCE = new ThreaterInfoLocalData_();

    /**
     * The first Property argument is the position in __ALL_PROPERTIES and the second is the id the
     * cursor sends; only id carries the true flag and db name that mark the primary key.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * Up to threaterInfoTypeUid, each id is its position plus one, for example isDefault is at 1
     * with id 2.
     */
    public final static Property isDefault = new Property(1, 2, int.class, "isDefault");
    public final static Property size = new Property(2, 3, int.class, "size");
    public final static Property visible = new Property(3, 4, int.class, "visible");
    public final static Property gender = new Property(4, 5, String.class, "gender");
    public final static Property resId = new Property(5, 6, String.class, "resId");
    public final static Property resName = new Property(6, 7, String.class, "resName");
    public final static Property iconUrl = new Property(7, 8, String.class, "iconUrl");
    public final static Property lastAppVersion = new Property(8, 9, String.class, "lastAppVersion");
    public final static Property extraInfo = new Property(9, 10, String.class, "extraInfo");
    public final static Property uid = new Property(10, 11, String.class, "uid");
    public final static Property order = new Property(11, 12, int.class, "order");
    public final static Property resVersion = new Property(12, 13, String.class, "resVersion");
    public final static Property showName = new Property(13, 14, String.class, "showName");
    public final static Property lockType = new Property(14, 15, int.class, "lockType");
    public final static Property lockStatus = new Property(15, 16, int.class, "lockStatus");
    public final static Property threaterInfoTypeUid = new Property(16, 17, String.class, "threaterInfoTypeUid");
    /**
     * Here the two numbers part ways: userCount sits at position 17 but has id 21, so code that
     * matches fields must use the id, not the position.
     */
    public final static Property userCount = new Property(17, 21, int.class, "userCount");
    /**
     * temp1, localPath and localZipPath have ids equal to their positions (18, 19, 20). Changing
     * any of these ids changes how the cursor tags values on put.
     */
    public final static Property temp1 = new Property(18, 18, String.class, "temp1");
    public final static Property localPath = new Property(19, 19, String.class, "localPath");
    public final static Property localZipPath = new Property(20, 20, String.class, "localZipPath");
    /**
     * status is at the last position, 21, with id 22, the highest id in this entity.
     */
    public final static Property status = new Property(21, 22, int.class, "status");

    /**
     * Listed in position order, id through status, so the array index of each Property equals its
     * first constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            isDefault,
            size,
            visible,
            gender,
            resId,
            resName,
            iconUrl,
            lastAppVersion,
            extraInfo,
            uid,
            order,
            resVersion,
            showName,
            lockType,
            lockStatus,
            threaterInfoTypeUid,
            userCount,
            temp1,
            localPath,
            localZipPath,
            status
    };

    /**
     * Refers to the same object as id, so getIdProperty and the id field agree.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ThreaterInfoLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<ThreaterInfoLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ThreaterInfoLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ThreaterInfoLocalDataIdGetter implements IdGetter<ThreaterInfoLocalData> {
        @Override
        public long getId(ThreaterInfoLocalData object) {
            // Reads the key straight from the entity; this is 0 until a put writes an id back.
            return object.getId();
        }
    }
}
