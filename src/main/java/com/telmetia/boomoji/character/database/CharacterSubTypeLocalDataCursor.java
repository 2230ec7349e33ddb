/*
 * Writes CharacterSubTypeLocalData entities to an ObjectBox store. put sends the entity's strings
 * and numbers to the native cursor in two collect calls: the first opens the record with
 * PUT_FLAG_FIRST and the second closes it with PUT_FLAG_COMPLETE and returns the id. Property ids
 * come from CharacterSubTypeLocalData_, and Factory builds the cursor for a transaction.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CharacterSubTypeLocalDataCursor extends Cursor<CharacterSubTypeLocalData> {
    private final static CharacterSubTypeLocalData_.CharacterSubTypeLocalDataIdGetter ID_GETTER = CharacterSubTypeLocalData_.__ID_GETTER;


    private final static int __ID_u3dType = CharacterSubTypeLocalData_.u3dType.id;
    private final static int __ID_uid = CharacterSubTypeLocalData_.uid.id;
    private final static int __ID_iconUrl = CharacterSubTypeLocalData_.iconUrl.id;
    private final static int __ID_visible = CharacterSubTypeLocalData_.visible.id;
    private final static int __ID_gender = CharacterSubTypeLocalData_.gender.id;
    private final static int __ID_order = CharacterSubTypeLocalData_.order.id;
    private final static int __ID_name = CharacterSubTypeLocalData_.name.id;
    private final static int __ID_categoryType = CharacterSubTypeLocalData_.categoryType.id;
    private final static int __ID_colors = CharacterSubTypeLocalData_.colors.id;

    public CharacterSubTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterSubTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterSubTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CharacterSubTypeLocalData entity) {
        String uid = entity.getUid();
        // A null string gets property id 0, so its slot is skipped instead of being written.
        int __id6 = uid != null ? __ID_uid : 0;
        String iconUrl = entity.getIconUrl();
        int __id2 = iconUrl != null ? __ID_iconUrl : 0;
        String gender = entity.getGender();
        int __id4 = gender != null ? __ID_gender : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        // Four strings open the record; the key is 0 because only the completing call uses the id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6, uid, __id2, iconUrl, __id4, gender, __id7, name);

        String categoryType = entity.getCategoryType();
        int __id8 = categoryType != null ? __ID_categoryType : 0;
        String colors = entity.getColors();
        int __id9 = colors != null ? __ID_colors : 0;
        long id = entity.getId();
        // The two remaining strings fill the first string slots, and u3dType, visible and order
        // fill three numeric slots; every other slot has id 0 so it stores nothing, and an entity
        // id of 0 asks the store to assign a new one.
        long insertedId = collect313311(cursor, id, PUT_FLAG_COMPLETE,
                __id8, categoryType, __id9, colors, 0, null, 0, null,
                __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(), 0, 0, 0, 0, 0,
                0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back makes a later put of the same object update this record.
        entity.setId(insertedId);
        return insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CharacterSubTypeLocalData> {
        @Override
        public Cursor<CharacterSubTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CharacterSubTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
