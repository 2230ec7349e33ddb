/*
 * Writes FriendGreeting objects into ObjectBox and reads their keys. put sends the eight string
 * properties in two calls of four, pairing each string with its property id, or with 0 when the
 * string is null. A final call sends the int sort and the visible flag together with the entity id
 * and completes the row. The key returned by that call is written back into the entity. Property
 * ids come from FriendGreeting_, and the nested Factory is what FriendGreeting_ hands to ObjectBox
 * to build this cursor.
 */
package com.telmetia.boomoji.Friends.friendhome;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FriendGreetingCursor extends Cursor<FriendGreeting> {
    /**
     * Reads the key through the same getter that FriendGreeting_ exposes, so both paths agree on
     * which field is the id.
     */
    private static final FriendGreeting_.FriendGreetingIdGetter ID_GETTER =
            FriendGreeting_.__ID_GETTER;

    /**
     * Property ids are read once from FriendGreeting_ into constants, so put does not look them up
     * for every row.
     */
    private final static int __ID_booid = FriendGreeting_.booid.id;
    private final static int __ID_greetingId = FriendGreeting_.greetingId.id;
    private final static int __ID_res_name = FriendGreeting_.res_name.id;
    private final static int __ID_voice = FriendGreeting_.voice.id;
    private final static int __ID_sort = FriendGreeting_.sort.id;
    private final static int __ID_show_name = FriendGreeting_.show_name.id;
    private final static int __ID_visible = FriendGreeting_.visible.id;
    private final static int __ID_localPath = FriendGreeting_.localPath.id;
    private final static int __ID_localZipPath = FriendGreeting_.localZipPath.id;
    private final static int __ID_localVoicePath = FriendGreeting_.localVoicePath.id;

    public FriendGreetingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FriendGreeting_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FriendGreeting entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the string properties in two batches, then the scalar properties,
     * and stores the resulting row id back into the entity.
     */
    @Override
    public final long put(FriendGreeting entity) {
        // A slot id of 0 makes the collect call skip that slot, so each string slot starts at 0
        // and gets its property id only once the value is known to be non-null.
        int __id0 = 0;
        int __id1 = 0;
        int __id2 = 0;
        int __id3 = 0;

        String booid = entity.getBooid();
        if (booid != null) {
            __id0 = __ID_booid;
        }
        String greetingId = entity.getGreetingId();
        if (greetingId != null) {
            __id1 = __ID_greetingId;
        }
        String res_name = entity.getRes_name();
        if (res_name != null) {
            __id2 = __ID_res_name;
        }
        String voice = entity.getVoice();
        if (voice != null) {
            __id3 = __ID_voice;
        }
        // PUT_FLAG_FIRST opens the row; the next call, with flag 0, adds to the same row, and the
        // row stays open until PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id0, booid, __id1, greetingId, __id2, res_name,
                __id3, voice);

        int __id4 = 0;
        int __id5 = 0;
        int __id6 = 0;
        int __id7 = 0;


        String show_name = entity.getShow_name();
        if (show_name != null) {
            __id4 = __ID_show_name;
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            __id5 = __ID_localPath;
        }
        String localZipPath = entity.getLocalZipPath();
        if (localZipPath != null) {
            __id6 = __ID_localZipPath;
        }
        String localVoicePath = entity.getLocalVoicePath();
        if (localVoicePath != null) {
            __id7 = __ID_localVoicePath;
        }
        collect400000(cursor, 0, 0, __id4, show_name, __id5, localPath, __id6, localZipPath,
                __id7, localVoicePath);

        // visible is sent as 1 or 0 and the unused slots carry id 0; the call returns the row key,
        // for example a new key when entity.getId() was 0.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_sort, entity.getSort(), __ID_visible, entity.isVisible() ? 1 : 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<FriendGreeting> {
        @Override
        public Cursor<FriendGreeting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FriendGreetingCursor(tx, cursor, boxStore);
        }
    }
}
