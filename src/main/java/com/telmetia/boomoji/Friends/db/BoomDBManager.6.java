package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BoomDBManager {
    private DbOpenHelper dbHelper;


    /**
     * save message
     */
    public synchronized void saveMessage(InviteMessage message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", message.getUsername());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("sex", message.getSex());
        values.put("boomojitype", message.getBoomojitype());

        String reason = message.getReason();
        // Null text fields are stored as "" so that later reads and equals() checks never meet a
        // null for them.
        if (reason == null) {//若无验证信息则置为空字符串
            values.put("reason", "");
        } else {
            values.put("reason", reason);
        }

        // Any isJsonChange value other than 1 is stored as 0.
        if (message.getIsJsonChange() == 1) {
            values.put("isJsonChange", 1);
        } else {
            values.put("isJsonChange", 0);

        }
        values.put("time", message.getTime());

        // The status is stored as the enum ordinal, so reordering or inserting constants in
        // InviteMesageStatus changes the meaning of every row already saved. A null status is
        // stored as ADD.
        if (message.getStatus() == null) {//若无申请状态则默认为ADD
            values.put("status",
                    InviteMessage.InviteMesageStatus.ADD.ordinal());
        } else {
            values.put("status", message.getStatus().ordinal());
        }

        values.put("groupinviter", message.getGroupInviter());
        // unreadMsgCount is reset to 0 on every save, even when this call only updates an existing
        // row.
        values.put("unreadMsgCount", 0);
        values.put("frist_open", message.getFrist_open());
        values.put("delete_time", message.getDeleteTime());

        values.put("newSchooleId", message.getNewSchooleId());
        values.put("newSchoolGrandYear", message.getNewSchoolGrandYear());
        values.put("is_boomoji", message.getIs_boomoji());

        String nickname = message.getNickname();
        if (nickname == null) {
            values.put("nickname", "");
        } else {
            values.put("nickname", nickname);
        }

        String avatar = message.getAvatar();
        if (avatar == null) {
            values.put("avatar", "");
        } else {
            values.put("avatar", avatar);
        }

        String contactname = message.getContactName();
        if (contactname == null) {
            values.put("contactName", "");
        } else {
            values.put("contactName", contactname);
        }

        String mcc = message.getMcc();
        if (mcc == null) {
            values.put("mcc", "");
        } else {
            values.put("mcc", mcc);
        }

        String phone = message.getPhone();
        if (phone == null) {
            values.put("phone", "");
        } else {
            values.put("phone", phone);
        }

        String booid = message.getBooid();
        if (booid == null) {
            values.put("booid", "");
        } else {
            values.put("booid", booid);
        }

        String msg_time = message.getMsg_time();
        if (msg_time == null) {
            // A missing msg_time becomes the text "0" rather than an empty string. msg_time is a
            // string column, so its descending sort in getMessagesList compares text: "9" comes
            // before "10".
            values.put("msg_time", "0");
        } else {
            values.put("msg_time", msg_time);
        }

        values.put("is_contact_friend", message.getIs_contact_friend());
        values.put("where_friend", message.getWhere_friend());

        //排序字母：取昵称首字母，无昵称时取用户名首字母
        String letter = "";
        if (message.getNickname() == null || message.getNickname().equals("")) {
            // getUsername() must be non-null here, or this line throws. An empty username leaves
            // sortLetters as "", and those rows sort ahead of every lettered row in
            // getMessagesList.
            if (!message.getUsername().equals("")) {
                letter = letter + message.getUsername().toUpperCase().charAt(0);
            }
        } else {
            letter = letter + message.getNickname().toUpperCase().charAt(0);
            if (!StringUtils.check(letter)) {
                letter = "#";
            }
        }
        values.put("sortLetters", letter);
        // Booleans are stored as 1 and 0. The readers below treat only 1 as true.
        if (message.isInMyContacts()) {
            values.put("inMyContacts", 1);
        } else {
            values.put("inMyContacts", 0);
        }

        if (message.is_active()) {
            values.put("is_active", 1);
        } else {
            values.put("is_active", 0);
        }

        if (message.isBeInContacts()) {
            values.put("beInContacts", 1);
        } else {
            values.put("beInContacts", 0);
        }

        values.put("isPushed", message.getIsPushed());

        if (message.isDeleted()) {
            values.put("isDeleted", 1);
        } else {
            values.put("isDeleted", 0);
        }
        if (message.isFollowed()) {
            values.put("isFollowed", 1);
        } else {
            values.put("isFollowed", 0);
        }
        if (message.isFollower()) {
            values.put("isFollower", 1);
        } else {
            values.put("isFollower", 0);
        }
        if (message.isBeDeleted()) {
            values.put("isBeDeleted", 1);
        } else {
            values.put("isBeDeleted", 0);
        }
        values.put("is_contact_invite", message.getIs_contact_invite());
        values.put("i_index_of_recommendation_word", message.getI_index_of_recommendation_word());
        // getMoji() must be non-null; nothing here guards against a null moji.
        values.put("me_standard_url", message.getMoji().getMe_standard_url());
        values.put("me_active_url", message.getMoji().getMe_active_url());
        values.put("me_tumble_url", message.getMoji().getMe_tumble_url());
        values.put("me_bigstandard_url", message.getMoji().getMe_bigstandard_url());
        values.put("chat_standard_url", message.getMoji().getChat_standard_url());
        values.put("avatar_3d_url", message.getMoji().getAvatar_3d_url());
        values.put("icon", message.getMoji().getIcon());
        values.put("selfie", message.getMoji().getSelfie());


        // Every write happens only while the handle is open; if it is closed the message is
        // dropped with no error and nothing is logged.
        if (db.isOpen()) {
            // This is an upsert keyed on username. The update runs first, and the insert runs only
            // when no row matched, so at most one row per username comes from this method as long
            // as every earlier write used it too.
            int result = db.update("new_friends_msgs", values,
                    "username = ? ",
                    new String[]{message.getUsername()});
            Logger.e("保存message 更新message  = " + result + " //  " + values);

            // A return of 0 means no row had this username. A username shared by several rows
            // makes result greater than 1, and all of those rows get overwritten.
            if (result == 0) {
                long rowId = 0;
                try {
                    // An insert failure is caught and printed, and rowId keeps its 0. The log
                    // below then shows 0, and the caller sees no sign that the insert failed.
                    rowId = db.insert("new_friends_msgs", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.e("保存message = " + rowId + " //  " + values);
            }
        }
    }


    /**
     * 更新messageBooid
     */
    public synchronized void updateMessageBooid(String booid, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The return value is the number of rows changed, and it is only logged, so a booid
            // with no row fails silently.
            int result = db.update("new_friends_msgs", values,
                    String.format("%s = ?", "booid"),
                    new String[]{String.valueOf(booid)});
            LOGUtils.LOGE("更新message Booid = " + result + "  booid = " + booid + "  values = " + values);
        }
    }


    /**
     * 更新邀请信息
     */
    public synchronized void updateMessageUserName(String username, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int result = db.update("new_friends_msgs", values,
                    "username = ?",
                    new String[]{String.valueOf(username)});
            LOGUtils.LOGE("更新message UserName = " + result + "  username = " + username + "  values = " + values);
        }
    }

    /**
     * 按isPushed获取消息列表
     */
    public synchronized List<InviteMessage> getMessagesList(int i_type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // The table and column names are filled in by String.format from constants. Only
                // i_type is bound as a parameter.
                cursor = db.rawQuery(String.format(
                        "select * from %s where %s = ? " + " order by %s asc ,%s asc ,%s desc ", "new_friends_msgs",
                        "isPushed",
                        "sortLetters",
                        "i_index_of_recommendation_word",
                        "msg_time"
                ), new String[]{i_type + ""});
                while (cursor.moveToNext()) {
                    InviteMessage msg = new InviteMessage();
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                    String groupname = cursor.getString(cursor.getColumnIndex("groupname"));

                    String reason = cursor.getString(cursor.getColumnIndex("reason"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                    String groupinviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));

                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String contactname = cursor.getString(cursor.getColumnIndex("contactName"));
                    String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    // This reads the imid column and throws the value away. The column must still
                    // exist, or getColumnIndex returns -1 and the read fails.
                    cursor.getString(cursor.getColumnIndex("imid"));
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));
                    int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                    int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));
                    String sort_Leatters = cursor.getString(cursor.getColumnIndex("sortLetters"));

                    int in_my_contact = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    int is_be_contact = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    int is_pushed_search = cursor.getInt(cursor.getColumnIndex("isPushed"));
                    int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                    int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                    int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                    int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                    int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                    long deleteTime = cursor.getLong(cursor.getColumnIndex("delete_time"));
                    int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                    String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                    int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                    String NewSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String NewSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    msg.setSex(sex);
                    msg.setIs_contact_invite(is_contact_invite);
                    msg.setMsg_time(msg_time);
                    msg.setNewSchooleId(NewSchooleId);
                    msg.setNewSchoolGrandYear(NewSchoolGrandYear);
                    msg.setI_index_of_recommendation_word(i_index_of_recommendation_word);
                    msg.setInMyContacts(in_my_contact == 1);
                    msg.setBeInContacts(is_be_contact == 1);
                    msg.setIsPushed(is_pushed_search);
                    msg.setDeleted(isDeleted == 1);
                    msg.setBeDeleted(isBeDeleted == 1);
                    msg.setFollower(isFollower == 1);
                    msg.setFollowed(isFollowed == 1);

                    // Booname falls back to the username when the nickname is null or empty.
                    if (nickname != null && !nickname.equals("")) {
                        msg.setBooname(nickname);
                    } else {
                        msg.setBooname(username);
                    }
                    msg.setFrom(username);
                    msg.setIs_active(is_active == 1);
                    msg.setLetter(sort_Leatters);

                    msg.setFrist_open(frist_open);
                    msg.setUsername(username);
                    msg.setGroupId(groupid);
                    msg.setGroupName(groupname);
                    msg.setIs_contact_friend(is_contact_friend);
                    msg.setReason(reason);
                    msg.setUnreadMsgCount(unreadMsgCount);
                    msg.setTime(time);
                    msg.setGroupInviter(groupinviter);
                    msg.setDeleteTime(deleteTime);

                    msg.setNickname(nickname);
                    msg.setAvatar(avatar);
                    msg.setContactName(contactname);
                    msg.setMcc(mcc);
                    msg.setPhone(phone);
                    msg.setBooid(booid);
                    msg.setWhere_friend(where_friend);
                    // This maps the stored ordinal back to its enum constant. An ordinal matching
                    // none of the listed constants leaves the status unset on msg.
                    if (status == InviteMessage.InviteMesageStatus.VERIFYING.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
                    } else if (status == InviteMessage.InviteMesageStatus.ACCEPT.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
                    } else if (status == InviteMessage.InviteMesageStatus.ADD.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.ADD);
                    } else if (status == InviteMessage.InviteMesageStatus.IGNORED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.IGNORED);
                    } else if (status == InviteMessage.InviteMesageStatus.READD.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.READD);
                    } else if (status == InviteMessage.InviteMesageStatus.BEINVITEED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                    } else if (status == InviteMessage.InviteMesageStatus.BEREFUSED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
                    } else if (status == InviteMessage.InviteMesageStatus.ADDED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                    } else if (status == InviteMessage.InviteMesageStatus.BEAPPLYED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
                    } else if (status == InviteMessage.InviteMesageStatus.AGREED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
                    } else if (status == InviteMessage.InviteMesageStatus.REFUSED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
                    } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION);
                    } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED);
                    } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED.ordinal()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED);
                    }
                    msgs.add(msg);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return msgs;
    }

    /**
     * 获取全部消息
     */
    public synchronized List<InviteMessage> getMessagesListAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from new_friends_msgs",
                        null);
                // An empty result skips the loop and returns an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InviteMessage msg = new InviteMessage();
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                        String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
                        String reason = cursor.getString(cursor.getColumnIndex("reason"));
                        long time = cursor.getLong(cursor.getColumnIndex("time"));
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                        String groupinviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));

                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String contactname = cursor.getString(cursor.getColumnIndex("contactName"));
                        String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                        String sort_letters = cursor.getString(cursor.getColumnIndex("sortLetters"));
                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        // As in getMessagesList, imid is read only for its side effect of
                        // requiring the column.
                        cursor.getString(cursor.getColumnIndex("imid"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                        long delete_time = cursor.getLong(cursor.getColumnIndex("delete_time"));

                        int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));
                        int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));
                        int in_my_contact = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int is_be_contact = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        int is_pushed_search = cursor.getInt(cursor.getColumnIndex("isPushed"));
                        int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                        int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                        int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                        int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                        int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                        String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                        int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                        int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                        String NewSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String NewSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        msg.setSex(sex);
                        msg.setIs_contact_invite(is_contact_invite);
                        msg.setMsg_time(msg_time);
                        msg.setNewSchooleId(NewSchooleId);
                        msg.setNewSchoolGrandYear(NewSchoolGrandYear);
                        msg.setIs_active(is_active == 1 ? true : false);
                        msg.setI_index_of_recommendation_word(i_index_of_recommendation_word);
                        msg.setInMyContacts(in_my_contact == 1 ? true : false);
                        msg.setBeInContacts(is_be_contact == 1 ? true : false);
                        msg.setIsPushed(is_pushed_search);

                        // The search text joins contactName, nickname and username with single
                        // spaces. A null column appears as the text "null", so a row with
                        // contactName "Bo", a null nickname and username "x1" gives "Bo null x1".
                        msg.setSearch(contactname + " " + nickname + " " + username);

                        msg.setDeleted(isDeleted == 1 ? true : false);
                        msg.setBeDeleted(isBeDeleted == 1 ? true : false);
                        msg.setFollower(isFollower == 1 ? true : false);
                        msg.setFollowed(isFollowed == 1 ? true : false);

                        msg.setFrom(username);
                        msg.setIs_contact_friend(is_contact_friend);
                        msg.setDeleteTime(delete_time);
                        msg.setFrist_open(frist_open);
                        msg.setUsername(username);
                        msg.setGroupId(groupid);
                        msg.setGroupName(groupname);
                        msg.setLetter(sort_letters);
                        if (nickname != null && !nickname.equals("")) {
                            msg.setBooname(nickname);
                        } else {
                            msg.setBooname(username);
                        }
                        msg.setReason(reason);
                        msg.setUnreadMsgCount(unreadMsgCount);
                        msg.setTime(time);
                        msg.setGroupInviter(groupinviter);
                        msg.setNickname(nickname);
                        msg.setAvatar(avatar);
                        msg.setContactName(contactname);
                        msg.setMcc(mcc);
                        msg.setPhone(phone);
                        msg.setBooid(booid);
                        msg.setWhere_friend(where_friend);
                        // This is the same ordinal-to-enum mapping as in getMessagesList. An
                        // unknown value leaves the status unset.
                        if (status == InviteMessage.InviteMesageStatus.VERIFYING.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
                        } else if (status == InviteMessage.InviteMesageStatus.ACCEPT.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
                        } else if (status == InviteMessage.InviteMesageStatus.ADD.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.ADD);
                        } else if (status == InviteMessage.InviteMesageStatus.IGNORED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.IGNORED);
                        } else if (status == InviteMessage.InviteMesageStatus.READD.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.READD);
                        } else if (status == InviteMessage.InviteMesageStatus.BEINVITEED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                        } else if (status == InviteMessage.InviteMesageStatus.BEREFUSED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
                        } else if (status == InviteMessage.InviteMesageStatus.ADDED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                        } else if (status == InviteMessage.InviteMesageStatus.BEAPPLYED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
                        } else if (status == InviteMessage.InviteMesageStatus.AGREED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
                        } else if (status == InviteMessage.InviteMesageStatus.REFUSED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
                        } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION);
                        } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED);
                        } else if (status == InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED.ordinal()) {
                            msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED);
                        }
                        msgs.add(msg);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return msgs;
    }
}
