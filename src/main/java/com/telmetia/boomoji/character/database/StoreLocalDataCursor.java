/*
 * Writes StoreLocalData objects into the store; ObjectBox creates instances through the nested
 * Factory inside a transaction. put spreads the entity's twenty-five fields over five native
 * collect calls. The first three each send four strings. The fourth sends the last string together
 * with price, five int fields and discount. The fifth sends four more ints with the entity key and
 * completes the record. Column ids come from the Property constants in StoreLocalData_ and are
 * read once into static fields.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "StoreLocalData". Do not instantiate. Use {@link StoreLocalData_#__CURSOR_FACTORY} instead.
 */
public final class StoreLocalDataCursor extends Cursor<StoreLocalData> {

/**
 * Reached through StoreLocalData_.__CURSOR_FACTORY. It builds one cursor per native handle and
 * transaction.
 */
@Internal
static final class Factory implements CursorFactory<StoreLocalData> {
    @Override
    public Cursor<StoreLocalData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new StoreLocalDataCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

private static final StoreLocalData_.StoreLocalDataIdGetter ID_GETTER = StoreLocalData_.__ID_GETTER;

/**
 * These are stored property ids, which here do not always follow field order. For example,
 * __ID_status is 25, __ID_colors is 26 and __ID_isFromChacater is 24.
 */
private final static int __ID_subtypeId = StoreLocalData_.subtypeId.id;
private final static int __ID_isDefault = StoreLocalData_.isDefault.id;
private final static int __ID_size = StoreLocalData_.size.id;
private final static int __ID_visible = StoreLocalData_.visible.id;
private final static int __ID_gender = StoreLocalData_.gender.id;
private final static int __ID_resName = StoreLocalData_.resName.id;
private final static int __ID_iconUrl = StoreLocalData_.iconUrl.id;
private final static int __ID_lastAppVersion = StoreLocalData_.lastAppVersion.id;
private final static int __ID_extraInfo = StoreLocalData_.extraInfo.id;
private final static int __ID_uid = StoreLocalData_.uid.id;
private final static int __ID_order = StoreLocalData_.order.id;
private final static int __ID_resVersion = StoreLocalData_.resVersion.id;
private final static int __ID_showName = StoreLocalData_.showName.id;
private final static int __ID_lockType = StoreLocalData_.lockType.id;
private final static int __ID_lockStatus = StoreLocalData_.lockStatus.id;
private final static int __ID_u3dType = StoreLocalData_.u3dType.id;
private final static int __ID_price = StoreLocalData_.price.id;
private final static int __ID_status = StoreLocalData_.status.id;
private final static int __ID_discount = StoreLocalData_.discount.id;
private final static int __ID_localZipPath = StoreLocalData_.localZipPath.id;
private final static int __ID_localBundlePath = StoreLocalData_.localBundlePath.id;
private final static int __ID_resId = StoreLocalData_.resId.id;
private final static int __ID_colors = StoreLocalData_.colors.id;
private final static int __ID_isFromChacater = StoreLocalData_.isFromChacater.id;

public StoreLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, StoreLocalData_.__INSTANCE, boxStore);
}

@Override
public final long getId(StoreLocalData entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its database table and also fills any IDs (e.g. relations).
 */
@Override
public final long put(StoreLocalData entity) {
    String subtypeId = entity.getSubtypeId();
    // A null string gets column id 0, which makes the collector skip it, so the field is absent in
    // the stored record.
    int __id2 = subtypeId != null ? __ID_subtypeId : 0;
    String gender = entity.getGender();
    int __id5 = gender != null ? __ID_gender : 0;
    String resName = entity.getResName();
    int __id6 = resName != null ? __ID_resName : 0;
    String iconUrl = entity.getIconUrl();
    int __id7 = iconUrl != null ? __ID_iconUrl : 0;
    
    // PUT_FLAG_FIRST starts the record. The calls that follow add to it until the one with
    // PUT_FLAG_COMPLETE, so their order must not change.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id2, subtypeId, __id5, gender, __id6, resName, __id7, iconUrl);
    String lastAppVersion = entity.getLastAppVersion();
    int __id8 = lastAppVersion != null ? __ID_lastAppVersion : 0;
    String extraInfo = entity.getExtraInfo();
    int __id9 = extraInfo != null ? __ID_extraInfo : 0;
    String uid = entity.getUid();
    int __id10 = uid != null ? __ID_uid : 0;
    String resVersion = entity.getResVersion();
    int __id12 = resVersion != null ? __ID_resVersion : 0;
    
    // The key argument stays 0 in every call except the completing one, which carries the real
    // key.
    collect400000(cursor, 0, 0,
            __id8, lastAppVersion, __id9, extraInfo, __id10, uid, __id12, resVersion);
    String showName = entity.getShowName();
    int __id13 = showName != null ? __ID_showName : 0;
    String localZipPath = entity.getLocalZipPath();
    int __id21 = localZipPath != null ? __ID_localZipPath : 0;
    String localBundlePath = entity.getLocalBundlePath();
    int __id22 = localBundlePath != null ? __ID_localBundlePath : 0;
    String resId = entity.getResId();
    int __id23 = resId != null ? __ID_resId : 0;
    
    collect400000(cursor, 0, 0,
            __id13, showName, __id21, localZipPath, __id22, localBundlePath, __id23, resId);
    String colors = entity.getColors();
    int __id26 = colors != null ? __ID_colors : 0;
    
    // This call has no flag and no key, so it only adds to the record still being built. The 0,
    // null pairs and the final 0, 0 fill empty positions. The discount float travels in its own
    // position just before them.
    collect313311(cursor, 0, 0,
            __id26, colors, 0, null, 0, null, 0, null,
            __ID_price, entity.getPrice(), __ID_isDefault, entity.getIsDefault(), __ID_size, entity.getSize(),
            __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(),
            __ID_discount, entity.getDiscount(), 0, 0);
    // Only this last call passes the entity key and PUT_FLAG_COMPLETE, so it must stay last. It
    // returns the key the store used, a fresh one when getId was 0. Its four int pairs are always
    // written, so a 0 value is stored as 0.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __ID_lockStatus, entity.getLockStatus(), __ID_u3dType, entity.getU3dType(), __ID_status, entity.getStatus(),
            __ID_isFromChacater, entity.getIsFromChacater());
    // Storing the returned key on the object makes the next put of it update this row rather than
    // insert a new one.
    entity.setId(__assignedId);
    return __assignedId;
}


}
