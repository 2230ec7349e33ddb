/*
 * Describes the UserModel entity to ObjectBox: its name, entity id, twelve properties, the id
 * property, the factory that creates UserModelCursor and the id accessor. UserModelCursor reads
 * each property's id from here to label the values it writes, so renumbering a Property changes
 * the id sent with that value. Class initialization follows source order, with the static block
 * filling __ALL_PROPERTIES and __ID_PROPERTY once the Property fields exist.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {

    // Suppress warnings since generated code sometimes defines unused fields.
    @SuppressWarnings({"unused", "NullableProblems"})
    public static final Property[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "UserModel";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "UserModel";

    @SuppressWarnings("unused")
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unused")
    public static final Property locale = new Property(1, 2, String.class, "locale");

    @SuppressWarnings("unused")
    public static final Property timeZone = new Property(2, 3, String.class, "timeZone");

    @SuppressWarnings("unused")
    public static final Property country = new Property(3, 4, String.class, "country");

    @SuppressWarnings("unused")
    public static final Property language = new Property(4, 5, String.class, "language");

    @SuppressWarnings("unused")
    public static final Property gender = new Property(5, 6, String.class, "gender");

    /**
     * Stored as a double rather than a String, and UserModelCursor sends longitude and latitude in
     * the double slots of its last collect call.
     */
    @SuppressWarnings("unused")
    public static final Property longitude = new Property(6, 7, double.class, "longitude");

    @SuppressWarnings("unused")
    public static final Property latitude = new Property(7, 8, double.class, "latitude");

    @SuppressWarnings("unused")
    public static final Property userId = new Property(8, 9, String.class, "userId");

    /**
     * The one int property, which put passes in a long slot.
     */
    @SuppressWarnings("unused")
    public static final Property loginStatus = new Property(9, 10, int.class, "loginStatus");

    @SuppressWarnings("unused")
    public static final Property school = new Property(10, 11, String.class, "school");

    /**
     * UserModelCursor reads this value through getSchoolId() rather than the field.
     */
    @SuppressWarnings("unused")
    public static final Property schoolId = new Property(11, 12, String.class, "schoolId");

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
        return "UserModel";
    }

    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UserModel";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public  IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    public static final UserModel_ __INSTANCE = new UserModel_();


    static {
        // The array order mirrors each Property's first constructor argument, from id at 0 to
        // schoolId at 11.
        __ALL_PROPERTIES = new Property[]{
                id,
                locale,
                timeZone,
                country,
                language,
                gender,
                longitude,
                latitude,
                userId,
                loginStatus,
                school,
                schoolId,
        };
        __ID_PROPERTY = id;
    }

    public static final Property __ID_PROPERTY;
    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;
    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();
    @Internal
    static final UserModelIdGetter __ID_GETTER = new UserModelIdGetter();

    @Internal
    static final class UserModelIdGetter implements IdGetter<UserModel> {
        @Override
        public long getId(UserModel object) {
            // Reads the field directly, so a null object raises NullPointerException.
            return object.id;
        }
    }
}
