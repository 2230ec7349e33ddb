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
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.service.request.UploadContactsReq;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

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




    /**
     * Every query method here is synchronized, so calls on one manager instance run one at a time. All
     * of them read the "friends" table and return 0, false or an empty list when the database is not
     * open.
     */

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

    /**
     * Reads rows of the "friends" table into EaseUser objects. Every read method is synchronized on
     * this manager, so two list loads through the same instance never run at the same time. Each
     * returned list is new, and is empty rather than null when nothing matches.
     */

    /**
     * Get all invite contacts.
     */
    public synchronized List<EaseUser> getIncludeInviteContactList() {

        // The readable database comes from the helper each call. It is not closed here, so it
        // stays available for the helper's other users.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<EaseUser>();
        Cursor cursor = null;
        String userName;
        String nickname;
        String avatar;
        String localavatar;
        String initialLetter;
        String remarkName;
        String booId;
        int isFriend;
        String group_card;
        int userType;
        int is_replay;
        int is_new_friend;
        int inMyContacts;
        int beInContacts;
        int isShowGroup;
        String last_msg_time;
        String my_booname;
        int haveMsg;
        int reMsgNumber;
        String sex;
        String birthday;
        String bio;
        String newSchoolName;
        String newSchooleId;
        String newSchoolGrandYear;

        int is_boo;
        int memberCount;

        int beInContacts_is_option;
        int rushing_state;
        int myFriendsTip;
        int isSendOrReceive;
        int index_apater;

        int top;
        int notification;

        int self_blocked;
        int target_blocked;

        String me_standard_url;
        String me_bigstandard_url;
        String me_active_url;
        String me_tumble_url;

        String chat_standard_url;
        String avatar_3d_url;
        String icon;

        String group_tags;
        int group_active;
        int group_check;

        // When the database is not open, no query runs and the caller gets an empty list. A caller
        // cannot tell this apart from a table with no matching rows.
        if (db.isOpen()) {
            try {
                // Filters on userType 3 only, with no is_boo, haveMsg or update_time test. The
                // result is therefore a superset of getInviteContactList and
                // getBooInviteContactList. It also holds rows with messages, rows with update_time
                // '0' and rows with a NULL is_boo.
                cursor = db.rawQuery(String.format("select * from %s where %s = ? ", "friends",
                        "userType"), new String[]{"3"});

                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for a column name the cursor does not have. Every
                    // name read below must therefore exist in "friends", or the read fails for the
                    // whole list. getString yields null for a NULL cell, so string fields may be
                    // null.
                    userName = cursor.getString(cursor.getColumnIndex("username"));
                    nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                    initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                    remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    booId = cursor.getString(cursor.getColumnIndex("booid"));
                    // Integer columns read through getInt. A NULL cell is not distinguished from 0
                    // here.
                    isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                    group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                    userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                    is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                    inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                    last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                    my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                    haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                    reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));

                    rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));

                    myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                    beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                    isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));

                    index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));

                    is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                    sex = cursor.getString(cursor.getColumnIndex("sex"));
                    birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                    bio = cursor.getString(cursor.getColumnIndex("bio"));

                    newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                    top = cursor.getInt(cursor.getColumnIndex("top"));
                    notification = cursor.getInt(cursor.getColumnIndex("notification"));

                    self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                    target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                    me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));

                    group_tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                    group_active = cursor.getInt(cursor.getColumnIndex("group_active"));
                    group_check = cursor.getInt(cursor.getColumnIndex("group_check"));

                    // This reader never reads contact_name, so it is not set on the user built
                    // here, unlike in the other two readers.
                    EaseUser boomojiUser = new EaseUser(userName);
                    // Stored flags become booleans only when they equal exactly 1. Any other
                    // value, such as 2 or a NULL read as 0, maps to false. The same rule applies
                    // to top, notification, isSendOrReceive, beInContacts_is_option, myFriendsTip,
                    // inMyContacts and beInContacts below.
                    boomojiUser.setCheck(group_check == 1);
                    // group_active is passed through as the raw int, unlike group_check, which is
                    // reduced to a boolean.
                    boomojiUser.setActive(group_active);
                    boomojiUser.setTags(group_tags);

                    boomojiUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                    boomojiUser.getMoji().setChat_standard_url(chat_standard_url);
                    boomojiUser.getMoji().setIcon(icon);
                    boomojiUser.getMoji().setMe_active_url(me_active_url);
                    boomojiUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    boomojiUser.getMoji().setMe_standard_url(me_standard_url);
                    boomojiUser.getMoji().setMe_tumble_url(me_tumble_url);

                    // The blocked fields keep their stored int values rather than being converted
                    // to booleans.
                    boomojiUser.setSelf_blocked(self_blocked);
                    boomojiUser.setTarget_blocked(target_blocked);

                    boomojiUser.setTop(top == 1);
                    boomojiUser.setNotification(notification == 1);

                    boomojiUser.setSex(sex);
                    boomojiUser.setBirthday(birthday);
                    // The bio column is stored on the user through setSignature.
                    boomojiUser.setSignature(bio);

                    boomojiUser.setSchoolId(newSchooleId);
                    boomojiUser.setNewSchoolGrandYear(newSchoolGrandYear);
                    boomojiUser.setSchoolName(newSchoolName);

                    // is_boo and memberCount are copied as stored ints. Because userType is the
                    // only filter, is_boo may be any value here.
                    boomojiUser.setIs_boo(is_boo);
                    boomojiUser.setMemberCount(memberCount);

                    boomojiUser.setSendOrReceive(isSendOrReceive == 1);

                    boomojiUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                    boomojiUser.setRushing_state(rushing_state);
                    boomojiUser.setMyFriendsTip(myFriendsTip == 1);

                    boomojiUser.setInMyContacts(inMyContacts == 1);
                    boomojiUser.setBeInContacts(beInContacts == 1);

                    boomojiUser.setAvatar(avatar);
                    boomojiUser.setIndex_apater(index_apater);

                    boomojiUser.setGroup_card(group_card);
                    boomojiUser.setLocalavatar(localavatar);
                    boomojiUser.setNickname(nickname);
                    boomojiUser.setUserType(userType);
                    boomojiUser.setIsShowGroup(isShowGroup);
                    boomojiUser.setIs_new_friend(is_new_friend);
                    boomojiUser.setRemarkName(remarkName);
                    boomojiUser.setLast_msg_time(last_msg_time);
                    // The my_booname column is stored on the user through setBooname.
                    boomojiUser.setBooname(my_booname);
                    boomojiUser.setInitialLetter(initialLetter);
                    boomojiUser.setHaveMsg(haveMsg);
                    boomojiUser.setReMsgNumber(reMsgNumber);
                    boomojiUser.setIs_replay(is_replay);
                    boomojiUser.setBooid(booId);
                    boomojiUser.setIsFriend(isFriend);
                    users.add(boomojiUser);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The list preserves the cursor's row order. The query has no ORDER BY, so callers must
        // not rely on a particular order.
        return users;
    }

    /**
     * 获取好友列表  未绑定booid并且未与其聊天的好友
     */
    public synchronized List<EaseUser> getInviteContactList() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<EaseUser>();
        Cursor cursor = null;
        String userName;
        String nickname;
        String avatar;
        String localavatar;
        String initialLetter;
        String remarkName;
        String booId;
        int isFriend;
        String group_card;
        int userType;
        int is_replay;
        int is_new_friend;
        int inMyContacts;
        int beInContacts;
        int isShowGroup;
        String last_msg_time;
        String my_booname;
        int haveMsg;
        int reMsgNumber;
        String sex;
        String birthday;
        String bio;
        String newSchoolName;
        String newSchooleId;
        String newSchoolGrandYear;
        int beInContacts_is_option;
        int rushing_state;
        int myFriendsTip;
        int isSendOrReceive;
        int index_apater;
        String contact_name;
        int is_boo;
        int memberCount;

        int top;
        int notification;

        int self_blocked;
        int target_blocked;

        String me_standard_url;
        String me_bigstandard_url;
        String me_active_url;
        String me_tumble_url;

        String chat_standard_url;
        String avatar_3d_url;
        String icon;

        String group_tags;
        int group_active;
        int group_check;

        // When the database is not open, the method skips the query and returns the empty list.
        if (db.isOpen()) {
            try {
                // Keeps only userType 3 rows where is_boo, haveMsg and update_time all compare
                // against "0". The arguments are bound as text, so SQLite compares them using the
                // column's affinity. A row whose update_time is NULL is always dropped, because
                // NULL != '0' is not true. A NULL is_boo or haveMsg also fails its test, so that
                // row is dropped too.
                cursor = db.rawQuery(String.format("select * from %s where %s = ? and %s = ? and %s = ? and %s != ?", "friends",
                        "userType", "is_boo", "haveMsg", "update_time"), new String[]{"3", "0", "0", "0"});

                while (cursor.moveToNext()) {
                    // The column names here must match the table exactly, including spellings such
                    // as "newSchooleId" and "index_apater". A renamed column makes getColumnIndex
                    // return -1.
                    userName = cursor.getString(cursor.getColumnIndex("username"));
                    nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                    initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                    remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    booId = cursor.getString(cursor.getColumnIndex("booid"));
                    isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                    group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                    userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                    is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                    inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                    last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                    my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                    haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                    reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));

                    rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));

                    myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                    beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                    isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));

                    index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));

                    // contact_name is read only by the two invite readers, not by
                    // getIncludeInviteContactList.
                    contact_name = cursor.getString(cursor.getColumnIndex("contact_name"));

                    is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                    sex = cursor.getString(cursor.getColumnIndex("sex"));
                    birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                    bio = cursor.getString(cursor.getColumnIndex("bio"));

                    newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                    top = cursor.getInt(cursor.getColumnIndex("top"));
                    notification = cursor.getInt(cursor.getColumnIndex("notification"));

                    self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                    target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                    me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));

                    group_tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                    group_active = cursor.getInt(cursor.getColumnIndex("group_active"));
                    group_check = cursor.getInt(cursor.getColumnIndex("group_check"));

                    // Built the same way as in getIncludeInviteContactList. The one difference is
                    // that contact_name is also set, and is_boo is set near the end instead of
                    // beside memberCount.
                    EaseUser boomojiUser = new EaseUser(userName);
                    boomojiUser.setCheck(group_check == 1);
                    boomojiUser.setActive(group_active);
                    boomojiUser.setTags(group_tags);

                    boomojiUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                    boomojiUser.getMoji().setChat_standard_url(chat_standard_url);
                    boomojiUser.getMoji().setIcon(icon);
                    boomojiUser.getMoji().setMe_active_url(me_active_url);
                    boomojiUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    boomojiUser.getMoji().setMe_standard_url(me_standard_url);
                    boomojiUser.getMoji().setMe_tumble_url(me_tumble_url);

                    boomojiUser.setSelf_blocked(self_blocked);
                    boomojiUser.setTarget_blocked(target_blocked);

                    boomojiUser.setTop(top == 1);
                    boomojiUser.setNotification(notification == 1);

                    boomojiUser.setSex(sex);
                    boomojiUser.setBirthday(birthday);
                    boomojiUser.setSignature(bio);

                    boomojiUser.setSchoolName(newSchoolName);
                    boomojiUser.setSchoolId(newSchooleId);
                    boomojiUser.setNewSchoolGrandYear(newSchoolGrandYear);

                    boomojiUser.setMemberCount(memberCount);

                    boomojiUser.setSendOrReceive(isSendOrReceive == 1);

                    boomojiUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                    boomojiUser.setRushing_state(rushing_state);
                    boomojiUser.setMyFriendsTip(myFriendsTip == 1);

                    boomojiUser.setInMyContacts(inMyContacts == 1);
                    boomojiUser.setBeInContacts(beInContacts == 1);

                    boomojiUser.setAvatar(avatar);
                    boomojiUser.setIndex_apater(index_apater);

                    boomojiUser.setGroup_card(group_card);
                    boomojiUser.setLocalavatar(localavatar);
                    boomojiUser.setNickname(nickname);
                    boomojiUser.setUserType(userType);
                    boomojiUser.setIsShowGroup(isShowGroup);
                    boomojiUser.setIs_new_friend(is_new_friend);
                    boomojiUser.setRemarkName(remarkName);
                    boomojiUser.setLast_msg_time(last_msg_time);
                    boomojiUser.setBooname(my_booname);
                    boomojiUser.setInitialLetter(initialLetter);
                    // The filter keeps only haveMsg equal to "0", so every user in this list
                    // carries that value.
                    boomojiUser.setHaveMsg(haveMsg);
                    boomojiUser.setReMsgNumber(reMsgNumber);
                    boomojiUser.setIs_replay(is_replay);
                    boomojiUser.setBooid(booId);
                    boomojiUser.setIsFriend(isFriend);
                    boomojiUser.setContact_name(contact_name);
                    // The filter forces is_boo to equal "0" under the column's affinity, so this
                    // value is always 0 for a numeric column.
                    boomojiUser.setIs_boo(is_boo);
                    users.add(boomojiUser);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The list preserves the cursor's row order. The query has no ORDER BY clause, so the
        // order is not fixed.
        return users;
    }

    /**
     * 获取Boomoji好友列表  绑定过boomojiId的好友 但没有聊天记录的好友
     */
    public synchronized List<EaseUser> getBooInviteContactList() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<EaseUser>();
        Cursor cursor = null;
        String userName;
        String nickname;
        String avatar;
        String localavatar;
        String initialLetter;
        String remarkName;
        String booId;
        int isFriend;
        String group_card;
        int userType;
        int is_replay;
        int is_new_friend;
        int inMyContacts;
        int beInContacts;
        int isShowGroup;
        String last_msg_time;
        String my_booname;
        int haveMsg;
        int reMsgNumber;
        String sex;
        String birthday;
        String bio;
        String newSchoolName;
        String newSchooleId;
        String newSchoolGrandYear;

        int is_boo;
        int beInContacts_is_option;
        int rushing_state;
        int myFriendsTip;
        int isSendOrReceive;
        int index_apater;
        String contact_name;
        int memberCount;

        int top;
        int notification;

        int self_blocked;
        int target_blocked;

        String me_standard_url;
        String me_bigstandard_url;
        String me_active_url;
        String me_tumble_url;

        String chat_standard_url;
        String avatar_3d_url;
        String icon;

        String group_tags;
        int group_active;
        int group_check;

        // When the database is not open, the method skips the query and returns the empty list.
        if (db.isOpen()) {
            try {
                // Same filter as getInviteContactList except is_boo != '0'. Rows that pass the
                // other three tests are therefore split between the two lists by is_boo. A row
                // with a NULL is_boo appears in neither list.
                cursor = db.rawQuery(String.format("select * from %s where %s = ? and %s != ? and %s = ? and %s != ?", "friends",
                        "userType", "is_boo", "haveMsg", "update_time"), new String[]{"3", "0", "0", "0"});

                while (cursor.moveToNext()) {
                    // The column names must match the table exactly, as in the other two readers.
                    // A renamed column makes getColumnIndex return -1.
                    userName = cursor.getString(cursor.getColumnIndex("username"));
                    nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                    initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                    remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    booId = cursor.getString(cursor.getColumnIndex("booid"));
                    isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                    group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                    userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                    is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                    inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                    last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                    my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                    haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                    reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));

                    rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));

                    myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                    beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                    isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));

                    index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));

                    contact_name = cursor.getString(cursor.getColumnIndex("contact_name"));

                    is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

                    sex = cursor.getString(cursor.getColumnIndex("sex"));
                    birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                    bio = cursor.getString(cursor.getColumnIndex("bio"));

                    newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                    top = cursor.getInt(cursor.getColumnIndex("top"));
                    notification = cursor.getInt(cursor.getColumnIndex("notification"));

                    self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
                    target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

                    me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));

                    group_tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                    group_active = cursor.getInt(cursor.getColumnIndex("group_active"));
                    group_check = cursor.getInt(cursor.getColumnIndex("group_check"));

                    EaseUser boomojiUser = new EaseUser(userName);
                    boomojiUser.setCheck(group_check == 1);
                    boomojiUser.setActive(group_active);
                    boomojiUser.setTags(group_tags);

                    boomojiUser.getMoji().setAvatar_3d_url(avatar_3d_url);
                    boomojiUser.getMoji().setChat_standard_url(chat_standard_url);
                    boomojiUser.getMoji().setIcon(icon);
                    boomojiUser.getMoji().setMe_active_url(me_active_url);
                    boomojiUser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    boomojiUser.getMoji().setMe_standard_url(me_standard_url);
                    boomojiUser.getMoji().setMe_tumble_url(me_tumble_url);

                    boomojiUser.setSelf_blocked(self_blocked);
                    boomojiUser.setTarget_blocked(target_blocked);

                    boomojiUser.setTop(top == 1);
                    boomojiUser.setNotification(notification == 1);

                    boomojiUser.setSex(sex);
                    boomojiUser.setBirthday(birthday);
                    boomojiUser.setSignature(bio);

                    boomojiUser.setSchoolName(newSchoolName);
                    boomojiUser.setSchoolId(newSchooleId);
                    boomojiUser.setNewSchoolGrandYear(newSchoolGrandYear);

                    boomojiUser.setSendOrReceive(isSendOrReceive == 1);

                    boomojiUser.setBeInContacts_is_option(beInContacts_is_option == 1);
                    boomojiUser.setRushing_state(rushing_state);
                    boomojiUser.setMyFriendsTip(myFriendsTip == 1);

                    boomojiUser.setInMyContacts(inMyContacts == 1);
                    boomojiUser.setBeInContacts(beInContacts == 1);

                    boomojiUser.setAvatar(avatar);
                    boomojiUser.setMemberCount(memberCount);
                    boomojiUser.setIndex_apater(index_apater);

                    boomojiUser.setGroup_card(group_card);
                    boomojiUser.setLocalavatar(localavatar);
                    boomojiUser.setNickname(nickname);
                    boomojiUser.setUserType(userType);
                    boomojiUser.setIsShowGroup(isShowGroup);
                    boomojiUser.setIs_new_friend(is_new_friend);
                    boomojiUser.setRemarkName(remarkName);
                    boomojiUser.setLast_msg_time(last_msg_time);
                    boomojiUser.setBooname(my_booname);
                    boomojiUser.setInitialLetter(initialLetter);
                    // The filter keeps only haveMsg equal to "0", so every user in this list
                    // carries that value.
                    boomojiUser.setHaveMsg(haveMsg);
                    boomojiUser.setReMsgNumber(reMsgNumber);
                    boomojiUser.setIs_replay(is_replay);
                    boomojiUser.setBooid(booId);
                    boomojiUser.setIsFriend(isFriend);
                    boomojiUser.setContact_name(contact_name);
                    // The filter keeps only is_boo values other than "0", so this is never the
                    // stored value 0 for a numeric column.
                    boomojiUser.setIs_boo(is_boo);
                    users.add(boomojiUser);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The list preserves the cursor's row order. The query has no ORDER BY clause, so the
        // order is not fixed.
        return users;
    }

    /**
     * The helper that supplies the database handle to all three readers.
     */


    /**
     * 朋友的数据库管理类
     */
	/**
	 * Every query method is synchronized on this instance, so only one of them uses the helper at
	 * a time from this manager.
	 */

	/**
	 * Lists the rows whose userType is 3 and whose haveMsg and update_time are both not "0",
	 * newest last_msg_time first. Returns an empty list, never null, when nothing matches or the
	 * database is not open.
	 */
	public synchronized List<EaseUser> getHaveMsgInviteContactList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<EaseUser> users = new ArrayList<EaseUser>();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				// Only the values are bound; the table and column names are fixed literals
				// formatted into the SQL. The order of the three "?" must match the bind array:
				// userType = 3, haveMsg != "0", update_time != "0".
				String sql = String.format("select * from %s where %s = ? and %s != ? and %s != ? order by %s desc",
						"friends",
						"userType",
						"haveMsg",
						"update_time",
						"last_msg_time");
				// last_msg_time is a text column read with getString. If the stored text differs
				// in length, "order by desc" compares it as a string, so "9" sorts after "10".
				cursor = db.rawQuery(sql, new String[]{String.valueOf(3),"0","0"});
				while (cursor.moveToNext()) {
					// getColumnIndex returns -1 when a column is missing from the table, and the
					// getString or getInt call that follows then fails. Every column named here
					// must therefore exist in "friends".
					String username = cursor.getString(cursor.getColumnIndex("username"));
					String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
					String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
					String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
					String booid = cursor.getString(cursor.getColumnIndex("booid"));
					int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
					String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
					int userType = cursor.getInt(cursor.getColumnIndex("userType"));
					int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
					int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
					int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
					int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
					int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
					String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
					String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
					int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
					int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
					int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
					int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
					int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
					int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
					int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
					String contact_name = cursor.getString(cursor.getColumnIndex("contact_name"));
					int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
					int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

					String sex = cursor.getString(cursor.getColumnIndex("sex"));
					String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
					String bio = cursor.getString(cursor.getColumnIndex("bio"));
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
					int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
					// The SQLite integer flags are turned into booleans only when equal to 1, so
					// any other stored value, including NULL read as 0, counts as false.
					EaseUser user = new EaseUser(username);
					user.setCheck(group_check==1?true:false);
					user.setActive(active);
					user.setTags(tags);
					user.getMoji().setAvatar_3d_url(avatar_3d_url);
					user.getMoji().setChat_standard_url(chat_standard_url);
					user.getMoji().setIcon(icon);
					user.getMoji().setMe_active_url(me_active_url);
					user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
					user.getMoji().setMe_standard_url(me_standard_url);
					user.getMoji().setMe_tumble_url(me_tumble_url);
					user.setSelf_blocked(self_blocked);
					user.setTarget_blocked(target_blocked);
					user.setTop(top == 1 ? true : false);
					user.setNotification(notification == 1 ? true : false);
					user.setSex(sex);
					user.setBirthday(birthday);
					user.setSignature(bio);
					user.setSchoolName(newSchoolName);
					user.setSchoolId(newSchooleId);
					user.setNewSchoolGrandYear(newSchoolGrandYear);
					user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
					user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
					user.setRushing_state(rushing_state);
					user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
					user.setInMyContacts(inMycontacts == 1 ? true : false);
					user.setBeInContacts(beIncontacts == 1 ? true : false);
					user.setAvatar(avatar);
					user.setMemberCount(memberCount);
					user.setIndex_apater(index_apater);
					user.setGroup_card(group_card);
					user.setLocalavatar(localAvatar);
					user.setNickname(nickname);
					user.setUserType(userType);
					user.setIsShowGroup(isShowGroup);
					user.setIs_new_friend(is_new_friend);
					user.setRemarkName(remarkName);
					user.setLast_msg_time(last_msg_time);
					user.setBooname(my_booname);
					user.setInitialLetter(initialLetter);
					user.setHaveMsg(haveMsg);
					user.setReMsgNumber(reMsgNumber);
					user.setIs_replay(is_replay);
					user.setBooid(booid);
					user.setIsFriend(isFriend);
					user.setContact_name(contact_name);
					user.setIs_boo(isBoo);
					users.add(user);
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return users;
	}
	
	/**
	 * Matches on the username column and returns the last matching row, or null when none match or
	 * the database is not open. It has no try/finally, so an exception while reading leaves the
	 * cursor open. Unlike getUserInfo, it does not set contact_name and keeps null nickname and
	 * remark name as null.
	 */
	public synchronized EaseUser getIncludeInviteContactList(String username1) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		EaseUser user = null;
		if (db.isOpen()) {
			Cursor cursor = null;
			String sql = String.format("select * from %s where %s = ? ",
					"friends",
					"username");
			cursor = db.rawQuery(sql, new String[]{username1});
			while (cursor.moveToNext()) {
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
				String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
				String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
				String booid = cursor.getString(cursor.getColumnIndex("booid"));
				int userType = cursor.getInt(cursor.getColumnIndex("userType"));
				int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
				int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
				int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
				int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
				int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
				int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
				String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
				String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
				String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
				int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
				int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
				int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
				int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
				int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
				int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
				int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
				int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
				int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
				String sex = cursor.getString(cursor.getColumnIndex("sex"));
				String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
				String bio = cursor.getString(cursor.getColumnIndex("bio"));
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
				int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
				user = new EaseUser(username);
				user.setCheck(group_check==1?true:false);
				user.setActive(active);
				user.setTags(tags);
				user.getMoji().setAvatar_3d_url(avatar_3d_url);
				user.getMoji().setChat_standard_url(chat_standard_url);
				user.getMoji().setIcon(icon);
				user.getMoji().setMe_active_url(me_active_url);
				user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
				user.getMoji().setMe_standard_url(me_standard_url);
				user.getMoji().setMe_tumble_url(me_tumble_url);
				user.setSelf_blocked(self_blocked);
				user.setTarget_blocked(target_blocked);
				user.setTop(top == 1 ? true : false);
				user.setNotification(notification == 1 ? true : false);
				user.setSex(sex);
				user.setBirthday(birthday);
				user.setSignature(bio);
				user.setSchoolName(newSchoolName);
				user.setIs_boo(isBoo);
				user.setSchoolId(newSchooleId);
				user.setNewSchoolGrandYear(newSchoolGrandYear);
				user.setMemberCount(memberCount);
				user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
				user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
				user.setRushing_state(rushing_state);
				user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
				user.setInMyContacts(inMycontacts == 1 ? true : false);
				user.setBeInContacts(beIncontacts == 1 ? true : false);
				user.setAvatar(avatar);
				user.setGroup_card(group_card);
				user.setIndex_apater(index_apater);
				user.setLocalavatar(localAvatar);
				user.setUserType(userType);
				user.setIsShowGroup(isShowGroup);
				user.setNickname(nickname);
				user.setIs_new_friend(is_new_friend);
				user.setRemarkName(remarkName);
				user.setLast_msg_time(last_msg_time);
				user.setBooname(my_booname);
				user.setInitialLetter(initialLetter);
				user.setHaveMsg(haveMsg);
				user.setReMsgNumber(reMsgNumber);
				user.setIs_replay(is_replay);
				user.setBooid(booid);
				user.setIsFriend(isFriend);
			}
			cursor.close();
		}
		return user;
	}

	/**
	 * Counts the rows whose is_new_friend equals "0". Returns 0 when the database is not open.
	 */
	public synchronized int getHaveMsgNewFrindContactList() {
		int count =0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select count(*) as counts from %s where %s = ? ",
						"friends",
						"is_new_friend");
				// count(*) always yields exactly one row, so the getCount check only guards
				// against an empty cursor and the result is never absent.
				cursor = db.rawQuery(sql, new String[]{"0"});
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					count = cursor.getInt(cursor.getColumnIndex("counts"));
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return count;
	}

	/**
	 * Counts the rows whose isActive equals "1". Returns 0 when the database is not open. This is
	 * a different column from group_active, which the row readers map to setActive.
	 */
	public synchronized int getHaveMsgActiveFrindSize() {
		int count =0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select count(*) as counts from %s where %s = ? ",
						"friends",
						"isActive");
				cursor = db.rawQuery(sql, new String[]{"1"});
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					count = cursor.getInt(cursor.getColumnIndex("counts"));
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return count;
	}

	/**
	 *  获取用户booid是否在本地数据库中
	 */
	public synchronized int getUserInfoAboutOne(String username)  {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int isuser = 0;
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select * from %s where %s = ? ",
						"friends",
						"booid");
				cursor = db.rawQuery(sql, new String[]{username});
				isuser = cursor.getCount();
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return isuser;
	}

	/**
	 * 由booid获取指定的EaseUser
	 */
	public synchronized EaseUser getUserInfo(String username) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		EaseUser user = null;
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select * from %s where %s = ? ",
						"friends",
						"booid");
				cursor = db.rawQuery(sql, new String[]{username});
				while (cursor.moveToNext()) {
					String uname = cursor.getString(cursor.getColumnIndex("username"));
					String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
					String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
					String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
					String booid = cursor.getString(cursor.getColumnIndex("booid"));
					int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
					String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
					int userType = cursor.getInt(cursor.getColumnIndex("userType"));
					int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
					int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
					int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
					int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
					String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
					String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
					int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
					int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
					int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
					int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
					int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
					int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
					int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
					int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
					int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
					int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));


					String sex = cursor.getString(cursor.getColumnIndex("sex"));
					String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
					String bio = cursor.getString(cursor.getColumnIndex("bio"));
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
					int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
					// These four columns are read only here; the other readers leave the greeting
					// count, the home and greeting flags, and the base64 avatar at their EaseUser
					// defaults.
					int counts = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
					int isFriendHome = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
					int isFriendGreeting = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
					String avaterFriedBase64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
					user = new EaseUser(uname);
					user.setCheck(group_check==1?true:false);
					user.setActive(active);
					user.setTags(tags);
					user.getBjStreaksBean().setGreeting(isFriendGreeting);
					user.getBjStreaksBean().setHome(isFriendHome);
					user.getMoji().setAvatar_3d_base64(avaterFriedBase64);
					user.getMoji().setAvatar_3d_url(avatar_3d_url);
					user.getMoji().setChat_standard_url(chat_standard_url);
					user.getMoji().setIcon(icon);
					user.getMoji().setMe_active_url(me_active_url);
					user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
					user.getMoji().setMe_standard_url(me_standard_url);
					user.getMoji().setMe_tumble_url(me_tumble_url);
					user.setSelf_blocked(self_blocked);
					user.setTarget_blocked(target_blocked);
					user.setTop(top == 1 ? true : false);
					user.setNotification(notification == 1 ? true : false);
					user.setSex(sex);
					user.setBirthday(birthday);
					user.setSignature(bio);
					user.setSchoolName(newSchoolName);
					user.setSchoolId(newSchooleId);
					user.setNewSchoolGrandYear(newSchoolGrandYear);
					user.setIs_boo(isBoo);
					user.setMemberCount(memberCount);
					user.setIsShowGroup(isShowGroup);
					user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
					user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
					user.setRushing_state(rushing_state);
					user.setLast_msg_time(last_msg_time);
					user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
					user.setHaveMsg(haveMsg);
					user.setIndex_apater(index_apater);
					user.setBooname(my_booname);
					user.setUserType(userType);
					user.setReMsgNumber(reMsgNumber);
					user.setInMyContacts(inMycontacts == 1 ? true : false);
					user.setBeInContacts(beIncontacts == 1 ? true : false);
					user.setAvatar(avatar);
					user.setLocalavatar(localAvatar);
					user.setInitialLetter(initialLetter);
					// Only this reader turns a null nickname or remark name into an empty string.
					// Callers of the other readers must still expect null from these fields.
					user.setNickname(nickname == null?"":nickname);
					user.setRemarkName(remarkName==null?"":remarkName);
					user.setIs_new_friend(is_new_friend);
					user.setIs_replay(is_replay);
					user.setBooid(booid);
					user.setIsFriend(isFriend);
					user.setGroup_card(group_card);
					user.setIs_boomoji_greating_count(counts);
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return user;
	}


    /**
     * Reads and writes rows of the single "friends" table. That table holds friends, groups (userType
     * 4) and nearby users (userType 5), told apart only by userType. Most methods are synchronized on
     * this instance to serialise access through dbHelper.
     */

    /**
     * 获取群聊组
     */
    synchronized public List<EaseUser> getAllGroupList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<EaseUser>();
        if (db.isOpen()) {
            // userType is passed as the string "4". SQLite's column affinity lets it match an
            // integer column.
            Cursor cursor = db.rawQuery(String.format("select * from %s where %s = ? ", "friends", "userType"), new String[]{4 + ""});
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
                String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
                String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                String booid = cursor.getString(cursor.getColumnIndex("booid"));
                int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
                String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
                int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
                String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));

                int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                String bio = cursor.getString(cursor.getColumnIndex("bio"));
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
                // The group fields are stored in columns prefixed with "group_", which differ from
                // the EaseUser property names.
                String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                int check = cursor.getInt(cursor.getColumnIndex("group_check"));


                // Every column read above has to exist in the table. getColumnIndex returns -1 for
                // a missing column, and reading at -1 fails.
                EaseUser friends = new EaseUser(username);
                friends.setCheck(check == 1);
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
                friends.setTop(top == 1);
                friends.setNotification(notification == 1);
                friends.setSex(sex);
                friends.setBirthday(birthday);
                friends.setSignature(bio);
                friends.setSchoolName(newSchoolName);
                friends.setSchoolId(newSchooleId);
                friends.setNewSchoolGrandYear(newSchoolGrandYear);
                friends.setIs_boo(is_boo);
                friends.setMemberCount(memberCount);
                friends.setSendOrReceive(isSendOrReceive == 1);
                friends.setBeInContacts_is_option(beInContacts_is_option == 1);
                friends.setRushing_state(rushing_state);
                friends.setMyFriendsTip(myFriendsTip == 1);
                friends.setInMyContacts(inMyContacts == 1);
                friends.setBeInContacts(beInContacts == 1);
                friends.setAvatar(avatar);
                friends.setIndex_apater(index_apater);
                friends.setGroup_card(group_card);
                friends.setLocalavatar(localavatar);
                friends.setNickname(nickname);
                friends.setUserType(userType);
                friends.setIsShowGroup(isShowGroup);
                friends.setIs_new_friend(is_new_friend);
                friends.setRemarkName(remarkName);
                friends.setLast_msg_time(last_msg_time);
                friends.setBooname(my_booname);
                friends.setInitialLetter(initialLetter);
                friends.setHaveMsg(haveMsg);
                friends.setReMsgNumber(reMsgNumber);
                friends.setIs_replay(is_replay);
                friends.setBooid(booid);
                friends.setIsFriend(isFriend);
                users.add(friends);
            }
            // The cursor is closed only after a normal loop. An exception while mapping would
            // leave it open, because there is no finally block here.
            cursor.close();
        }
        return users;
    }



    /**
     * 将所有好友的 rushing 状态从 1 重置为 0
     */
    public void updateAllContactRushingOver() {
        // A readable database is used for an UPDATE. getReadableDatabase normally returns the same
        // writable instance unless the disk is full.
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            try {
                String sql = "UPDATE friends SET rushing_state = 0 "
                        +
                        " WHERE rushing_state == 1 ";
                db.execSQL(sql);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
            }
        }
    }


    /**
     * 删除一个联系人
     */
    synchronized public void deleteContact(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // username is the row key used by saveContact, so this removes at most the rows saved
            // under that name.
            int contact = db.delete("friends", "username = ?", new String[]{username});
            LOGUtils.LOGE("删除一个联系人 " + contact + "  username = " + username);
        }
    }

    synchronized public void deleteContactByBooId(String boo_id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // This deletes by booid instead, and removes every row sharing that id.
            int contact = db.delete("friends", "booid = ?", new String[]{boo_id});
            Logger.e("删除一个联系人 " + contact + "  boo_id = " + boo_id);
        }
    }

    //从数据中删除群聊
    public void deleteGroupAboutId() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int group = db.delete("friends", "userType = 4 ", null);
            Logger.e("清楚 group  = " + group);
        }
    }


    /**
     * 删除所有
     */
    synchronized public void deleteAllContact() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A null where-clause deletes every row of every userType, including groups and nearby
            // users.
            int contact = db.delete("friends", null, null);
            Logger.e("删除所有联系人 " + contact);
        }
    }


    /**
     * 更新好友信息
     */
    synchronized public void updateContact(String username, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int friend = db.update("friends", values, "username = ?", new String[]{String.valueOf(username)});
            LOGUtils.LOGE("更新好友信息 " + friend + "  ///  username = " + username + "  ///  values = " + values);
        }
    }
    /**
     * 是否存在
     */
    synchronized public boolean isHaveContactByUserName(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean isHave = false;
        Cursor cursor = null;
        if (db.isOpen()) {
            try {
                // String.valueOf turns a null username into the text "null" instead of an unbound
                // argument.
                cursor = db.rawQuery(String.format("select * from %s where %s = ? ", "friends", "username"), new String[]{String.valueOf(username)});
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return isHave;
    }


    /**
     * 更新好友信息
     */
    synchronized public void updateContactBooid(String boo_id, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int friend = db.update("friends", values, "booid = ?", new String[]{String.valueOf(boo_id)});
            Logger.e("更新好友信息 " + friend + "  ///  booid = " + boo_id + "  ///  values = " + values);
        }
    }


    /**
     * 保存好友或者群聊
     */
    synchronized public void saveContact(EaseUser friends) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // username is always written because it is the key the update below matches on.
        values.put("username", friends.getUsername());



        // These five text fields are written only when non-null. On the update path a null
        // therefore leaves the stored value untouched instead of clearing it. All other fields
        // overwrite the stored value, null included.
        if (friends.getNickname() != null)
            values.put("nickname", friends.getNickname());

        if (friends.getAvatar() != null)
            values.put("avatar", friends.getAvatar());

        if (friends.getLocalavatar() != null)
            values.put("localavatar", friends.getLocalavatar());
        if (friends.getRemarkName() != null)
            values.put("remarkName", friends.getRemarkName());

        if (friends.getBooid() != null)
            values.put("booid", friends.getBooid());

        values.put("userType", friends.getUserType());


        values.put("memberCount", friends.getMemberCount());

        // Booleans are stored as 1/0 integers. The read methods turn them back with "== 1", so any
        // other stored value reads as false.
        if (friends.isTop()) {
            values.put("top", 1);
        } else {
            values.put("top", 0);
        }

        if (friends.isNotification()) {
            values.put("notification", 1);
        } else {
            values.put("notification", 0);
        }

        values.put("group_tags", friends.getTags());
        values.put("group_active", friends.getActive());

        if (friends.isCheck()) {
            values.put("group_check", 1);
        } else {
            values.put("group_check", 0);
        }
        values.put("isFriend", friends.getIsFriend());
        values.put("is_replay", friends.getIs_replay());
        values.put("is_new_friend", friends.getIs_new_friend());
        values.put("last_msg_time", friends.getLast_msg_time());
        values.put("my_booname", friends.getBooname());
        values.put("self_blocked", friends.getSelf_blocked());
        values.put("target_blocked", friends.getTarget_blocked());
        values.put("haveMsg", friends.getHaveMsg());
        values.put("reMsgNumber", friends.getReMsgNumber());
        values.put("group_card", friends.getGroup_card());
        values.put("rushing_state", friends.getRushing_state());
        values.put("isShowGroup", friends.getIsShowGroup());
        values.put("index_apater", friends.getIndex_apater());

        // update_time is written here but is not read back by getAllGroupList or queryNearByUsers.
        values.put("update_time", friends.getUpdate_time());

        values.put("bio", friends.getSignature());
        values.put("birthday", friends.getBirthday());
        values.put("newSchoolName", friends.getSchoolName());
        values.put("newSchooleId", friends.getSchoolId());
        values.put("newSchoolGrandYear", friends.getNewSchoolGrandYear());
        values.put("sex", friends.getSex());


        // Every type except 3 gets its initialLetter recomputed from its name. Type 3 keeps
        // whatever initialLetter the caller already set, so the caller owns that value.
        if (friends.getUserType() != 3) {
            String remarkName = friends.getRemarkName();
            String nickName = friends.getNickname();
            String username = friends.getUsername();
            // The index name is picked in this order: remarkName, then nickname, then username.
            // Null and "" are skipped at each step. If all three are empty, the header stays ""
            // and the letter becomes "#".
            String headerName = "";
            if (remarkName != null && !remarkName.equals("")) {
                headerName = remarkName;
            } else {
                if (nickName != null && !nickName.equals("")) {
                    headerName = nickName;
                } else if (username != null && !username.equals("")) {
                    headerName = username;
                }
            }

            if (headerName != null && !headerName.equals("")) {
                // Only the first character of the upper-cased name matters. For example, "alice"
                // gives "A" and "张三" gives "张".
                char headerChar = headerName.toUpperCase().charAt(0);
                String convert = headerChar + "";
                // Characters accepted by StringUtils.check are stored as they are. Chinese
                // characters are replaced by the upper-cased first pinyin letter of the whole
                // name. Everything else falls into the "#" bucket, so every row ends up with a
                // non-empty initialLetter.
                if (StringUtils.check(convert)) {

                } else if (StringUtils.isChineseChar(convert)) {
                    // The pinyin lookup is given the full headerName, not just the first
                    // character, and only the first letter of its result is kept.
                    char pinYinHeadChar = StringUtils.getPinYinHeadChar(headerName).toUpperCase().charAt(0);
                    convert = pinYinHeadChar + "";
                } else {
                    convert = "#";
                }
                values.put("initialLetter", convert);
            } else {
                values.put("initialLetter", "#");
            }
        } else {
            values.put("initialLetter", friends.getInitialLetter());
        }


        if (friends.isMyFriendsTip()) {
            values.put("myFriendsTip", 1);
        } else {
            values.put("myFriendsTip", 0);
        }

        if (friends.isSendOrReceive()) {
            values.put("isSendOrReceive", 1);
        } else {
            values.put("isSendOrReceive", 0);
        }

        if (friends.isInMyContacts()) {
            values.put("inMyContacts", 1);
        } else {
            values.put("inMyContacts", 0);
        }


        if (friends.isBeInContacts_is_option()) {
            values.put("beInContacts_is_option", 1);
        } else {
            values.put("beInContacts_is_option", 0);
        }


        if (friends.isBeInContacts()) {
            values.put("beInContacts", 1);
        } else {
            values.put("beInContacts", 0);
        }

        values.put("is_boo", friends.getIs_boo());

        values.put("avatar_3d_url", friends.getMoji().getAvatar_3d_url());
        values.put("chat_standard_url", friends.getMoji().getChat_standard_url());
        values.put("icon", friends.getMoji().getIcon());
        values.put("me_active_url", friends.getMoji().getMe_active_url());
        values.put("me_bigstandard_url", friends.getMoji().getMe_bigstandard_url());
        values.put("me_standard_url", friends.getMoji().getMe_standard_url());
        values.put("me_tumble_url", friends.getMoji().getMe_tumble_url());
        // avatar_3d_base64, isJsonChange and the is_boomoji_* columns are likewise written but
        // never read by the query methods in this class.
        values.put("avatar_3d_base64", friends.getMoji().getAvatar_3d_base64());
        values.put("isJsonChange", friends.getIsJsonChange());

        values.put("is_boomoji_friend_home", friends.getBjStreaksBean().getHome());
        values.put("is_boomoji_friend_greeting", friends.getBjStreaksBean().getGreeting());
        // getIs_boomoji_greating_lasttime() is dereferenced directly. Both branches end up storing
        // the same string.
        if (!friends.getIs_boomoji_greating_lasttime().equals("")) {
            values.put("is_boomoji_greating_lasttime", friends.getIs_boomoji_greating_lasttime());
        } else {
            values.put("is_boomoji_greating_lasttime", "");
        }

        // This is an upsert keyed on username. It updates first, and only when no row matched
        // (update == 0) does it insert. Two rows with the same username are therefore only avoided
        // while every save goes through this method.
        int update = 0;
        if (db.isOpen()) {
            update = db.update("friends", values, "username = ? ", new String[]{friends.getUsername()});
            if (update == 0) {
                // insertId stays 0 if insert throws. The exception is printed and swallowed, so
                // the caller never learns that the save failed.
                long insertId = -0;
                try {
                    insertId = db.insert("friends", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LOGUtils.LOGE("保存好友 = " + insertId + " //    " + values);
            }

        }

    }



    /**
     * 查询附近的人（userType 为 5），参数未使用
     */
    synchronized public List<EaseUser> queryNearByUsers(int number) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EaseUser> users = new ArrayList<EaseUser>();
        Cursor cursor = null;
        if (db.isOpen()) {
            try {
                cursor = db.rawQuery("select * from friends where userType == 5 ", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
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
                        String my_boonme = cursor.getString(cursor.getColumnIndex("my_booname"));
                        int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                        int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                        int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                        int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                        int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                        int my_friends_tip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                        int is_send_receive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                        // isActive is read and discarded, so this query still requires that column
                        // to exist.
                        cursor.getInt(cursor.getColumnIndex("isActive"));
                        int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                        int is_boo = cursor.getInt(cursor.getColumnIndex("is_boo"));

                        int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                        String bio = cursor.getString(cursor.getColumnIndex("bio"));
                        String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                        int top = cursor.getInt(cursor.getColumnIndex("top"));
                        int notification = cursor.getInt(cursor.getColumnIndex("notification"));

                        String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
                        int active = cursor.getInt(cursor.getColumnIndex("group_active"));
                        int check = cursor.getInt(cursor.getColumnIndex("group_check"));




                        // Unlike getAllGroupList, the Moji URLs and the blocked flags are not
                        // restored here, so they keep EaseUser's defaults.
                        EaseUser friends = new EaseUser(username);
                        friends.setCheck(check == 1);
                        friends.setActive(active);
                        friends.setTags(tags);
                        friends.setTop(top == 1);
                        friends.setNotification(notification == 1);
                        friends.setSex(sex);
                        friends.setBirthday(birthday);
                        friends.setSignature(bio);
                        friends.setSchoolName(newSchoolName);
                        friends.setSchoolId(newSchooleId);
                        friends.setNewSchoolGrandYear(newSchoolGrandYear);
                        friends.setIs_boo(is_boo);
                        friends.setMemberCount(memberCount);
                        friends.setSendOrReceive(is_send_receive == 1);
                        friends.setIndex_apater(index_apater);
                        friends.setBeInContacts_is_option(beInContacts_is_option == 1);
                        friends.setMyFriendsTip(my_friends_tip == 1);
                        friends.setRushing_state(rushing_state);
                        friends.setUserType(userType);
                        friends.setIsShowGroup(isShowGroup);

                        friends.setInMyContacts(inMyContacts == 1);
                        friends.setBeInContacts(beInContacts == 1);
                        friends.setAvatar(avatar);
                        friends.setLocalavatar(localavatar);
                        friends.setNickname(nickname);
                        friends.setGroup_card(group_card);
                        friends.setInitialLetter(initialLetter);
                        friends.setBooname(my_boonme);
                        friends.setIs_new_friend(is_new_friend);
                        friends.setRemarkName(remarkName);
                        friends.setLast_msg_time(last_msg_time);
                        friends.setHaveMsg(haveMsg);
                        friends.setReMsgNumber(reMsgNumber);
                        friends.setIs_replay(is_replay);
                        friends.setBooid(booid);
                        friends.setIsFriend(isFriend);
                        users.add(friends);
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


    /**
     * Every public method is synchronized on this instance, so reads and writes through the same
     * manager are serialized.
     */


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



    /**
     * Synchronized access to the local SQLite tables for contacts, nearby users, school friend
     * suggestions and boomoji friends. Every public method is synchronized on this instance, so calls
     * from different threads run one at a time. A method can call another one here without blocking,
     * because Java monitors are reentrant. Each method checks isOpen() first. When that check fails,
     * writes do nothing and reads return their empty default.
     */

    /*
     * -----------------------------------------------------------------
     * 							操作本地通讯录信息
     * -----------------------------------------------------------------
     */

    /**
     * 按电话号码更新通讯录信息，筛选条件为 `str_phone_number` = ?
     * @param str_phone_number
     * @param values
     */
    public synchronized void updateLoacalContactsPhone(String str_phone_number, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // String.valueOf on a null String returns the text "null", so a null phone matches
            // only rows storing that text.
            int update = db.update("local_contact", values, "str_phone_number = ?", new String[]{String.valueOf(str_phone_number)});
            LOGUtils.LOGE("更新某人的通讯录信息 = "+update);
        }
    }

    /**
     * 手机清空通讯录remind  ---临时存放手机数据
     */
    public synchronized void deleteLoacalContactsRemind() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("is_remind", 0);
            // A null where clause clears is_remind on every row of local_contact.
            int delete = db.update("local_contact", values, null, null);
            LOGUtils.LOGE("Phone 清空通讯录remind 临时数据标记 = "+delete);
        }
    }

    /**
     * 更新本地通讯录   -----------只更新通讯录,不更新关系
     * @param name
     * @param mobile
     * @param values
     */
    public synchronized void updateLoacalContacts(String name, String mobile, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Both the name and the phone must match. A null in the argument array makes Android's
            // binding throw IllegalArgumentException.
            db.update("local_contact", values, "str_contact_name = ? and "+
                    "str_phone_number = ? ", new String[]{name, mobile});
        }
    }


    /**
     * 删除本地所有通讯录信息
     */
    public synchronized void deleteAllLoacalContactsInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes every contact row and logs how many were deleted.
            int delete = db.delete("local_contact", null, null);
            Logger.e("删除所有本地通讯录 = "+delete);
        }
    }

    /**
     * 更新nearBy信息
     */
    public synchronized void updateNearByUser(String username, ContentValues values) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {

            // This is an update-or-insert keyed on username. When no row matches, the same
            // ContentValues gets default columns added and is inserted as a new row with userType
            // 5. The caller's ContentValues object is changed in that case, and the log prints the
            // enlarged set.
            int update = db.update("friends", values, "username = ?",
                    new String[] { String.valueOf(username) });
            // The insert runs only when zero rows were updated. If the username already exists in
            // more than one row, every one of those rows is updated and nothing is inserted.
            if (update == 0) {
                //插入一条数据
                values.put("userType", 5);
                values.put("top", 0);
                values.put("notification", 0);
                values.put("username", username);
                values.put("is_new_friend", 0);
                // The row starts with the current wall-clock time in milliseconds as its last
                // message time.
                values.put("last_msg_time", System.currentTimeMillis());

                values.put("haveMsg", 0);
                values.put("birthday", "");
                values.put("isActive", 0);
                values.put("myFriendsTip", 0);

                db.insert("friends", null, values);
            }
            Logger.e("更新好友信息 "+update+"  ///  " + "userName = " + username+"  ///  "+ "values = "+values);
        }
    }


    /**
     * 根据联系人名字和电话号码 找到 booid
     *
     * @param contactName
     * @param phone
     * @return
     */
    public synchronized String getMessagesListBooid(String contactName, String phone) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String id = "";
        if (db.isOpen()) {
            Cursor cursor = null;
            String selectSql = "select * from %s where %s = ? and %s = ? ";
            try {
                // The name and phone are bound with string concatenation, so a null argument is
                // sent as the literal text "null". It therefore matches only a row that stores
                // that text, and it does not throw.
                cursor = db.rawQuery(String
                        .format(selectSql, "new_friends_msgs",
                                "contactName",
                                "phone"),
                        new String[] { ""+contactName, ""+phone});

                // If several rows match, the booid of the last row read wins. If none match, the
                // empty string from line 123 is returned.
                while (cursor.moveToNext()) {
                    String booid = cursor.getString(cursor
                            .getColumnIndex("booid"));
                    id = booid;
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return id;
    }



    /*
     * -----------------------------------------------------------------
     *                            学校公共好友
     * -----------------------------------------------------------------
     */


    /**
     * 将校友推荐信息加入到本地数据库
     * @param info
     */
    public synchronized void saveFriendSchool(FriendsSchoolBean info) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {

            ContentValues values = new ContentValues();
            values.put("username", info.getUsername());
            values.put("sex", info.getSex());
            values.put("booid", info.getBooid());
            values.put("newSchoolName", info.getNewSchoolName());
            values.put("did", info.getDid());
            values.put("dtype", info.getDtype());
            values.put("remarkName", info.getRemarkName());
            values.put("nickname", info.getNickname());

            values.put("avatar", info.getAvatar());
            values.put("delete_time", "");
            values.put("newSchooleId", info.getNewSchooleId());
            values.put("newSchoolGrandYear", info.getNewSchoolGrandYear());
            values.put("friend_type", info.getType());
            values.put("friend_common_count", info.getCount());
            values.put("friend_soucetype", info.getSouceType());

            try {
                // A failed insert is logged with -1 and otherwise ignored. Exceptions are
                // swallowed, so the caller gets no signal either way.
                long insert = db.insert("new_friends_school_msgs", null, values);
                LOGUtils.LOGE("保存SchoolFriends刷新的数据  = "+ insert +" // receiver_id   =   " + info.getBooid()+" // values = "+values);
                Log.e("wop", "localInviteContatcts====保存=====" + insert + " // receiver_id   =   " + info.getBooid());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据booid更新本地好友推荐数据
     * @param booId
     * @param info
     */
    public synchronized int updateFriendSchool(String booId, SchoolFriendInfo.DataBean info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int update = 0;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username", info.getUsername());
            values.put("sex", info.getSex());
            values.put("booid", info.getBooid());
            values.put("newSchoolName", info.getNewSchoolName());
            values.put("did", info.getDid());
            values.put("dtype", info.getDtype());
            values.put("remarkName", info.getRemarkName());
            values.put("nickname", info.getNickname());

            values.put("avatar", info.getAvatar());
            values.put("delete_time", "");
            values.put("newSchooleId", info.getNewSchooleId());
            values.put("newSchoolGrandYear", info.getNewSchoolGrandYear());

            // These keys were already put above. ContentValues keeps one value per key, so
            // repeating them changes nothing.
            values.put("delete_time", "");
            values.put("newSchooleId", info.getNewSchooleId());
            values.put("newSchoolGrandYear", info.getNewSchoolGrandYear());

            // getMoji() must not be null here, otherwise the update is never reached. The type,
            // count and source columns are not written by this method and keep their stored
            // values.
            values.put("me_active_url", info.getMoji().getMe_standard_url());
            values.put("icon", info.getMoji().getIcon());
            values.put("avatar_3d_base64", info.getMoji().getAvatar_3d_base64());

            // Returns the number of rows whose booid equals booId. It returns 0 when nothing
            // matches or the database is not open. The booid column itself is rewritten from info,
            // so a row can end up under a different booid than the one it was matched by.
            update = db.update("new_friends_school_msgs", values, "booid = ?", new String[] { booId });
            Logger.e("更新推荐好友 = "+update + "  booid = "+ booId+" values = "+values);
        }
        return update;
    }




    /**
     * 根据booid删除本地好友推荐数据
     * @param booid
     * @return
     */
    public synchronized long deleteSchoolFriend(String booid) {
        // Returns -1 when the database is not open. Otherwise it returns the number of deleted
        // rows, which is 0 when the booid is absent.
        long delete = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            delete = db.delete("new_friends_school_msgs", "booid = ?", new String[]{booid});
            LOGUtils.LOGE("删除对应的SchoolFriend消息: " + delete+ "  booid = " + booid);
        }
        return delete;
    }

    /**
     * 清空所有 好友推荐表中的数据
     *
     */
    public synchronized void deleteAllFriendSchool() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A null where clause deletes every row in the table.
            int i = db.delete("new_friends_school_msgs", null, null);
            LOGUtils.LOGE("删除保存SchoolFriends刷新的数据 = "+i);
            LOGUtils.LOGE("刷新数据======888888===" + i);
        }
    }

    /**
     * 获取好友推荐
     */
    public synchronized List<FriendsSchoolBean> getLocalFriendSchool(int offset) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<FriendsSchoolBean> list = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            String selectSql = "select * from %s ";
            try {
                PreferenceManager.getInstance().getUserSchoolGrandYear();
                // Reads every row of the table with no limit and no ORDER BY. The order is
                // whatever SQLite returns, and the offset argument does not affect the query.
                cursor = db.rawQuery(String.format(selectSql, "new_friends_school_msgs"),
                        null);
                if (cursor.getCount()>0) {
                    while (cursor.moveToNext()) {

                        FriendsSchoolBean shinfo = new FriendsSchoolBean();

                        String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String booId = cursor.getString(cursor.getColumnIndex("booid"));
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String id = cursor.getString(cursor.getColumnIndex("did"));
                        String type = cursor.getString(cursor.getColumnIndex("dtype"));
                        String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                        String nickName = cursor.getString(cursor.getColumnIndex("nickname"));
                        String userAvatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                        int get_friend_type = cursor.getInt(cursor.getColumnIndex("friend_type"));
                        int get_friend_count = cursor.getInt(cursor.getColumnIndex("friend_common_count"));
                        int get_friend_souce_type = cursor.getInt(cursor.getColumnIndex("friend_soucetype"));

                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        String avatar_3d_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                        shinfo.setMoji_base64(avatar_3d_base64);
                        shinfo.setMoji_icon(icon);
                        shinfo.setMoji_me_avater(me_active_url);

                        shinfo.setType(get_friend_type);
                        shinfo.setSouceType(get_friend_souce_type);
                        shinfo.setCount(get_friend_count);
                        shinfo.setAvatar(userAvatar);
                        shinfo.setNewSchooleId(newSchooleId);
                        shinfo.setNewSchoolGrandYear(newSchoolGrandYear);
                        shinfo.setNickname(nickName);
                        shinfo.setRemarkName(remarkName);
                        shinfo.setDtype(type);
                        shinfo.setDid(id);
                        shinfo.setUsername(username);
                        shinfo.setBooid(booId);
                        shinfo.setSex(sex);
                        shinfo.setNewSchoolName(newSchoolName);
                        list.add(shinfo);
                    }
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取前10条好友推荐
     */
    public synchronized List<FriendsSchoolBean> getLocalFriendSchool() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<FriendsSchoolBean> list = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            // "limit 0,10" means skip 0 rows and take at most 10. With no ORDER BY, which ten rows
            // come back is not fixed.
            String selectSql = "select * from %s  limit 0,10";
            try {
                cursor = db.rawQuery(String.format(selectSql, "new_friends_school_msgs"),
                        null);
                if (cursor.getCount()>0) {
                    while (cursor.moveToNext()) {

                        FriendsSchoolBean shinfo = new FriendsSchoolBean();

                        String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String booId = cursor.getString(cursor.getColumnIndex("booid"));
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String id = cursor.getString(cursor.getColumnIndex("did"));
                        String type = cursor.getString(cursor.getColumnIndex("dtype"));
                        String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                        String nickName = cursor.getString(cursor.getColumnIndex("nickname"));
                        String userAvatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                        int get_friend_type = cursor.getInt(cursor.getColumnIndex("friend_type"));
                        int get_friend_count = cursor.getInt(cursor.getColumnIndex("friend_common_count"));
                        int get_friend_souce_type = cursor.getInt(cursor.getColumnIndex("friend_soucetype"));

                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        String avatar_3d_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                        shinfo.setMoji_base64(avatar_3d_base64);
                        shinfo.setMoji_icon(icon);
                        shinfo.setMoji_me_avater(me_active_url);

                        shinfo.setType(get_friend_type);
                        shinfo.setSouceType(get_friend_souce_type);
                        shinfo.setCount(get_friend_count);
                        shinfo.setAvatar(userAvatar);
                        shinfo.setNewSchooleId(newSchooleId);
                        shinfo.setNewSchoolGrandYear(newSchoolGrandYear);
                        shinfo.setNickname(nickName);
                        shinfo.setRemarkName(remarkName);
                        shinfo.setDtype(type);
                        shinfo.setDid(id);
                        shinfo.setUsername(username);
                        shinfo.setBooid(booId);
                        shinfo.setSex(sex);
                        shinfo.setNewSchoolName(newSchoolName);
                        list.add(shinfo);
                    }
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取一条好友推荐信息
     */
    public synchronized FriendsSchoolBean getLocalFriendSchoolInfo(String booids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        FriendsSchoolBean schoolBean = null;
        if (db.isOpen()) {
            Cursor cursor = null;
            String selectSql = "select * from %s where %s = ? ";
            try {
                cursor = db.rawQuery(String.format(selectSql, "new_friends_school_msgs", "booid"),
                        new String[]{booids});
                // If several rows share the booid, the last one read wins. The result is null when
                // nothing matches. Unlike the list readers, this one leaves the moji, type, count
                // and source fields unset.
                while (cursor.moveToNext()) {
                    String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    String booId = cursor.getString(cursor.getColumnIndex("booid"));
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String id = cursor.getString(cursor.getColumnIndex("did"));
                    String type = cursor.getString(cursor.getColumnIndex("dtype"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    String nickName = cursor.getString(cursor.getColumnIndex("nickname"));
                    String userAvatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));

                    schoolBean = new FriendsSchoolBean();
                    schoolBean.setAvatar(userAvatar);
                    schoolBean.setNewSchooleId(newSchooleId);
                    schoolBean.setNewSchoolGrandYear(newSchoolGrandYear);
                    schoolBean.setNickname(nickName);
                    schoolBean.setRemarkName(remarkName);
                    schoolBean.setDtype(type);
                    schoolBean.setDid(id);
                    schoolBean.setUsername(username);
                    schoolBean.setBooid(booId);
                    schoolBean.setSex(sex);
                    schoolBean.setNewSchoolName(newSchoolName);
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return schoolBean;
    }


    /**
     * 本地boomoji_friend 好友cache
     */
    public synchronized void saveBoomojiFriendList(List<BoomojiList> kumulos) {
        // 按booid判断，本地不存在就插入新的
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            for (BoomojiList boomojiList : kumulos) {
                try {
                    // A friend is inserted only when the lookup by booid returns null. Existing
                    // rows are left untouched, and duplicates are never overwritten here. A
                    // constraint failure on one entry is logged and the loop moves on to the next.
                    if (getBooomjiFriendUserInfo(boomojiList.getBooid()) == null) {
                        saveBoomojiFriend(boomojiList);
                    }
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public synchronized void saveBoomojiFriend(BoomojiList kumulo) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("username", kumulo.getUsername());
            values.put("sex", kumulo.getSex());
            values.put("unreadMsgCount",
                    kumulo.getUnreadMsgCount());
            values.put("newSchooleId",
                    kumulo.getNewSchooleId());
            values.put("newSchoolGrandYear",
                    kumulo.getNewSchoolGrandYear());
            values.put("is_boomoji",
                    kumulo.getIs_boomoji());
            values.put("boomojitype",
                    kumulo.getBoomojitype());
            values.put("remarkName",
                    kumulo.getRemarkName());
            String nickName = kumulo.getNickname();
            // Null strings are stored as "" so the text columns never hold NULL for these fields.
            if (nickName == null) {
                values.put("nickname", "");
            } else {
                values.put("nickname", nickName);
            }
            String user_avatar = kumulo.getAvatar();
            if (user_avatar == null) {
                values.put("avatar", "");
            } else {
                values.put("avatar", user_avatar);
            }
            String contacts_name = kumulo.getContactName();
            if (contacts_name == null) {
                values.put("contactName", "");
            } else {
                values.put("contactName", contacts_name);
            }

            String mcc = kumulo.getMcc();
            if (mcc == null) {
                values.put("mcc", "");
            } else {
                values.put("mcc", mcc);
            }

            String phone = kumulo.getPhone();
            if (phone == null) {
                values.put("phone", "");
            } else {
                values.put("phone", phone);
            }

            String booid = kumulo.getBooid();
            if (booid == null) {
                values.put("booid", "");
            } else {
                values.put("booid", booid);
            }
            values.put("is_contact_friend",
                    kumulo.getIs_contact_friend());
            values.put("where_friend",
                    kumulo.getWhere_friend());
            // 首字母
            String firstLetter = "";

            // Works out the sort letter. The first character of the nickname is uppercased, for
            // example "alice" gives "A". If StringUtils.check rejects that character, "#" is used.
            // Without a nickname, the uppercased first character of the username is used
            // unchecked. An empty username leaves the letter empty.
            boolean whetherNickName = kumulo.getNickname() == null
                    || kumulo.getNickname().equals("") ? false : true;
            if (whetherNickName) {
                firstLetter = "" + kumulo.getNickname().toUpperCase().charAt(0);
                boolean check = StringUtils.check(firstLetter);
                if (!check) {
                    firstLetter = "#";
                }
            } else {
                // A null username reaches this line and throws a NullPointerException. That
                // exception is not a SQLiteConstraintException, so it propagates to the caller.
                if (!kumulo.getUsername().equals("")) {
                    firstLetter = "" + kumulo.getUsername().toUpperCase().charAt(0);
                }
            }

            values.put("sortLetters",
                    firstLetter);

            if (kumulo.isInMyContacts()) {
                values.put("inMyContacts", 1);
            } else {
                values.put("inMyContacts", 0);
            }
            if (kumulo.is_active()) {
                values.put("is_active", 1);
            } else {
                values.put("is_active", 0);
            }
            if (kumulo.isBeInContacts()) {
                values.put("beInContacts", 1);
            } else {
                values.put("beInContacts", 0);
            }

            values.put("isPushed",
                    kumulo.getIsPushed());
            if (kumulo.isDeleted()) {
                values.put("isDeleted", 1);
            } else {
                values.put("isDeleted", 0);
            }

            // Any nonzero flag value is collapsed to 1. For example, an is_boo value of 2 is
            // stored as 1.
            if (kumulo.getIsBoo() == 0) {
                values.put("is_boo", 0);
            } else {
                values.put("is_boo", 1);
            }

            if (kumulo.getIs_boomoji_cruch() == 0) {
                values.put("is_boomoji_cruch", 0);
            } else {
                values.put("is_boomoji_cruch", 1);
            }

            if (kumulo.getIsJsonChange() == 0) {
                values.put("isJsonChange", 0);
            } else {
                values.put("isJsonChange", 1);
            }

            values.put("is_contact_invite", kumulo.getIs_contact_invite());

            values.put("i_index_of_recommendation_word", kumulo.getI_index_of_recommendation_word());

            // getMoji() and, further down, getBjStreaksBean() are dereferenced without a null
            // check. A null there throws before anything is inserted.
            values.put("me_standard_url", kumulo.getMoji().getMe_standard_url());
            values.put("me_active_url", kumulo.getMoji().getMe_active_url());
            values.put("me_tumble_url", kumulo.getMoji().getMe_tumble_url());
            values.put("me_bigstandard_url", kumulo.getMoji().getMe_bigstandard_url());
            values.put("chat_standard_url", kumulo.getMoji().getChat_standard_url());
            if (kumulo.getMoji().getAvatar_3d_url() == null) {
                values.put("avatar_3d_url", "");
            } else {
                values.put("avatar_3d_url", kumulo.getMoji().getAvatar_3d_url());
            }
            values.put("icon", kumulo.getMoji().getIcon());
            values.put("selfie", kumulo.getMoji().getSelfie());
            values.put("avatar_3d_base64", kumulo.getMoji().getAvatar_3d_base64());

            values.put("is_boomoji_greating_count", kumulo.getIs_boomoji_greating_count());
            values.put("is_boomoji_greating_lasttime", kumulo.getIs_boomoji_greating_lasttime());
            values.put("is_boomoji_friend_home", kumulo.getBjStreaksBean().getHome());
            values.put("is_boomoji_friend_greeting", kumulo.getBjStreaksBean().getGreeting());

            if (db.isOpen()) {
                long saveIndex = 0;
                try {
                    // SQLiteDatabase.insert reports errors by returning -1 instead of throwing. In
                    // that case the log shows -1 and no row is written. saveIndex stays 0 only if
                    // some other exception is caught.
                    saveIndex = db.insert("boomoji_friends", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LOGUtils.LOGE("保存    boomoji friend 缓存 = " + saveIndex + " //  " + values);
            }
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

    }

    public synchronized void updateBoomojiFriendsBooid(String booid, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Rows are matched on booid alone. A null booid is bound as the text "null" because of
            // String.valueOf.
            int result = db.update("boomoji_friends", values,
                    String.format("%s = ?", "booid"),
                    new String[]{String.valueOf(booid)});
            LOGUtils.LOGE("更新 boomoji friend 缓存 result = " + result + "  booid = " + booid + "  values = " + values);
        }
    }

    /**
     * This class reads friend rows from the local SQLite database through dbHelper and maps each row
     * onto a BoomojiList. It reads two tables: boomoji_friends, and friends filtered to userType = 1.
     * Every getColumnIndex lookup assumes the named column exists in the table being queried; a column
     * missing from the schema gives index -1 instead of a value. When a column is renamed in the
     * schema, every method that names it has to change too.
     */


    /**
     * This method returns every boomoji_friends row that has a non-empty booid, mapped to
     * BoomojiList. It is the only synchronized method here, so calls to it are serialised on this
     * manager, but they are not serialised against the other three methods.
     */
    public synchronized List<BoomojiList> getBoomojiFriendsList() {
        // The table name is put into this template with String.format. Only the fixed name
        // boomoji_friends is ever passed, and there is no WHERE clause, so every row of that table
        // is read.
        String sqlformat = "select * from %s ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> messageNotificationList = new ArrayList<BoomojiList>();
        // When the handle from getReadableDatabase is not open, the query is skipped and an empty
        // list is returned.
        if(db.isOpen()){
            Cursor cursor = null;
            try {
                // This is a rawQuery with no selection arguments, so the whole table is loaded
                // through one cursor.
                cursor = db.rawQuery(String.format(sqlformat, "boomoji_friends"), null);
                while (cursor.moveToNext()) {
                    BoomojiList boomojiList = new BoomojiList();
                    String usernmae = cursor.getString(cursor.getColumnIndex("username"));
                    int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String contactName = cursor.getString(cursor.getColumnIndex("contactName"));
                    String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
                    String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    String booid = cursor.getString(cursor.getColumnIndex("booid"));
                    int whereFriend = cursor.getInt(cursor.getColumnIndex("where_friend"));
                    int isContactFriend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                    String sortLetters = cursor.getString(cursor.getColumnIndex("sortLetters"));
                    int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                    int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                    int isPushed = cursor.getInt(cursor.getColumnIndex("isPushed"));
                    int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                    int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                    int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                    int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
                    int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                    int IndexOfRecommendationWord = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                    int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                    String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                    String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                    String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                    String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                    String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                    String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                    String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                    String icon = cursor.getString(cursor.getColumnIndex("icon"));
                    String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                    int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                    // This value comes from the isJsonChange column, not from a user type column,
                    // and it is stored back through setIsJsonChange. The isJsonChange flag travels
                    // under this local name in all three friends queries as well.
                    int UserType = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                    int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                    int is_boomoji = cursor.getInt(cursor.getColumnIndex("is_boomoji"));
                    int boomojitype = cursor.getInt(cursor.getColumnIndex("boomojitype"));
                    int is_boomoji_greating_count = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                    int is_boomoji_friend_home = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                    int is_boomoji_friend_greeting = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                    String avatar_3d_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));

                    boomojiList.setSex(sex);
                    boomojiList.setBoomojitype(boomojitype);
                    // The streak values are written into the object returned by getBjStreaksBean.
                    // This relies on BoomojiList creating that bean itself, because nothing here
                    // creates or sets it.
                    boomojiList.getBjStreaksBean().setHome(is_boomoji_friend_home);
                    boomojiList.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                    // The avatar fields go through getMoji. Like the streak bean, the moji object
                    // must already exist on a new BoomojiList for these setters to work.
                    boomojiList.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                    boomojiList.getMoji().setAvatar_3d_url(avatar_3d_url);
                    boomojiList.getMoji().setChat_standard_url(chat_standard_url);
                    boomojiList.getMoji().setIcon(icon);
                    boomojiList.getMoji().setMe_active_url(me_active_url);
                    boomojiList.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                    boomojiList.getMoji().setMe_standard_url(me_standard_url);
                    boomojiList.getMoji().setMe_tumble_url(me_tumble_url);
                    boomojiList.getMoji().setSelfie(selfie);
                    boomojiList.setIs_contact_invite(is_contact_invite);
                    boomojiList.setNewSchooleId(newSchooleId);
                    boomojiList.setNewSchoolGrandYear(newSchoolGrandYear);
                    boomojiList.setI_index_of_recommendation_word(IndexOfRecommendationWord);
                    // Only an exact stored 1 maps to true; 0, 2 or any other value maps to false.
                    // For example, inMyContacts = 2 gives false.
                    boomojiList.setInMyContacts(inMyContacts == 1 ? true : false);
                    boomojiList.setBeInContacts(beInContacts == 1 ? true : false);
                    // isPushed stays an int and is not turned into a boolean, unlike the contact
                    // flags next to it.
                    boomojiList.setIsPushed(isPushed);
                    // isDeleted is turned into a boolean the same way: only a stored 1 means
                    // deleted. isBeDeleted, isFollower and isFollowed are read above but are not
                    // copied into the entry.
                    boomojiList.setDeleted(isDeleted == 1 ? true : false);
                    boomojiList.setIs_active(is_active == 1 ? true : false);
                    boomojiList.setLetter(sortLetters);
                    boomojiList.setUsername(usernmae);
                    boomojiList.setIs_contact_friend(isContactFriend);
                    boomojiList.setUnreadMsgCount(unreadMsgCount);
                    boomojiList.setNickname(nickname);
                    boomojiList.setAvatar(avatar);
                    boomojiList.setContactName(contactName);
                    boomojiList.setRemarkName(remarkName);
                    boomojiList.setMcc(mcc);
                    boomojiList.setIsBoo(isBoo);
                    boomojiList.setPhone(phone);
                    boomojiList.setBooid(booid);
                    boomojiList.setWhere_friend(whereFriend);
                    boomojiList.setIs_boomoji_cruch(is_boomoji_cruch);
                    boomojiList.setIsJsonChange(UserType);
                    boomojiList.setIs_boomoji(is_boomoji);
                    boomojiList.setIs_boomoji_greating_count(is_boomoji_greating_count);
                    // A row is kept only when its booid is not the empty string. A row whose booid
                    // is "" is still read in full but never added, so the list can be shorter than
                    // the table.
                    if(!booid.equals("")) {
                        messageNotificationList.add(boomojiList);
                    }
                }
            } finally {
                // Only the cursor is closed, and it is closed even when reading a column throws.
                // The database handle from dbHelper is left open, so the helper keeps ownership of
                // it.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This always returns a list and never null. The list is empty when the database is not
        // open or no row qualifies.
        return messageNotificationList;
    }

    /**
     * This method returns friends with unread messages, most recent first, for rows whose userType
     * is 1. The result is empty when the database is not open or no row matches.
     */
    public List<BoomojiList> getBoomojiFriendsMessage() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> boomLists = new ArrayList<>();
        if(db.isOpen()){
            Cursor cursor = null;
            try {
                // Only friends rows with reMsgNumber above zero and userType = 1 are selected,
                // newest last_msg_time first. The list keeps that order, so index 0 is the most
                // recent conversation. last_msg_time is read as a string, so the sort follows
                // SQLite's ordering of whatever type the column stores.
                cursor = db.rawQuery("select * from friends where reMsgNumber > 0  and userType = 1 order by last_msg_time desc ", null);
                // On an empty cursor nothing is added and the method returns an empty list, not
                // null.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String usernmae = cursor.getString(cursor.getColumnIndex("username"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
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
                        String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
                        int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
                        int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                        int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                        int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
                        int beInContacts_is_option = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                        int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                        int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                        int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
                        int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
                        int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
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
                        int UserType = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                        String last_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));

                        BoomojiList boomlist = new BoomojiList();
                        boomlist.getMoji().setAvatar_3d_url(avatar_3d_url);
                        boomlist.getMoji().setChat_standard_url(chat_standard_url);
                        boomlist.getMoji().setIcon(icon);
                        boomlist.getMoji().setMe_active_url(me_active_url);
                        boomlist.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        boomlist.getMoji().setMe_standard_url(me_standard_url);
                        boomlist.getMoji().setMe_tumble_url(me_tumble_url);
                        boomlist.getMoji().setSelfie(selfie);
                        boomlist.setSex(sex);
                        // last_msg_time is kept as the raw string from the column; it is not
                        // parsed.
                        boomlist.setLast_msg_time(last_time);
                        boomlist.setBirthday(birthday);
                        boomlist.setNewSchoolGrandYear(newSchoolGrandYear);
                        // Only a stored 1 becomes true; any other number, including 2, becomes
                        // false.
                        boomlist.setInMyContacts(inMyContacts == 1 ? true : false);
                        boomlist.setBeInContacts(beInContacts == 1 ? true : false);
                        boomlist.setAvatar(avatar);
                        boomlist.setNickname(nickname);
                        boomlist.setUsername(usernmae);
                        boomlist.setRemarkName(remarkName);
                        boomlist.setBooname(my_booname);
                        boomlist.setBooid(booid);
                        // The is_boo column read above is not used here; every returned entry is
                        // stamped with isBoo = 1, whatever the row holds.
                        boomlist.setIsBoo(1);
                        boomlist.setIs_boomoji_cruch(is_boomoji_cruch);
                        boomlist.setIsJsonChange(UserType);
                        // The friends table has no unreadMsgCount column, so reMsgNumber fills
                        // that field. Given the query filter, every value here is at least 1.
                        boomlist.setUnreadMsgCount(reMsgNumber);
                        boomLists.add(boomlist);
                    }
                }
            } finally {
                // The cursor is closed in finally so an exception during mapping does not leave it
                // open. The database itself is not closed here.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This always returns a list and never null. The list is empty when the database is not
        // open or no row matched.
        return boomLists;
    }

    /**
     * This method returns friends marked as crush for rows whose userType is 1. Contact flags,
     * booname and the moji URLs are copied, but streak values and the base64 avatar are not.
     */
    public List<BoomojiList> getBooCrush() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> boomLists = new ArrayList<>();
        if(db.isOpen()){
            Cursor cursor = null;
            try {
                // Only friends rows flagged as crush (is_boomoji_cruch = 1) with userType = 1 are
                // selected. There is no ORDER BY, so the order of the result is whatever SQLite
                // returns and should not be relied on.
                cursor = db.rawQuery("select * from friends where is_boomoji_cruch = 1 and userType = 1" , null);
                // The same empty-result rule applies: no rows gives an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String usernmae = cursor.getString(cursor.getColumnIndex("username"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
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
                        int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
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
                        // The query only selects rows with is_boomoji_cruch = 1, so every returned
                        // entry carries 1 in this field.
                        int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                        int UserType = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));

                        BoomojiList boomlist = new BoomojiList();
                        boomlist.getMoji().setAvatar_3d_url(avatar_3d_url);
                        boomlist.getMoji().setChat_standard_url(chat_standard_url);
                        boomlist.getMoji().setIcon(icon);
                        boomlist.getMoji().setMe_active_url(me_active_url);
                        boomlist.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        boomlist.getMoji().setMe_standard_url(me_standard_url);
                        boomlist.getMoji().setMe_tumble_url(me_tumble_url);
                        boomlist.getMoji().setSelfie(selfie);
                        boomlist.setSex(sex);
                        boomlist.setBirthday(birthday);
                        boomlist.setNewSchoolGrandYear(newSchoolGrandYear);
                        // Only a stored 1 becomes true; any other number becomes false.
                        boomlist.setInMyContacts(inMyContacts == 1 ? true : false);
                        boomlist.setBeInContacts(beInContacts == 1 ? true : false);
                        boomlist.setAvatar(avatar);
                        boomlist.setNickname(nickname);
                        boomlist.setUsername(usernmae);
                        boomlist.setRemarkName(remarkName);
                        boomlist.setBooname(my_booname);
                        boomlist.setBooid(booid);
                        // isBoo is fixed at 1 here too, whatever the is_boo column holds.
                        boomlist.setIsBoo(1);
                        boomlist.setIs_boomoji_cruch(is_boomoji_cruch);
                        boomlist.setIsJsonChange(UserType);
                        // The unread count comes from reMsgNumber, the same mapping as in
                        // getBoomojiFriendsMessage. Here it is not filtered, so it may be 0.
                        boomlist.setUnreadMsgCount(reMsgNumber);
                        boomLists.add(boomlist);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This always returns a list and never null. The list is empty when nothing matched.
        return boomLists;
    }

    /**
     * This method returns friends with isJsonChange = 1 and userType = 1, then keeps only those
     * whose greeting count is 0. The filtering happens after each row has been fully read, so rows
     * that are skipped still cost a full read.
     */
    public List<BoomojiList> getRedBoo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> boomLists = new ArrayList<>();
        if(db.isOpen()){
            Cursor cursor = null;
            try {
                // Only friends rows with isJsonChange = 1 and userType = 1 are selected, in no
                // defined order. A further in-memory filter on the greeting count follows below.
                cursor = db.rawQuery("select * from friends where isJsonChange  = 1 and userType = 1 " , null);
                // The same empty-result rule applies: no rows gives an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String usernmae = cursor.getString(cursor.getColumnIndex("username"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));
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
                        int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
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
                        // The query only selects rows with isJsonChange = 1, so this value is
                        // always 1 here. Callers get 1 from getIsJsonChange on every returned
                        // entry.
                        int UserType = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                        int is_boomoji_greating_count = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        int is_boomoji_friend_home= cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting= cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String avatar_3d_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));

                        BoomojiList boomlist = new BoomojiList();
                        // This method copies greeting and home streak values and the base64
                        // avatar. The crush and message queries do not copy them, so those fields
                        // keep their default values there.
                        boomlist.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                        boomlist.getBjStreaksBean().setHome(is_boomoji_friend_home);
                        boomlist.getMoji().setAvatar_3d_base64(avatar_3d_base64);
                        boomlist.getMoji().setAvatar_3d_url(avatar_3d_url);
                        boomlist.getMoji().setChat_standard_url(chat_standard_url);
                        boomlist.getMoji().setIcon(icon);
                        boomlist.getMoji().setMe_active_url(me_active_url);
                        boomlist.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        boomlist.getMoji().setMe_standard_url(me_standard_url);
                        boomlist.getMoji().setMe_tumble_url(me_tumble_url);
                        boomlist.getMoji().setSelfie(selfie);
                        boomlist.setSex(sex);
                        boomlist.setBirthday(birthday);
                        boomlist.setNewSchoolGrandYear(newSchoolGrandYear);
                        // Only a stored 1 becomes true; any other number becomes false.
                        boomlist.setInMyContacts(inMyContacts == 1 ? true : false);
                        boomlist.setBeInContacts(beInContacts == 1 ? true : false);
                        boomlist.setAvatar(avatar);
                        boomlist.setNickname(nickname);
                        boomlist.setRemarkName(remarkName);
                        boomlist.setUsername(usernmae);
                        boomlist.setBooname(my_booname);
                        boomlist.setBooid(booid);
                        // isBoo is fixed at 1 here too, whatever the is_boo column holds.
                        boomlist.setIsBoo(1);
                        boomlist.setIs_boomoji_cruch(is_boomoji_cruch);
                        boomlist.setIsJsonChange(UserType);
                        // The unread count comes from reMsgNumber and may be 0 here, because this
                        // query does not filter on it.
                        boomlist.setUnreadMsgCount(reMsgNumber);
                        // only friends without a greeting count are returned
                        if (is_boomoji_greating_count == 0){
                            boomLists.add(boomlist);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This always returns a list and never null. The list is empty when nothing matched or
        // every match had a non-zero greeting count.
        return boomLists;
    }


    /**
     * Builds one BoomojiList per row of new_friends_msgs flagged with isJsonChange = 1. The result
     * is never null. It is empty when the database is not open or when no row matches.
     */
    public List<BoomojiList> getRedInvite() {
        // The readable database comes from the shared helper on every call. The methods do not
        // close it themselves, only their own cursor.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> itemIdList = new ArrayList<>();
        // When the database handle is not open the query is skipped entirely, and the caller gets
        // an empty list rather than an exception.
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // Only rows whose isJsonChange is 1 are returned. Each row therefore carries
                // isJsonChange = 1 into the item, unless the stored value is read back differently
                // by the cursor.
                String sql = "select * from new_friends_msgs where isJsonChange = 1 ";
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    // moveToNext alone would already skip an empty result. The count check only
                    // avoids entering the loop, so results are the same either way.
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            // 账号
                            String username= cursor.getString(cursor.getColumnIndex("username"));
                            int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                            String nickname= cursor.getString(cursor.getColumnIndex("nickname"));
                            String avatar= cursor.getString(cursor.getColumnIndex("avatar"));
                            String contactName= cursor.getString(cursor.getColumnIndex("contactName"));
                            String mcc= cursor.getString(cursor.getColumnIndex("mcc"));
                            String sortLetters= cursor.getString(cursor.getColumnIndex("sortLetters"));
                            String phone= cursor.getString(cursor.getColumnIndex("phone"));
                            String booid= cursor.getString(cursor.getColumnIndex("booid"));
                            int is_contact_friend= cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                            // getLong and getInt return 0 for a NULL cell in an SQLite cursor.
                            // Missing numeric values therefore arrive as 0 rather than failing.
                            long delete_time= cursor.getLong(cursor.getColumnIndex("delete_time"));
                            int  where_friend= cursor.getInt(cursor.getColumnIndex("where_friend"));
                            int  frist_open= cursor.getInt(cursor.getColumnIndex("frist_open"));
                            int  inMyContacts= cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                            int  beInContacts= cursor.getInt(cursor.getColumnIndex("beInContacts"));
                            int  isPushed= cursor.getInt(cursor.getColumnIndex("isPushed"));
                            int  isDeleted= cursor.getInt(cursor.getColumnIndex("isDeleted"));
                            int  isBeDeleted= cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                            int  isFollower= cursor.getInt(cursor.getColumnIndex("isFollower"));
                            int  isFollowed= cursor.getInt(cursor.getColumnIndex("isFollowed"));
                            int  i_index_of_recommendation_word= cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));
                            String msg_time= cursor.getString(cursor.getColumnIndex("msg_time"));
                            int is_active= cursor.getInt(cursor.getColumnIndex("is_active"));
                            int is_contact_invite= cursor.getInt(cursor.getColumnIndex("is_contact_invite"));
                            String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                            String newSchoolGrandYear= cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                            String sex= cursor.getString(cursor.getColumnIndex("sex"));
                            String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                            String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                            String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                            String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                            String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                            String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                            String icon = cursor.getString(cursor.getColumnIndex("icon"));
                            int is_boomoji = cursor.getInt(cursor.getColumnIndex("is_boomoji"));
                            int boomojitype = cursor.getInt(cursor.getColumnIndex("boomojitype"));
                            int is_boo = 0;
                            // A row counts only when is_boomoji is 1 or 2 and boomojitype is
                            // exactly 1. For example, is_boomoji=2 with boomojitype=1 gives 1, but
                            // is_boomoji=2 with boomojitype=3 gives 0, and is_boomoji=0 gives 0
                            // whatever the type. Every other combination stays at the default of 0
                            // set just above.
                            if (is_boomoji == 1 || is_boomoji ==2){
                                is_boo = 1;
                                if (boomojitype != 1) {
                                    is_boo = 0;
                                }
                            }
                            int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                            String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                            // Each row gets a fresh item. The moji setters below write into the
                            // object returned by getMoji(), so these writes rely on BoomojiList
                            // creating that object itself.
                            BoomojiList item = new BoomojiList();
                            // Only the URL fields and the selfie are copied into the moji part.
                            // The other columns read above go into the outer item or are not used
                            // at all.
                            item.getMoji().setAvatar_3d_url(avatar_3d_url);
                            item.getMoji().setChat_standard_url(chat_standard_url);
                            item.getMoji().setIcon(icon);
                            item.getMoji().setMe_active_url(me_active_url);
                            item.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            item.getMoji().setMe_standard_url(me_standard_url);
                            item.getMoji().setMe_tumble_url(me_tumble_url);
                            item.getMoji().setSelfie(selfie);
                            item.setSex(sex);
                            item.setMcc(mcc);
                            item.setBoomojitype(boomojitype);
                            item.setLetter(sortLetters);
                            item.setPhone(phone);
                            item.setNewSchoolGrandYear(newSchoolGrandYear);
                            item.setAvatar(avatar);
                            item.setNickname(nickname);
                            item.setUsername(username);
                            item.setRemarkName("");
                            item.setBooid(booid);
                            // Rows from new_friends_msgs are always marked with isBoo 0 and an
                            // empty remark name. The three friends-table queries always mark isBoo
                            // 1 and copy remarkName from the row. Callers can tell the two sources
                            // apart by this flag.
                            item.setIsBoo(0);
                            // The flag stored here is the is_boo value derived above, not a column
                            // read directly. In the friends-table methods the same setter takes
                            // the stored is_boomoji_cruch column instead.
                            item.setIs_boomoji_cruch(is_boo);
                            item.setIsJsonChange(isJsonChange);
                            item.setUnreadMsgCount(unreadMsgCount);

                            itemIdList.add(item);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        // The list keeps the cursor's row order. No ORDER BY is given, so the order is whatever
        // SQLite returns and should not be relied on.
        return itemIdList;
    }

    /**
     * Returns friends with userType = 1 whose avatar_3d_url is set and non-empty, mapped to
     * BoomojiList items. The result is never null. It is empty when the database is closed or
     * nothing matches.
     */
    public List<BoomojiList> getBooHave() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> itemIdList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // Table and column names cannot be bound as "?" parameters, so they are put into
                // the text with String.format. Only the compared value, the empty string, is
                // bound. In SQLite a NULL avatar_3d_url makes "!= ?" evaluate to NULL rather than
                // true, so rows with NULL in that column are left out here. They are also left out
                // of the "= ?" query in getBooNoHave.
                String sql = String.format("select * from %s where %s != ? and userType = 1 ", "friends", "avatar_3d_url");
                // The array holds exactly one value because the statement has exactly one "?".
                // Adding another placeholder needs a matching entry here, or rawQuery fails.
                cursor = db.rawQuery(sql, new String[]{""});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {

                            // 账号
                            String username= cursor.getString(cursor.getColumnIndex("username"));
                            String nickname= cursor.getString(cursor.getColumnIndex("nickname"));
                            String avatar= cursor.getString(cursor.getColumnIndex("avatar"));
                            String localavatar= cursor.getString(cursor.getColumnIndex("localavatar"));
                            String initialLetter= cursor.getString(cursor.getColumnIndex("initialLetter"));
                            String group_card= cursor.getString(cursor.getColumnIndex("group_card"));
                            String remarkName= cursor.getString(cursor.getColumnIndex("remarkName"));
                            String booid = cursor.getString(cursor.getColumnIndex("booid"));
                            int isFriend = cursor.getInt(cursor.getColumnIndex( "isFriend"));
                            int usertype= cursor.getInt(cursor.getColumnIndex( "userType"));
                            int isReplay= cursor.getInt(cursor.getColumnIndex("is_replay"));
                            int isNewFriend= cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                            int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                            int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                            String lastMsgTime= cursor.getString(cursor.getColumnIndex("last_msg_time"));
                            String my_booname= cursor.getString(cursor.getColumnIndex("my_booname"));
                            int haveMsg= cursor.getInt(cursor.getColumnIndex( "haveMsg"));
                            int isShowGroup= cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                            int reMsgNumber= cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                            int rushingState= cursor.getInt(cursor.getColumnIndex("rushing_state"));
                            int beInContactsIsOption= cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                            int my_friends_tip= cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                            int is_send_or_receive= cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                            int index_apater= cursor.getInt(cursor.getColumnIndex("index_apater"));
                            int boo= cursor.getInt(cursor.getColumnIndex("is_boo"));
                            int count= cursor.getInt(cursor.getColumnIndex("memberCount"));
                            String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                            String newSchoolGrandYear= cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                            String sex= cursor.getString(cursor.getColumnIndex("sex"));
                            String birthday= cursor.getString(cursor.getColumnIndex("birthday"));
                            String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                            String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                            String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                            String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                            String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                            String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                            String icon = cursor.getString(cursor.getColumnIndex("icon"));
                            int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                            int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                            String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                            BoomojiList item= new BoomojiList();
                            item.getMoji().setAvatar_3d_url(avatar_3d_url);
                            item.getMoji().setChat_standard_url(chat_standard_url);
                            item.getMoji().setIcon(icon);
                            item.getMoji().setMe_active_url(me_active_url);
                            item.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            item.getMoji().setMe_standard_url(me_standard_url);
                            item.getMoji().setMe_tumble_url(me_tumble_url);
                            item.getMoji().setSelfie(selfie);
                            item.setSex(sex);
                            item.setBirthday(birthday);
                            item.setNewSchoolGrandYear(newSchoolGrandYear);
                            // Only the exact value 1 maps to true. Any other stored number, for
                            // example 0 or 2, or a NULL that the cursor reads as 0, maps to false.
                            item.setInMyContacts(inMyContacts==1);
                            item.setBeInContacts(beInContacts==1);
                            item.setAvatar(avatar);
                            item.setNickname(nickname);
                            item.setUsername(username);
                            item.setBooname(my_booname);
                            item.setRemarkName(remarkName);
                            item.setBooid(booid);
                            item.setIsBoo(1);
                            item.setIs_boomoji_cruch(is_boomoji_cruch);
                            item.setIsJsonChange(isJsonChange);
                            // The unread count for friend rows comes from the reMsgNumber column.
                            // In getRedInvite it comes from unreadMsgCount, because the two tables
                            // name this value differently.
                            item.setUnreadMsgCount(reMsgNumber);
                            itemIdList.add(item);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        return itemIdList;
    }


    /**
     * Returns friends with userType = 1 whose avatar_3d_base64 column is set and non-empty. The
     * base64 string is read but is not copied into the item. Only the URL fields reach getMoji().
     */
    public List<BoomojiList> getBooNewHave() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> itemIdList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // This is the same filter as getBooHave, but on avatar_3d_base64 instead of
                // avatar_3d_url. A friend with a base64 model and an empty URL is therefore listed
                // here and not in getBooHave. NULL base64 values are left out, as described there.
                String sql = String.format("select * from %s where %s != ? and userType = 1 ", "friends", "avatar_3d_base64");
                cursor = db.rawQuery(sql, new String[]{""});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            // 账号
                            String username= cursor.getString(cursor.getColumnIndex("username"));
                            String nickname= cursor.getString(cursor.getColumnIndex("nickname"));
                            String avatar= cursor.getString(cursor.getColumnIndex("avatar"));
                            String localavatar= cursor.getString(cursor.getColumnIndex("localavatar"));
                            String initialLetter= cursor.getString(cursor.getColumnIndex("initialLetter"));
                            String group_card= cursor.getString(cursor.getColumnIndex("group_card"));
                            String remarkName= cursor.getString(cursor.getColumnIndex("remarkName"));
                            String booid = cursor.getString(cursor.getColumnIndex("booid"));
                            int isFriend = cursor.getInt(cursor.getColumnIndex( "isFriend"));
                            int usertype= cursor.getInt(cursor.getColumnIndex( "userType"));
                            int isReplay= cursor.getInt(cursor.getColumnIndex("is_replay"));
                            int isNewFriend= cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                            int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                            int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                            String lastMsgTime= cursor.getString(cursor.getColumnIndex("last_msg_time"));
                            String my_booname= cursor.getString(cursor.getColumnIndex("my_booname"));
                            int haveMsg= cursor.getInt(cursor.getColumnIndex( "haveMsg"));
                            int isShowGroup= cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                            int reMsgNumber= cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                            int rushingState= cursor.getInt(cursor.getColumnIndex("rushing_state"));
                            int beInContactsIsOption= cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                            int my_friends_tip= cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                            int is_send_or_receive= cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                            int index_apater= cursor.getInt(cursor.getColumnIndex("index_apater"));
                            int boo= cursor.getInt(cursor.getColumnIndex("is_boo"));
                            int count= cursor.getInt(cursor.getColumnIndex("memberCount"));
                            String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                            String newSchoolGrandYear= cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                            String sex= cursor.getString(cursor.getColumnIndex("sex"));
                            String birthday= cursor.getString(cursor.getColumnIndex("birthday"));
                            String avatar3d_base64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
                            String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                            String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                            String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                            String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                            String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                            String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                            String icon = cursor.getString(cursor.getColumnIndex("icon"));
                            int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                            int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                            String selfie = cursor.getString(cursor.getColumnIndex("selfie"));

                            BoomojiList item= new BoomojiList();
                            item.getMoji().setAvatar_3d_url(avatar_3d_url);
                            item.getMoji().setChat_standard_url(chat_standard_url);
                            item.getMoji().setIcon(icon);
                            item.getMoji().setMe_active_url(me_active_url);
                            item.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            item.getMoji().setMe_standard_url(me_standard_url);
                            item.getMoji().setMe_tumble_url(me_tumble_url);
                            item.getMoji().setSelfie(selfie);
                            item.setSex(sex);
                            item.setBirthday(birthday);
                            item.setNewSchoolGrandYear(newSchoolGrandYear);
                            item.setInMyContacts(inMyContacts==1);
                            item.setBeInContacts(beInContacts==1);
                            item.setAvatar(avatar);
                            item.setNickname(nickname);
                            item.setUsername(username);
                            item.setBooname(my_booname);
                            item.setRemarkName(remarkName);
                            item.setBooid(booid);
                            item.setIsBoo(1);
                            item.setIs_boomoji_cruch(is_boomoji_cruch);
                            item.setIsJsonChange(isJsonChange);
                            item.setUnreadMsgCount(reMsgNumber);
                            itemIdList.add(item);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        return itemIdList;
    }


    /**
     * Returns friends with userType = 1 whose avatar_3d_url is the empty string. It uses the same
     * mapping as getBooHave, so the returned items differ only in which rows were selected.
     */
    public List<BoomojiList> getBooNoHave() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> itemIdList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // This is the complement of getBooHave over rows with userType = 1, restricted to
                // an avatar_3d_url that is exactly the empty string. A NULL value matches neither
                // "=" nor "!=", so such rows come back from neither method.
                String sql = String.format("select * from %s where %s = ? and userType = 1 ", "friends", "avatar_3d_url");
                cursor = db.rawQuery(sql, new String[]{""});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {

                            // 账号
                            String username= cursor.getString(cursor.getColumnIndex("username"));
                            String nickname= cursor.getString(cursor.getColumnIndex("nickname"));
                            String avatar= cursor.getString(cursor.getColumnIndex("avatar"));
                            String localavatar= cursor.getString(cursor.getColumnIndex("localavatar"));
                            String initialLetter= cursor.getString(cursor.getColumnIndex("initialLetter"));
                            String group_card= cursor.getString(cursor.getColumnIndex("group_card"));
                            String remarkName= cursor.getString(cursor.getColumnIndex("remarkName"));
                            String booid = cursor.getString(cursor.getColumnIndex("booid"));
                            int isFriend = cursor.getInt(cursor.getColumnIndex( "isFriend"));
                            int usertype= cursor.getInt(cursor.getColumnIndex( "userType"));
                            int isReplay= cursor.getInt(cursor.getColumnIndex("is_replay"));
                            int isNewFriend= cursor.getInt(cursor.getColumnIndex("is_new_friend"));
                            int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                            int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                            String lastMsgTime= cursor.getString(cursor.getColumnIndex("last_msg_time"));
                            String my_booname= cursor.getString(cursor.getColumnIndex("my_booname"));
                            int haveMsg= cursor.getInt(cursor.getColumnIndex( "haveMsg"));
                            int isShowGroup= cursor.getInt(cursor.getColumnIndex("isShowGroup"));
                            int reMsgNumber= cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
                            int rushingState= cursor.getInt(cursor.getColumnIndex("rushing_state"));
                            int beInContactsIsOption= cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
                            int my_friends_tip= cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
                            int is_send_or_receive= cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
                            int index_apater= cursor.getInt(cursor.getColumnIndex("index_apater"));
                            int boo= cursor.getInt(cursor.getColumnIndex("is_boo"));
                            int count= cursor.getInt(cursor.getColumnIndex("memberCount"));
                            String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                            String newSchoolGrandYear= cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                            String sex= cursor.getString(cursor.getColumnIndex("sex"));
                            String birthday= cursor.getString(cursor.getColumnIndex("birthday"));
                            String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                            String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                            String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                            String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                            String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                            String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                            String icon = cursor.getString(cursor.getColumnIndex("icon"));
                            int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                            int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));
                            String selfie = cursor.getString(cursor.getColumnIndex("selfie"));
                            BoomojiList item= new BoomojiList();
                            item.getMoji().setAvatar_3d_url(avatar_3d_url);
                            item.getMoji().setChat_standard_url(chat_standard_url);
                            item.getMoji().setIcon(icon);
                            item.getMoji().setMe_active_url(me_active_url);
                            item.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                            item.getMoji().setMe_standard_url(me_standard_url);
                            item.getMoji().setMe_tumble_url(me_tumble_url);
                            item.getMoji().setSelfie(selfie);
                            item.setSex(sex);
                            item.setBirthday(birthday);
                            item.setNewSchoolGrandYear(newSchoolGrandYear);
                            item.setInMyContacts(inMyContacts==1);
                            item.setBeInContacts(beInContacts==1);
                            item.setAvatar(avatar);
                            item.setNickname(nickname);
                            item.setUsername(username);
                            item.setRemarkName(remarkName);
                            item.setBooname(my_booname);
                            item.setBooid(booid);
                            item.setIsBoo(1);
                            item.setIs_boomoji_cruch(is_boomoji_cruch);
                            item.setIsJsonChange(isJsonChange);
                            item.setUnreadMsgCount(reMsgNumber);
                            itemIdList.add(item);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        return itemIdList;
    }


    /**
     * Reads and deletes friend and invite rows through dbHelper; each list is rebuilt from the
     * database on every call, so callers get a fresh list that is never cached here.
     */

    /**
     * Builds the crush list from new_friends_msgs. Only rows with is_boomoji 1 or 2 and
     * boomojitype 1 are returned. Returns an empty list, never null, when the database is not open
     * or nothing matches.
     */
    public List<BoomojiList> getInviteCrush() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList>   resultList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                /**
                 * 加载crush List
                 *
                 */
                cursor = db.rawQuery("select * from new_friends_msgs where ( is_boomoji = 1 or is_boomoji = 2 ) and boomojitype = 1 ", null);
                // An empty result skips the loop, so the caller gets an empty list rather than
                // null.
                if (cursor != null && cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        // getColumnIndex returns -1 for a column the table lacks, so every name
                        // read here must exist in new_friends_msgs.
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                        String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                        String image = cursor.getString(cursor.getColumnIndex("avatar"));
                        String contactName = cursor.getString(cursor.getColumnIndex("contactName"));
                        String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                        String letter = cursor.getString(cursor.getColumnIndex("sortLetters"));
                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                        long delete_time = cursor.getLong(cursor.getColumnIndex("delete_time"));
                        int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));

                        int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));

                        int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        int isPushed = cursor.getInt(cursor.getColumnIndex("isPushed"));
                        int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                        int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                        int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                        int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                        int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));

                        String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                        int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));


                        int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));


                        String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String gender = cursor.getString(cursor.getColumnIndex("sex"));



                        //url
                        String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                        String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                        String me_avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                        String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        int is_boomoji = cursor.getInt(cursor.getColumnIndex("is_boomoji"));
                        int boomojitype = cursor.getInt(cursor.getColumnIndex("boomojitype"));
                        // This repeats the WHERE clause of the query, so every row read here ends
                        // up with is_boomoji_cruch = 1. If the query is widened, this check still
                        // marks only rows with is_boomoji 1 or 2 and boomojitype 1 as crush.
                        int is_boomoji_cruch = 0;
                        if (is_boomoji == 1 || is_boomoji ==2) {
                            if (boomojitype == 1) {
                                is_boomoji_cruch = 1;
                            }
                        }
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));

                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));

                        // Rows from new_friends_msgs are not friends yet, so isBoo is set to 0 and
                        // the remark name to an empty string. This sets them apart from the
                        // entries built by getBooGreetingCount, which use 1.
                        BoomojiList crushData = new BoomojiList();
                        crushData.getMoji().setAvatar_3d_url(me_avatar_3d_url);
                        crushData.getMoji().setChat_standard_url(chat_standard_url);
                        crushData.getMoji().setIcon(icon);
                        crushData.getMoji().setMe_active_url(me_active_url);
                        crushData.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        crushData.getMoji().setMe_standard_url(me_standard_url);
                        crushData.getMoji().setMe_tumble_url(me_tumble_url);
                        crushData.getMoji().setSelfie(selfie);
                        crushData.setSex(gender);


                        crushData.setMcc(mcc);
                        crushData.setLetter(letter);
                        crushData.setPhone(phone);

                        crushData.setBoomojitype(boomojitype);
                        crushData.setNewSchoolGrandYear(newSchoolGrandYear);

                        crushData.setAvatar(image);
                        crushData.setNickname(nick);

                        crushData.setRemarkName("");
                        crushData.setUsername(username);

                        crushData.setBooid(booid);

                        crushData.setIsBoo(0);
                        crushData.setIs_boomoji(is_boomoji);
                        crushData.setIs_boomoji_cruch(is_boomoji_cruch);
                        crushData.setIsJsonChange(isJsonChange);
                        // The unread count comes straight from the unreadMsgCount column of
                        // new_friends_msgs.
                        crushData.setUnreadMsgCount(unreadMsgCount);

                        resultList.add(crushData);

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return resultList;

    }


    /**
     * Builds the invite list from new_friends_msgs rows with is_boomoji = 1, whatever their
     * boomojitype. Like getInviteCrush, it returns an empty list, never null, when the database is
     * closed or nothing matches.
     */
    public List<BoomojiList> getInvites() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList>   resultList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                /**
                 * 加载 邀请  BoomojiList
                 *
                 */
                cursor = db.rawQuery("select * from new_friends_msgs where is_boomoji = 1 ", null);
                if (cursor != null && cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadMsgCount"));
                        String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                        String image = cursor.getString(cursor.getColumnIndex("avatar"));
                        String contactName = cursor.getString(cursor.getColumnIndex("contactName"));
                        String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                        String letter = cursor.getString(cursor.getColumnIndex("sortLetters"));
                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        String booid = cursor.getString(cursor.getColumnIndex("booid"));
                        int is_contact_friend = cursor.getInt(cursor.getColumnIndex("is_contact_friend"));
                        long delete_time = cursor.getLong(cursor.getColumnIndex("delete_time"));
                        int where_friend = cursor.getInt(cursor.getColumnIndex("where_friend"));

                        int frist_open = cursor.getInt(cursor.getColumnIndex("frist_open"));

                        int inMyContacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
                        int beInContacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
                        int isPushed = cursor.getInt(cursor.getColumnIndex("isPushed"));
                        int isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted"));
                        int isBeDeleted = cursor.getInt(cursor.getColumnIndex("isBeDeleted"));
                        int isFollower = cursor.getInt(cursor.getColumnIndex("isFollower"));
                        int isFollowed = cursor.getInt(cursor.getColumnIndex("isFollowed"));
                        int i_index_of_recommendation_word = cursor.getInt(cursor.getColumnIndex("i_index_of_recommendation_word"));

                        String msg_time = cursor.getString(cursor.getColumnIndex("msg_time"));
                        int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));


                        int is_contact_invite = cursor.getInt(cursor.getColumnIndex("is_contact_invite"));


                        String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String gender = cursor.getString(cursor.getColumnIndex("sex"));



                        //url
                        String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                        String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                        String me_avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                        String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        int is_boomoji = cursor.getInt(cursor.getColumnIndex("is_boomoji"));
                        int boomojitype = cursor.getInt(cursor.getColumnIndex("boomojitype"));
                        // Since the query only admits is_boomoji = 1, the crush flag here depends
                        // on boomojitype alone. For example, boomojitype 1 gives 1 and boomojitype
                        // 2 gives 0, so one list can hold both kinds.
                        int is_boomoji_cruch = 0;
                        if (is_boomoji == 1 || is_boomoji ==2) {
                            if (boomojitype == 1) {
                                is_boomoji_cruch = 1;
                            }
                        }
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));

                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));

                        // Entries are built the same way as in getInviteCrush: isBoo 0 and an
                        // empty remark name mark them as rows that are not yet friends.
                        BoomojiList crushData = new BoomojiList();
                        crushData.getMoji().setAvatar_3d_url(me_avatar_3d_url);
                        crushData.getMoji().setChat_standard_url(chat_standard_url);
                        crushData.getMoji().setIcon(icon);
                        crushData.getMoji().setMe_active_url(me_active_url);
                        crushData.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                        crushData.getMoji().setMe_standard_url(me_standard_url);
                        crushData.getMoji().setMe_tumble_url(me_tumble_url);
                        crushData.getMoji().setSelfie(selfie);
                        crushData.setSex(gender);


                        crushData.setMcc(mcc);
                        crushData.setLetter(letter);
                        crushData.setPhone(phone);

                        crushData.setNewSchoolGrandYear(newSchoolGrandYear);

                        crushData.setAvatar(image);
                        crushData.setNickname(nick);

                        crushData.setRemarkName("");
                        crushData.setUsername(username);

                        crushData.setRemarkName("");
                        crushData.setBooid(booid);

                        crushData.setIsBoo(0);
                        crushData.setIs_boomoji_cruch(is_boomoji_cruch);
                        crushData.setIsJsonChange(isJsonChange);
                        crushData.setUnreadMsgCount(unreadMsgCount);

                        resultList.add(crushData);

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return resultList;

    }

    /**
     * Removes the cached boomoji_friends row for one booid. The method is synchronized with the
     * other delete, so the two never run at the same time on one manager. If no row matches,
     * nothing is removed and the logged count is 0.
     */
    public synchronized void deleteBoomojiFriend(String boo_id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The booid is passed as a bound argument, not pasted into the SQL text, so quotes in
            // it cannot change the statement.
            int r =db.delete("boomoji_friends", "booid = ?", new String[]{boo_id});
            LOGUtils.LOGE("删除 某个boomoji friend 缓存 = " +r+"   booid = " +boo_id);
        }
    }

    /**
     * A null where clause deletes every row of boomoji_friends. The count that delete returns is
     * logged so the number of cleared entries is visible.
     */
    public synchronized void deleteAllBoomojiFriend() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int r =db.delete("boomoji_friends", null, null);
            LOGUtils.LOGE("删除 所有boomoji friend 缓存 = "+r);
        }
    }



    /**
     * Lists user type 1 friends who have a greeting time, newest greeting first. Unread count and
     * streak data come from the friends table. Returns an empty list, never null, when the
     * database is closed or no row qualifies.
     */
    public List<BoomojiList> getBooGreetingCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList> resultList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // The sort runs on the stored greeting time values in descending order. In SQLite,
                // NULL sorts lowest, so rows with no time fall to the end; the loop drops them
                // anyway.
                cursor = db.rawQuery("select * from friends order by is_boomoji_greating_lasttime desc", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(cursor.getColumnIndex("username"));
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));

                        String localavatar = cursor.getString(cursor.getColumnIndex("localavatar"));

                        String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));

                        String group_card = cursor.getString(cursor.getColumnIndex("group_card"));

                        String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));

                        String booId = cursor.getString(cursor.getColumnIndex("booid"));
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


                        String newSchoolId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
                        String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
                        String gender = cursor.getString(cursor.getColumnIndex("sex"));
                        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));


                        //url
                        String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
                        String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
                        String me_avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
                        String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
                        String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
                        String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));


                        // Unlike the invite queries, the crush flag here is read from the stored
                        // is_boomoji_cruch column, not derived from is_boomoji and boomojitype.
                        int is_boomoji_cruch = cursor.getInt(cursor.getColumnIndex("is_boomoji_cruch"));
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex("isJsonChange"));

                        String selfie = cursor.getString(cursor.getColumnIndex("selfie"));

                        int is_boomoji_greating_count = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
                        int is_boomoji_friend_home = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
                        int is_boomoji_friend_greeting = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
                        String is_boomoji_greating_lasttime = cursor.getString(cursor.getColumnIndex("is_boomoji_greating_lasttime"));


                        // only friends of user type 1 that have a greeting time are listed
                        if ((is_boomoji_greating_lasttime!=null&&(!is_boomoji_greating_lasttime.equals("")))){
                            // Rows with any other userType are skipped even when they have a
                            // greeting time, so the list can be shorter than the cursor.
                            if (userType==1){


                            BoomojiList friends = new BoomojiList();


                                // The streak bean takes the greeting and home values as stored,
                                // with no range check.
                                friends.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
                                friends.getBjStreaksBean().setHome(is_boomoji_friend_home);

                                friends.getMoji().setAvatar_3d_url(me_avatar_3d_url);
                                friends.getMoji().setChat_standard_url(chat_standard_url);
                                friends.getMoji().setIcon(icon);
                                friends.getMoji().setMe_active_url(me_active_url);
                                friends.getMoji().setMe_bigstandard_url(me_bigstandard_url);
                                friends.getMoji().setMe_standard_url(me_standard_url);
                                friends.getMoji().setMe_tumble_url(me_tumble_url);
                                friends.getMoji().setSelfie(selfie);
                                friends.setSex(gender);
                                friends.setBirthday(birthday);


                                friends.setNewSchoolGrandYear(newSchoolGrandYear);

                                // The contact columns are stored as integers. Only the value 1
                                // counts as true; 0, or any other number, gives false.
                                friends.setInMyContacts(inMyContacts==1);
                                friends.setBeInContacts(beInContacts == 1);
                                friends.setAvatar(avatar);
                                friends.setNickname(nickname);
                                friends.setUsername(username);
                                friends.setRemarkName(remarkName);
                                friends.setBooname(my_booname);
                                friends.setBooid(booId);
                                // Friends from this table get isBoo 1, against 0 for the
                                // new_friends_msgs entries. Code that uses both lists can tell
                                // them apart by this value.
                                friends.setIsBoo(1);

                                friends.setIs_boomoji_cruch(is_boomoji_cruch);
                                friends.setIsJsonChange(isJsonChange);
                                // The unread count here comes from reMsgNumber; the invite lists
                                // read it from unreadMsgCount.
                                friends.setUnreadMsgCount(reMsgNumber);
                                friends.setIs_boomoji_greating_count(is_boomoji_greating_count);
                                friends.setIs_boomoji_greating_lasttime(is_boomoji_greating_lasttime);

                            // The add sits inside both checks, so only rows with a non-empty
                            // greeting time and userType 1 reach the list, in the query's time
                            // order.
                            resultList.add(friends);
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
        return resultList;

    }



    /**
     * Reads friend rows from the local database into BoomojiList beans. The three list readers run the
     * same query on the "friends" table, and each filters rows in Java rather than in SQL. The
     * single-user lookup reads the separate "boomoji_friends" table instead.
     */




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
