package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the "friends" table into EaseUser objects. Every read method is synchronized on
 * this manager, so two list loads through the same instance never run at the same time. Each
 * returned list is new, and is empty rather than null when nothing matches.
 */
public class BoomDBManager {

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
    private DbOpenHelper dbHelper;

}
