/*
 * Describes the HomeResItemModel entity to ObjectBox: one Property constant per stored field, plus
 * the entity's id, its names and the factories ObjectBox calls to build cursors and read ids. Each
 * Property is built from its position in __ALL_PROPERTIES, its property id, its Java type and its
 * field name, and homeResId is also flagged as the id. The EntityInfo methods return these static
 * constants unchanged. Constants such as HomeResItemModel_.resVersion can be passed to a query
 * builder to name a field.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeResItemModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeResItemModel_ implements EntityInfo<HomeResItemModel> {
    /**
     * Returned by getEntityId as this entity's id in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "HomeResItemModel";

    public static final Class<HomeResItemModel> __ENTITY_CLASS = HomeResItemModel.class;
    public static final String __DB_NAME = "HomeResItemModel";

    /**
     * Produces the HomeResItemModelCursor objects ObjectBox uses to read and write this entity;
     * getCursorFactory returns this single shared instance.
     */
    public static final CursorFactory<HomeResItemModel> __CURSOR_FACTORY = new HomeResItemModelCursor.Factory();

    /**
     * Shared id reader returned by getIdGetter; it reads homeResId from an object.
     */
    @Internal
    static final HomeResItemModelIdGetter __ID_GETTER = new HomeResItemModelIdGetter();



    /**
     * ID
     */
    public static final Property homeResId = new Property(0, 1, long.class, "homeResId", true, "homeResId");
    /**
     * The first argument equals the constant's position in __ALL_PROPERTIES. The second is the
     * property id, which need not follow that position.
     */
    public static final Property id = new Property(1, 2, String.class, "id");
    public static final Property downloadUrl = new Property(2, 3, String.class, "downloadUrl");
    public static final Property showName = new Property(3, 4, String.class, "showName");
    public static final Property resId = new Property(4, 5, String.class, "resId");

    public static final Property resVersion = new Property(5, 6, int.class, "resVersion");
    public static final Property sex = new Property(6, 7, int.class, "sex");
    public static final Property resName = new Property(7, 8, String.class, "resName");
    /**
     * size and lastSupAppVersion hold array positions 8 and 9 but property ids 27 and 28, so the
     * ids go 8, 27, 28 and then back to 9 for extraInfo.
     */
    public static final Property size = new Property(8, 27, long.class, "size");
    public static final Property lastSupAppVersion = new Property(9, 28, String.class, "lastSupAppVersion");

    public static final Property extraInfo = new Property(10, 9, String.class, "extraInfo");
    public static final Property order = new Property(11, 10, long.class, "order");
    public static final Property lock_type = new Property(12, 11, int.class, "lock_type");
    public static final Property lock_status = new Property(13, 12, int.class, "lock_status");
    public static final Property iconUrl = new Property(14, 13, String.class, "iconUrl");

    public static final Property type = new Property(15, 14, String.class, "type");
    public static final Property localPath = new Property(16, 15, String.class, "localPath");
    public static final Property localZipPath = new Property(17, 16, String.class, "localZipPath");
    public static final Property localGifPath = new Property(18, 17, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(19, 18, String.class, "localSequencePath");

    public static final Property firstSequencePath = new Property(20, 19, String.class, "firstSequencePath");
    public static final Property temp1 = new Property(21, 20, String.class, "temp1");
    public static final Property temp2 = new Property(22, 21, String.class, "temp2");
    public static final Property temp3 = new Property(23, 22, String.class, "temp3");
    public static final Property temp4 = new Property(24, 23, String.class, "temp4");

    public static final Property temp5 = new Property(25, 24, String.class, "temp5");
    public static final Property status = new Property(26, 25, int.class, "status");

    /**
     * Lists all 27 properties in the order of their first constructor argument, 0 through 26. A
     * new constant must take the next position here for its index to match.
     */
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            homeResId,
            id,
            downloadUrl,
            showName,
            resId,

            resVersion,
            sex,
            resName,
            size,
            lastSupAppVersion,

            extraInfo,
            order,
            lock_type,
            lock_status,
            iconUrl,

            type,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,

            firstSequencePath,
            temp1,
            temp2,
            temp3,
            temp4,
            temp5,
            status

    };

    public static final Property __ID_PROPERTY = homeResId;

    /**
     * Single shared instance; it holds no state of its own, since every getter returns a static
     * field.
     */
    public static final HomeResItemModel_ __INSTANCE = new HomeResItemModel_();

    @Override
    public Class<HomeResItemModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<HomeResItemModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeResItemModel> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class HomeResItemModelIdGetter implements IdGetter<HomeResItemModel> {
        @Override
        public long getId(HomeResItemModel object) {
            return object.getHomeResId();
        }
    }

}
