package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;

import java.util.ArrayList;
import java.util.List;

public class BoomDBManager {
    private DbOpenHelper dbHelper;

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

}
