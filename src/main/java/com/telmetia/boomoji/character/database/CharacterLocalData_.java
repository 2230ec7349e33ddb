/*
 * Describes the CharacterLocalData entity to ObjectBox: its names, its entity id, each property's
 * position, model id, Java type and name, which property is the key, how to read an object's id
 * and which cursor factory builds its cursor. The overridden accessors return these static values,
 * and CharacterLocalDataCursor copies the property ids from here for its writes.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CharacterLocalData_ implements EntityInfo<CharacterLocalData> {

    public static final String __DB_NAME = "CharacterLocalData";

    /**
     * The entity id ties this class to the stored model; getEntityId returns the same literal 26,
     * so both must change together.
     */
    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "CharacterLocalData";

    public static final Class<CharacterLocalData> __ENTITY_CLASS = CharacterLocalData.class;

    /**
     * Supplies CharacterLocalDataCursor.Factory, which the store calls to build cursors for this
     * entity.
     */
    public static final CursorFactory<CharacterLocalData> __CURSOR_FACTORY = new CharacterLocalDataCursor.Factory();

    @Internal
    static final CharacterLocalDataIdGetter __ID_GETTER = new CharacterLocalDataIdGetter();

    /**
     * Property arguments are the position in __ALL_PROPERTIES, the model property id, the Java
     * type and the name; this one also carries the flag that marks it as the id and its database
     * name.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * Positions follow the array order, but model ids do not; for example iconUrl sits at position
     * 7 with model id 2, and the cursor writes it under id 2.
     */
    public final static Property subtypeId = new Property(1, 14, String.class, "subtypeId");
    public final static Property isDefault = new Property(2, 15, int.class, "isDefault");
    public final static Property size = new Property(3, 16, int.class, "size");
    public final static Property visible = new Property(4, 17, int.class, "visible");
    public final static Property gender = new Property(5, 4, String.class, "gender");
    public final static Property resName = new Property(6, 5, String.class, "resName");
    public final static Property iconUrl = new Property(7, 2, String.class, "iconUrl");
    public final static Property lastAppVersion = new Property(8, 18, String.class, "lastAppVersion");
    public final static Property extraInfo = new Property(9, 19, String.class, "extraInfo");
    public final static Property uid = new Property(10, 6, String.class, "uid");
    public final static Property order = new Property(11, 20, int.class, "order");
    public final static Property resVersion = new Property(12, 7, String.class, "resVersion");
    public final static Property showName = new Property(13, 8, String.class, "showName");
    public final static Property lockType = new Property(14, 9, int.class, "lockType");
    public final static Property lockStatus = new Property(15, 10, int.class, "lockStatus");
    public final static Property u3dType = new Property(16, 11, int.class, "u3dType");
    public final static Property price = new Property(17, 12, long.class, "price");
    public final static Property discount = new Property(18, 13, float.class, "discount");
    public final static Property localZipPath = new Property(19, 21, String.class, "localZipPath");
    public final static Property localBundlePath = new Property(20, 22, String.class, "localBundlePath");
    public final static Property categoryType = new Property(21, 23, String.class, "categoryType");
    public final static Property resId = new Property(22, 24, String.class, "resId");
    public final static Property colors = new Property(23, 25, String.class, "colors");
    public final static Property selectedColor = new Property(24, 26, String.class, "selectedColor");

    /**
     * The order here must match each property's first constructor argument, because that number is
     * its index in this array.
     */
    public final static Property[] __ALL_PROPERTIES = {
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
            discount,
            localZipPath,
            localBundlePath,
            categoryType,
            resId,
            colors,
            selectedColor
    };

    /**
     * The id property is the long key that the cursor reads and writes back on put.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * The single instance that CharacterLocalDataCursor passes to its base class as this entity's
     * metadata.
     */
    public final static CharacterLocalData_ __INSTANCE = new CharacterLocalData_();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CharacterLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CharacterLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID, so the two values must be kept the same.
        return 26;
    }

    @Override
    public Class<CharacterLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns the literal rather than __ENTITY_NAME, which holds the same text.
        return "CharacterLocalData";
    }

    @Internal
    static final class CharacterLocalDataIdGetter implements IdGetter<CharacterLocalData> {
        @Override
        public long getId(CharacterLocalData object) {
            return object.getId();
        }
    }
}
