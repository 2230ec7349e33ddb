/*
 * Describes PhotoBoothTypeModel to ObjectBox in the same shape as PhotoBoothModel_: entity id 13,
 * eight Property descriptors, the long id as key, an id getter and the cursor factory. ObjectBox
 * reads it through the EntityInfo getters on __INSTANCE, and PhotoBoothTypeModelCursor takes its
 * property ids and id getter from the constants here.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PhotoBoothTypeModel_ implements EntityInfo<PhotoBoothTypeModel> {

    public static final String __DB_NAME = "PhotoBoothTypeModel";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "PhotoBoothTypeModel";
    public static final Class<PhotoBoothTypeModel> __ENTITY_CLASS = PhotoBoothTypeModel.class;
    /**
     * Creating the factory here ties PhotoBoothTypeModelCursor to this entity, while the cursor's
     * static fields read their property ids back from this class.
     */
    public static final CursorFactory<PhotoBoothTypeModel> __CURSOR_FACTORY = new PhotoBoothTypeModelCursor.Factory();
    @Internal
    static final PhotoBoothTypeModelIdGetter __ID_GETTER = new PhotoBoothTypeModelIdGetter();

    /**
     * Position 0, property id 1, flagged as the key; unlike PhotoBoothModel_, positions here run
     * in step with ids, each id being its position plus one.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property typeId = new Property(1, 2, String.class, "typeId");
    public static final Property type = new Property(2, 3, String.class, "type");
    public static final Property normalImgUrl = new Property(3, 4, String.class, "normalImgUrl");
    public static final Property pressImgUrl = new Property(4, 5, String.class, "pressImgUrl");
    public static final Property order = new Property(5, 6, long.class, "order");
    public static final Property extraInfo = new Property(6, 7, String.class, "extraInfo");
    public static final Property sex = new Property(7, 8, int.class, "sex");
    /**
     * Order matches the positions 0 to 7 given to each Property, from id to sex.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            typeId,
            type,
            normalImgUrl,
            pressImgUrl,
            order,
            extraInfo,
            sex
    };

    public static final Property __ID_PROPERTY = id;
    public static final PhotoBoothTypeModel_ __INSTANCE = new PhotoBoothTypeModel_();

    @Override
    public Class<PhotoBoothTypeModel> getEntityClass() {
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
    public IdGetter<PhotoBoothTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class PhotoBoothTypeModelIdGetter implements IdGetter<PhotoBoothTypeModel> {

        /**
         * Returns the long key through getId; an object that has not yet been put gives 0.
         */
        @Override
        public long getId(PhotoBoothTypeModel object) {
            return object.getId();
        }
    }
}
