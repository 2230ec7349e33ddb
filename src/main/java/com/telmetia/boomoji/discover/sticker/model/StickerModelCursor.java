/*
 * ObjectBox cursor that turns a StickerModel into native property writes. The static ids, resolved
 * once from the StickerModel_ metadata, tag each value. put sends the properties in batches
 * through the native collect calls, and the last call writes the record and returns its id.
 * Factory lets the BoxStore create a cursor for a given transaction and native handle.
 */
package com.telmetia.boomoji.discover.sticker.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for StickerModel entities.
 */

@SuppressWarnings("all")
public final class StickerModelCursor extends Cursor<StickerModel> {

    private final static StickerModel_.StickerModelIdGetter ID_GETTER = StickerModel_.__ID_GETTER;

    /**
     * Each constant is a property id from the model metadata; put pairs them with values so the
     * native side knows which property each value fills.
     */
    private final static int __ID_stickerId = StickerModel_.stickerId.id;

    private final static int __ID_resId = StickerModel_.resId.id;

    private final static int __ID_downloadUrl = StickerModel_.downloadUrl.id;

    private final static int __ID_showName = StickerModel_.showName.id;

    private final static int __ID_sex = StickerModel_.sex.id;

    private final static int __ID_resVersion = StickerModel_.resVersion.id;

    private final static int __ID_resName = StickerModel_.resName.id;

    private final static int __ID_size = StickerModel_.size.id;

    private final static int __ID_lastSupAppVersion = StickerModel_.lastSupAppVersion.id;

    private final static int __ID_extraInfo = StickerModel_.extraInfo.id;

    private final static int __ID_lock_type = StickerModel_.lock_type.id;

    private final static int __ID_order = StickerModel_.order.id;

    private final static int __ID_type = StickerModel_.type.id;

    private final static int __ID_localPath = StickerModel_.localPath.id;

    private final static int __ID_localZipPath = StickerModel_.localZipPath.id;

    private final static int __ID_localGifPath = StickerModel_.localGifPath.id;

    private final static int __ID_localSequencePath = StickerModel_.localSequencePath.id;

    private final static int __ID_firstSequencePath = StickerModel_.firstSequencePath.id;

    private final static int __ID_status = StickerModel_.status.id;

    private final static int __ID_showOrder = StickerModel_.showOrder.id;

    /**
     * Delegates to the generated id getter; 0 means the entity has not been stored yet.
     */
    @Override
    public final long getId(StickerModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Wraps a native cursor handle inside tx; StickerModel_.__INSTANCE supplies the entity's
     * metadata.
     */
    public StickerModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StickerModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(StickerModel entity) {
        // A null string is sent with property id 0, so that slot is skipped and the property is
        // not written rather than stored as an empty string.
        String stickerId = entity.getStickerId();
        int __id2 = stickerId != null ? __ID_stickerId : 0;
        String resId = entity.getResId();
        int __id3 = resId != null ? __ID_resId : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id4 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id5 = showName != null ? __ID_showName : 0;

        // Flag 1 marks the first batch of a record; middle batches pass 0 and the final call
        // passes 2 to complete it.
        collect400000(this.cursor, 0, 1,
                __id2, stickerId, __id3, resId, __id4, downloadUrl, __id5, showName);

        String resName = entity.getResName();
        int __id6 = resName != null ? __ID_resName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id7 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id8 = extraInfo != null ? __ID_extraInfo : 0;
        String type = entity.getType();
        int __id9 = type != null ? __ID_type : 0;

        collect400000(this.cursor, 0, 0,
                __id6, resName, __id7, lastSupAppVersion, __id8, extraInfo, __id9, type);

        String localPath = entity.getLocalPath();
        int __id10 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id11 = localZipPath != null ? __ID_localZipPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id12 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id13 = localSequencePath != null ? __ID_localSequencePath : 0;

        collect400000(this.cursor, 0, 0,
                __id10, localPath, __id11, localZipPath, __id12, localGifPath, __id13, localSequencePath);

        String firstSequencePath = entity.getFirstSequencePath();
        int __id14 = firstSequencePath != null ? __ID_firstSequencePath : 0;

        // Carries the last string plus the longs size, order and showOrder and the ints sex,
        // resVersion and lock_type; the remaining slots are padding with id 0.
        collect313311(this.cursor, 0, 0,
                __id14, firstSequencePath, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_showOrder, entity.getShowOrder(), __ID_sex, entity.getSex(), __ID_resVersion, entity.getResVersion(), __ID_lock_type, entity.getLock_type(), 0, 0, 0, 0);

        // Passes entity.getId() with the completing flag: ObjectBox treats id 0 as a new object
        // and returns a fresh id, otherwise it overwrites the record with that id.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2,
                __ID_status, entity.getStatus(), 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same instance update the record instead of
        // inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Creates a typed cursor for the BoxStore, bound to one transaction and native handle.
     */
    @Internal
    static final class Factory implements CursorFactory<StickerModel> {
        @Override
        public Cursor<StickerModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StickerModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
