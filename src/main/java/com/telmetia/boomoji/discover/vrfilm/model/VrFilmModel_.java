/*
 * Static ObjectBox metadata for VrFilmModel. It holds one Property per field, each with its index,
 * its stored property id, its Java type and its name, plus the entity id 11, the entity names and
 * the cursor factory. The EntityInfo methods return these constants, VrFilmModelCursor reads its
 * property ids from here, and the nested id getter reads vrfilmId. The properties follow field
 * order, but the second numbers do not: most run from 1 to 23, while lockStatus, visible and
 * gender take 24 to 26.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VrFilmModel_ implements EntityInfo<VrFilmModel> {

    // Leave initializers outside static init block, as they need to be initialized before the Cursor Factory *instantiation*
    // but after the *class* is initialized. Init blocks in Java seem to work this way.
    public static final Property vrfilmId = new Property(0, 1, long.class, "vrfilmId", true, "vrfilmId");
    public static final Property id = new Property(1, 2, String.class, "id");
    public static final Property downloadUrl = new Property(2, 3, String.class, "downloadUrl");
    public static final Property showName = new Property(3, 4, String.class, "showName");
    public static final Property resId = new Property(4, 5, String.class, "resId");
    public static final Property resVersion = new Property(5, 6, int.class, "resVersion");
    public static final Property resName = new Property(6, 7, String.class, "resName");
    public static final Property size = new Property(7, 8, long.class, "size");
    public static final Property lastSupAppVersion = new Property(8, 9, String.class, "lastSupAppVersion");
    public static final Property extraInfo = new Property(9, 10, String.class, "extraInfo");
    public static final Property order = new Property(10, 11, long.class, "order");
    public static final Property lock_type = new Property(11, 12, int.class, "lock_type");
    /**
     * VrFilmModelCursor passes these ids when it writes, so changing one makes put store that
     * value under a different property id.
     */
    public static final Property lockStatus = new Property(12, 24, int.class, "lockStatus");
    public static final Property visible = new Property(13, 25, int.class, "visible");
    public static final Property gender = new Property(14, 26, int.class, "gender");
    public static final Property iconUrl = new Property(15, 13, String.class, "iconUrl");
    public static final Property userCount = new Property(16, 14, int.class, "userCount");
    public static final Property type = new Property(17, 15, String.class, "type");
    public static final Property localPath = new Property(18, 16, String.class, "localPath");
    public static final Property localZipPath = new Property(19, 17, String.class, "localZipPath");
    public static final Property temp1 = new Property(20, 18, String.class, "temp1");
    public static final Property temp2 = new Property(21, 19, String.class, "temp2");
    public static final Property temp3 = new Property(22, 20, String.class, "temp3");
    public static final Property temp4 = new Property(23, 21, String.class, "temp4");
    public static final Property temp5 = new Property(24, 22, String.class, "temp5");
    public static final Property status = new Property(25, 23, int.class, "status");
    /**
     * Each entry's position in this array equals its first Property argument, running from
     * vrfilmId at 0 to status at 25, 26 entries in all.
     */
    public static final Property[] __ALL_PROPERTIES = {
        vrfilmId,
        id,
        downloadUrl,
        showName,
        resId,
        resVersion,
        resName,
        size,
        lastSupAppVersion,
        extraInfo,
        order,
        lock_type,
        lockStatus,
        visible,
        gender,
        iconUrl,
        userCount,
        type,
        localPath,
        localZipPath,
        temp1,
        temp2,
        temp3,
        temp4,
        temp5,
        status
    };
    public static final Property __ID_PROPERTY = vrfilmId;
    public static final String __DB_NAME = "VrFilmModel";
    /**
     * Identifies this entity type within the store's model; getEntityId returns it.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "VrFilmModel";
    public static final Class<VrFilmModel> __ENTITY_CLASS = VrFilmModel.class;
    public static final CursorFactory<VrFilmModel> __CURSOR_FACTORY = new VrFilmModelCursor.Factory();
    @Internal
    static final VrFilmModelIdGetter __ID_GETTER = new VrFilmModelIdGetter();
    /**
     * Single instance that VrFilmModelCursor passes to the Cursor superclass constructor.
     */
    public static final VrFilmModel_ __INSTANCE = new VrFilmModel_();

    @Override
    public Class<VrFilmModel> getEntityClass() {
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
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<VrFilmModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<VrFilmModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class VrFilmModelIdGetter implements IdGetter<VrFilmModel> {
        @Override
        public long getId(VrFilmModel object) {
            return object.getVrfilmId();
        }
    }
}
