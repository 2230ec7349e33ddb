/*
 * Writes RecentInfo objects into an ObjectBox store. put reads each property through the entity's
 * getters and passes the values to the native cursor in a fixed series of collect calls. Each
 * value is tagged with a property id cached from RecentInfo_. The first call opens the write with
 * PUT_FLAG_FIRST, and the last closes it with PUT_FLAG_COMPLETE and returns the row id, which is
 * stored back on the entity. getId reads the id through the same metadata, and Factory builds
 * cursors from a transaction and a native handle.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for RecentInfo. Do not touch.
 */
public final class RecentInfoCursor extends Cursor<RecentInfo> {
   /**
    * Reads the entity's id through the RecentInfo_ metadata; getId delegates to it.
    */
   private static final RecentInfo_.RecentInfoIdGetter ID_GETTER = RecentInfo_.__ID_GETTER;

    /**
     * Property ids cached once from RecentInfo_; put pairs each value with one of these ids so the
     * store knows which property it fills.
     */
    private final static int __ID_greetingId = RecentInfo_.greetingId.id;
    private final static int __ID_sort = RecentInfo_.sort.id;
    private final static int __ID_visible = RecentInfo_.visible.id;
    private final static int __ID_voiceUrl = RecentInfo_.voiceUrl.id;
    private final static int __ID_greetingType = RecentInfo_.greetingType.id;
    private final static int __ID_uid = RecentInfo_.uid.id;
    private final static int __ID_categoryId = RecentInfo_.categoryId.id;
    private final static int __ID_icon = RecentInfo_.icon.id;
    private final static int __ID_gender = RecentInfo_.gender.id;
    private final static int __ID_showName = RecentInfo_.showName.id;
    private final static int __ID_resName = RecentInfo_.resName.id;
    private final static int __ID_url = RecentInfo_.url.id;
    private final static int __ID_lastVersion = RecentInfo_.lastVersion.id;
    private final static int __ID_resVersion = RecentInfo_.resVersion.id;
    private final static int __ID_lockType = RecentInfo_.lockType.id;
    private final static int __ID_lockStatus = RecentInfo_.lockStatus.id;
    private final static int __ID_order = RecentInfo_.order.id;
    private final static int __ID_tip = RecentInfo_.tip.id;
    private final static int __ID_extraInfo = RecentInfo_.extraInfo.id;
    private final static int __ID_localPath = RecentInfo_.localPath.id;
    private final static int __ID_localZipPath = RecentInfo_.localZipPath.id;
    private final static int __ID_localGifPath = RecentInfo_.localGifPath.id;
    private final static int __ID_localSequencePath = RecentInfo_.localSequencePath.id;
    private final static int __ID_localVoicePath = RecentInfo_.localVoicePath.id;
    private final static int __ID_firstSequencePath = RecentInfo_.firstSequencePath.id;
    private final static int __ID_status = RecentInfo_.status.id;
    private final static int __ID_gv = RecentInfo_.gv.id;
    private final static int __ID_timestamp = RecentInfo_.timestamp.id;

    /**
     * Wraps a native cursor handle already opened inside tx, using RecentInfo_ as the entity
     * metadata.
     */
    public RecentInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, RecentInfo_.__INSTANCE, boxStore);
   }

   @Override
   public final long getId(RecentInfo entity) {
      return ID_GETTER.getId(entity);
   }

   @Override
   public final long put(RecentInfo entity) {
      String greetingId = entity.getGreetingId();
      // A property id of 0 marks a slot as unused, so a null string is left out of the write
      // rather than stored.
      int __id1 = greetingId != null ? __ID_greetingId : 0;
      String voiceUrl = entity.getVoiceUrl();
      int __id2 = voiceUrl != null ? __ID_voiceUrl : 0;
      String greetingType = entity.getGreetingType();
      int __id3 = greetingType != null ? __ID_greetingType : 0;
      String uid = entity.getUid();
      int __id4 = uid != null ? __ID_uid : 0;

      // Key 0 is passed because only the completing call carries the entity id; PUT_FLAG_FIRST
      // opens a multi-call put, and this call adds up to four strings.
      collect400000(cursor, 0, PUT_FLAG_FIRST,
              __id1, greetingId, __id2, voiceUrl, __id3, greetingType, __id4, uid);

      String categoryId = entity.getCategoryId();
      int __id5 = categoryId != null ? __ID_categoryId : 0;
      String icon = entity.getIcon();
      int __id6 = icon != null ? __ID_icon : 0;
      String showName = entity.getShowName();
      int __id7 = showName != null ? __ID_showName : 0;
      String resName = entity.getResName();
      int __id8 = resName != null ? __ID_resName : 0;

      // Flag 0 marks a middle call that only adds more strings to the open put.
      collect400000(cursor, 0, 0,
              __id5, categoryId, __id6, icon, __id7, showName, __id8, resName);

      String url = entity.getUrl();
      int __id9 = url != null ? __ID_url : 0;
      String lastVersion = entity.getLastVersion();
      int __id10 = lastVersion != null ? __ID_lastVersion : 0;
      String tip = entity.getTip();
      int __id11 = tip != null ? __ID_tip : 0;
      String extraInfo = entity.getExtraInfo();
      int __id12 = extraInfo != null ? __ID_extraInfo : 0;

      collect400000(cursor, 0, 0,
              __id9, url, __id10, lastVersion, __id11, tip, __id12, extraInfo);

      String localPath = entity.getLocalPath();
      int __id13 = localPath != null ? __ID_localPath : 0;
      String localZipPath = entity.getLocalZipPath();
      int __id14 = localZipPath != null ? __ID_localZipPath : 0;
      String localGifPath = entity.getLocalGifPath();
      int __id15 = localGifPath != null ? __ID_localGifPath : 0;
      String localSequencePath = entity.getLocalSequencePath();
      int __id16 = localSequencePath != null ? __ID_localSequencePath : 0;

      collect400000(cursor, 0, 0,
              __id13, localPath, __id14, localZipPath, __id15, localGifPath, __id16, localSequencePath);

      String localVoicePath = entity.getLocalVoicePath();
      int __id17 = localVoicePath != null ? __ID_localVoicePath : 0;
      String firstSequencePath = entity.getFirstSequencePath();
      int __id18 = firstSequencePath != null ? __ID_firstSequencePath : 0;
      String gv = entity.getGv();
      int __id19 = gv != null ? __ID_gv : 0;

      // The digits 313311 stand for three strings, one byte array, three longs, three ints, one
      // float and one double. The byte array, float and double slots get id 0. Timestamp, sort and
      // gender fill the long slots, and resVersion, lockType and lockStatus fill the int slots.
      collect313311(cursor, 0, 0,
              __id17, localVoicePath, __id18, firstSequencePath, __id19, gv,
              0, null,
              __ID_timestamp, entity.getTimestamp(),
              __ID_sort, entity.getSort(),
              __ID_gender, entity.getGender(),
              __ID_resVersion, entity.getResVersion(),
              __ID_lockType, entity.getLockType(),
              __ID_lockStatus, entity.getLockStatus(),
              0, 0, 0, 0
      );

      // PUT_FLAG_COMPLETE ends the put with entity.getId() as the key and returns the stored id;
      // an entity with id 0 is inserted and receives a newly assigned id.
      long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
              __ID_order, entity.getOrder(),
              __ID_status, entity.getStatus(),
              __ID_visible, entity.isVisible() ? 1 : 0,
              0, 0
      );
      // Writing the id back means a later put of the same object updates its row instead of
      // inserting a new one.
      entity.setId(id);
      return id;
   }

   @Internal
   static final class Factory implements CursorFactory<RecentInfo> {
      @Override
      public Cursor<RecentInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new RecentInfoCursor(tx, cursor, boxStore);
      }
   }
}
