/*
 * Writes CharacterLocalData entities to an ObjectBox store. put reads every property from the
 * entity and passes them to the native cursor in a chain of collect calls. The first call carries
 * PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, which commits the object and returns its
 * id. Property ids come from CharacterLocalData_, and Factory lets the store create this cursor
 * inside a transaction.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CharacterLocalDataCursor extends Cursor<CharacterLocalData> {
    /**
     * Reads the entity's id for getId.
     */
    private final static CharacterLocalData_.CharacterLocalDataIdGetter ID_GETTER = CharacterLocalData_.__ID_GETTER;


    /**
     * Property ids are copied once from CharacterLocalData_ so that put does not look them up on
     * every write; they must stay equal to the ids declared there.
     */
    private final static int __ID_subtypeId = CharacterLocalData_.subtypeId.id;
    private final static int __ID_isDefault = CharacterLocalData_.isDefault.id;
    private final static int __ID_size = CharacterLocalData_.size.id;
    private final static int __ID_visible = CharacterLocalData_.visible.id;
    private final static int __ID_gender = CharacterLocalData_.gender.id;
    private final static int __ID_resName = CharacterLocalData_.resName.id;
    private final static int __ID_iconUrl = CharacterLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = CharacterLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = CharacterLocalData_.extraInfo.id;
    private final static int __ID_uid = CharacterLocalData_.uid.id;
    private final static int __ID_order = CharacterLocalData_.order.id;
    private final static int __ID_resVersion = CharacterLocalData_.resVersion.id;
    private final static int __ID_showName = CharacterLocalData_.showName.id;
    private final static int __ID_lockType = CharacterLocalData_.lockType.id;
    private final static int __ID_lockStatus = CharacterLocalData_.lockStatus.id;
    private final static int __ID_u3dType = CharacterLocalData_.u3dType.id;
    private final static int __ID_price = CharacterLocalData_.price.id;
    private final static int __ID_discount = CharacterLocalData_.discount.id;
    private final static int __ID_localZipPath = CharacterLocalData_.localZipPath.id;
    private final static int __ID_localBundlePath = CharacterLocalData_.localBundlePath.id;
    private final static int __ID_categoryType = CharacterLocalData_.categoryType.id;
    private final static int __ID_resId = CharacterLocalData_.resId.id;
    private final static int __ID_colors = CharacterLocalData_.colors.id;
    private final static int __ID_selectedColor = CharacterLocalData_.selectedColor.id;

    public CharacterLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CharacterLocalData entity) {
        String subtypeId = entity.getSubtypeId();
        // Passing 0 as a property id leaves that slot empty, so a null string is simply not
        // written instead of being stored.
        int __id14 = subtypeId != null ? __ID_subtypeId : 0;
        String gender = entity.getGender();
        int __id4 = gender != null ? __ID_gender : 0;
        String resName = entity.getResName();
        int __id5 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id2 = iconUrl != null ? __ID_iconUrl : 0;
        // The first batch of four strings opens the record with PUT_FLAG_FIRST; its key is 0
        // because the id is only used by the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id14, subtypeId, __id4, gender, __id5, resName, __id2, iconUrl);

        String lastAppVersion = entity.getLastAppVersion();
        int __id18 = lastAppVersion != null ? __ID_lastAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id19 = extraInfo != null ? __ID_extraInfo : 0;
        String uid = entity.getUid();
        int __id6 = uid != null ? __ID_uid : 0;
        String resVersion = entity.getResVersion();
        int __id7 = resVersion != null ? __ID_resVersion : 0;
        // The middle batches pass no flags and only add values to the record that is already open.
        collect400000(cursor, 0, 0, __id18, lastAppVersion, __id19, extraInfo, __id6, uid, __id7, resVersion);

        String showName = entity.getShowName();
        int __id8 = showName != null ? __ID_showName : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id21 = localZipPath != null ? __ID_localZipPath : 0;
        String localBundlePath = entity.getLocalBundlePath();
        int __id22 = localBundlePath != null ? __ID_localBundlePath : 0;
        String categoryType = entity.getCategoryType();
        int __id23 = categoryType != null ? __ID_categoryType : 0;
        collect400000(cursor, 0, 0, __id8, showName, __id21, localZipPath, __id22, localBundlePath, __id23, categoryType);

        String resId = entity.getResId();
        int __id24 = resId != null ? __ID_resId : 0;
        String colors = entity.getColors();
        int __id25 = colors != null ? __ID_colors : 0;
        String selectedColor = entity.getSelectedColor();
        int __id26 = selectedColor != null ? __ID_selectedColor : 0;
        // The last strings go into the first three slots of this call; the array slot and the
        // trailing slot are passed with id 0 so they store nothing, while the numeric slots carry
        // price, isDefault, size, visible, order, lockType and discount.
        collect313311(cursor, 0, 0,
                __id24, resId, __id25, colors, __id26, selectedColor, 0, null,
                __ID_price, entity.getPrice(), __ID_isDefault, entity.getIsDefault(), __ID_size, entity.getSize(), __ID_visible, entity.getVisible(),
                __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(), __ID_discount, entity.getDiscount(), 0, 0);

        // The completing call passes the entity's current id; an id of 0 asks the store to assign
        // a new one, and the id actually used is returned.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_lockStatus, entity.getLockStatus(), __ID_u3dType, entity.getU3dType(), 0, 0, 0, 0);
        // The id is written back so that a later put of the same object updates this record
        // instead of adding another one.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CharacterLocalData> {
        @Override
        public Cursor<CharacterLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CharacterLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
