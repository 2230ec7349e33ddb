package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class BoomDBManager {
    private DbOpenHelper dbHelper;

    //查询所有home数据
    public synchronized List<InviteMessage> getMessagesListAll_Home() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<InviteMessage> msgs = new ArrayList<>();
        if (db.isOpen()) {
            String sql = "select * from new_friends_msgs where ";
            // The phone clause is bound to "" and the registered phone. It keeps rows whose phone
            // is empty or differs from this device's registered number. A NULL phone satisfies
            // neither comparison in SQL, so such rows are dropped.
            String sql1 = sql + "inMyContacts = ? ";
            sql1 = sql1 + "and (phone == ? ";
            sql1 = sql1 + "or phone != ? ) ";

            sql1 = sql1 + "and status = ? ";

            // The leading space keeps "order by" separate from the trailing "?" of the condition.
            String sql1OrderBY = sql1 + " order by time desc ";
            // The registered phone is read once and shared by both queries, so both exclude the
            // same number.
            String registerPhone = PreferenceManager.getInstance().getRegisterPhone();
            // The arguments bind in placeholder order: inMyContacts=0, phone=="",
            // phone!=registerPhone, status=1. Any reordering of the clauses above must reorder
            // this array to match.
            String[] args1 = {"0", "", registerPhone, "1"};

            // The second query also starts from the "where" prefix, so its first condition must
            // not begin with "and".
            String sql2 = sql + "isDeleted = ? ";
            sql2 = sql2 + "and isPushed = ? ";
            sql2 = sql2 + "and where_friend != ? ";
            sql2 = sql2 + "and status = ? ";
            sql2 = sql2 + "and inMyContacts = ? ";
            sql2 = sql2 + "and (phone == ? ";
            sql2 = sql2 + "or phone != ? )";
            // The arguments bind in placeholder order: isDeleted=0, isPushed=0, where_friend!=3,
            // status=2, inMyContacts=0, phone=="", phone!=registerPhone. The values are strings;
            // SQLite's column affinity handles the comparison with the integer columns.
            String[] args2 = {"0", "0", "3", "2", "0", "", registerPhone};

            // The first query fills the head of the result list and the second the tail. The two
            // sets cannot overlap because one requires status 1 and the other status 2. Only the
            // first set is ordered by time, newest first; the second keeps whatever order SQLite
            // returns.
            Cursor cursor1 = db.rawQuery(sql1OrderBY, args1);
            Cursor cursor = db.rawQuery(sql2, args2);
            try {
                List<InviteMessage> list = getList(cursor1);
                List<InviteMessage> list2 = getList(cursor);

                msgs.addAll(list);
                msgs.addAll(list2);
            } finally {
                // getList closes each cursor before returning. These closes cover the case where
                // getList is never reached or fails.
                if (cursor != null) {
                    cursor.close();
                }

                if (cursor1 != null) {
                    cursor1.close();
                }
            }
        }
        return msgs;
    }

    /**
     * Converts every remaining row of the cursor into an InviteMessage, preserving row order. It
     * closes the cursor when done, even if reading a row throws, so the caller must not use the
     * cursor afterwards. An empty cursor yields an empty list.
     */
    private List<InviteMessage> getList(Cursor cursor) {
        List<InviteMessage> msgs = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                String from = cursor.getString(cursor.getColumnIndex("username"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupName = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                String groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String remarkName = cursor.getString(cursor.getColumnIndex("contactName"));
                String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                String letters = cursor.getString(cursor.getColumnIndex("sortLetters"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                cursor.getString(cursor.getColumnIndex("imid"));
                String booid = cursor.getString(cursor.getColumnIndex("booid"));
                int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));
                int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));
                int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                int isPushed = cursor.getInt(cursor.getColumnIndex("isPushed"));
                int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                long deleteTime = cursor.getLong(cursor.getColumnIndex("delete_time"));
                int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));

                msg.setSex(sex);
                msg.setIs_contact_invite(is_contact_invite);
                msg.setMsg_time(msg_time);
                msg.setNewSchooleId(newSchooleId);
                msg.setNewSchoolGrandYear(newSchoolGrandYear);
                // Integer flag columns count as true only when they equal 1. Any other value,
                // including 2 or -1, maps to false.
                msg.setIs_active(is_active == 1);
                msg.setI_index_of_recommendation_word(i_index_of_recommendation_word);
                msg.setInMyContacts(inMyContacts == 1);
                msg.setBeInContacts(beInContacts == 1);
                msg.setIsPushed(isPushed);
                // The search text joins the contact name, nickname and username with single
                // spaces. Java string concatenation turns a null part into the text "null", so a
                // row with no contact name gives "null nick user".
                msg.setSearch(remarkName + " " + nickname + " " + from);
                msg.setDeleted(isDeleted == 1);
                msg.setBeDeleted(isBeDeleted == 1);
                msg.setFollower(isFollower == 1);
                msg.setFollowed(isFollowed == 1);
                msg.setDeleteTime(deleteTime);
                msg.setFrom(from);
                msg.setIs_contact_friend(is_contact_friend);
                msg.setFrist_open(frist_open);
                msg.setUsername(from);
                msg.setGroupId(groupId);
                msg.setGroupName(groupName);
                msg.setLetter(letters);
                // The display name falls back to the username when the nickname is null or empty.
                if (nickname != null && !nickname.equals("")) {
                    msg.setBooname(nickname);
                } else {
                    msg.setBooname(from);
                }
                msg.setReason(reason);
                msg.setUnreadMsgCount(unreadMsgCount);
                msg.setTime(time);
                msg.setGroupInviter(groupInviter);
                msg.setNickname(nickname);
                msg.setAvatar(avatar);
                msg.setContactName(remarkName);
                msg.setMcc(mcc);
                msg.setPhone(phone);
                msg.setBooid(booid);
                msg.setWhere_friend(where_friend);
                // Status is stored as the ordinal of InviteMesageStatus, so reordering or
                // inserting enum constants changes how every existing row is read. A stored value
                // that matches no ordinal leaves the message's status at whatever InviteMessage
                // starts with.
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
        return msgs;
    }

    /**
     * Reads every row of new_friends_msgs with no filter and no ORDER BY, so row order is whatever
     * SQLite returns. It maps each row the same way getList does, except that no search text is
     * set here. It returns an empty list when the database is not open.
     */
    public synchronized List<InviteMessage> getMessagesListAllNoAsc() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<InviteMessage> msgs = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // No selection arguments are needed, so null is passed for them.
                cursor = db.rawQuery("select * from new_friends_msgs", null);
                while (cursor.moveToNext()) {
                    InviteMessage msg = new InviteMessage();
                    String from = cursor.getString(cursor.getColumnIndex("username"));
                    String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                    String groupName = cursor.getString(cursor.getColumnIndex("groupname"));
                    String reason = cursor.getString(cursor.getColumnIndex("reason"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                    String groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("contactName"));
                    String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                    String letters = cursor.getString(cursor.getColumnIndex("sortLetters"));
                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    cursor.getString(cursor.getColumnIndex("imid"));
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                    int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));
                    int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));
                    int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    int isPushed = cursor.getInt(cursor.getColumnIndex("isPushed"));
                    int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                    int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                    long deleteTime = cursor.getLong(cursor.getColumnIndex("delete_time"));
                    int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                    int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                    int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                    String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                    int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                    int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                    String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));

                    msg.setSex(sex);
                    msg.setIs_contact_invite(is_contact_invite);
                    msg.setIs_active(is_active == 1);
                    msg.setMsg_time(msg_time);
                    msg.setNewSchooleId(newSchooleId);
                    msg.setNewSchoolGrandYear(newSchoolGrandYear);
                    msg.setI_index_of_recommendation_word(i_index_of_recommendation_word);
                    msg.setInMyContacts(inMyContacts == 1);
                    msg.setBeInContacts(beInContacts == 1);
                    msg.setIsPushed(isPushed);
                    msg.setDeleted(isDeleted == 1);
                    msg.setBeDeleted(isBeDeleted == 1);
                    msg.setFollower(isFollower == 1);
                    msg.setFollowed(isFollowed == 1);
                    msg.setFrom(from);
                    msg.setIs_contact_friend(is_contact_friend);
                    msg.setFrist_open(frist_open);
                    msg.setUsername(from);
                    msg.setGroupId(groupId);
                    msg.setDeleteTime(deleteTime);
                    msg.setGroupName(groupName);
                    msg.setLetter(letters);
                    // Same fallback as in getList: the display name becomes the username when the
                    // nickname is null or empty.
                    if (nickname != null && !nickname.equals("")) {
                        msg.setBooname(nickname);
                    } else {
                        msg.setBooname(from);
                    }
                    msg.setReason(reason);
                    msg.setUnreadMsgCount(unreadMsgCount);
                    msg.setTime(time);
                    msg.setGroupInviter(groupInviter);
                    msg.setNickname(nickname);
                    msg.setAvatar(avatar);
                    msg.setContactName(remarkName);
                    msg.setMcc(mcc);
                    msg.setPhone(phone);
                    msg.setBooid(booid);
                    msg.setWhere_friend(where_friend);
                    // Status is decoded by ordinal here too, so this chain and the one in getList
                    // must change together with the enum.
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
                // The cursor stays null if rawQuery throws, and the null check covers that path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return msgs;
    }

}
