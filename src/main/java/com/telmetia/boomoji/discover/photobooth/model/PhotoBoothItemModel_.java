/*
 * Static ObjectBox metadata for the PhotoBoothItemModel entity: one Property constant per stored
 * field, the entity's name and numeric id, a cursor factory and an id getter. The store reads
 * these through the EntityInfo overrides to map PhotoBoothItemModel objects to stored rows.
 * Queries can also use the Property constants to name fields. The id property is photoboothId,
 * which PhotoBoothItemModelIdGetter reads from each object.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox配置类
 */
public final class PhotoBoothItemModel_ implements EntityInfo<PhotoBoothItemModel> {

    /**
     * Ordinal 0, property id 1; the fifth argument, true, marks this long as the entity's id
     * property, which __ID_PROPERTY also points to.
     */
    public static final io.objectbox.Property photoboothId = new io.objectbox.Property(0, 1, long.class, "photoboothId", true, "photoboothId");

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second its model id;
     * for most entries the id is the position plus 1 (position 1, id 2 here).
     */
    public static final io.objectbox.Property id = new io.objectbox.Property(1, 2, String.class, "id");

    public static final io.objectbox.Property downloadUrl = new io.objectbox.Property(2, 3, String.class, "downloadUrl");

    public static final io.objectbox.Property showName = new io.objectbox.Property(3, 4, String.class, "showName");

    public static final io.objectbox.Property resId = new io.objectbox.Property(4, 5, String.class, "resId");

    public static final io.objectbox.Property resVersion = new io.objectbox.Property(5, 6, int.class, "resVersion");

    /**
     * sex breaks the position-plus-one pattern: position 6 but id 26. The id, not the position,
     * ties a property to its stored field, so ids must stay unchanged when properties are moved or
     * added.
     */
    public static final io.objectbox.Property sex = new io.objectbox.Property(6, 26, int.class, "sex");

    public static final io.objectbox.Property resName = new io.objectbox.Property(7, 7, String.class, "resName");

    public static final io.objectbox.Property size = new io.objectbox.Property(8, 8, long.class, "size");

    public static final io.objectbox.Property lastSupAppVersion = new io.objectbox.Property(9, 9, String.class, "lastSupAppVersion");

    public static final io.objectbox.Property extraInfo = new io.objectbox.Property(10, 10, String.class, "extraInfo");

    public static final io.objectbox.Property order = new io.objectbox.Property(11, 11, long.class, "order");

    public static final io.objectbox.Property lock_type = new io.objectbox.Property(12, 12, int.class, "lock_type");

    public static final io.objectbox.Property iconUrl = new io.objectbox.Property(13, 13, String.class, "iconUrl");

    public static final io.objectbox.Property type = new io.objectbox.Property(14, 14, String.class, "type");

    public static final io.objectbox.Property localPath = new io.objectbox.Property(15, 15, String.class, "localPath");

    public static final io.objectbox.Property localZipPath = new io.objectbox.Property(16, 16, String.class, "localZipPath");

    public static final io.objectbox.Property localGifPath = new io.objectbox.Property(17, 17, String.class, "localGifPath");

    public static final io.objectbox.Property localSequencePath = new io.objectbox.Property(18, 18, String.class, "localSequencePath");

    public static final io.objectbox.Property firstSequencePath = new io.objectbox.Property(19, 19, String.class, "firstSequencePath");

    public static final io.objectbox.Property temp1 = new io.objectbox.Property(20, 20, String.class, "temp1");

    public static final io.objectbox.Property temp2 = new io.objectbox.Property(21, 21, String.class, "temp2");

    public static final io.objectbox.Property temp3 = new io.objectbox.Property(22, 22, String.class, "temp3");

    public static final io.objectbox.Property temp4 = new io.objectbox.Property(23, 23, String.class, "temp4");

    public static final io.objectbox.Property temp5 = new io.objectbox.Property(24, 24, String.class, "temp5");

    public static final io.objectbox.Property status = new io.objectbox.Property(25, 25, int.class, "status");
    /**
     * Entries follow ordinals 0 to 25 in order, so getAllProperties()[n] is the property with
     * ordinal n; a new property needs both a constant above and a slot here in ordinal order.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            photoboothId,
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

    public static final io.objectbox.Property __ID_PROPERTY = photoboothId;

    public static final PhotoBoothItemModel_ __INSTANCE = new PhotoBoothItemModel_();
    @SuppressWarnings("unchecked")
    public static final Class<PhotoBoothItemModel> __ENTITY_CLASS = PhotoBoothItemModel.class;
    public static final String __DB_NAME = "PhotoBoothItemModel";

    /**
     * Numeric entity id used by the store's model; it must stay the same as the id the model has
     * for this entity.
     */
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "PhotoBoothItemModel";
    /**
     * Supplies PhotoBoothItemModelCursor instances, through which the store reads and writes
     * PhotoBoothItemModel rows.
     */
    public static final CursorFactory<PhotoBoothItemModel> __CURSOR_FACTORY = new PhotoBoothItemModelCursor.Factory();
    @Internal
    static final PhotoBoothItemModelIdGetter __ID_GETTER = new PhotoBoothItemModelIdGetter();

    /**
     * Each EntityInfo override returns one of the static constants above, so every call hands out
     * the same shared objects rather than new ones.
     */
    @Override
    public Class<PhotoBoothItemModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<PhotoBoothItemModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothItemModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * 读取实体的id
     */
    @Internal
    static final class PhotoBoothItemModelIdGetter implements IdGetter<PhotoBoothItemModel> {


        /**
         * Returns the stored key straight from the object; the argument must not be null, and an
         * object still holding 0 has no assigned id yet.
         */
        @Override
        public long getId(PhotoBoothItemModel object) {
            return object.getPhotoboothId();
        }
    }

}
