/*
 * Writes CharacterTypeLocalData objects into the store; ObjectBox obtains instances through the
 * nested Factory inside a transaction. put reads every field through the entity's getters and
 * passes them to the native cursor in three collect calls. The first two carry four strings each.
 * The last carries the final string plus the four int fields, along with the key, and completes
 * the record. The column ids it passes come from the Property constants in
 * CharacterTypeLocalData_, read once into static fields.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "CharacterTypeLocalData". Do not instantiate. Use {@link CharacterTypeLocalData_#__CURSOR_FACTORY} instead.
 */
public final class CharacterTypeLocalDataCursor extends Cursor<CharacterTypeLocalData> {

/**
 * Reached through CharacterTypeLocalData_.__CURSOR_FACTORY. Each call wraps the given native
 * cursor handle in a new cursor bound to the given transaction.
 */
@Internal
static final class Factory implements CursorFactory<CharacterTypeLocalData> {
    @Override
    public Cursor<CharacterTypeLocalData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new CharacterTypeLocalDataCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

/**
 * The same id getter instance that CharacterTypeLocalData_ exposes, so both read the key the same
 * way.
 */
private static final CharacterTypeLocalData_.CharacterTypeLocalDataIdGetter ID_GETTER = CharacterTypeLocalData_.__ID_GETTER;

/**
 * These hold stored property ids, not ordinals. For example, __ID_u3dType is 2 and
 * __ID_productType is 14, taken from each Property's second argument.
 */
private final static int __ID_u3dType = CharacterTypeLocalData_.u3dType.id;
private final static int __ID_uid = CharacterTypeLocalData_.uid.id;
private final static int __ID_normalIcon = CharacterTypeLocalData_.normalIcon.id;
private final static int __ID_visible = CharacterTypeLocalData_.visible.id;
private final static int __ID_gender = CharacterTypeLocalData_.gender.id;
private final static int __ID_extraInfo = CharacterTypeLocalData_.extraInfo.id;
private final static int __ID_pressedIcon = CharacterTypeLocalData_.pressedIcon.id;
private final static int __ID_order = CharacterTypeLocalData_.order.id;
private final static int __ID_name = CharacterTypeLocalData_.name.id;
private final static int __ID_localNormalIconPath = CharacterTypeLocalData_.localNormalIconPath.id;
private final static int __ID_localPressedIconPath = CharacterTypeLocalData_.localPressedIconPath.id;
private final static int __ID_categoryType = CharacterTypeLocalData_.categoryType.id;
private final static int __ID_productType = CharacterTypeLocalData_.productType.id;

public CharacterTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CharacterTypeLocalData_.__INSTANCE, boxStore);
}

@Override
public final long getId(CharacterTypeLocalData entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its database table and also fills any IDs (e.g. relations).
 */
@Override
public final long put(CharacterTypeLocalData entity) {
    String uid = entity.getUid();
    // A column id of 0 tells the collector to skip that pair, so a null string is left out of the
    // record rather than written.
    int __id3 = uid != null ? __ID_uid : 0;
    String normalIcon = entity.getNormalIcon();
    int __id4 = normalIcon != null ? __ID_normalIcon : 0;
    String gender = entity.getGender();
    int __id6 = gender != null ? __ID_gender : 0;
    String extraInfo = entity.getExtraInfo();
    int __id7 = extraInfo != null ? __ID_extraInfo : 0;
    
    // PUT_FLAG_FIRST opens the record, the middle call passes 0, and PUT_FLAG_COMPLETE on the last
    // call closes it. This order must be kept, and only the completing call carries the entity's
    // key.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id3, uid, __id4, normalIcon, __id6, gender, __id7, extraInfo);
    String pressedIcon = entity.getPressedIcon();
    int __id8 = pressedIcon != null ? __ID_pressedIcon : 0;
    String name = entity.getName();
    int __id10 = name != null ? __ID_name : 0;
    String localNormalIconPath = entity.getLocalNormalIconPath();
    int __id11 = localNormalIconPath != null ? __ID_localNormalIconPath : 0;
    String localPressedIconPath = entity.getLocalPressedIconPath();
    int __id12 = localPressedIconPath != null ? __ID_localPressedIconPath : 0;
    
    collect400000(cursor, 0, 0,
            __id8, pressedIcon, __id10, name, __id11, localNormalIconPath, __id12, localPressedIconPath);
    String categoryType = entity.getCategoryType();
    int __id13 = categoryType != null ? __ID_categoryType : 0;
    
    // The three 0, null pairs fill empty string positions, and the trailing zero pairs fill the
    // rest. The ints are always sent with their real column ids, so a value of 0 is stored. The
    // call returns the record's key: a fresh one when getId was 0, otherwise that same key.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __id13, categoryType, 0, null, 0, null, 0, null,
            __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(),
            __ID_productType, entity.getProductType(), 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the key back lets a later put of the same object update this row instead of
    // inserting another.
    entity.setId(__assignedId);
    return __assignedId;
}


}
