package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and deletes friend and invite rows through dbHelper; each list is rebuilt from the
 * database on every call, so callers get a fresh list that is never cached here.
 */
public class BoomDBManager {

    private DbOpenHelper dbHelper;
    /**
     * Builds the crush list from new_friends_msgs. Only rows with is_boomoji 1 or 2 and
     * boomojitype 1 are returned. Returns an empty list, never null, when the database is not open
     * or nothing matches.
     */
    public List<BoomojiList> getInviteCrush() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList>   mrjgArrayList = new ArrayList<>();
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

                        mrjgArrayList.add(crushData);

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mrjgArrayList;

    }


    /**
     * Builds the invite list from new_friends_msgs rows with is_boomoji = 1, whatever their
     * boomojitype. Like getInviteCrush, it returns an empty list, never null, when the database is
     * closed or nothing matches.
     */
    public List<BoomojiList> getInvites() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BoomojiList>   mrjgArrayList = new ArrayList<>();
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

                        mrjgArrayList.add(crushData);

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mrjgArrayList;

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
        List<BoomojiList> mrjgArrayList = new ArrayList<>();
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
                            mrjgArrayList.add(friends);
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
        return mrjgArrayList;

    }


}
