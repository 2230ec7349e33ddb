/*
 * Writes ThreaterInfoLocalData objects into an ObjectBox store through a native cursor handle, and
 * is built only through the nested Factory. Its put method reads all thirteen strings and eight
 * ints through the entity's getters. It sends them in five native collect calls that must keep
 * their order: the first carries PUT_FLAG_FIRST, the middle three carry flag 0, and the last
 * carries the entity id with PUT_FLAG_COMPLETE and returns the stored id. Property ids come from
 * ThreaterInfoLocalData_, so the field-to-id mapping lives in one place.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class ThreaterInfoLocalDataCursor extends Cursor<ThreaterInfoLocalData> {

    /**
     * The same getter instance that ThreaterInfoLocalData_ returns from getIdGetter.
     */
    private final static ThreaterInfoLocalData_.ThreaterInfoLocalDataIdGetter ID_GETTER =
            ThreaterInfoLocalData_.__ID_GETTER;

    /**
     * Cached from the entity info; these ids need not match the field order, as with userCount,
     * whose id is 21 at position 17.
     */
    private final static int __ID_isDefault = ThreaterInfoLocalData_.isDefault.id;
    private final static int __ID_size = ThreaterInfoLocalData_.size.id;
    private final static int __ID_visible = ThreaterInfoLocalData_.visible.id;
    private final static int __ID_gender = ThreaterInfoLocalData_.gender.id;
    private final static int __ID_resId = ThreaterInfoLocalData_.resId.id;
    private final static int __ID_resName = ThreaterInfoLocalData_.resName.id;
    private final static int __ID_iconUrl = ThreaterInfoLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = ThreaterInfoLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = ThreaterInfoLocalData_.extraInfo.id;
    private final static int __ID_uid = ThreaterInfoLocalData_.uid.id;
    private final static int __ID_order = ThreaterInfoLocalData_.order.id;
    private final static int __ID_resVersion = ThreaterInfoLocalData_.resVersion.id;
    private final static int __ID_showName = ThreaterInfoLocalData_.showName.id;
    private final static int __ID_lockType = ThreaterInfoLocalData_.lockType.id;
    private final static int __ID_lockStatus = ThreaterInfoLocalData_.lockStatus.id;
    private final static int __ID_threaterInfoTypeUid = ThreaterInfoLocalData_.threaterInfoTypeUid.id;
    private final static int __ID_userCount = ThreaterInfoLocalData_.userCount.id;
    private final static int __ID_temp1 = ThreaterInfoLocalData_.temp1.id;
    private final static int __ID_localPath = ThreaterInfoLocalData_.localPath.id;
    private final static int __ID_localZipPath = ThreaterInfoLocalData_.localZipPath.id;
    private final static int __ID_status = ThreaterInfoLocalData_.status.id;

    /**
     * Links this cursor to the shared entity info instance, which supplies the property list and
     * id getter.
     */
    public ThreaterInfoLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThreaterInfoLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThreaterInfoLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills a new ID (primary key) to the object, if it was not set yet.
     * Returns the ID of the put object (the newly set ID as well).
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(ThreaterInfoLocalData entity) {
        // Each string is paired with its property id, or with 0 when it is null, so the native
        // side skips it; a null gender sends (0, null) in its slot.
        String gender = entity.getGender();
        int __id5 = gender != null ? __ID_gender : 0;
        String resId = entity.getResId();
        int __id6 = resId != null ? __ID_resId : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;

        // The first string batch opens the record with PUT_FLAG_FIRST; the entity id stays 0 until
        // the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, gender, __id6, resId, __id7, resName, __id8, iconUrl);

        String lastAppVersion = entity.getLastAppVersion();
        int __id9 = lastAppVersion != null ? __ID_lastAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String uid = entity.getUid();
        int __id11 = uid != null ? __ID_uid : 0;
        String resVersion = entity.getResVersion();
        int __id13 = resVersion != null ? __ID_resVersion : 0;

        // Flag 0 marks a continuation of the same record, neither first nor complete.
        collect400000(cursor, 0, 0,
                __id9, lastAppVersion, __id10, extraInfo, __id11, uid, __id13, resVersion);

        String showName = entity.getShowName();
        int __id14 = showName != null ? __ID_showName : 0;
        String threaterInfoTypeUid = entity.getThreaterInfoTypeUid();
        int __id17 = threaterInfoTypeUid != null ? __ID_threaterInfoTypeUid : 0;
        String temp1 = entity.getTemp1();
        int __id18 = temp1 != null ? __ID_temp1 : 0;
        String localPath = entity.getLocalPath();
        int __id19 = localPath != null ? __ID_localPath : 0;

        // Fills the third batch of four strings, again with flag 0.
        collect400000(cursor, 0, 0,
                __id14, showName, __id17, threaterInfoTypeUid, __id18, temp1, __id19, localPath);

        String localZipPath = entity.getLocalZipPath();
        int __id20 = localZipPath != null ? __ID_localZipPath : 0;

        // Carries only localZipPath among the strings, so three string slots are (0, null). It
        // also holds six ints (isDefault, size, visible, order, lockType, lockStatus), with two
        // numeric slots padded as (0, 0). Its id and flag are both 0, so it adds data without
        // finishing the record.
        collect313311(cursor, 0, 0,
                __id20, localZipPath, 0, null, 0, null, 0, null,
                __ID_isDefault, entity.getIsDefault(),
                __ID_size, entity.getSize(),
                __ID_visible, entity.getVisible(),
                __ID_order, entity.getOrder(),
                __ID_lockType, entity.getLockType(),
                __ID_lockStatus, entity.getLockStatus(),
                0, 0,
                0, 0);

        // Sends the last two ints with two padded slots, together with the current id and
        // PUT_FLAG_COMPLETE. Only this call returns an id, which is a new one when the entity held
        // 0.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_userCount, entity.getUserCount(),
                __ID_status, entity.getStatus(),
                0, 0,
                0, 0);
        // The returned id is written back, so putting the same object again updates that row.
        entity.setId(__id);

        return __id;
    }

    /**
     * Used by the store, through ThreaterInfoLocalData_.__CURSOR_FACTORY, to create cursors for
     * this entity.
     */
    @Internal
    static final class Factory implements CursorFactory<ThreaterInfoLocalData> {
        @Override
        public Cursor<ThreaterInfoLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThreaterInfoLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
