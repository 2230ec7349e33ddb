/*
 * Writes UserModel objects into the ObjectBox store. put spreads the entity's eight strings, one
 * int and two doubles over three native collect calls that together form one put, then copies the
 * returned id into the entity. The property ids used to label each value are read once from
 * UserModel_.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "UserModel".
 */
public final class UserModelCursor extends Cursor<UserModel> {
    private static final int __ID_locale = UserModel_.locale.id;
    private static final int __ID_timeZone = UserModel_.timeZone.id;
    private static final int __ID_country = UserModel_.country.id;
    private static final int __ID_language = UserModel_.language.id;
    private static final int __ID_gender = UserModel_.gender.id;
    private static final int __ID_longitude = UserModel_.longitude.id;
    private static final int __ID_latitude = UserModel_.latitude.id;
    private static final int __ID_userId = UserModel_.userId.id;
    private static final int __ID_loginStatus = UserModel_.loginStatus.id;
    private static final int __ID_school = UserModel_.school.id;
    private static final int __ID_schoolId = UserModel_.schoolId.id;

    @Internal
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;


    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserModel entity) {
        String locale = entity.locale;
        // A null string has its property id replaced by 0, which tells the store to ignore that
        // slot, and every string below follows the same pattern.
        int idLocale = locale != null ? __ID_locale : 0;
        String timeZone = entity.timeZone;
        int idTimeZone = timeZone != null ? __ID_timeZone : 0;
        String country = entity.country;
        int idCountry = country != null ? __ID_country : 0;
        String language = entity.language;
        int idLanguage = language != null ? __ID_language : 0;
        // Flag 1 with id 0 starts the multi-part put, and this call carries locale, time zone,
        // country and language.
        collect400000(cursor, 0, 1, idLocale,
                locale, idTimeZone, timeZone, idCountry, country, idLanguage, language);
        String gender = entity.gender;
        int idGender = gender != null ? __ID_gender : 0;
        String userId = entity.userId;
        int idUserId = userId != null ? __ID_userId : 0;
        String school = entity.school;
        int idSchool = school != null ? __ID_school : 0;
        // Read through the getter, while the other values are read from fields directly.
        String schoolId = entity.getSchoolId();
        int idSchoolId = schoolId != null ? __ID_schoolId : 0;
        // Flag 0 continues the same put with the remaining four strings.
        collect400000(cursor, 0, 0, idGender, gender,
                idUserId, userId, idSchool, school, idSchoolId, schoolId);
        // Flag 2 finishes the put with entity.id. loginStatus goes in a long slot and longitude
        // and latitude in double slots, and each unused slot is passed property id 0.
        long __assignedId = collect002033(cursor, entity.id, 2, __ID_loginStatus, entity.loginStatus,
                0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_longitude, entity.longitude,
                __ID_latitude, entity.latitude, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

}
