/*
 * Writes PhotoBoothItemModel objects into the ObjectBox store for one transaction. The property
 * ids are read once from PhotoBoothItemModel_. put then sends the entity in a chain of native
 * collect calls: four calls of four strings each, then a final call with three strings and all
 * numeric fields. That last call gives back the id, which put writes onto the entity. Factory lets
 * the store build a cursor for each transaction.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PhotoBoothItemModelCursor extends Cursor<PhotoBoothItemModel> {
  /**
   * Reads photoboothId from an entity so the store can tell new objects (id 0) from ones it
   * already holds.
   */
  private final static PhotoBoothItemModel_.PhotoBoothItemModelIdGetter ID_GETTER = PhotoBoothItemModel_.__ID_GETTER;

  /**
   * These property ids are looked up once per class, not on every put.
   */
  private final static int __ID_id = PhotoBoothItemModel_.id.id;
  private final static int __ID_downloadUrl = PhotoBoothItemModel_.downloadUrl.id;
  private final static int __ID_showName = PhotoBoothItemModel_.showName.id;
  private final static int __ID_resId = PhotoBoothItemModel_.resId.id;
  private final static int __ID_resVersion = PhotoBoothItemModel_.resVersion.id;
  private final static int __ID_sex = PhotoBoothItemModel_.sex.id;
  private final static int __ID_resName = PhotoBoothItemModel_.resName.id;
  private final static int __ID_size = PhotoBoothItemModel_.size.id;
  private final static int __ID_lastSupAppVersion = PhotoBoothItemModel_.lastSupAppVersion.id;
  private final static int __ID_extraInfo = PhotoBoothItemModel_.extraInfo.id;
  private final static int __ID_order = PhotoBoothItemModel_.order.id;
  private final static int __ID_lock_type = PhotoBoothItemModel_.lock_type.id;
  private final static int __ID_iconUrl = PhotoBoothItemModel_.iconUrl.id;
  private final static int __ID_type = PhotoBoothItemModel_.type.id;
  private final static int __ID_localPath = PhotoBoothItemModel_.localPath.id;
  private final static int __ID_localZipPath = PhotoBoothItemModel_.localZipPath.id;
  private final static int __ID_localGifPath = PhotoBoothItemModel_.localGifPath.id;
  private final static int __ID_localSequencePath = PhotoBoothItemModel_.localSequencePath.id;
  private final static int __ID_firstSequencePath = PhotoBoothItemModel_.firstSequencePath.id;
  private final static int __ID_temp1 = PhotoBoothItemModel_.temp1.id;
  private final static int __ID_temp2 = PhotoBoothItemModel_.temp2.id;
  private final static int __ID_temp3 = PhotoBoothItemModel_.temp3.id;
  private final static int __ID_temp4 = PhotoBoothItemModel_.temp4.id;
  private final static int __ID_temp5 = PhotoBoothItemModel_.temp5.id;
  private final static int __ID_status = PhotoBoothItemModel_.status.id;

  public PhotoBoothItemModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PhotoBoothItemModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PhotoBoothItemModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(PhotoBoothItemModel entity) {
    // A null string gets property id 0, which makes the collect call skip that slot, so the stored
    // property stays unset and is not written as an empty value.
    int __id1 = entity.getId() != null ? __ID_id : 0;
    String id = entity.getId();
    int __id2 = entity.getDownloadUrl() != null ? __ID_downloadUrl : 0;
    String downloadUrl = entity.getDownloadUrl();
    int __id3 = entity.getShowName() != null ? __ID_showName : 0;
    String showName = entity.getShowName();
    int __id4 = entity.getResId() != null ? __ID_resId : 0;
    String resId = entity.getResId();
    // The 1 here marks the first call of one put. The three calls that follow pass 0, and the last
    // call passes 2, so the calls must stay in this order with nothing else run on the cursor
    // between them.
    collect400000(cursor, 0, 1, __id1, id, __id2, downloadUrl, __id3, showName, __id4, resId);
    int __id5 = entity.getResName() != null ? __ID_resName : 0;
    String resName = entity.getResName();
    int __id6 = entity.getLastSupAppVersion() != null ? __ID_lastSupAppVersion : 0;
    String lastSupAppVersion = entity.getLastSupAppVersion();
    int __id7 = entity.getExtraInfo() != null ? __ID_extraInfo : 0;
    String extraInfo = entity.getExtraInfo();
    int __id8 = entity.getIconUrl() != null ? __ID_iconUrl : 0;
    String iconUrl = entity.getIconUrl();
    collect400000(cursor, 0, 0, __id5, resName, __id6, lastSupAppVersion, __id7, extraInfo, __id8, iconUrl);
    int __id9 = entity.getType() != null ? __ID_type : 0;
    String type = entity.getType();
    int __id10 = entity.getLocalPath() != null ? __ID_localPath : 0;
    String localPath = entity.getLocalPath();
    int __id11 = entity.getLocalZipPath() != null ? __ID_localZipPath : 0;
    String localZipPath = entity.getLocalZipPath();
    int __id12 = entity.getLocalGifPath() != null ? __ID_localGifPath : 0;
    String localGifPath = entity.getLocalGifPath();
    collect400000(cursor, 0, 0, __id9, type, __id10, localPath, __id11, localZipPath, __id12, localGifPath);
    int __id13 = entity.getLocalSequencePath() != null ? __ID_localSequencePath : 0;
    String localSequencePath = entity.getLocalSequencePath();
    int __id14 = entity.getFirstSequencePath() != null ? __ID_firstSequencePath : 0;
    String firstSequencePath = entity.getFirstSequencePath();
    int __id15 = entity.getTemp1() != null ? __ID_temp1 : 0;
    String temp1 = entity.getTemp1();
    int __id16 = entity.getTemp2() != null ? __ID_temp2 : 0;
    String temp2 = entity.getTemp2();
    collect400000(cursor, 0, 0, __id13, localSequencePath, __id14, firstSequencePath, __id15, temp1, __id16, temp2);
    int __id17 = entity.getTemp3() != null ? __ID_temp3 : 0;
    String temp3 = entity.getTemp3();
    int __id18 = entity.getTemp4() != null ? __ID_temp4 : 0;
    String temp4 = entity.getTemp4();
    int __id19 = entity.getTemp5() != null ? __ID_temp5 : 0;
    String temp5 = entity.getTemp5();
    // The last call passes the current key (0 means the store assigns a new one) and the final
    // three strings. Its byte-array, float and double slots get id 0 because the entity has none.
    // The long slots carry size, order and resVersion, and the int slots carry sex, lock_type and
    // status.
    long __assignedId = collect313311(cursor, entity.getPhotoboothId(), 2, __id17, temp3, __id18, temp4, __id19, temp5, 0, null, __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_resVersion, entity.getResVersion(), __ID_sex, entity.getSex(), __ID_lock_type, entity.getLock_type(), __ID_status, entity.getStatus(), 0, 0, 0, 0);
    // Writing the id back means a second put of the same object updates its row and does not
    // insert a copy.
    entity.setPhotoboothId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<PhotoBoothItemModel> {
    @Override
    public Cursor<PhotoBoothItemModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PhotoBoothItemModelCursor(tx, cursor, boxStore);
    }
  }
}
