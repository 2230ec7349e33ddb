/*
 * ObjectBox cursor that writes a VrFilmModel into the store. put reads every property through the
 * entity's getters and passes them to the native layer in several collect calls. The first call is
 * flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, and the id that call returns is stored
 * back into the entity. Property ids come from VrFilmModel_, and the nested Factory lets the store
 * build this cursor from a transaction.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class VrFilmModelCursor extends Cursor<VrFilmModel> {
    /**
     * Shared getter from VrFilmModel_; it reads the entity's vrfilmId.
     */
    private static final VrFilmModel_.VrFilmModelIdGetter ID_GETTER = VrFilmModel_.__ID_GETTER;

    /**
     * Property ids cached from the second Property argument in VrFilmModel_, for example 2 for id
     * and 24 for lockStatus.
     */
    private final static int __ID_id = VrFilmModel_.id.id;
    private final static int __ID_downloadUrl = VrFilmModel_.downloadUrl.id;
    private final static int __ID_showName = VrFilmModel_.showName.id;
    private final static int __ID_resId = VrFilmModel_.resId.id;
    private final static int __ID_resVersion = VrFilmModel_.resVersion.id;
    private final static int __ID_resName = VrFilmModel_.resName.id;
    private final static int __ID_size = VrFilmModel_.size.id;
    private final static int __ID_lastSupAppVersion = VrFilmModel_.lastSupAppVersion.id;
    private final static int __ID_extraInfo = VrFilmModel_.extraInfo.id;
    private final static int __ID_order = VrFilmModel_.order.id;
    private final static int __ID_lock_type = VrFilmModel_.lock_type.id;
    private final static int __ID_lockStatus = VrFilmModel_.lockStatus.id;
    private final static int __ID_visible = VrFilmModel_.visible.id;
    private final static int __ID_gender = VrFilmModel_.gender.id;
    private final static int __ID_iconUrl = VrFilmModel_.iconUrl.id;
    private final static int __ID_userCount = VrFilmModel_.userCount.id;
    private final static int __ID_type = VrFilmModel_.type.id;
    private final static int __ID_localPath = VrFilmModel_.localPath.id;
    private final static int __ID_localZipPath = VrFilmModel_.localZipPath.id;
    private final static int __ID_temp1 = VrFilmModel_.temp1.id;
    private final static int __ID_temp2 = VrFilmModel_.temp2.id;
    private final static int __ID_temp3 = VrFilmModel_.temp3.id;
    private final static int __ID_temp4 = VrFilmModel_.temp4.id;
    private final static int __ID_temp5 = VrFilmModel_.temp5.id;
    private final static int __ID_status = VrFilmModel_.status.id;

    public VrFilmModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VrFilmModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VrFilmModel entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public final long put(VrFilmModel entity) {
        String id = entity.getId();
        // When a string is null, 0 is passed as its property id. That is the same 0 used for the
        // padding slots below, so null strings are not written.
        int __id = id != null ? __ID_id : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id2 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id3 = showName != null ? __ID_showName : 0;
        String resId = entity.getResId();
        int __id4 = resId != null ? __ID_resId : 0;

        // Strings go four per call, so the 16 string fields take four calls. Only this first call
        // carries PUT_FLAG_FIRST.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, downloadUrl, __id3, showName,
                __id4, resId);

        String resName = entity.getResName();
        int __id5 = resName != null ? __ID_resName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id6 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;

        collect400000(cursor, 0, 0, __id5, resName, __id6, lastSupAppVersion, __id7, extraInfo,
                __id8, iconUrl);

        String type = entity.getType();
        int __id9 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id10 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id11 = localZipPath != null ? __ID_localZipPath : 0;
        String temp1 = entity.getTemp1();
        int __id12 = temp1 != null ? __ID_temp1 : 0;

        collect400000(cursor, 0, 0, __id9, type, __id10, localPath, __id11, localZipPath, __id12,
                temp1);

        String temp2 = entity.getTemp2();
        int __id13 = temp2 != null ? __ID_temp2 : 0;
        String temp3 = entity.getTemp3();
        int __id14 = temp3 != null ? __ID_temp3 : 0;
        String temp4 = entity.getTemp4();
        int __id15 = temp4 != null ? __ID_temp4 : 0;
        String temp5 = entity.getTemp5();
        int __id16 = temp5 != null ? __ID_temp5 : 0;

        collect400000(cursor, 0, 0, __id13, temp2, __id14, temp3, __id15, temp4, __id16, temp5);

        // Carries the numeric values size, order, resVersion, lock_type, lockStatus and visible.
        // The four string slots and the float and double slots are filled with 0 ids and null or 0
        // values.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(),
                __ID_resVersion, entity.getResVersion(), __ID_lock_type, entity.getLock_type(),
                __ID_lockStatus, entity.getLockStatus(), __ID_visible, entity.getVisible(), 0, 0.0F,
                0, 0.0);

        // The closing call passes the entity's current vrfilmId with PUT_FLAG_COMPLETE, together
        // with gender, userCount and status; its fourth long slot is empty. It returns the id the
        // record was stored under, which is newly assigned when vrfilmId is 0.
        long __assignedId = collect004000(cursor, entity.getVrfilmId(), PUT_FLAG_COMPLETE,
                __ID_gender, entity.getGender(), __ID_userCount, entity.getUserCount(),
                __ID_status, entity.getStatus(), 0, 0L);
        // Writing the id back means a second put of the same object updates that record instead of
        // inserting a new one.
        entity.setVrfilmId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VrFilmModel> {
        @Override
        public Cursor<VrFilmModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VrFilmModelCursor(tx, cursor, boxStore);
        }
    }
}
