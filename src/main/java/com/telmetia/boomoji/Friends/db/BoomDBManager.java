package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BoomDBManager {

    private static BoomDBManager dbMgr = null;
    private DbOpenHelper dbHelper;

    private BoomDBManager(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * The Context is only used on the first call, which builds the single instance around
     * DbOpenHelper. Later calls ignore their argument and return the same manager. The method is
     * already synchronized, so the inner check runs under the class lock twice.
     */
    public synchronized static BoomDBManager getInstance(Context context) {
        if (dbMgr == null) {
            synchronized (BoomDBManager.class) {
                if (dbMgr == null) {
                    dbMgr = new BoomDBManager(context);
                }
            }

        }
        return dbMgr;

    }

    /**
     * Every user in contactList is written with its own update or insert, with no surrounding
     * transaction. A list that is empty writes nothing, and if the database is not open the whole
     * call does nothing.
     */
    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                if(user.getNickname()!=null){
                    values.put("nickname", user.getNickname());
                }
                if(user.getAvatar()!=null){
                    values.put("avatar", user.getAvatar());
                }
                if(user.getRemarkName()!=null){
                    values.put("remarkName", user.getRemarkName());
                }
                if(user.getBooid()!=null){
                    values.put("booid", user.getBooid());
                }
                // userType 3 rows keep the initialLetter handed in by the caller. Every other type
                // derives it here from the display name, so that value is what "order by
                // initialLetter" sorts on.
                if (user.getUserType() != 3) {
                    // The name used for the header is chosen in this order: remarkName, then
                    // nickname, then username. Null and "" both count as absent. For example,
                    // remark "" with nickname "bob" gives headerName "bob" and header 'B'.
                    String headerName = "";
                    String remarkName = user.getRemarkName();
                    String Username = user.getUsername();
                    String Nickname = user.getNickname();
                    if (remarkName != null && !remarkName.equals("")) {
                        headerName = remarkName;
                    } else if (Nickname != null && !Nickname.equals("")) {
                        headerName = Nickname;
                    } else if (Username != null && !Username.equals("")) {
                        headerName = Username;
                    }
                    if (headerName != null && !headerName.equals("")) {
                        char header = headerName.toUpperCase().charAt(0);
                        String Initial = header + "";
                        // Only the first character is tested. When StringUtils.check rejects it, a
                        // Chinese character is replaced by the upper-cased first pinyin initial of
                        // the whole name, and anything else falls back to "#".
                        if (!StringUtils.check(Initial)) {
                            if (StringUtils.isChineseChar(Initial)) {
                                Initial = StringUtils.getPinYinHeadChar(headerName).toUpperCase().charAt(0) + "";

                            } else {
                                Initial = "#";
                            }
                        }
                        values.put("initialLetter", Initial);
                    } else {
                        // With no usable name at all, the row still gets "#" so that initialLetter
                        // is never left unset for these types.
                        values.put("initialLetter", "#");
                    }

                } else {
                    values.put("initialLetter", user.getInitialLetter());
                }
                // Booleans are stored as 1/0. The readers turn them back into true only for the
                // exact value 1.
                if (user.isTop()) {
                    values.put("top", 1);
                } else {
                    values.put("top", 0);
                }
                if (user.isNotification()) {
                    values.put("notification", 1);
                } else {
                    values.put("notification", 0);
                }
                values.put("group_tags", user.getTags());
                values.put("group_active", user.getActive());

                if (user.isCheck()) {
                    values.put("group_check", 1);
                } else {
                    values.put("group_check", 0);
                }
                values.put("self_blocked", user.getSelf_blocked());
                values.put("target_blocked", user.getTarget_blocked());
                values.put("is_boo", user.getIs_boo());

                values.put("memberCount", user.getMemberCount());
                values.put("index_apater", user.getIndex_apater());
                values.put("localavatar", user.getLocalavatar());
                values.put("isShowGroup", user.getIsShowGroup());
                values.put("isFriend", user.getIsFriend());
                values.put("is_replay", user.getIs_replay());
                values.put("is_new_friend", user.getIs_new_friend());
                values.put("rushing_state", user.getRushing_state());
                values.put("last_msg_time", user.getLast_msg_time());
                values.put("haveMsg", user.getHaveMsg());
                values.put("my_booname", user.getBooname());
                values.put("userType", user.getUserType());
                values.put("group_card", user.getGroup_card());
                values.put("bio", user.getSignature());

                values.put("birthday", user.getBirthday());
                values.put("newSchoolName", user.getSchoolName());
                values.put("sex", user.getSex());
                values.put("newSchooleId", user.getSchoolId());
                values.put("newSchoolGrandYear", user.getNewSchoolGrandYear());

                if (user.isMyFriendsTip()) {
                    values.put("myFriendsTip", 1);
                } else {
                    values.put("myFriendsTip", 0);
                }
                if (user.isSendOrReceive()) {
                    values.put("isSendOrReceive", 1);
                } else {
                    values.put("isSendOrReceive", 0);
                }

                values.put("reMsgNumber", user.getReMsgNumber());

                if (user.isBeInContacts_is_option()) {
                    values.put("beInContacts_is_option", 1);
                } else {
                    values.put("beInContacts_is_option", 0);
                }
                if (user.isInMyContacts()) {
                    values.put("inMyContacts", 1);
                } else {
                    values.put("inMyContacts", 0);
                }
                if (user.isBeInContacts()) {
                    values.put("beInContacts", 1);
                } else {
                    values.put("beInContacts", 0);
                }

                // getMoji() and getBjStreaksBean() are dereferenced without a check, so every user
                // in the list must carry both objects or the loop throws partway through. Rows
                // saved before that point stay written.
                values.put("avatar_3d_url", user.getMoji().getAvatar_3d_url());
                values.put("chat_standard_url", user.getMoji().getChat_standard_url());
                values.put("icon", user.getMoji().getIcon());
                values.put("me_active_url", user.getMoji().getMe_active_url());
                values.put("me_bigstandard_url", user.getMoji().getMe_bigstandard_url());
                values.put("me_standard_url", user.getMoji().getMe_standard_url());
                values.put("me_tumble_url", user.getMoji().getMe_tumble_url());
                values.put("selfie", user.getMoji().getSelfie());
                // An empty or null base64 value is never written. An update therefore keeps any
                // base64 already stored rather than blanking it, and only a non-empty value
                // replaces it.
                if (user.getMoji().getAvatar_3d_base64() != null && !user.getMoji().getAvatar_3d_base64().equals("")) {
                    values.put("avatar_3d_base64", user.getMoji().getAvatar_3d_base64());
                }

                values.put("is_boomoji_greating_count", user.getIs_boomoji_greating_count());
                values.put("is_boomoji_greating_lasttime", user.getIs_boomoji_greating_lasttime());
                values.put("is_boomoji_friend_home", user.getBjStreaksBean().getHome());
                values.put("is_boomoji_friend_greeting", user.getBjStreaksBean().getGreeting());

                // Insert-or-update keyed on username: the update runs first, and only when it
                // touches no row is a new row inserted. Because nickname, avatar, remarkName and
                // booid are put only when non-null, an update leaves those stored columns as they
                // were, while an insert leaves them at the column default.
                int updates = db.update("friends", values, "username = ? ", new String[]{user.getUsername()});
                LOGUtils.LOGE("保存好友 upadta  = " + updates + " //Username =   " + user.getUsername() + " // values = " + values);
                if (updates == 0) {
                    // Only the insert is guarded. A failing insert is printed and the loop moves
                    // on to the next user, but an exception from update propagates out of the
                    // method.
                    try {
                        long ins = db.insert("friends", null, values);

                        LOGUtils.LOGE("保存好友 = " + ins+ " //Username =   " + user.getUsername() + " // values = " + values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }




        /**
         * Sets rushing_state to the given value on every row of friends, because the where clause
         * and its arguments are both null. The log line prints the number of rows changed.
         */
        public synchronized void AllSendingRemoveFriends(int soSendingState) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("rushing_state", soSendingState);
                String whereClause = null;
                String [] whereArray = null;
                int updates = db.update("friends", values, whereClause,whereArray);
                Logger.e("sendto  UserDao 所以发送状态的数据归零  "+updates);

            }
        }

    /**
     * Reads every row sorted by initialLetter. With SQLite's default byte-order comparison, "#"
     * (0x23) sorts ahead of "A" (0x41), so rows without a letter come first.
     */
    public synchronized List<EaseUser> getMyFriendsList(boolean isMGroup) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // Every column read below must exist in the table. getColumnIndex returns -1 for a
                // missing name, and the getter then fails.
                cursor = db.rawQuery("select * from friends order by initialLetter asc", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));

                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                        String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));

                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                        int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                        int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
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
                        String signature = cursor.getString(cursor.getColumnIndex("bio"));
                        String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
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
                        String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                        int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                        int isCheck = cursor.getInt(cursor.getColumnIndex("group_check"));

                        int is_boomoji_greating_count = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        int is_boomoji_friend_home = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String avatar_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));


                        EaseUser friends = new EaseUser(username);
                        friends.setCheck(isCheck == 1 ? true : false);
                        friends.setActive(active);
                        friends.setTags(tags);
                        friends.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                        friends.getBjStreaksBean().setHome(is_boomoji_friend_home);

                        friends.getMoji().setAvatar_3d_base64(avatar_base64);
                        friends.getMoji().setAvatar_3d_url(avatar_3d_url);
                        friends.getMoji().setChat_standard_url(chat_standard_url);
                        friends.getMoji().setIcon(icon);
                        friends.getMoji().setMe_active_url(me_active_url);
                        friends.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        friends.getMoji().setMe_standard_url(me_standard_url);
                        friends.getMoji().setMe_tumble_url(me_tumble_url);

                        friends.setSelf_blocked(self_blocked);
                        friends.setTarget_blocked(target_blocked);
                        friends.setTop(top == 1 ? true : false);
                        friends.setNotification(notification == 1 ? true : false);
                        friends.setSex(sex);
                        friends.setBirthday(birthday);
                        friends.setSignature(signature);
                        friends.setSchoolName(newSchoolName);
                        friends.setSchoolId(newSchooleId);
                        friends.setNewSchoolGrandYear(newSchoolGrandYear);
                        friends.setIs_boo(is_boo);
                        friends.setMemberCount(memberCount);

                        friends.setSendOrReceive(isSendOrReceive == 1 ? true : false);
                        friends.setIndex_apater(index_apater);
                        friends.setBeInContacts_is_option(beInContacts_is_option == 1 ? true : false);
                        friends.setMyFriendsTip(myFriendsTip == 1 ? true : false);
                        friends.setRushing_state(rushing_state);
                        friends.setUserType(userType);
                        friends.setIsShowGroup(isShowGroup);
                        friends.setInMyContacts(inMyContacts == 1 ? true : false);
                        friends.setBeInContacts(beInContacts == 1 ? true : false);
                        friends.setAvatar(avatar);
                        friends.setLocalavatar(localAvatar);
                        friends.setNickname(nick);
                        friends.setGroup_card(group_card);
                        friends.setInitialLetter(initialLetter);
                        friends.setBooname(my_booname);
                        friends.setIs_new_friend(is_new_friend);
                        friends.setRemarkName(remarkName);
                        friends.setLast_msg_time(last_msg_time);
                        friends.setHaveMsg(haveMsg);
                        friends.setReMsgNumber(reMsgNumber);
                        friends.setIs_replay(is_replay);
                        friends.setBooid(booid);
                        friends.setIsFriend(isFriend);

                        friends.setIs_boomoji_greating_count(is_boomoji_greating_count);


                        // When isMGroup is true, userTypes 2, 3, 4 and 5 are left out. Otherwise
                        // only 3 and 5 are left out. Filtering happens after each object is built,
                        // so excluded rows still cost a full read.
                        if (isMGroup) {
                            if (friends.getUserType() != 3&& friends.getUserType() != 4&& friends.getUserType() != 5&& friends.getUserType() != 2) {
                                users.add(friends);
                            }
                        } else {
                            if (friends.getUserType() != 3&& friends.getUserType() != 5) {
                                users.add(friends);
                            }
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // An empty list, rather than null, comes back when the database is not open or the table
        // has no rows.
        return users;
    }



    /**
     * Returns booid only for rows whose userType is exactly 1, in initialLetter order. A null
     * booid in such a row is added as null.
     */
    public synchronized List<String> getMyFriendsBooIds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> users = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from friends order by initialLetter asc", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        if (userType == 1) {
                            users.add(booid);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return users;
    }



    /**
     * Keeps only rows whose userType is 4. Unlike getMyFriendsList, this reader leaves
     * avatar_3d_base64, the greeting count and the streak home/greeting values at whatever
     * EaseUser holds by default.
     */
    public synchronized List<EaseUser> getMyGroupsList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from friends order by initialLetter asc", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));

                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                        String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));

                        int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                        int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                        int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                        int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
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


                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                        String signature = cursor.getString(cursor.getColumnIndex("bio"));
                        String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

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
                        String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                        int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                        int isCheck = cursor.getInt(cursor.getColumnIndex("group_check"));


                         EaseUser friends = new EaseUser(username);
                        friends.setCheck(isCheck == 1 ? true : false);
                        friends.setActive(active);
                        friends.setTags(tags);

                        friends.getMoji().setAvatar_3d_url(avatar_3d_url);
                        friends.getMoji().setChat_standard_url(chat_standard_url);
                        friends.getMoji().setIcon(icon);
                        friends.getMoji().setMe_active_url(me_active_url);
                        friends.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        friends.getMoji().setMe_standard_url(me_standard_url);
                        friends.getMoji().setMe_tumble_url(me_tumble_url);

                        friends.setSelf_blocked(self_blocked);
                        friends.setTarget_blocked(target_blocked);
                        friends.setTop(top == 1 ? true : false);
                        friends.setNotification(notification == 1 ? true : false);
                        friends.setSex(sex);
                        friends.setBirthday(birthday);
                        friends.setSignature(signature);
                        friends.setSchoolId(newSchooleId);
                        friends.setNewSchoolGrandYear(newSchoolGrandYear);
                        friends.setSchoolName(newSchoolName);
                        friends.setIs_boo(is_boo);
                        friends.setMemberCount(memberCount);

                        friends.setSendOrReceive(isSendOrReceive == 1 ? true : false);
                        friends.setIndex_apater(index_apater);
                        friends.setBeInContacts_is_option(beInContacts_is_option == 1 ? true : false);
                        friends.setMyFriendsTip(myFriendsTip == 1 ? true : false);
                        friends.setRushing_state(rushing_state);
                        friends.setUserType(userType);
                        friends.setIsShowGroup(isShowGroup);
                        friends.setInMyContacts(inMyContacts == 1 ? true : false);
                        friends.setBeInContacts(beInContacts == 1 ? true : false);
                        friends.setAvatar(avatar);
                        friends.setLocalavatar(localAvatar);
                        friends.setNickname(nick);
                        friends.setGroup_card(group_card);
                        friends.setInitialLetter(initialLetter);
                        friends.setBooname(my_booname);
                        friends.setIs_new_friend(is_new_friend);
                        friends.setRemarkName(remarkName);
                        friends.setLast_msg_time(last_msg_time);
                        friends.setHaveMsg(haveMsg);
                        friends.setReMsgNumber(reMsgNumber);
                        friends.setIs_replay(is_replay);
                        friends.setBooid(booid);
                        friends.setIsFriend(isFriend);

                        // The type test runs after the whole object is filled, so all other rows
                        // are read and then thrown away.
                        if (friends.getUserType() == 4) {
                            users.add(friends);
                        }

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return users;
    }



}
