/*
 * Describes the RecentInfo entity to ObjectBox: one Property per stored field, with its position,
 * id, Java type and name, plus the entity's id, names, id getter and cursor factory. Query code
 * such as the uid lookup in RecentInfoTask uses these Property constants as field references, and
 * the box uses the instance's getters to map objects to database rows.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecentInfo_ implements EntityInfo<RecentInfo> {

    /**
     * Arguments are ordinal, property id, type and name; the extra true marks this field as the
     * entity's id, and the last argument gives its database name.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property greetingId = new Property(1, 2, String.class, "greetingId");
    public static final Property sort = new Property(2, 3, int.class, "sort");
    public static final Property visible = new Property(3, 4, boolean.class, "visible");
    public static final Property voiceUrl = new Property(4, 5, String.class, "voiceUrl");
    public static final Property greetingType = new Property(5, 6, String.class, "greetingType");
    /**
     * The field RecentInfoTask matches on with an equality query to find the stored record.
     */
    public static final Property uid = new Property(6, 7, String.class, "uid");
    public static final Property categoryId = new Property(7, 8, String.class, "categoryId");
    public static final Property icon = new Property(8, 9, String.class, "icon");
    public static final Property gender = new Property(9, 10, int.class, "gender");
    public static final Property showName = new Property(10, 11, String.class, "showName");
    public static final Property resName = new Property(11, 12, String.class, "resName");
    public static final Property url = new Property(12, 13, String.class, "url");
    public static final Property lastVersion = new Property(13, 14, String.class, "lastVersion");
    public static final Property resVersion = new Property(14, 15, int.class, "resVersion");
    public static final Property lockType = new Property(15, 16, int.class, "lockType");
    public static final Property lockStatus = new Property(16, 17, int.class, "lockStatus");
    public static final Property order = new Property(17, 18, int.class, "order");
    public static final Property tip = new Property(18, 19, String.class, "tip");
    public static final Property extraInfo = new Property(19, 20, String.class, "extraInfo");
    public static final Property localPath = new Property(20, 21, String.class, "localPath");
    public static final Property localZipPath = new Property(21, 22, String.class, "localZipPath");
    public static final Property localGifPath = new Property(22, 23, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(23, 24, String.class, "localSequencePath");
    public static final Property localVoicePath = new Property(24, 25, String.class, "localVoicePath");
    public static final Property firstSequencePath = new Property(25, 26, String.class, "firstSequencePath");
    public static final Property status = new Property(26, 27, int.class, "status");
    public static final Property gv = new Property(27, 28, String.class, "gv");
    public static final Property timestamp = new Property(28, 29, long.class, "timestamp");

    /**
     * Lists all 29 properties in ordinal order, from 0 for id to 28 for timestamp, matching the
     * first constructor argument of each.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[] {
            id,
            greetingId,
            sort,
            visible,
            voiceUrl,
            greetingType,
            uid,
            categoryId,
            icon,
            gender,
            showName,
            resName,
            url,
            lastVersion,
            resVersion,
            lockType,
            lockStatus,
            order,
            tip,
            extraInfo,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            localVoicePath,
            firstSequencePath,
            status,
            gv,
            timestamp
    };

    /**
     * Must name the property created with the id flag above.
     */
    public static final Property __ID_PROPERTY = id;

    /**
     * Created before the id getter and cursor factory are assigned below; this works because the
     * instance only returns those fields when its methods are called.
     */
    public final static RecentInfo_ __INSTANCE = new RecentInfo_();

    /**
     * Lets ObjectBox read an object's id through its getter.
     */
    @Internal
    final static class RecentInfoIdGetter implements IdGetter<RecentInfo> {
        @Override
        public long getId(RecentInfo object) {
            return object.getId();
        }
    }

    @Override
    public Class<RecentInfo> getEntityClass() {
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
    public IdGetter<RecentInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final RecentInfoIdGetter __ID_GETTER = new RecentInfoIdGetter();

    /**
     * Supplies the cursor ObjectBox uses to read and write RecentInfo rows.
     */
    public static final CursorFactory<RecentInfo> __CURSOR_FACTORY = new RecentInfoCursor.Factory();

    public final static String __ENTITY_NAME ="RecentInfo";

    public final static String __DB_NAME ="RecentInfo";

    /**
     * Numeric entity id; it must match the id the entity has in the database model.
     */
    public final static int __ENTITY_ID = 24;

    public final static Class<RecentInfo> __ENTITY_CLASS = RecentInfo.class;

}
