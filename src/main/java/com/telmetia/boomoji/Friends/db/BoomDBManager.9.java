package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronized access to the local SQLite tables for contacts, nearby users, school friend
 * suggestions and boomoji friends. Every public method is synchronized on this instance, so calls
 * from different threads run one at a time. A method can call another one here without blocking,
 * because Java monitors are reentrant. Each method checks isOpen() first. When that check fails,
 * writes do nothing and reads return their empty default.
 */
public class BoomDBManager {
    private DbOpenHelper dbHelper;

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
}
