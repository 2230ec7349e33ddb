/*
 * Describes the CharacterTypeLocalData entity to ObjectBox: its names, entity id 25, fourteen
 * Property descriptors, the id getter and the cursor factory. The EntityInfo getters only return
 * these statics. CharacterTypeLocalDataCursor takes its column ids from the Property constants
 * here and hands __INSTANCE to its base class. A property's stored id is therefore set in this one
 * place, for both writes and queries.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CharacterTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CharacterTypeLocalData_ implements EntityInfo<CharacterTypeLocalData> {

public static final String __DB_NAME = "CharacterTypeLocalData";

public static final int __ENTITY_ID = 25;

public static final String __ENTITY_NAME = "CharacterTypeLocalData";

public static final Class<CharacterTypeLocalData> __ENTITY_CLASS = CharacterTypeLocalData.class;

public static final CursorFactory<CharacterTypeLocalData> __CURSOR_FACTORY = new CharacterTypeLocalDataCursor.Factory();

/**
 * Shared with CharacterTypeLocalDataCursor, which reads keys through this same instance.
 */
@Internal
static final CharacterTypeLocalDataIdGetter __ID_GETTER = new CharacterTypeLocalDataIdGetter();

/**
 * Every CharacterTypeLocalDataCursor passes this instance to its base class as the entity's
 * metadata.
 */
public final static CharacterTypeLocalData_ __INSTANCE = new CharacterTypeLocalData_();

/**
 * Arguments are ordinal, stored property id, Java type and name; true marks the primary key. In
 * this entity, every stored id is its ordinal plus one, so productType at ordinal 13 has id 14.
 */
public final static Property id = new Property(0, 1, long.class, "id", true, "id");

public final static Property u3dType = new Property(1, 2, int.class, "u3dType");

public final static Property uid = new Property(2, 3, String.class, "uid");

public final static Property normalIcon = new Property(3, 4, String.class, "normalIcon");

public final static Property visible = new Property(4, 5, int.class, "visible");

public final static Property gender = new Property(5, 6, String.class, "gender");

public final static Property extraInfo = new Property(6, 7, String.class, "extraInfo");

public final static Property pressedIcon = new Property(7, 8, String.class, "pressedIcon");

public final static Property order = new Property(8, 9, int.class, "order");

public final static Property name = new Property(9, 10, String.class, "name");

public final static Property localNormalIconPath = new Property(10, 11, String.class, "localNormalIconPath");

public final static Property localPressedIconPath = new Property(11, 12, String.class, "localPressedIconPath");

public final static Property categoryType = new Property(12, 13, String.class, "categoryType");

public final static Property productType = new Property(13, 14, int.class, "productType");

/**
 * Listed in ordinal order, 0 to 13, matching each Property's first argument.
 */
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
    localNormalIconPath,
    localPressedIconPath,
    categoryType,
    productType
};

/**
 * The key property that getIdProperty reports, which is the id constant above.
 */
public final static Property __ID_PROPERTY = id;

@Override
public Class<CharacterTypeLocalData> getEntityClass() {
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
public IdGetter<CharacterTypeLocalData> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<CharacterTypeLocalData> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class CharacterTypeLocalDataIdGetter implements IdGetter<CharacterTypeLocalData> {
    @Override
    public long getId(CharacterTypeLocalData object) {
        // Returns the entity's key. A value of 0 means the object is not yet stored.
        return object.getId();
    }
}

}
