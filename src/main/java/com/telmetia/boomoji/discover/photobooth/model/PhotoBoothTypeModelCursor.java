/*
 * Writes PhotoBoothTypeModel objects into ObjectBox. put splits the entity's fields over two
 * native collect calls: the first carries the four leading strings, and the second carries the
 * remaining string, the numeric fields and the key. put then stores the key ObjectBox returns back
 * on the entity. The nested Factory is what PhotoBoothTypeModel_ hands to ObjectBox to create
 * these cursors inside a transaction.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PhotoBoothTypeModelCursor extends Cursor<PhotoBoothTypeModel> {

    private static final PhotoBoothTypeModel_.PhotoBoothTypeModelIdGetter ID_GETTER = PhotoBoothTypeModel_.__ID_GETTER;
    /**
     * Property ids are cached once from PhotoBoothTypeModel_ so put need not look them up on each
     * call; typeId resolves to 2, type to 3, and so on up to sex at 8.
     */
    private final static int __ID_typeId = PhotoBoothTypeModel_.typeId.id;
    private final static int __ID_type = PhotoBoothTypeModel_.type.id;
    private final static int __ID_normalImgUrl = PhotoBoothTypeModel_.normalImgUrl.id;
    private final static int __ID_pressImgUrl = PhotoBoothTypeModel_.pressImgUrl.id;
    private final static int __ID_order = PhotoBoothTypeModel_.order.id;
    private final static int __ID_extraInfo = PhotoBoothTypeModel_.extraInfo.id;
    private final static int __ID_sex = PhotoBoothTypeModel_.sex.id;

    public PhotoBoothTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhotoBoothTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhotoBoothTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PhotoBoothTypeModel entity) {
        String typeId = entity.typeId;
        // A null string is sent with property id 0, which tells the native side to skip that slot;
        // for a null typeId the pair becomes (0, null).
        int __id1 = typeId != null ? __ID_typeId : 0;
        String type = entity.getType();
        int __id2 = type != null ? __ID_type : 0;
        String normalImgUrl = entity.getNormalImgUrl();
        int __id3 = normalImgUrl != null ? __ID_normalImgUrl : 0;
        String pressImgUrl = entity.getPressImgUrl();
        int __id4 = pressImgUrl != null ? __ID_pressImgUrl : 0;

        // First chunk: key 0 and flag 1 open the put, and it uses all four string slots this call
        // offers, so extraInfo has to wait for the next call.
        collect400000(cursor, 0, 1,
                __id1, typeId, __id2, type, __id3, normalImgUrl, __id4, pressImgUrl);

        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;

        // Final chunk: flag 2 completes the put with the entity's current id, so an id of 0
        // inserts a new row and a non-zero id overwrites that row. Only one string slot and two
        // long slots are used (order, and sex widened to long); the rest are zero.
        long id = collect313311(cursor, entity.getId(), 2,
                __id7, extraInfo, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(),
                __ID_sex, entity.getSex(),
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        );
        // Writing the returned id back means a second put of the same object updates its row
        // instead of inserting another.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<PhotoBoothTypeModel> {
        @Override
        public Cursor<PhotoBoothTypeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhotoBoothTypeModelCursor(tx, cursor, boxStore);
        }
    }
}
