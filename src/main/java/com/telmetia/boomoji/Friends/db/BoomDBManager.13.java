package com.telmetia.boomoji.Friends.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads friend rows from the local database into BoomojiList beans. The three list readers run the
 * same query on the "friends" table, and each filters rows in Java rather than in SQL. The
 * single-user lookup reads the separate "boomoji_friends" table instead.
 */
public class BoomDBManager {
    private DbOpenHelper dbHelper;




    /**
     * 获取打招呼数量大于0的Boomoji好友
     *
     * @return 好友列表
     */
    public List<BoomojiList> getGreetingCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        List<BoomojiList> bsl = new ArrayList<>();
        // When the database is not open, no query runs and the empty list is returned.
        if (db.isOpen()) {
            try {

                String sql = "select * from friends order by reMsgNumber desc";
                cursor = db.rawQuery(sql, null);

                // An empty table skips the loop and returns an empty list, never null. The same
                // holds when the database is not open.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));//用户名
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                        String remarkName =cursor.getString(cursor.getColumnIndex("remarkName"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                        int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                        int inMyContacts =cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                        String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                        int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                        int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                        int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                        int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                        int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                        int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                        int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                        int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                        int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));


                        String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                        String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                        String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                        String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                        String  selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                        int is_boomoji_greating_count =cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        String is_boomoji_greating_lasttime =cursor.getString(cursor.getColumnIndex("is_boomoji_greating_lasttime"));
                        int is_boomoji_friend_home =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String avatar_3d_base64 =cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                        // Only rows with userType 1 and a greeting count of at least 1 are kept. A
                        // row with userType 1 and a count of 0 is skipped. The SQL order by
                        // reMsgNumber is kept among the survivors, so the list is sorted by unread
                        // messages, not by greeting count.
                        if (userType == 1 && is_boomoji_greating_count > 0) {//Boomoji好友
                            BoomojiList bean = new BoomojiList();
                            bean.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                            bean.getBjStreaksBean().setHome(is_boomoji_friend_home);
                            // The Moji sub-object and streak bean are taken from getters and
                            // filled in place. This relies on BoomojiList creating them, since no
                            // new instances are set here.
                            bean.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                            bean.getMoji().setAvatar_3d_url(avatar_3d_url);
                            bean.getMoji().setChat_standard_url(chat_standard_url);
                            bean.getMoji().setIcon(icon);
                            bean.getMoji().setMe_active_url(me_active_url);
                            bean.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            bean.getMoji().setMe_standard_url(me_standard_url);
                            bean.getMoji().setMe_tumble_url(me_tumble_url);
                            bean.getMoji().setSelfie(selfie);
                            bean.setSex(sex);
                            bean.setBirthday(birthday);
                            bean.setNewSchoolGrandYear(newSchoolGrandYear);
                            // The stored flag counts as true only when it is exactly 1. Any other
                            // value, including a NULL read back as 0 by getInt, becomes false.
                            bean.setInMyContacts(inMyContacts == 1 ? true : false);
                            bean.setBeInContacts(beInContacts == 1 ? true : false);
                            bean.setAvatar(avatar);
                            bean.setNickname(nickname);
                            bean.setUsername(username);
                            bean.setRemarkName(remarkName);
                            bean.setBooname(my_booname);
                            bean.setBooid(booid);
                            bean.setUnreadMsgCount(memberCount);
                            // Every bean is marked with isBoo 1 whatever the row's is_boo column
                            // holds. The column value read above is not used for this.
                            bean.setIsBoo(1);
                            bean.setIs_boomoji_cruch(is_boomoji_cruch);
                            bean.setIsJsonChange(isJsonChange);
                            // This second call wins over the memberCount value set a few lines up,
                            // so the bean's unread count ends up as reMsgNumber. For example,
                            // memberCount 5 and reMsgNumber 2 gives an unread count of 2.
                            bean.setUnreadMsgCount(reMsgNumber);
                            bean.setIs_boomoji_greating_count(is_boomoji_greating_count);
                            bean.setIs_boomoji_greating_lasttime(is_boomoji_greating_lasttime);
                            bsl.add(bean);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bsl;
    }

    /**
     * 获取有未读消息的Boomoji好友
     *
     * @return 好友列表
     */
    public List<BoomojiList> getBooMessageCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        List<BoomojiList> bsl = new ArrayList<>();
        if (db.isOpen()) {
            try {

                String sql = "select * from friends order by reMsgNumber desc";
                cursor = db.rawQuery(sql, null);

                // An empty table skips the loop and returns an empty list, never null.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));//用户名
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                        String remarkName =cursor.getString(cursor.getColumnIndex("remarkName"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                        int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                        int inMyContacts =cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                        String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                        int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                        int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                        int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                        int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                        int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                        int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                        int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                        int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                        int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));


                        String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                        String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                        String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                        String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                        String  selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                        int is_boomoji_greating_count =cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        String is_boomoji_greating_lasttime =cursor.getString(cursor.getColumnIndex("is_boomoji_greating_lasttime"));
                        int is_boomoji_friend_home =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String avatar_3d_base64 =cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                        // Only rows with userType 1 and a reMsgNumber of at least 1 are kept.
                        // Because the query already sorts by reMsgNumber descending, the result
                        // lists the largest unread counts first.
                        if (userType == 1 && reMsgNumber > 0) {//Boomoji好友
                            BoomojiList bean = new BoomojiList();
                            bean.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                            bean.getBjStreaksBean().setHome(is_boomoji_friend_home);
                            bean.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                            bean.getMoji().setAvatar_3d_url(avatar_3d_url);
                            bean.getMoji().setChat_standard_url(chat_standard_url);
                            bean.getMoji().setIcon(icon);
                            bean.getMoji().setMe_active_url(me_active_url);
                            bean.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            bean.getMoji().setMe_standard_url(me_standard_url);
                            bean.getMoji().setMe_tumble_url(me_tumble_url);
                            bean.getMoji().setSelfie(selfie);
                            bean.setSex(sex);
                            bean.setBirthday(birthday);
                            bean.setNewSchoolGrandYear(newSchoolGrandYear);
                            // The stored flag counts as true only when it is exactly 1. Any other
                            // value becomes false.
                            bean.setInMyContacts(inMyContacts == 1 ? true : false);
                            bean.setBeInContacts(beInContacts == 1 ? true : false);
                            bean.setAvatar(avatar);
                            bean.setNickname(nickname);
                            bean.setUsername(username);
                            bean.setRemarkName(remarkName);
                            bean.setBooname(my_booname);
                            bean.setBooid(booid);
                            bean.setUnreadMsgCount(memberCount);
                            bean.setIsBoo(1);
                            bean.setIs_boomoji_cruch(is_boomoji_cruch);
                            bean.setIsJsonChange(isJsonChange);
                            // This second call wins over the memberCount value set a few lines up,
                            // so the bean's unread count ends up as reMsgNumber.
                            bean.setUnreadMsgCount(reMsgNumber);
                            bean.setIs_boomoji_greating_count(is_boomoji_greating_count);
                            bean.setIs_boomoji_greating_lasttime(is_boomoji_greating_lasttime);
                            bsl.add(bean);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bsl;
    }
    /**
     *
     *获取本地数据库好友列表
     *
     * @param containBoo
     *            未使用
     * @return 好友列表
     */
    public synchronized List<BoomojiList> getMyFriend(boolean containBoo) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        List<BoomojiList> bsl = new ArrayList<>();
        if (db.isOpen()) {
            try {

                String sql = "select * from friends order by initialLetter asc";
                cursor = db.rawQuery(sql, null);

                // An empty table skips the loop and returns an empty list, never null.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));//用户名
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                        String remarkName =cursor.getString(cursor.getColumnIndex("remarkName"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                        int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                        int inMyContacts =cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                        String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                        int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                        int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                        int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                        int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                        int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                        int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                        int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                        int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                        int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                        String bio = cursor.getString(cursor.getColumnIndex("bio"));
                        String new_school_name = cursor.getString(cursor.getColumnIndex("newSchoolName"));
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
                        String group_tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                        int group_active = cursor.getInt(cursor.getColumnIndex("group_active"));
                        int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
                        int is_boomoji_greating_count =cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        int is_boomoji_friend_home =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String avatar_3d_base64 =cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));

                            // The row's selfie column is not read in this method, so
                            // getMoji().getSelfie() is left at whatever BoomojiList sets by
                            // default.
                            BoomojiList bean = new BoomojiList();
                            bean.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                            bean.getBjStreaksBean().setHome(is_boomoji_friend_home);
                            bean.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                            bean.getMoji().setAvatar_3d_url(avatar_3d_url);
                            bean.getMoji().setChat_standard_url(chat_standard_url);
                            bean.getMoji().setIcon(icon);
                            bean.getMoji().setMe_active_url(me_active_url);
                            bean.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            bean.getMoji().setMe_standard_url(me_standard_url);
                            bean.getMoji().setMe_tumble_url(me_tumble_url);
                            bean.setSex(sex);
                            bean.setBirthday(birthday);
                            bean.setBio(bio);
                            bean.setNew_school_name(new_school_name);
                            bean.setNewSchooleId(newSchooleId);
                            bean.setNewSchoolGrandYear(newSchoolGrandYear);
                            // isBoo is fixed at 1 here too, independent of the row's is_boo value.
                            bean.setIsBoo(1);
                            bean.setUnreadMsgCount(reMsgNumber);
                            // The stored flag counts as true only when it is exactly 1. Any other
                            // value becomes false.
                            bean.setInMyContacts(inMyContacts == 1 ? true : false);

                            bean.setBeInContacts(beInContacts == 1 ? true : false);
                            bean.setAvatar(avatar);
                            bean.setNickname(nickname);
                            bean.setUsername(username);
                            bean.setNickname(nickname);
                            bean.setBooname(my_booname);
                            bean.setRemarkName(remarkName);
                            // Only this list reader copies last_msg_time onto the bean. The two
                            // count readers leave it unset.
                            bean.setLast_msg_time(last_msg_time);
                            bean.setBooid(booid);
                            bean.setIs_boomoji_greating_count(is_boomoji_greating_count);
                            // The bean is built for every row but added only when userType is 1.
                            // Other rows cost a full read and are then dropped. The initialLetter
                            // ascending order from SQL carries over to the returned list.
                            if(userType == 1){

                                bsl.add(bean);
                            }


                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bsl;
    }




    /**
     * Looks up one friend by booid in the boomoji_friends table. Only a subset of the columns is
     * read, and the result is null when there is no match.
     */
    public synchronized BoomojiList getBooomjiFriendUserInfo(String booid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        BoomojiList userInfo = null;
        // When the database is not open, no query runs and the result stays null.
        if (db.isOpen()) {
            try {
                // The table and column names are formatted in as fixed text. The caller's booid is
                // passed only as a bound argument, so it is never spliced into the SQL.
                String sql = String.format("select * from %s where %s = ? ", "boomoji_friends", "booid");
                cursor = db.rawQuery(sql, new String[]{booid});
                // Each matching row overwrites userInfo, so if several rows share the booid the
                // last one returned is the result. With no match the method returns null, so
                // callers must check for null.
                while (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    String boo_ID = cursor.getString(cursor.getColumnIndex("booid"));
                    String schooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                    String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    String icon = cursor.getString(cursor.getColumnIndex("icon"));
                    int is_boomoji_greating_count =cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                    int is_boomoji_friend_home =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                    int is_boomoji_friend_greeting =cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                    String avatar_3d_base64 =cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                    userInfo = new BoomojiList();
                    userInfo.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                    userInfo.getBjStreaksBean().setHome(is_boomoji_friend_home);
                    userInfo.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                    userInfo.getMoji().setAvatar_3d_url(avatar_3d_url);
                    userInfo.getMoji().setChat_standard_url(chat_standard_url);
                    userInfo.getMoji().setIcon(icon);
                    userInfo.getMoji().setMe_active_url(me_active_url);
                    userInfo.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    userInfo.getMoji().setMe_standard_url(me_standard_url);
                    userInfo.getMoji().setMe_tumble_url(me_tumble_url);

                    userInfo.setNewSchoolGrandYear(newSchoolGrandYear);
                    userInfo.setAvatar(avatar);
                    // A null nickname or remarkName is stored as an empty string, so readers of
                    // this bean can use them without a null check. The other string fields are
                    // passed through as read and may be null.
                    userInfo.setNickname(nickname == null ? "" : nickname);
                    userInfo.setRemarkName(remarkName == null ? "" : remarkName);
                    userInfo.setIs_boomoji_greating_count(is_boomoji_greating_count);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return userInfo;
    }
}
