/*
 * Describes the CharacterSubTypeLocalData entity to ObjectBox: its names, its entity id, its ten
 * Property descriptors, and the objects that read keys and create cursors. ObjectBox reads this
 * metadata through the EntityInfo getters at the bottom, and each getter only returns a static
 * field. Query code can use the Property constants directly as field handles. The cursor factory
 * and the id getter are built once as statics and shared by every use of this entity.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CharacterSubTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CharacterSubTypeLocalData_ implements EntityInfo<CharacterSubTypeLocalData> {

public static final String __DB_NAME = "CharacterSubTypeLocalData";

/**
 * Numeric id of this entity in the database model, returned by getEntityId. The other entities in
 * this package use 25 and 27.
 */
public static final int __ENTITY_ID = 30;

public static final String __ENTITY_NAME = "CharacterSubTypeLocalData";

public static final Class<CharacterSubTypeLocalData> __ENTITY_CLASS = CharacterSubTypeLocalData.class;

public static final CursorFactory<CharacterSubTypeLocalData> __CURSOR_FACTORY = new CharacterSubTypeLocalDataCursor.Factory();

@Internal
static final CharacterSubTypeLocalDataIdGetter __ID_GETTER = new CharacterSubTypeLocalDataIdGetter();

public final static CharacterSubTypeLocalData_ __INSTANCE = new CharacterSubTypeLocalData_();

/**
 * Each Property takes its position in __ALL_PROPERTIES, its stored property id, its Java type and
 * its name. For id, the extra true marks it as the primary key, stored under the name "id".
 */
public final static Property id = new Property(0, 1, long.class, "id", true, "id");

public final static Property u3dType = new Property(1, 2, int.class, "u3dType");

public final static Property uid = new Property(2, 3, String.class, "uid");

public final static Property iconUrl = new Property(3, 4, String.class, "iconUrl");

public final static Property visible = new Property(4, 5, int.class, "visible");

public final static Property gender = new Property(5, 6, String.class, "gender");

public final static Property order = new Property(6, 7, int.class, "order");

public final static Property name = new Property(7, 8, String.class, "name");

public final static Property categoryType = new Property(8, 9, String.class, "categoryType");

public final static Property colors = new Property(9, 10, String.class, "colors");

/**
 * Entries follow each Property's first argument, 0 through 9, so a property's ordinal is its index
 * in this array.
 */
public final static Property[] __ALL_PROPERTIES = new Property[]{
    id,
    u3dType,
    uid,
    iconUrl,
    visible,
    gender,
    order,
    name,
    categoryType,
    colors
};

/**
 * The key property that getIdProperty reports. It is the same object as id, not a copy.
 */
public final static Property __ID_PROPERTY = id;

@Override
public Class<CharacterSubTypeLocalData> getEntityClass() {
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
public IdGetter<CharacterSubTypeLocalData> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<CharacterSubTypeLocalData> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class CharacterSubTypeLocalDataIdGetter implements IdGetter<CharacterSubTypeLocalData> {
    @Override
    public long getId(CharacterSubTypeLocalData object) {
        return object.getId();
    }
}

}
