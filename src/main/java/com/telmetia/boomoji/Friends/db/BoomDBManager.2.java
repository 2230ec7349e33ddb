package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query method here is synchronized, so calls on one manager instance run one at a time. All
 * of them read the "friends" table and return 0, false or an empty list when the database is not
 * open.
 */
public class BoomDBManager {
    private DbOpenHelper dbHelper;

    // true when at least two rows of userType 1 are stored
    public synchronized boolean isCreateGroup() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = String.format("select * from %s where %s = ?", "friends", "userType", "userType");
        boolean isCreateGroup = false;
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{"1"});
                // The cursor is closed in the finally block even on this early return. With no
                // matching rows the result stays false.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.getCount() >= 2) {
                        isCreateGroup = true;
                    }
                    return isCreateGroup;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            return isCreateGroup;

        }
        return isCreateGroup;
    }


    /**
     * Counts rows whose userType is 1. It returns 0 both when there are no such rows and when the
     * database is not open.
     */
    public synchronized int queryFriendsCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = String.format("select * from %s where %s = ?", "friends", "userType", "userType");

        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{"1"});
                if (cursor != null && cursor.getCount() > 0) {
                    return cursor.getCount();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            return 0;

        }
        return 0;
    }

    public synchronized List<EaseUser> getHaveMsgContactList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only rows with haveMsg equal to 1 are returned. They are ordered by last_msg_time
        // descending, using SQLite's ordering for whatever type that column holds.
        String sql = String.format("select * from %s where %s = ? order by %s desc", "friends", "haveMsg", "last_msg_time");
        Cursor cursor = null;

        List<EaseUser> contactList = new ArrayList<>();
        if (db.isOpen()) {
            try {
                cursor = db.rawQuery(sql, new String[]{"1"});
                // Each column below is looked up by name. getColumnIndex gives -1 for a name the
                // table lacks, so the names here must match the table schema exactly.
                while (cursor.moveToNext()) {
                    String userName = cursor.getString(cursor.getColumnIndex("username"));
                    String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                    String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                    String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    int isReplay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                    int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                    int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                    String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                    String boomoName = cursor.getString(cursor.getColumnIndex("my_booname"));
                    int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                    int isRemainMsg = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                    int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                    int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));

                    int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                    int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                    // The column is spelled "index_apater" in the table, which differs from the
                    // local variable. Renaming it on one side alone breaks the lookup.
                    int index_adapter = cursor.getInt(cursor.getColumnIndex("index_apater"));
                    int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    String birthDay = cursor.getString(cursor.getColumnIndex("birthday"));
                    String bio = cursor.getString(cursor.getColumnIndex("bio"));
                    String schoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    String schoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String grandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                    int top = cursor.getInt(cursor.getColumnIndex("top"));
                    int notification = cursor.getInt(cursor.getColumnIndex("notification"));
                    int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                    int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                    String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    String icon = cursor.getString(cursor.getColumnIndex("icon"));
                    String tag = cursor.getString(cursor.getColumnIndex("group_tags"));
                    int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                    int ischeck = cursor.getInt(cursor.getColumnIndex("group_check"));
                    // Integer flags become booleans only when they equal 1. Any other stored
                    // value, including 0 or NULL read as 0, maps to false.
                    EaseUser easeUser = new EaseUser(userName);
                    easeUser.setCheck(ischeck == 1);
                    easeUser.setActive(active);
                    easeUser.setTags(tag);
                    // The moji URLs go onto the object returned by getMoji(), so they depend on
                    // EaseUser creating that object in its constructor.
                    easeUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                    easeUser.getMoji().setChat_standard_url(chat_standard_url);
                    easeUser.getMoji().setIcon(icon);
                    easeUser.getMoji().setMe_active_url(me_active_url);
                    easeUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    easeUser.getMoji().setMe_standard_url(me_standard_url);
                    easeUser.getMoji().setMe_tumble_url(me_tumble_url);
                    easeUser.setSelf_blocked(self_blocked);
                    easeUser.setTarget_blocked(target_blocked);
                    easeUser.setTop(top == 1);
                    easeUser.setNotification(notification == 1);
                    easeUser.setSex(sex);
                    easeUser.setBirthday(birthDay);
                    easeUser.setSignature(bio);
                    easeUser.setSchoolName(schoolName);
                    easeUser.setSchoolId(schoolId);
                    easeUser.setNewSchoolGrandYear(grandYear);
                    easeUser.setIs_boo(is_boo);
                    easeUser.setMemberCount(memberCount);
                    easeUser.setIndex_apater(index_adapter);
                    easeUser.setSendOrReceive(isSendOrReceive == 1);
                    easeUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                    easeUser.setRushing_state(rushing_state);
                    easeUser.setMyFriendsTip(myFriendsTip == 1);
                    easeUser.setInMyContacts(inMyContacts == 1);
                    easeUser.setBeInContacts(beInContacts == 1);
                    easeUser.setAvatar(avatar);
                    easeUser.setGroup_card(group_card);
                    easeUser.setLocalavatar(localavatar);
                    easeUser.setUserType(userType);
                    easeUser.setIsShowGroup(isShowGroup);
                    easeUser.setNickname(nick);
                    easeUser.setIs_new_friend(is_new_friend);
                    easeUser.setRemarkName(remarkName);
                    easeUser.setLast_msg_time(last_msg_time);
                    easeUser.setBooname(boomoName);
                    easeUser.setInitialLetter(initialLetter);
                    easeUser.setHaveMsg(haveMsg);
                    easeUser.setReMsgNumber(isRemainMsg);
                    easeUser.setIs_replay(isReplay);
                    easeUser.setBooid(booid);
                    easeUser.setIsFriend(isFriend);
                    contactList.add(easeUser);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The list keeps query order, so callers see the most recent last_msg_time first.
        return contactList;
    }


    /**
     * Gives the same count as queryFriendsCount: rows with userType 1. It returns getCount()
     * directly, so an empty result also yields 0.
     */
    public synchronized int getTotalFriendsCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = String.format("select * from %s where %s = ?", "friends", "userType");

        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{"1"});
                if (cursor != null) {
                    return cursor.getCount();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;

        }
        return 0;
    }

    // rows of other user types with haveMsg set, plus userType 3 rows that still have unread messages
    public synchronized List<EaseUser> getHaveMsgContactListSendTo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The single bound "1" fills only the haveMsg placeholder. The reMsgNumber > 0 test is
        // literal, so rows of userType 3 are chosen by their unread count whatever their haveMsg
        // value.
        String sql = String.format("select * from %s where ( %s != 3 and %s = ? ) or ( %s == 3 and %s > 0 ) order by %s desc"
                , "friends"
                , "userType"
                , "haveMsg"
                , "userType"
                , "reMsgNumber"
                , "last_msg_time");
        Cursor cursor = null;
        List<EaseUser> contactList = new ArrayList<>();
        if (db.isOpen()) {
            // This cursor is closed only after the loop finishes normally, not in a finally block.
            cursor = db.rawQuery(sql, new String[]{"1"});
            while (cursor.moveToNext()) {
                String userName = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                String booid = cursor.getString(cursor.getColumnIndex("booid"));
                int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                int isReplay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                String boomoName = cursor.getString(cursor.getColumnIndex("my_booname"));
                int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                int isRemainMsg = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                int index_adapter = cursor.getInt(cursor.getColumnIndex("index_apater"));

                int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                String birthDay = cursor.getString(cursor.getColumnIndex("birthday"));
                String bio = cursor.getString(cursor.getColumnIndex("bio"));
                String schoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                String schoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                String grandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                int top = cursor.getInt(cursor.getColumnIndex("top"));
                int notification = cursor.getInt(cursor.getColumnIndex("notification"));
                int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String tag = cursor.getString(cursor.getColumnIndex("group_tags"));
                int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                int ischeck = cursor.getInt(cursor.getColumnIndex("group_check"));

                // The row-to-EaseUser mapping matches getHaveMsgContactList. A column added there
                // has to be added here and in getHaveMsgFriendsList as well.
                EaseUser easeUser = new EaseUser(userName);
                easeUser.setCheck(ischeck == 1);
                easeUser.setActive(active);
                easeUser.setTags(tag);
                easeUser.setSelf_blocked(self_blocked);
                easeUser.setTarget_blocked(target_blocked);
                easeUser.setTop(top == 1);
                easeUser.setNotification(notification == 1);
                easeUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                easeUser.getMoji().setChat_standard_url(chat_standard_url);
                easeUser.getMoji().setIcon(icon);
                easeUser.getMoji().setMe_active_url(me_active_url);
                easeUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                easeUser.getMoji().setMe_standard_url(me_standard_url);
                easeUser.getMoji().setMe_tumble_url(me_tumble_url);

                easeUser.setSex(sex);
                easeUser.setBirthday(birthDay);
                easeUser.setSignature(bio);
                easeUser.setSchoolName(schoolName);
                easeUser.setIs_boo(is_boo);
                easeUser.setSchoolId(schoolId);
                easeUser.setNewSchoolGrandYear(grandYear);
                easeUser.setMemberCount(memberCount);
                easeUser.setSendOrReceive(isSendOrReceive == 1);
                easeUser.setIndex_apater(index_adapter);
                easeUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                easeUser.setRushing_state(rushing_state);
                easeUser.setMyFriendsTip(myFriendsTip == 1);
                easeUser.setInMyContacts(inMyContacts == 1);
                easeUser.setBeInContacts(beInContacts == 1);
                easeUser.setAvatar(avatar);
                easeUser.setGroup_card(group_card);
                easeUser.setLocalavatar(localavatar);
                easeUser.setUserType(userType);
                easeUser.setIsShowGroup(isShowGroup);
                easeUser.setNickname(nick);
                easeUser.setIs_new_friend(is_new_friend);
                easeUser.setRemarkName(remarkName);
                easeUser.setLast_msg_time(last_msg_time);
                easeUser.setBooname(boomoName);
                easeUser.setInitialLetter(initialLetter);
                easeUser.setHaveMsg(haveMsg);
                easeUser.setReMsgNumber(isRemainMsg);
                easeUser.setIs_replay(isReplay);
                easeUser.setBooid(booid);
                easeUser.setIsFriend(isFriend);

                contactList.add(easeUser);
            }
            cursor.close();
        }
        return contactList;
    }

    /**
     * Returns the booid of each matching row, newest last_msg_time first. isCreateGroup decides
     * whether rows of userType 3 are included.
     */
    public synchronized List<String> getHaveMsgContactListImid(boolean isCreateGroup) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "";
        if (isCreateGroup) {
            // With isCreateGroup true, every row with haveMsg equal to 1 qualifies, whatever its
            // userType.
            sql = String.format("select * from %s where %s = ? order by %s desc", "friends", "haveMsg", "last_msg_time");
        } else {
            // leaves out rows of userType 3
            sql = String.format("select * from %s where %s = ? and %s != ? order by %s desc", "friends", "haveMsg", "userType", "last_msg_time");
        }
        Cursor cursor = null;

        List<String> contactList = new ArrayList<>();
        if (db.isOpen()) {
            try {
                // The argument array must match the placeholder count of the chosen query: one
                // value for the first form, two for the second.
                if (isCreateGroup) {
                    cursor = db.rawQuery(sql, new String[]{"1"});
                } else {
                    cursor = db.rawQuery(sql, new String[]{"1", "3"});
                }
                while (cursor.moveToNext()) {
                    // booid may be NULL in the table, so the returned list can hold null entries.
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    contactList.add(booid);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contactList;
    }

    /**
     * Matches getHaveMsgContactList but drops rows of userType 3. The values "1" and "3" bind to
     * haveMsg and userType in that order.
     */
    public synchronized List<EaseUser> getHaveMsgFriendsList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = String.format("select * from %s where %s = ? and %s != ? order by %s desc", "friends", "haveMsg", "userType", "last_msg_time");
        Cursor cursor = null;
        List<EaseUser> contactList = new ArrayList<>();
        if (db.isOpen()) {
            try {
                // Argument order follows the placeholders: haveMsg first, then the excluded
                // userType.
                cursor = db.rawQuery(sql, new String[]{"1", "3"});
                while (cursor.moveToNext()) {
                    String userName = cursor.getString(cursor.getColumnIndex("username"));
                    String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                    String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                    String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    int isReplay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                    int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                    int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));

                    int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                    String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                    String boomoName = cursor.getString(cursor.getColumnIndex("my_booname"));
                    int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                    int isRemainMsg = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                    int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                    int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                    int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                    int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                    int index_adapter = cursor.getInt(cursor.getColumnIndex("index_apater"));

                    int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    String birthDay = cursor.getString(cursor.getColumnIndex("birthday"));

                    String bio = cursor.getString(cursor.getColumnIndex("bio"));
                    String schoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    String schoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String grandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                    int top = cursor.getInt(cursor.getColumnIndex("top"));
                    int notification = cursor.getInt(cursor.getColumnIndex("notification"));
                    int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                    int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                    String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    String icon = cursor.getString(cursor.getColumnIndex("icon"));
                    String tag = cursor.getString(cursor.getColumnIndex("group_tags"));
                    int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                    int ischeck = cursor.getInt(cursor.getColumnIndex("group_check"));
                    // The field mapping is the same as in the other list readers. Keep the three
                    // copies in step when columns change.
                    EaseUser easeUser = new EaseUser(userName);
                    easeUser.setCheck(ischeck == 1);
                    easeUser.setActive(active);
                    easeUser.setTags(tag);
                    easeUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                    easeUser.getMoji().setChat_standard_url(chat_standard_url);
                    easeUser.getMoji().setIcon(icon);
                    easeUser.getMoji().setMe_active_url(me_active_url);
                    easeUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    easeUser.getMoji().setMe_standard_url(me_standard_url);
                    easeUser.getMoji().setMe_tumble_url(me_tumble_url);
                    easeUser.setSelf_blocked(self_blocked);
                    easeUser.setTarget_blocked(target_blocked);
                    easeUser.setTop(top == 1);
                    easeUser.setNotification(notification == 1);
                    easeUser.setSex(sex);
                    easeUser.setBirthday(birthDay);
                    easeUser.setSignature(bio);
                    easeUser.setSchoolName(schoolName);
                    easeUser.setIs_boo(is_boo);
                    easeUser.setSchoolId(schoolId);
                    easeUser.setNewSchoolGrandYear(grandYear);
                    easeUser.setMemberCount(memberCount);
                    easeUser.setIndex_apater(index_adapter);
                    easeUser.setSendOrReceive(isSendOrReceive == 1);
                    easeUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                    easeUser.setRushing_state(rushing_state);
                    easeUser.setMyFriendsTip(myFriendsTip == 1);
                    easeUser.setInMyContacts(inMyContacts == 1);
                    easeUser.setBeInContacts(beInContacts == 1);
                    easeUser.setAvatar(avatar);
                    easeUser.setGroup_card(group_card);
                    easeUser.setLocalavatar(localavatar);
                    easeUser.setUserType(userType);
                    easeUser.setIsShowGroup(isShowGroup);
                    easeUser.setNickname(nick);
                    easeUser.setIs_new_friend(is_new_friend);
                    easeUser.setRemarkName(remarkName);
                    easeUser.setLast_msg_time(last_msg_time);
                    easeUser.setBooname(boomoName);
                    easeUser.setInitialLetter(initialLetter);
                    easeUser.setHaveMsg(haveMsg);
                    easeUser.setReMsgNumber(isRemainMsg);
                    easeUser.setIs_replay(isReplay);
                    easeUser.setBooid(booid);
                    easeUser.setIsFriend(isFriend);

                    contactList.add(easeUser);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contactList;
    }
}
