/*
 * Describes the ProfileModel entity to ObjectBox. Each static Property gives a field's position,
 * its property id, its Java type and its name. The getters hand ObjectBox the entity class,
 * database name, id property, id getter and cursor factory. Static fields are initialized in
 * source order, so the static block fills __ALL_PROPERTIES only after every Property field exists,
 * and __ID_PROPERTY aliases profileId after profileId is declared. The getters read these static
 * fields when they are called, so they see the finished values once class initialization is done.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProfileModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProfileModel_ implements EntityInfo<ProfileModel> {

    /** Internal access to all properties. */
    public static final Property[] __ALL_PROPERTIES;
    public static final Class<ProfileModel> __ENTITY_CLASS = ProfileModel.class;
    public static final String __DB_NAME = "ProfileModel";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "ProfileModel";
    /**
     * The true flag and the extra name mark profileId as the entity's long id; __ID_PROPERTY and
     * the id getter both point at this property.
     */
    public static final Property profileId =
            new Property(0, 1, long.class, "profileId", true, "profileId");
    public static final Property id = new Property(1, 2, String.class, "id");
    public static final Property downloadUrl = new Property(2, 3, String.class, "downloadUrl");
    public static final Property showName = new Property(3, 4, String.class, "showName");
    public static final Property sex = new Property(4, 5, int.class, "sex");
    public static final Property resVersion = new Property(5, 6, int.class, "resVersion");
    public static final Property resName = new Property(6, 7, String.class, "resName");
    public static final Property size = new Property(7, 8, long.class, "size");
    public static final Property lastSupAppVersion = new Property(8, 9, String.class, "lastSupAppVersion");
    public static final Property extraInfo = new Property(9, 10, String.class, "extraInfo");
    public static final Property order = new Property(10, 11, long.class, "order");
    /**
     * The first number follows the position in __ALL_PROPERTIES and the second is the property id.
     * They differ here: lock_type is at position 11 but has id 20, and select is at 19 with id 21,
     * so neither number can be derived from the other.
     */
    public static final Property lock_type = new Property(11, 20, int.class, "lock_type");
    public static final Property type = new Property(12, 12, String.class, "type");
    public static final Property localPath = new Property(13, 13, String.class, "localPath");
    public static final Property localZipPath = new Property(14, 14, String.class, "localZipPath");
    public static final Property localGifPath = new Property(15, 15, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(16, 16, String.class, "localSequencePath");
    public static final Property firstSequencePath = new Property(17, 17, String.class, "firstSequencePath");
    public static final Property status = new Property(18, 18, int.class, "status");
    public static final Property select = new Property(19, 21, boolean.class, "select");

    /**
     * ObjectBox reads an object's id through this getter, which returns getProfileId(), the field
     * that the profileId property describes.
     */
    @Internal
    static final ProfileModelIdGetter __ID_GETTER = new ProfileModelIdGetter();

    @Override
    public Class<ProfileModel> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<ProfileModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProfileModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final ProfileModel_ __INSTANCE = new ProfileModel_();

    public static final Property __ID_PROPERTY = profileId;

    @Internal
    static final class ProfileModelIdGetter implements IdGetter<ProfileModel> {
        @Override
        public long getId(ProfileModel object) {
            return object.getProfileId();
        }
    }

    /** @see ProfileModelCursor.Factory */
    public static final CursorFactory<ProfileModel> __CURSOR_FACTORY = new ProfileModelCursor.Factory();

    static {
        // The order follows each Property's first number, from profileId at 0 to select at 19, so
        // index i always holds the Property whose first number is i.
        __ALL_PROPERTIES = new Property[] {
                profileId,
                id,
                downloadUrl,
                showName,
                sex,
                resVersion,
                resName,
                size,
                lastSupAppVersion,
                extraInfo,
                order,
                lock_type,
                type,
                localPath,
                localZipPath,
                localGifPath,
                localSequencePath,
                firstSequencePath,
                status,
                select
        };
    }

    @Override
    public int getEntityId() {
        // Returns the literal 8, the same value as __ENTITY_ID.
        return 8;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

}
