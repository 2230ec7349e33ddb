/*
 * Serializes GreetingInfo entities for ObjectBox. The Factory wraps native cursor handles, and put
 * streams the entity's 28 non-id properties through six collect calls in a fixed sequence. Four
 * calls carry four strings each, one mixed call carries the last three strings and six int
 * properties, and a final call carries the status and the two booleans. The first call is flagged
 * 1, the middle ones 0 and the last 2. Only the last call passes the entity id and returns the id
 * the store assigned.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class GreetingInfoCursor extends Cursor<GreetingInfo> {


    @Internal
    static final class Factory implements CursorFactory<GreetingInfo> {
        public Cursor<GreetingInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new GreetingInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final GreetingInfo_.GreetingInfoIdGetter ID_GETTER = GreetingInfo_.__ID_GETTER;
    /**
     * Ids are resolved once from GreetingInfo_; for example greetingId has property id 21 and uid
     * has 2.
     */
    private static final int __ID_greetingId = GreetingInfo_.greetingId.id;
    private static final int __ID_sort = GreetingInfo_.sort.id;
    private static final int __ID_visible = GreetingInfo_.visible.id;
    private static final int __ID_voiceUrl = GreetingInfo_.voiceUrl.id;
    private static final int __ID_greetingType = GreetingInfo_.greetingType.id;
    private static final int __ID_uid = GreetingInfo_.uid.id;
    private static final int __ID_categoryId = GreetingInfo_.categoryId.id;
    private static final int __ID_icon = GreetingInfo_.icon.id;
    private static final int __ID_gender = GreetingInfo_.gender.id;
    private static final int __ID_showName = GreetingInfo_.showName.id;
    private static final int __ID_resName = GreetingInfo_.resName.id;
    private static final int __ID_url = GreetingInfo_.url.id;
    private static final int __ID_lastVersion = GreetingInfo_.lastVersion.id;
    private static final int __ID_resVersion = GreetingInfo_.resVersion.id;
    private static final int __ID_lockType = GreetingInfo_.lockType.id;
    private static final int __ID_lockStatus = GreetingInfo_.lockStatus.id;
    private static final int __ID_order = GreetingInfo_.order.id;
    private static final int __ID_tip = GreetingInfo_.tip.id;
    private static final int __ID_extraInfo = GreetingInfo_.extraInfo.id;
    private static final int __ID_localPath = GreetingInfo_.localPath.id;
    private static final int __ID_localZipPath = GreetingInfo_.localZipPath.id;
    private static final int __ID_localGifPath = GreetingInfo_.localGifPath.id;
    private static final int __ID_localSequencePath = GreetingInfo_.localSequencePath.id;
    private static final int __ID_localVoicePath = GreetingInfo_.localVoicePath.id;
    private static final int __ID_firstSequencePath = GreetingInfo_.firstSequencePath.id;
    private static final int __ID_isShow = GreetingInfo_.isShow.id;
    private static final int __ID_status = GreetingInfo_.status.id;
    private static final int __ID_gv = GreetingInfo_.gv.id;


    public GreetingInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GreetingInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GreetingInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GreetingInfo entity) {
        // Each string is paired with its property id, or with 0 when it is null, so that slot is
        // skipped and nothing is stored for it.
        int __id1 = entity.getGreetingId() != null ? __ID_greetingId : 0;
        String greetingId = entity.getGreetingId();
        int __id2 = entity.getVoiceUrl() != null ? __ID_voiceUrl : 0;
        String voiceUrl = entity.getVoiceUrl();
        int __id3 = entity.getGreetingType() != null ? __ID_greetingType : 0;
        String greetingType = entity.getGreetingType();
        int __id4 = entity.getUid() != null ? __ID_uid : 0;
        String uid = entity.getUid();
        // Flag 1 opens the record; the 0L id means the entity id comes in a later call.
        collect400000(this.cursor, 0L, 1, __id1, greetingId, __id2, voiceUrl, __id3, greetingType, __id4, uid);
        int __id8 = entity.getCategoryId() != null ? __ID_categoryId : 0;
        String categoryId = entity.getCategoryId();
        int __id9 = entity.getIcon() != null ? __ID_icon : 0;
        String icon = entity.getIcon();
        int __id10 = entity.getShowName() != null ? __ID_showName : 0;
        String showName = entity.getShowName();
        int __id15 = entity.getResName() != null ? __ID_resName : 0;
        String resName = entity.getResName();
        // Flag 0 continues the same record; calls like this must stay between the opening call and
        // the final one.
        collect400000(this.cursor, 0L, 0, __id8, categoryId, __id9, icon, __id10, showName, __id15, resName);
        int __id16 = entity.getUrl() != null ? __ID_url : 0;
        String url = entity.getUrl();
        int __id17 = entity.getLastVersion() != null ? __ID_lastVersion : 0;
        String lastVersion = entity.getLastVersion();
        int __id20 = entity.getTip() != null ? __ID_tip : 0;
        String tip = entity.getTip();
        int __id21 = entity.getExtraInfo() != null ? __ID_extraInfo : 0;
        String extraInfo = entity.getExtraInfo();
        collect400000(this.cursor, 0L, 0, __id16, url, __id17, lastVersion, __id20, tip, __id21, extraInfo);
        int __id22 = entity.getLocalPath() != null ? __ID_localPath : 0;
        String localPath = entity.getLocalPath();
        int __id23 = entity.getLocalZipPath() != null ? __ID_localZipPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id24 = entity.getLocalGifPath() != null ? __ID_localGifPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id25 = entity.getLocalSequencePath() != null ? __ID_localSequencePath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        collect400000(this.cursor, 0L, 0, __id22, localPath, __id23, localZipPath, __id24, localGifPath, __id25, localSequencePath);
        int __id26 = entity.getLocalVoicePath() != null ? __ID_localVoicePath : 0;
        String localVoicePath = entity.getLocalVoicePath();
        int __id27 = entity.getFirstSequencePath() != null ? __ID_firstSequencePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id30 = entity.getGv() != null ? __ID_gv : 0;
        String gv = entity.getGv();
        // Carries the last three strings plus the six int properties. The ints are written every
        // time since they have no null state, and the 0 ids mark unused slots.
        collect313311(this.cursor, 0L, 0, __id26, localVoicePath, __id27, firstSequencePath, __id30, gv, 0, null, __ID_sort, entity.getSort(), __ID_gender, entity.getGender(), __ID_resVersion, entity.getResVersion(), __ID_lockType, entity.getLockType(), __ID_lockStatus, entity.getLockStatus(), __ID_order, entity.getOrder(), 0, 0, 0, 0);
        // Flag 2 closes the record. Booleans are stored as 1 or 0, so isShow true becomes 1. When
        // getId() is 0 the store assigns a new id, which is returned here.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_status, entity.getStatus(), __ID_visible, entity.isVisible() ? 1 : 0, __ID_isShow, entity.isShow() ? 1 : 0, 0, 0);
        // Storing the id back makes a later put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
