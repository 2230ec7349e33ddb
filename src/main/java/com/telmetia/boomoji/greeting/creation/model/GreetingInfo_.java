/*
 * Holds the ObjectBox metadata for GreetingInfo: a Property per field, the id property, the entity
 * names and numeric id, the id getter and the cursor factory. GreetingInfoCursor reads each
 * property's id from these constants when its class loads. The EntityInfo methods return the same
 * static objects on every call. Each Property's first argument is its ordinal and matches its
 * index in __ALL_PROPERTIES, while the second is the property id the cursor stores the value
 * under; here the two never match.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GreetingInfo_ implements EntityInfo<GreetingInfo> {
   /**
    * The id property, flagged true and stored under the name id; its value is the one put writes
    * back after the store assigns it.
    */
   public static final Property id = new Property(0, 1, Long.TYPE, "id", true, "id");
    public static final Property greetingId = new Property(1, 21, String.class, "greetingId");
    public static final Property sort = new Property(2, 22, Integer.TYPE, "sort");
   /**
    * Boolean properties such as this one reach the store as 1 or 0 through GreetingInfoCursor.put.
    */
   public static final Property visible = new Property(3, 31, Boolean.TYPE, "visible");
    public static final Property voiceUrl = new Property(4, 26, String.class, "voiceUrl");
    public static final Property greetingType = new Property(5, 28, String.class, "greetingType");
    /**
     * Property id 2 at ordinal 6: the cursor's __ID_uid takes the 2, not the 6.
     */
    public static final Property uid = new Property(6, 2, String.class, "uid");
    public static final Property categoryId = new Property(7, 3, String.class, "categoryId");
    public static final Property icon = new Property(8, 4, String.class, "icon");
    public static final Property gender = new Property(9, 5, Integer.TYPE, "gender");
    public static final Property showName = new Property(10, 6, String.class, "showName");
    public static final Property resName = new Property(11, 7, String.class, "resName");
    public static final Property url = new Property(12, 8, String.class, "url");
    public static final Property lastVersion = new Property(13, 9, String.class, "lastVersion");
    public static final Property resVersion = new Property(14, 10, Integer.TYPE, "resVersion");
   public static final Property lockType = new Property(15, 11, Integer.TYPE, "lockType");
   public static final Property lockStatus = new Property(16, 12, Integer.TYPE, "lockStatus");
   public static final Property order = new Property(17, 13, Integer.TYPE, "order");
    public static final Property tip = new Property(18, 29, String.class, "tip");
    public static final Property extraInfo = new Property(19, 14, String.class, "extraInfo");
    public static final Property localPath = new Property(20, 15, String.class, "localPath");
    public static final Property localZipPath = new Property(21, 16, String.class, "localZipPath");
    public static final Property localGifPath = new Property(22, 17, String.class, "localGifPath");
    public static final Property localSequencePath = new Property(23, 18, String.class, "localSequencePath");
    public static final Property localVoicePath = new Property(24, 27, String.class, "localVoicePath");
    public static final Property firstSequencePath = new Property(25, 19, String.class, "firstSequencePath");
    public static final Property isShow = new Property(26, 33, Boolean.TYPE, "isShow");
    public static final Property status = new Property(27, 20, Integer.TYPE, "status");
    public static final Property gv = new Property(28, 30, String.class, "gv");
   /**
    * Listed in ordinal order, from 0 for id through 28 for gv.
    */
   public static final Property[] __ALL_PROPERTIES = new Property[] {id, greetingId, sort,visible,voiceUrl, greetingType, uid, categoryId, icon,gender,showName,resName,url,lastVersion,resVersion,lockType,lockStatus,order,tip,extraInfo,localPath,localZipPath,localGifPath,localSequencePath,localVoicePath,firstSequencePath,isShow,status,gv};
   public static final Property __ID_PROPERTY = id;
   /**
    * A single instance, handed to each GreetingInfoCursor constructor.
    */
   public static final GreetingInfo_ __INSTANCE = new GreetingInfo_();
   public static final String __DB_NAME = "GreetingInfo";
   public static final int __ENTITY_ID = 17;
   public static final String __ENTITY_NAME = "GreetingInfo";
   public static final Class<GreetingInfo> __ENTITY_CLASS = GreetingInfo.class;
   public static final CursorFactory<GreetingInfo> __CURSOR_FACTORY = new GreetingInfoCursor.Factory();
   @Internal
   static final GreetingInfoIdGetter __ID_GETTER = new GreetingInfoIdGetter();

    public Class<GreetingInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<GreetingInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<GreetingInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own id; GreetingInfoCursor.getId delegates to this.
     */
    @Internal
    static final class GreetingInfoIdGetter implements IdGetter<GreetingInfo> {
        GreetingInfoIdGetter() {
        }

        public long getId(GreetingInfo object) {
            return object.getId();
        }
    }
}
