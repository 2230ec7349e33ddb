/*
 * Describes the stored PhotoBoothModel entity to ObjectBox: its entity id and name, one Property
 * descriptor per persisted field, which property is the key, how to read the key from an object,
 * and which factory makes the cursor that writes objects. ObjectBox reads these through the
 * EntityInfo getters on the single __INSTANCE, and query code can use the public Property
 * constants as typed field references. Every getter returns a static constant, so instances hold
 * no state of their own.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PhotoBoothModel_ implements EntityInfo<PhotoBoothModel> {

    public static final String __DB_NAME = "PhotoBoothModel";
    /**
     * Entity id 14 in the store model, distinct from the 13 used by PhotoBoothTypeModel_ in this
     * package.
     */
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "PhotoBoothModel";
    public static final Class<PhotoBoothModel> __ENTITY_CLASS = PhotoBoothModel.class;
    /**
     * Built during class initialisation; ObjectBox asks this PhotoBoothModelCursor.Factory for a
     * cursor whenever it writes this entity.
     */
    public static final CursorFactory<PhotoBoothModel> __CURSOR_FACTORY = new PhotoBoothModelCursor.Factory();
    @Internal
    static final PhotoBoothModelIdGetter __ID_GETTER = new PhotoBoothModelIdGetter();

    /**
     * The first argument is the property's position in __ALL_PROPERTIES and the second its id in
     * the store model; the true flag marks this long as the key, so photoboothmodelId, not the
     * String id below, identifies a stored row.
     */
    public static final Property photoboothmodelId = new Property(0, 1, long.class, "photoboothmodelId", true, "photoboothmodelId");
    /**
     * Despite its name, id is an ordinary String column with property id 2 and plays no part in
     * keying.
     */
    public static final Property id = new Property(1, 2, String.class, "id");
    public static final Property order = new Property(2, 12, long.class, "order");
    public static final Property extraInfo = new Property(3, 11, String.class, "extraInfo");
    public static final Property lock_type = new Property(4, 13, int.class, "lock_type");
    public static final Property showName = new Property(5, 4, String.class, "showName");
    public static final Property lastSupAppVersion = new Property(6, 10, String.class, "lastSupAppVersion");
    public static final Property iconUrl = new Property(7, 14, String.class, "iconUrl");
    /**
     * Positions and ids need not line up here: category sits at position 8 but has id 27, and
     * configFile at 9 has id 28, so code that needs the store id must use the Property's id, not
     * its position.
     */
    public static final Property category = new Property(8, 27, long.class, "category");
    public static final Property configFile = new Property(9, 28, String.class, "configFile");
    public static final Property resId = new Property(10, 5, String.class, "resId");
    public static final Property resVersion = new Property(11, 6, int.class, "resVersion");
    public static final Property sex = new Property(12, 7, int.class, "sex");
    public static final Property downloadUrl = new Property(13, 3, String.class, "downloadUrl");
    public static final Property resName = new Property(14, 8, String.class, "resName");
    public static final Property size = new Property(15, 9, long.class, "size");
    public static final Property type = new Property(16, 15, String.class, "type");
    public static final Property localPath = new Property(17, 16, String.class, "localPath");
    public static final Property localZipPath = new Property(18, 17, String.class, "localZipPath");
    public static final Property localGifPath = new Property(19, 18, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(20, 19, String.class, "localSequencePath");
    public static final Property firstSequencePath = new Property(21, 20, String.class, "firstSequencePath");
    public static final Property temp1 = new Property(22, 21, String.class, "temp1");
    public static final Property temp2 = new Property(23, 22, String.class, "temp2");
    public static final Property temp3 = new Property(24, 23, String.class, "temp3");
    public static final Property temp4 = new Property(25, 24, String.class, "temp4");
    public static final Property temp5 = new Property(26, 25, String.class, "temp5");
    public static final Property status = new Property(27, 26, int.class, "status");
    /**
     * Order must match the position argument of each Property, running from 0 for
     * photoboothmodelId to 27 for status, 28 entries in all.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            photoboothmodelId,
            id,
            order,
            extraInfo,
            lock_type,
            showName,
            lastSupAppVersion,
            iconUrl,
            category,
            configFile,
            resId,
            resVersion,
            sex,
            downloadUrl,
            resName,
            size,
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

    public static final Property __ID_PROPERTY = photoboothmodelId;
    /**
     * Single shared instance handed to ObjectBox; since every getter returns a static constant,
     * one instance serves every caller.
     */
    public static final PhotoBoothModel_ __INSTANCE = new PhotoBoothModel_();

    @Override
    public Class<PhotoBoothModel> getEntityClass() {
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
    public IdGetter<PhotoBoothModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Gives ObjectBox the key through getPhotoboothmodelId, matching __ID_PROPERTY rather than the
     * String id column.
     */
    @Internal
    static final class PhotoBoothModelIdGetter implements IdGetter<PhotoBoothModel> {

        @Override
        public long getId(PhotoBoothModel object) {
            return object.getPhotoboothmodelId();
        }
    }
}
