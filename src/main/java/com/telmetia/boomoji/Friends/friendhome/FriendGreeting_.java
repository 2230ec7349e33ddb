/*
 * Describes the FriendGreeting entity to ObjectBox: its names, entity id, persisted properties,
 * key property, key getter and cursor factory. Each Property pairs an ordinal, which matches its
 * position in __ALL_PROPERTIES, with a property id that FriendGreetingCursor uses when writing
 * columns. The interface methods only return these static values. __INSTANCE is the object the
 * cursor passes to its base constructor.
 */
package com.telmetia.boomoji.Friends.friendhome;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FriendGreeting_ implements EntityInfo<FriendGreeting> {

    public final static Class<FriendGreeting> __ENTITY_CLASS = FriendGreeting.class;
    public final static String __DB_NAME = "FriendGreeting";
    public final static int __ENTITY_ID = 22;
    public final static String __ENTITY_NAME = "FriendGreeting";
    /**
     * The factory's only job is to construct FriendGreetingCursor instances for a given
     * transaction.
     */
    public final static CursorFactory<FriendGreeting> __CURSOR_FACTORY = new FriendGreetingCursor.Factory();
    @Internal
    final static FriendGreetingIdGetter __ID_GETTER = new FriendGreetingIdGetter();
    /**
     * The first two numbers are the ordinal and the property id; true marks id as the key
     * property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property booid = new Property(1, 2, String.class, "booid");
    public final static Property greetingId = new Property(2, 3, String.class, "greetingId");
    public final static Property res_name = new Property(3, 4, String.class, "res_name");
    public final static Property voice = new Property(4, 5, String.class, "voice");
    public final static Property sort = new Property(5, 6, int.class, "sort");
    public final static Property show_name = new Property(6, 7, String.class, "show_name");
    public final static Property visible = new Property(7, 8, boolean.class, "visible");
    public final static Property localPath = new Property(8, 9, String.class, "localPath");
    public final static Property localZipPath = new Property(9, 10, String.class, "localZipPath");
    public final static Property localVoicePath = new Property(10, 11, String.class, "localVoicePath");
    /**
     * Listed in ordinal order, so each property's index here equals the first argument of its
     * constructor.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            booid,
            greetingId,
            res_name,
            voice,
            sort,
            show_name,
            visible,
            localPath,
            localZipPath,
            localVoicePath
    };
    public final static Property __ID_PROPERTY = id;
    /**
     * Declared last, so every property above is already set when this instance is created.
     */
    public final static FriendGreeting_ __INSTANCE = new FriendGreeting_();

    @Override
    public Class<FriendGreeting> getEntityClass() {
        return __ENTITY_CLASS;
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

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FriendGreeting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FriendGreeting> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class FriendGreetingIdGetter implements IdGetter<FriendGreeting> {
        @Override
        public long getId(FriendGreeting object) {
            return object.getId();
        }
    }
}
