package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;

import java.util.ArrayList;
import java.util.List;

/**
 * This class reads friend rows from the local SQLite database through dbHelper and maps each row
 * onto a BoomojiList. It reads two tables: boomoji_friends, and friends filtered to userType = 1.
 * Every getColumnIndex lookup assumes the named column exists in the table being queried; a column
 * missing from the schema gives index -1 instead of a value. When a column is renamed in the
 * schema, every method that names it has to change too.
 */
public class BoomDBManager {

    private DbOpenHelper dbHelper;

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
}
