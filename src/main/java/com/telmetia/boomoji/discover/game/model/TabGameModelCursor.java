/*
 * Writes TabGameModel entities into an ObjectBox store through the native cursor. put reads each
 * string property and replaces the property id of any null value with 0, so that slot is skipped.
 * It sends the strings in three batches of four, then ends with one call carrying the int
 * properties and the entity id. That last call returns the stored id, which is written back onto
 * the entity. All property ids are read from TabGameModel_, and the nested Factory is how the
 * store builds these cursors.
 */
package com.telmetia.boomoji.discover.game.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TabGameModel".
 */
public final class TabGameModelCursor extends Cursor<TabGameModel> {
    /**
     * Shared getter from TabGameModel_, so getId here and the entity info read ids the same way.
     */
    private static final TabGameModel_.TabGameModelIdGetter ID_GETTER = TabGameModel_.__ID_GETTER;


    /**
     * Property ids (not ordinals) from TabGameModel_; circleIcon's id is 16 even though it sits
     * before bd_md5 (13) in declaration order.
     */
    private final static int __ID_uid = TabGameModel_.uid.id;
    private final static int __ID_gameId = TabGameModel_.gameId.id;
    private final static int __ID_gameName = TabGameModel_.gameName.id;
    private final static int __ID_gameType = TabGameModel_.gameType.id;
    private final static int __ID_icon = TabGameModel_.icon.id;
    private final static int __ID_bdZip = TabGameModel_.bdZip.id;
    private final static int __ID_h5Zip = TabGameModel_.h5Zip.id;
    private final static int __ID_resVersion = TabGameModel_.resVersion.id;
    private final static int __ID_lastSupAppVersion = TabGameModel_.lastSupAppVersion.id;
    private final static int __ID_status = TabGameModel_.status.id;
    private final static int __ID_order = TabGameModel_.order.id;
    private final static int __ID_circleIcon = TabGameModel_.circleIcon.id;
    private final static int __ID_bd_md5 = TabGameModel_.bd_md5.id;
    private final static int __ID_h5_md5 = TabGameModel_.h5_md5.id;
    private final static int __ID_is_landscape = TabGameModel_.is_landscape.id;

    public TabGameModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TabGameModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TabGameModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TabGameModel entity) {
        String uid = entity.getUid();
        // A slot id of 0 makes the collect call ignore that value, so a null string leaves the
        // property unset rather than storing null text.
        int __id1 = uid != null ? __ID_uid : 0;
        String gameId = entity.getGameId();
        int __id2 = gameId != null ? __ID_gameId : 0;
        String gameName = entity.getGameName();
        int __id3 = gameName != null ? __ID_gameName : 0;
        String gameType = entity.getGameType();
        int __id4 = gameType != null ? __ID_gameType : 0;

        // PUT_FLAG_FIRST opens a multi-call put; the middle calls pass 0 and only the final call
        // passes PUT_FLAG_COMPLETE, so this order must be kept when adding properties.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uid, __id2, gameId, __id3, gameName, __id4, gameType);

        String icon = entity.getIcon();
        int __id5 = icon != null ? __ID_icon : 0;
        String bdZip = entity.getBdZip();
        int __id6 = bdZip != null ? __ID_bdZip : 0;
        String h5Zip = entity.getH5Zip();
        int __id7 = h5Zip != null ? __ID_h5Zip : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id8 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;

        collect400000(cursor, 0, 0,
                __id5, icon, __id6, bdZip, __id7, h5Zip, __id8, lastSupAppVersion
        );
        String circleIcon = entity.getCircleIcon();
        int __id9 = circleIcon != null ? __ID_circleIcon : 0;
        String bd_md5 = entity.getBd_md5();
        int __id10 = bd_md5 != null ? __ID_bd_md5 : 0;
        String h5_md5 = entity.getH5_md5();
        int __id11 = h5_md5 != null ? __ID_h5_md5 : 0;
        String is_landscape = entity.getIs_landscape();
        int __id12 = is_landscape != null ? __ID_is_landscape : 0;


        collect400000(cursor, 0, 0,
                __id9, circleIcon, __id10, bd_md5, __id11, h5_md5, __id12, is_landscape
        );

        // Three int pairs fill this call; the fourth pair uses id 0 and is skipped. An entity id
        // of 0 makes ObjectBox assign a new id, while a nonzero id overwrites that record.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_resVersion, entity.getResVersion(),
                __ID_status, entity.getStatus(),
                __ID_order, entity.getOrder(),
                0, 0);


        // Storing the returned id means a second put of the same object updates its record instead
        // of inserting a duplicate.
        entity.setId(id);
        return id;
    }


    @Internal
    final static class Factory implements CursorFactory<TabGameModel> {
        @Override
        public Cursor<TabGameModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TabGameModelCursor(tx, cursor, boxStore);
        }
    }
}
