/*
 * ObjectBox cursor that writes a PhotoBoothModel to the store. put reads each field through its
 * getter and sends them in fixed batches of four: five string batches, then two numeric ones. The
 * first batch opens the record and the last, which carries the entity's key, completes it. The key
 * the store returns is written back into the entity. Factory builds one cursor for a given
 * transaction, and getId reads keys through the id getter from PhotoBoothModel_.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * PhotoBoothModel 数据库的Cursor类
 */
public final class PhotoBoothModelCursor extends Cursor<PhotoBoothModel> {
    private final static PhotoBoothModel_.PhotoBoothModelIdGetter ID_GETTER = PhotoBoothModel_.__ID_GETTER;
    /**
     * Property ids are read once from the PhotoBoothModel_ constants, so put sends the same ids
     * those Property objects declare.
     */
    private static final int __ID_id = PhotoBoothModel_.id.id;
    private static final int __ID_order = PhotoBoothModel_.order.id;
    private static final int __ID_extraInfo = PhotoBoothModel_.extraInfo.id;
    private static final int __ID_lock_type = PhotoBoothModel_.lock_type.id;
    private static final int __ID_showName = PhotoBoothModel_.showName.id;
    private static final int __ID_lastSupAppVersion = PhotoBoothModel_.lastSupAppVersion.id;
    private static final int __ID_iconUrl = PhotoBoothModel_.iconUrl.id;
    private static final int __ID_category = PhotoBoothModel_.category.id;
    private static final int __ID_configFile = PhotoBoothModel_.configFile.id;
    private static final int __ID_resId = PhotoBoothModel_.resId.id;
    private static final int __ID_resVersion = PhotoBoothModel_.resVersion.id;
    private static final int __ID_sex = PhotoBoothModel_.sex.id;
    private static final int __ID_downloadUrl = PhotoBoothModel_.downloadUrl.id;
    private static final int __ID_resName = PhotoBoothModel_.resName.id;
    private static final int __ID_size = PhotoBoothModel_.size.id;
    private static final int __ID_type = PhotoBoothModel_.type.id;
    private static final int __ID_localPath = PhotoBoothModel_.localPath.id;
    private static final int __ID_localZipPath = PhotoBoothModel_.localZipPath.id;
    private static final int __ID_localGifPath = PhotoBoothModel_.localGifPath.id;
    private static final int __ID_localSequencePath = PhotoBoothModel_.localSequencePath.id;
    private static final int __ID_firstSequencePath = PhotoBoothModel_.firstSequencePath.id;
    private static final int __ID_temp1 = PhotoBoothModel_.temp1.id;
    private static final int __ID_temp2 = PhotoBoothModel_.temp2.id;
    private static final int __ID_temp3 = PhotoBoothModel_.temp3.id;
    private static final int __ID_temp4 = PhotoBoothModel_.temp4.id;
    private static final int __ID_temp5 = PhotoBoothModel_.temp5.id;
    private static final int __ID_status = PhotoBoothModel_.status.id;

    /**
     * Passes the PhotoBoothModel_ metadata instance so the base cursor knows the entity's
     * properties and id getter.
     */
    public PhotoBoothModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhotoBoothModel_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(PhotoBoothModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Sends 20 strings in five calls and 7 numbers in two calls. The calls must stay in this
     * order, because only the first starts a record and only the last finishes it.
     */
    @Override
    public final long put(PhotoBoothModel entity) {
        String id = entity.getId();
        // A null string gets property id 0, which makes collect skip that slot, so no value is
        // written for the field.
        int __id1 = id != null ? __ID_id : 0;
        String extraInfo = entity.getExtraInfo();
        int __id2 = extraInfo != null ? __ID_extraInfo : 0;
        String showName = entity.getShowName();
        int __id3 = showName != null ? __ID_showName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id4 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        // Flag 1 opens a new record; the key argument is 0 because it is only given in the final
        // call.
        collect400000(this.cursor, 0, 1, __id1, id, __id2, extraInfo, __id3, showName, __id4, lastSupAppVersion);
        String iconUrl = entity.getIconUrl();
        int __id5 = iconUrl != null ? __ID_iconUrl : 0;
        String configFile = entity.getConfigFile();
        int __id6 = configFile != null ? __ID_configFile : 0;
        String resId = entity.getResId();
        int __id7 = resId != null ? __ID_resId : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id8 = downloadUrl != null ? __ID_downloadUrl : 0;
        // Middle batches pass flag 0 and key 0, adding fields to the record opened above.
        collect400000(this.cursor, 0, 0, __id5, iconUrl, __id6, configFile, __id7, resId, __id8, downloadUrl);
        String resName = entity.getResName();
        int __id9 = resName != null ? __ID_resName : 0;
        String type = entity.getType();
        int __id10 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id11 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id12 = localZipPath != null ? __ID_localZipPath : 0;
        collect400000(this.cursor, 0, 0, __id9, resName, __id10, type, __id11, localPath, __id12, localZipPath);
        String localGifPath = entity.getLocalGifPath();
        int __id13 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id14 = localSequencePath != null ? __ID_localSequencePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id15 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        String temp1 = entity.getTemp1();
        int __id16 = temp1 != null ? __ID_temp1 : 0;
        collect400000(this.cursor, 0, 0, __id13, localGifPath, __id14, localSequencePath, __id15, firstSequencePath, __id16, temp1);
        String temp2 = entity.getTemp2();
        int __id17 = temp2 != null ? __ID_temp2 : 0;
        String temp3 = entity.getTemp3();
        int __id18 = temp3 != null ? __ID_temp3 : 0;
        String temp4 = entity.getTemp4();
        int __id19 = temp4 != null ? __ID_temp4 : 0;
        String temp5 = entity.getTemp5();
        int __id20 = temp5 != null ? __ID_temp5 : 0;
        collect400000(this.cursor, 0, 0, __id17, temp2, __id18, temp3, __id19, temp4, __id20, temp5);
        // Numeric fields are collected as longs, so int lock_type is widened; order, category and
        // size are already long.
        collect004000(this.cursor, 0, 0, __ID_order, entity.getOrder(), __ID_category, entity.getCategory(), __ID_size, entity.getSize(), __ID_lock_type, (long) entity.getLock_type());
        // Flag 2 completes the record with the entity's key. A key of 0 gets a new one from the
        // store, and any other key writes that row. The fourth slot pairs id 0 with value 0, so
        // nothing is written there.
        long __insertedId = collect004000(this.cursor, entity.getPhotoboothmodelId(), 2, __ID_resVersion, (long) entity.getResVersion(), __ID_sex, (long) entity.getSex(), __ID_status, (long) entity.getStatus(), 0, 0);
        // Storing the returned key means putting the same object again updates its row rather than
        // inserting another.
        entity.setPhotoboothmodelId(__insertedId);
        return __insertedId;
    }

    /**
     * The store calls this to get a PhotoBoothModelCursor bound to a transaction and its native
     * cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<PhotoBoothModel> {
        @Override
        public Cursor<PhotoBoothModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhotoBoothModelCursor(tx, cursor, boxStore);
        }
    }
}
