/*
 * Writes ThreatTypeLocalData objects into an ObjectBox store through its native cursor handle, and
 * reads their ids through the shared id getter. It is built only through the nested Factory, which
 * ThreatTypeLocalData_ exposes as its cursor factory. The put method sends the entity's fields in
 * two native collect calls that must run in order: the first opens the record and the second
 * completes it and returns the stored id.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class ThreatTypeLocalDataCursor extends Cursor<ThreatTypeLocalData> {

    /**
     * Shared with ThreatTypeLocalData_, so the id is read by the same getter the store uses
     * elsewhere for this entity.
     */
    private final static ThreatTypeLocalData_.ThreatTypeLocalDataIdGetter ID_GETTER =
            ThreatTypeLocalData_.__ID_GETTER;

    /**
     * Property ids are read once from ThreatTypeLocalData_ and reused on every put, so the cursor
     * and the entity info always agree on which id names which field.
     */
    private final static int __ID_u3dType = ThreatTypeLocalData_.u3dType.id;
    private final static int __ID_uid = ThreatTypeLocalData_.uid.id;
    private final static int __ID_normalIcon = ThreatTypeLocalData_.normalIcon.id;
    private final static int __ID_visible = ThreatTypeLocalData_.visible.id;
    private final static int __ID_gender = ThreatTypeLocalData_.gender.id;
    private final static int __ID_extraInfo = ThreatTypeLocalData_.extraInfo.id;
    private final static int __ID_pressedIcon = ThreatTypeLocalData_.pressedIcon.id;
    private final static int __ID_order = ThreatTypeLocalData_.order.id;
    private final static int __ID_name = ThreatTypeLocalData_.name.id;
    private final static int __ID_categoryType = ThreatTypeLocalData_.categoryType.id;

    /**
     * The native cursor handle and transaction come from the store; passing __INSTANCE ties this
     * cursor to the entity's property list and id getter.
     */
    public ThreatTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThreatTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThreatTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills a new ID (primary key) to the object, if it was not set yet.
     * Returns the ID of the put object (the newly set ID as well).
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(ThreatTypeLocalData entity) {
        String uid = entity.getUid();
        // A null string gets slot id 0 instead of its property id, so the collect call treats that
        // pair as empty and writes no value for it; for example, a null uid yields the pair (0,
        // null).
        int __id3 = uid != null ? __ID_uid : 0;
        String normalIcon = entity.getNormalIcon();
        int __id4 = normalIcon != null ? __ID_normalIcon : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;

        // The first call carries four of the seven strings and PUT_FLAG_FIRST, with 0 as the
        // entity id; the id only travels on the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, uid, __id4, normalIcon, __id6, gender, __id7, extraInfo);

        String pressedIcon = entity.getPressedIcon();
        int __id8 = pressedIcon != null ? __ID_pressedIcon : 0;
        String name = entity.getName();
        int __id10 = name != null ? __ID_name : 0;
        String categoryType = entity.getCategoryType();
        int __id11 = categoryType != null ? __ID_categoryType : 0;

        // The final call carries the remaining three strings, one unused string slot (0, null) and
        // the three ints with their ids, then pads the other numeric slots with (0, 0). It passes
        // the current id and PUT_FLAG_COMPLETE, and it returns the id the store used, which is a
        // new one when the entity still held 0.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id8, pressedIcon, __id10, name, __id11, categoryType, 0, null,
                __ID_u3dType, entity.getU3dType(),
                __ID_visible, entity.getVisible(),
                __ID_order, entity.getOrder(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back means a later put of the same object updates that row instead of
        // adding another.
        entity.setId(__id);

        return __id;
    }

    /**
     * Lets the store create cursors for this entity without knowing the concrete class.
     */
    @Internal
    static final class Factory implements CursorFactory<ThreatTypeLocalData> {
        @Override
        public Cursor<ThreatTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThreatTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
