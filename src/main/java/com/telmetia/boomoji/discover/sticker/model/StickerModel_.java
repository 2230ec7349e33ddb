/*
 * Describes the StickerModel entity to ObjectBox. It covers one Property per persisted field, the
 * ID property, the entity and database names, the entity ID, an ID getter and a cursor factory.
 * The static fields hold all of this, and each EntityInfo getter returns one of them, so the
 * library reads the schema and makes cursors through one shared instance. The Property list, its
 * order and the numeric IDs must stay in step with the stored model.
 */
package com.telmetia.boomoji.discover.sticker.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StickerModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StickerModel_ implements EntityInfo<StickerModel> {

    @SuppressWarnings("StaticInitializerReferencesSubClass")
    public static final StickerModel_ __INSTANCE = new StickerModel_();

    /**
     * The first argument is the property's position in __ALL_PROPERTIES and the second its ID in
     * the model. Only id passes true, which marks it as the ID property, and it gives "id" as its
     * database name.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property stickerId = new Property(1, 2, String.class, "stickerId");
    /**
     * IDs do not follow positions: resId is at position 2 with ID 19, lock_type at position 11
     * with ID 21, and order at position 12 with ID 11.
     */
    public static final Property resId = new Property(2, 19, String.class, "resId");
    public static final Property downloadUrl = new Property(3, 3, String.class, "downloadUrl");
    public static final Property showName = new Property(4, 4, String.class, "showName");
    public static final Property sex = new Property(5, 5, int.class, "sex");
    public static final Property resVersion = new Property(6, 6, int.class, "resVersion");
    public static final Property resName = new Property(7, 7, String.class, "resName");
    public static final Property size = new Property(8, 8, long.class, "size");
    public static final Property lastSupAppVersion = new Property(9, 9, String.class, "lastSupAppVersion");
    public static final Property extraInfo = new Property(10, 10, String.class, "extraInfo");
    public static final Property lock_type = new Property(11, 21, int.class, "lock_type");
    public static final Property order = new Property(12, 11, long.class, "order");
    public static final Property type = new Property(13, 12, String.class, "type");
    public static final Property localPath = new Property(14, 13, String.class, "localPath");
    public static final Property localZipPath = new Property(15, 14, String.class, "localZipPath");
    public static final Property localGifPath = new Property(16, 15, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(17, 16, String.class, "localSequencePath");
    public static final Property firstSequencePath = new Property(18, 17, String.class, "firstSequencePath");
    public static final Property status = new Property(19, 18, int.class, "status");
    public static final Property showOrder = new Property(20, 20, long.class, "showOrder");

    /**
     * Lists the properties in declaration order, so each Property's first argument equals its
     * index here, e.g. lock_type at index 11.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        stickerId,
        resId,
        downloadUrl,
        showName,
        sex,
        resVersion,
        resName,
        size,
        lastSupAppVersion,
        extraInfo,
        lock_type,
        order,
        type,
        localPath,
        localZipPath,
        localGifPath,
        localSequencePath,
        firstSequencePath,
        status,
        showOrder
    };

    /**
     * Points at id, the one Property created with the ID flag set.
     */
    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<StickerModel> getEntityClass() {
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
    public IdGetter<StickerModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StickerModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class StickerModelIdGetter implements IdGetter<StickerModel> {
        @Override
        public long getId(StickerModel object) {
            // Reads the ID through the entity's own getter; a null object throws
            // NullPointerException.
            return object.getId();
        }
    }

    @Internal
    static final StickerModelIdGetter __ID_GETTER = new StickerModelIdGetter();

    public static final String __DB_NAME = "StickerModel";

    public static final String __ENTITY_NAME = "StickerModel";

    public static final Class<StickerModel> __ENTITY_CLASS = StickerModel.class;

    public static final int __ENTITY_ID = 10;

    /**
     * A single factory shared by every getCursorFactory call.
     */
    public static final CursorFactory<StickerModel> __CURSOR_FACTORY = new StickerModelCursor.Factory();

}
