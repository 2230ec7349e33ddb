package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the single "friends" table. That table holds friends, groups (userType
 * 4) and nearby users (userType 5), told apart only by userType. Most methods are synchronized on
 * this instance to serialise access through dbHelper.
 */
public class BoomDBManager {
    private DbOpenHelper dbHelper;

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


}
