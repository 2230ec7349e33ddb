package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.service.request.UploadContactsReq;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method is synchronized on this instance, so reads and writes through the same
 * manager are serialized.
 */
public class BoomDBManager {

    private DbOpenHelper dbHelper;
    private static BoomDBManager dbMgr = null;

    /**
     * Loads the newest new_friends_msgs row for the given booid into an InviteMessage, or returns
     * null when none exists.
     */
    public synchronized InviteMessage getMessageAboutBooid(String id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (!db.isOpen())
            return null;

        InviteMessage msg = null;
        Cursor cursor = null;
        try {
            // Rows for one booid are ordered newest first by time, so moveToFirst below reads the
            // latest message for that id.
            String sql = String.format(
                    "select * from %s where %s = ? order by %s desc",
                    "new_friends_msgs", "booid", "time");
            cursor = db.rawQuery(sql, new String[]{id});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                msg = new InviteMessage();
                // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                // throws, so every name here must exist in new_friends_msgs.
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String sortLetters = cursor.getString(cursor.getColumnIndex("sortLetters"));
                int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                String groupinviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String contactName = cursor.getString(cursor.getColumnIndex("contactName"));
                String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                // The imid value is read but never stored on the message.
                cursor.getString(cursor.getColumnIndex("imid"));
                String booid = cursor.getString(cursor.getColumnIndex("booid"));
                int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));

                int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                int isPush = cursor.getInt(cursor.getColumnIndex("isPushed"));
                int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));
                long delete_time = cursor.getLong(cursor.getColumnIndex("delete_time"));
                int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));

                int whd = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));

                String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));

                String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                msg.setSex(sex);
                msg.setIs_contact_invite(is_contact_invite);
                // Boolean columns are stored as integers and only the value 1 reads as true; any
                // other number, including 2, reads as false.
                msg.setIs_active(is_active == 1 ? true:false);
                msg.setMsg_time(msg_time);
                msg.setNewSchooleId(newSchooleId);
                msg.setNewSchoolGrandYear(newSchoolGrandYear);

                msg.setI_index_of_recommendation_word(whd);
                msg.setInMyContacts(inMyContacts == 1 ? true : false);
                msg.setBeInContacts(beInContacts == 1 ? true : false);
                msg.setIsPushed(isPush);
                msg.setDeleted(isDeleted == 1 ? true : false);
                msg.setBeDeleted(isBeDeleted == 1 ? true : false);
                msg.setFollower(isFollower == 1 ? true : false);
                msg.setFollowed(isFollowed == 1 ? true : false);
                // from and username are both set from the username column.
                msg.setFrom(username);
                msg.setIs_contact_friend(is_contact_friend);
                msg.setFrist_open(frist_open);
                msg.setUsername(username);
                msg.setGroupId(groupid);
                msg.setDeleteTime(delete_time);
                msg.setGroupName(groupname);
                msg.setReason(reason);
                msg.setTime(time);
                // When nickname is null or empty the display name falls back to username.
                if (nickname == null || nickname.equals("")) {
                    msg.setBooname(username);
                } else {
                    msg.setBooname(nickname);
                }
                msg.setLetter(sortLetters);
                msg.setUnreadMsgCount(unreadMsgCount);
                msg.setGroupInviter(groupinviter);
                msg.setNickname(nickname);
                msg.setAvatar(avatar);
                msg.setContactName(contactName);
                msg.setMcc(mcc);
                msg.setPhone(phone);
                msg.setBooid(booid);
                msg.setWhere_friend(where_friend);
                // status holds the enum ordinal, so reordering InviteMesageStatus changes how
                // stored rows decode. An ordinal not listed here leaves the status at whatever
                // InviteMessage starts with.
                if (status == InviteMessage.InviteMesageStatus.VERIFYING.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
                else if(status == InviteMessage.InviteMesageStatus.ACCEPT.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
                else if (status == InviteMessage.InviteMesageStatus.ADD.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.ADD);
                else if (status == InviteMessage.InviteMesageStatus.IGNORED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.IGNORED);
                else if (status == InviteMessage.InviteMesageStatus.READD.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.READD);
                else if (status == InviteMessage.InviteMesageStatus.BEINVITEED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                else if (status == InviteMessage.InviteMesageStatus.BEREFUSED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
                else if (status == InviteMessage.InviteMesageStatus.ADDED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                else if (status == InviteMessage.InviteMesageStatus.BEAPPLYED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
                else if (status == InviteMessage.InviteMesageStatus.AGREED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
                else if (status == InviteMessage.InviteMesageStatus.REFUSED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
                else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION);
                else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED);
                else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED);
            }
        } finally {
            // The cursor is closed even when a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns null when the database is not open or no row has this booid.
        return msg;
    }
    public synchronized void deleteMessage(String booid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes every message row for this booid, not only the newest one.
            db.delete("new_friends_msgs", "booid = ?", new String[]{booid});
        }
    }

    public synchronized void deleteAllMessage() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A null where clause deletes all rows, and the returned count is logged.
            int deleteCount = db.delete("new_friends_msgs", null, null);
            Logger.e("删除所有Invite消息 = "+deleteCount);
        }
    }

    /**
     * Clears the shared instance reference after closing the helper, so the next lookup has to
     * create a fresh manager.
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.closeDB();
        }
        dbMgr = null;
    }

    /**
     * 保存本地通信录
     * @param localContactsList
     */
    public synchronized void saveLocalContactsList(List<LocalContactsInfo> localContactsList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (LocalContactsInfo localContactsInfo : localContactsList) {

                ContentValues values = new ContentValues();
                values.put("str_contact_name", localContactsInfo.getStr_contact_name());
                values.put("str_phone_number", localContactsInfo.getStr_phone_number());
                values.put("str_email", localContactsInfo.getStr_email());
                values.put("str_letter", localContactsInfo.getStr_letter());
                values.put("avater", localContactsInfo.getAvater());
                values.put("str_mcc", localContactsInfo.getStr_mcc());
                values.put("is_boo", localContactsInfo.getIsBoo());
                values.put("isPush", localContactsInfo.getIsPush());
                // i_index_of_recommendation_word is written from getIsBoo(), so in rows saved here
                // it holds the same value as is_boo; readers that expect a separate index get the
                // is_boo flag.
                values.put("i_index_of_recommendation_word", localContactsInfo.getIsBoo());
                values.put("phone_relation_ount", localContactsInfo.getPhone_relation_ount());
                // is_shield is stored as 0 or 1 because the readers compare it with "0" in the
                // where clause and map only 1 back to true.
                if (localContactsInfo.is_shield()) {
                    values.put("is_shield", 1);
                }else {
                    values.put("is_shield", 0);
                }
                values.put("is_remind", localContactsInfo.isRemind());
                // Upsert keyed on contact name plus phone: an existing row is overwritten in
                // place, and only when no row matched does the insert below run. Two list entries
                // with the same name and phone therefore leave one row holding the later values.
                int isUpdateLocalContact = db.update("local_contact",
                        values,
                        "str_contact_name = ? and str_phone_number = ? ",
                        new String[]{localContactsInfo.getStr_contact_name(), localContactsInfo.getStr_phone_number()});

                // update() returns the number of rows changed; any non-zero count means this
                // contact already existed, so inserting would create a duplicate.
                if (isUpdateLocalContact != 0) {
                    continue;
                }
                long insert = 0;
                // An insert failure is caught per contact so the rest of the list is still saved;
                // insert() itself returns -1 on failure, and both cases reach the log lines below.
                try {
                    insert = db.insert("local_contact", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("#############HomePresenter#############保存本地通讯录   = " +insert +" //  "+localContactsInfo.getStr_contact_name());
                Logger.e("保存本地通讯录 = "+insert+" //  "+localContactsInfo.getStr_contact_name());
            }
        }
    }


    /**
     * 删除一个联系人
     * @param contactName
     * @param phone
     */
    public synchronized void deleteOneLocalInviteDao(String contactName, String phone) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Deletes by the same name and phone pair that saveLocalContactsList uses as its key.
            db.delete("local_contact",
                    "str_contact_name = ? and str_phone_number = ?",
                    new String[]{contactName, String.valueOf(phone)});
        }
    }

    /**
     * 删除所有联系人
     */
    public synchronized void deleteOneLocalInviteAllDao() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Empties local_contact entirely.
            db.delete("local_contact", null, null);
        }
    }

    /**
     * 上传的本地通信录列表
     */
    public synchronized ArrayList<UploadContactsReq> getUploadLocalContactsList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<UploadContactsReq> uploaduploadContactsList = new ArrayList<>();
        // When the database is not open, an empty list is returned rather than null.
        if (db.isOpen()) {
            Cursor cursor = null;
            String isShield = "0";
            String isP = "0";
            try {
                // Only rows with is_shield = 0 and isPush = 0 are selected; both filter values are
                // passed as the strings "0", matching the integer columns through SQLite type
                // affinity.
                String sql = String.format("select * from %s where %s = ? and %s = ? "
                        , "local_contact",
                        "is_shield",
                        "isPush"
                        );
                cursor = db.rawQuery(sql, new String[]{isShield,isP});
                // The count check only skips the loop; moveToNext alone already handles an empty
                // result.
                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        UploadContactsReq localContactsInfo = new UploadContactsReq();
                        String contactName = cursor.getString(cursor.getColumnIndex("str_contact_name"));
                        String phone = cursor.getString(cursor.getColumnIndex("str_phone_number"));
                        // These reads have no effect on the request, which carries only name,
                        // phone and mcc.
                        cursor.getString(cursor.getColumnIndex("str_email"));
                        cursor.getString(cursor.getColumnIndex("str_letter"));
                        cursor.getString(cursor.getColumnIndex("avater"));
                        String mcc = cursor.getString(cursor.getColumnIndex("str_mcc"));

                        cursor.getInt(cursor.getColumnIndex("is_shield"));
                        cursor.getInt(cursor.getColumnIndex("is_boo"));
                        cursor.getInt(cursor.getColumnIndex("isPush"));
                        cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                        cursor.getInt(cursor.getColumnIndex("is_remind"));
                        cursor.getInt(cursor.getColumnIndex("phone_relation_ount"));

                        localContactsInfo.setMcc(mcc);
                        localContactsInfo.setName(contactName);
                        // trim() followed by removing every space, so "138 0013 8000 " is sent as
                        // "13800138000"; a null phone column would throw here.
                        localContactsInfo.setPhone(phone.trim().replaceAll(" ",""));

                        uploaduploadContactsList.add(localContactsInfo);
                    }

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return uploaduploadContactsList;
    }

    /**
     * 本地通信录列表
     */
    public synchronized List<LocalContactsInfo> getLocalContactsList(String booContactsCriterion) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<LocalContactsInfo> localContactsInfoList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            String isShield = "0";
            try {
                // is_boo is compared with the caller's string, so booContactsCriterion is expected
                // to be the textual form of the stored integer, such as "0" or "1".
                String sql = String.format("select * from %s where %s = ? and  %s = ?"
                        , "local_contact",
                        "is_shield",
                        "is_boo"
                );
                cursor = db.rawQuery(sql, new String[]{isShield,booContactsCriterion});
                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        LocalContactsInfo localContactsInfo = new LocalContactsInfo();

                        String contactName = cursor.getString(cursor.getColumnIndex("str_contact_name"));
                        String phone = cursor.getString(cursor.getColumnIndex("str_phone_number"));
                        String email = cursor.getString(cursor.getColumnIndex("str_email"));
                        String letter = cursor.getString(cursor.getColumnIndex("str_letter"));
                        String avater = cursor.getString(cursor.getColumnIndex("avater"));
                        String mcc = cursor.getString(cursor.getColumnIndex("str_mcc"));

                        int isShield1 = cursor.getInt(cursor.getColumnIndex("is_shield"));
                        int remind = cursor.getInt(cursor.getColumnIndex("is_remind"));
                        int recommendationWordIndex = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                        int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int isP = cursor.getInt(cursor.getColumnIndex("isPush"));
                        // phone_relation_ount is the exact column name used by
                        // saveLocalContactsList and every reader; a corrected spelling here alone
                        // would make getColumnIndex return -1.
                        int phoneRelationCount = cursor.getInt(cursor.getColumnIndex("phone_relation_ount"));

                        localContactsInfo.setStr_phone_number(phone);
                        localContactsInfo.setStr_mcc(mcc);
                        localContactsInfo.setStr_letter(letter);
                        localContactsInfo.setStr_email(email);
                        localContactsInfo.setPhone_relation_ount(phoneRelationCount);
                        localContactsInfo.setAvater(avater);
                        localContactsInfo.setIsBoo(isBoo);
                        localContactsInfo.setIsPush(isP);
                        localContactsInfo.setStr_contact_name(contactName);
                        localContactsInfo.setI_index_of_recommendation_word(recommendationWordIndex);
                        localContactsInfo.setIs_shield(isShield1 == 1 ? true : false);
                        localContactsInfo.setRemind(remind);

                        localContactsInfoList.add(localContactsInfo);
                    }

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return localContactsInfoList;
    }

    /**
     * 本地联系人姓名搜索
     */
    public synchronized List<LocalContactsInfo> getLocalContactsInfoForPhoneName(String contactName) {
        // A writable handle is requested although this method only reads.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ArrayList<LocalContactsInfo> localContactsList = new ArrayList<LocalContactsInfo>();
        if (db.isOpen()) {

           // The name is wrapped as %name% for a substring match; any % or _ inside contactName
           // also acts as a wildcard, and an empty name matches every row.
           String search = "%" + contactName + "%";
           String[] args = new String[] { search };
           // Unlike the other readers this cursor is not in a try/finally, so an exception while
           // reading rows leaves it unclosed; it is closed only on the normal path.
           Cursor cursor = db.rawQuery(String.format(
                   "select * from %s where %s like ?",
                   "local_contact",
                   "str_contact_name"), args);
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    LocalContactsInfo localContactsInfo = new LocalContactsInfo();

                    String name = cursor.getString(cursor.getColumnIndex("str_contact_name"));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("str_phone_number"));
                    String email = cursor.getString(cursor.getColumnIndex("str_email"));
                    String letter = cursor.getString(cursor.getColumnIndex("str_letter"));
                    String avater = cursor.getString(cursor.getColumnIndex("avater"));
                    String mcc = cursor.getString(cursor.getColumnIndex("str_mcc"));
                    int isP = cursor.getInt(cursor.getColumnIndex("isPush"));

                    int recommendationWordIndex = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));

                    int isShield = cursor.getInt(cursor.getColumnIndex("is_shield"));
                    int remind = cursor.getInt(cursor.getColumnIndex("is_remind"));
                    int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    int phoneRelationCount = cursor.getInt(cursor.getColumnIndex("phone_relation_ount"));

                    localContactsInfo.setStr_phone_number(phoneNumber);
                    localContactsInfo.setStr_mcc(mcc);
                    localContactsInfo.setStr_letter(letter);
                    localContactsInfo.setStr_email(email);
                    localContactsInfo.setPhone_relation_ount(phoneRelationCount);
                    localContactsInfo.setAvater(avater);
                    localContactsInfo.setIsBoo(isBoo);
                    localContactsInfo.setIsPush(isP);
                    localContactsInfo.setStr_contact_name(name);
                    localContactsInfo.setI_index_of_recommendation_word(recommendationWordIndex);
                    localContactsInfo.setIs_shield(isShield == 1 ? true : false);
                    localContactsInfo.setRemind(remind);

                    localContactsList.add(localContactsInfo);
                }
            }
            cursor.close();
        }

        return localContactsList;

    }


    /**
     * 本地通信录列表全查询
     */
    public synchronized List<LocalContactsInfo> getLocalContactsListAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<LocalContactsInfo> localContactsInfoList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // The query text is "select * from local_contact asc" with no order by clause, so
                // the row order is whatever SQLite returns.
                String sql = String.format("select * from %s asc"
                        , "local_contact");
                cursor = db.rawQuery(sql, null);
                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        LocalContactsInfo localContactsInfo = new LocalContactsInfo();

                        String contactName = cursor.getString(cursor.getColumnIndex("str_contact_name"));
                        String phone = cursor.getString(cursor.getColumnIndex("str_phone_number"));
                        String email = cursor.getString(cursor.getColumnIndex("str_email"));
                        String letter = cursor.getString(cursor.getColumnIndex("str_letter"));
                        String avater = cursor.getString(cursor.getColumnIndex("avater"));
                        String mcc = cursor.getString(cursor.getColumnIndex("str_mcc"));

                        int isShield1 = cursor.getInt(cursor.getColumnIndex("is_shield"));
                        int remind = cursor.getInt(cursor.getColumnIndex("is_remind"));
                        int recommendationWordIndex = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                        int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int isP = cursor.getInt(cursor.getColumnIndex("isPush"));
                        int phoneRelationCount = cursor.getInt(cursor.getColumnIndex("phone_relation_ount"));

                        localContactsInfo.setStr_phone_number(phone);
                        localContactsInfo.setStr_mcc(mcc);
                        localContactsInfo.setStr_letter(letter);
                        localContactsInfo.setStr_email(email);
                        localContactsInfo.setPhone_relation_ount(phoneRelationCount);
                        localContactsInfo.setAvater(avater);
                        localContactsInfo.setIsBoo(isBoo);
                        localContactsInfo.setIsPush(isP);
                        localContactsInfo.setStr_contact_name(contactName);
                        localContactsInfo.setI_index_of_recommendation_word(recommendationWordIndex);
                        localContactsInfo.setIs_shield(isShield1 == 1 ? true : false);
                        localContactsInfo.setRemind(remind);

                        localContactsInfoList.add(localContactsInfo);
                    }

                }
            } finally {
                if (cursor != null) {
                    cursor.close();

                }
            }
        }

        return localContactsInfoList;
    }

    /**
     * 一个联系人信息查询
     */
    public synchronized LocalContactsInfo getLocalContactsInfoForOne(String contactName, String phone) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        LocalContactsInfo localContactsInfo = null;
        if (db.isOpen()) {

            Cursor cursor = null;
            try {
                String sql = String.format("select * from %s where %s = ? and %s = ? "
                        , "local_contact",
                        "str_contact_name",
                        "str_phone_number"
                );
                // phone+"" turns a null phone into the string "null", so such a call matches only
                // a row whose stored phone is literally "null".
                cursor = db.rawQuery(sql, new String[]{contactName,phone+""});
                if (cursor.getCount() > 0) {

                    // Only the first matching row is read; if several rows share name and phone,
                    // the rest are ignored.
                    cursor.moveToFirst();
                    localContactsInfo = new LocalContactsInfo();

                    String contactName1 = cursor.getString(cursor.getColumnIndex("str_contact_name"));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("str_phone_number"));
                    String email = cursor.getString(cursor.getColumnIndex("str_email"));
                    String letter = cursor.getString(cursor.getColumnIndex("str_letter"));
                    String avater = cursor.getString(cursor.getColumnIndex("avater"));
                    String mcc = cursor.getString(cursor.getColumnIndex("str_mcc"));
                    int isP = cursor.getInt(cursor.getColumnIndex("isPush"));
                    int recommendationWordIndex = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));

                    int isShield = cursor.getInt(cursor.getColumnIndex("is_shield"));
                    int remind = cursor.getInt(cursor.getColumnIndex("is_remind"));
                    int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    int phoneRelationCount = cursor.getInt(cursor.getColumnIndex("phone_relation_ount"));


                    localContactsInfo.setStr_phone_number(phoneNumber);
                    localContactsInfo.setStr_mcc(mcc);
                    localContactsInfo.setPhone_relation_ount(phoneRelationCount);
                    localContactsInfo.setStr_letter(letter);
                    localContactsInfo.setStr_email(email);
                    localContactsInfo.setAvater(avater);
                    localContactsInfo.setIsPush(isP);
                    localContactsInfo.setI_index_of_recommendation_word(recommendationWordIndex);
                    localContactsInfo.setIsBoo(isBoo);
                    localContactsInfo.setStr_contact_name(contactName1);
                    localContactsInfo.setIs_shield(isShield == 1 ? true : false);
                    localContactsInfo.setRemind(remind);

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return localContactsInfo;
    }


}
