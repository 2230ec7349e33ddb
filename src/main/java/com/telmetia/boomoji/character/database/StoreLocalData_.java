/*
 * Describes the StoreLocalData entity to ObjectBox: its names, entity id 27, twenty-five Property
 * descriptors, the id getter and the cursor factory. The EntityInfo getters only return these
 * statics. StoreLocalDataCursor reads its column ids from the Property constants here, so the
 * cursor always writes with the ids declared in this class. Query code can use the same constants
 * to name fields.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StoreLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StoreLocalData_ implements EntityInfo<StoreLocalData> {

public static final String __DB_NAME = "StoreLocalData";

public static final int __ENTITY_ID = 27;

public static final String __ENTITY_NAME = "StoreLocalData";

public static final Class<StoreLocalData> __ENTITY_CLASS = StoreLocalData.class;

public static final CursorFactory<StoreLocalData> __CURSOR_FACTORY = new StoreLocalDataCursor.Factory();

/**
 * Shared with StoreLocalDataCursor, which reads the entity key through this instance.
 */
@Internal
static final StoreLocalDataIdGetter __ID_GETTER = new StoreLocalDataIdGetter();

public final static StoreLocalData_ __INSTANCE = new StoreLocalData_();

/**
 * Arguments are ordinal, stored property id, Java type and name; true marks the primary key. Up to
 * ordinal 17, each id is the ordinal plus one.
 */
public final static Property id = new Property(0, 1, long.class, "id", true, "id");

public final static Property subtypeId = new Property(1, 2, String.class, "subtypeId");

public final static Property isDefault = new Property(2, 3, int.class, "isDefault");

public final static Property size = new Property(3, 4, int.class, "size");

public final static Property visible = new Property(4, 5, int.class, "visible");

public final static Property gender = new Property(5, 6, String.class, "gender");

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

public final static Property u3dType = new Property(16, 17, int.class, "u3dType");

/**
 * price is declared long, unlike the int fields around it, and is written in the same collect call
 * as discount.
 */
public final static Property price = new Property(17, 18, long.class, "price");

/**
 * From here the ordinal and stored id part ways. status sits at position 18 but has id 25, and
 * colors at 23 and isFromChacater at 24 have ids 26 and 24. Array lookups use the ordinal, while
 * writes and queries use the id.
 */
public final static Property status = new Property(18, 25, int.class, "status");

/**
 * discount is the one float property, with ordinal and id both 19.
 */
public final static Property discount = new Property(19, 19, float.class, "discount");

public final static Property localZipPath = new Property(20, 21, String.class, "localZipPath");

public final static Property localBundlePath = new Property(21, 22, String.class, "localBundlePath");

public final static Property resId = new Property(22, 23, String.class, "resId");

public final static Property colors = new Property(23, 26, String.class, "colors");

public final static Property isFromChacater = new Property(24, 24, int.class, "isFromChacater");

/**
 * Listed in ordinal order, 0 to 24, which differs from stored-id order for status, colors and
 * isFromChacater.
 */
public final static Property[] __ALL_PROPERTIES = new Property[]{
    id,
    subtypeId,
    isDefault,
    size,
    visible,
    gender,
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
    u3dType,
    price,
    status,
    discount,
    localZipPath,
    localBundlePath,
    resId,
    colors,
    isFromChacater
};

/**
 * The key property that getIdProperty reports, which is the id constant above.
 */
public final static Property __ID_PROPERTY = id;

@Override
public Class<StoreLocalData> getEntityClass() {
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
public IdGetter<StoreLocalData> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<StoreLocalData> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class StoreLocalDataIdGetter implements IdGetter<StoreLocalData> {
    @Override
    public long getId(StoreLocalData object) {
        // Returns the entity's key, which is 0 before the first put assigns one.
        return object.getId();
    }
}

}
