/*
 * Describes the ThreatTypeLocalData entity to ObjectBox: its names, entity id, the Property object
 * for each field, the cursor factory and the id getter. The cursor reads each Property's id from
 * here, and query code can refer to fields through the same static Property objects. Each getter
 * returns one of the static constants, so every caller shares the same objects.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThreatTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThreatTypeLocalData_ implements EntityInfo<ThreatTypeLocalData> {

    public static final String __DB_NAME = "ThreatTypeLocalData";

    /**
     * Returned by getEntityId to identify this entity in the store model.
     */
    public static final int __ENTITY_ID = 33;

    public static final String __ENTITY_NAME = "ThreatTypeLocalData";

    public static final Class<ThreatTypeLocalData> __ENTITY_CLASS = ThreatTypeLocalData.class;

    /**
     * Created during static initialization, so a Factory already exists before anything calls
     * getCursorFactory.
     */
    public static final CursorFactory<ThreatTypeLocalData> __CURSOR_FACTORY = new ThreatTypeLocalDataCursor.Factory();

    /**
     * The same instance backs getIdGetter here and the ID_GETTER that ThreatTypeLocalDataCursor
     * uses.
     */
    @Internal
    static final ThreatTypeLocalDataIdGetter __ID_GETTER = new ThreatTypeLocalDataIdGetter();

    /**
     * Passed by the cursor constructor as this entity's info, so all cursors share one instance.
     */
    public final static ThreatTypeLocalData_ __INSTANCE = new ThreatTypeLocalData_();

    /**
     * The first argument is the position in __ALL_PROPERTIES and the second is the property id the
     * cursor sends with each value; only id passes the extra true flag and db name, which mark it
     * as the primary key.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * For every field here the property id is one more than its position, for example u3dType is
     * at 1 with id 2.
     */
    public final static Property u3dType = new Property(1, 2, int.class, "u3dType");
    public final static Property uid = new Property(2, 3, String.class, "uid");
    public final static Property normalIcon = new Property(3, 4, String.class, "normalIcon");
    public final static Property visible = new Property(4, 5, int.class, "visible");
    public final static Property gender = new Property(5, 6, String.class, "gender");
    public final static Property extraInfo = new Property(6, 7, String.class, "extraInfo");
    public final static Property pressedIcon = new Property(7, 8, String.class, "pressedIcon");
    public final static Property order = new Property(8, 9, int.class, "order");
    public final static Property name = new Property(9, 10, String.class, "name");
    public final static Property categoryType = new Property(10, 11, String.class, "categoryType");

    /**
     * The order matches the first constructor argument of each Property, from id at 0 to
     * categoryType at 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            u3dType,
            uid,
            normalIcon,
            visible,
            gender,
            extraInfo,
            pressedIcon,
            order,
            name,
            categoryType
    };

    /**
     * Points at the same object as id, so getIdProperty and the id field refer to one Property.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ThreatTypeLocalData> getEntityClass() {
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
    public CursorFactory<ThreatTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ThreatTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ThreatTypeLocalDataIdGetter implements IdGetter<ThreatTypeLocalData> {
        /**
         * Reads the key straight from the entity; it returns 0 for an object whose id was never
         * set.
         */
        @Override
        public long getId(ThreatTypeLocalData object) {
            return object.getId();
        }
    }
}
