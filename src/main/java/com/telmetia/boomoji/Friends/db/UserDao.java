/*
 * Reads and writes rows of the friends contact table through the BoomDBManager singleton, with
 * each row keyed by username. Reader methods fetch an EaseUser with getUserInfo and return one
 * field, or an empty string or false when no row exists. Writer methods build a ContentValues
 * holding only the changed columns and pass it to updateContact or updateContactBooid. Most static
 * methods use BooMojiApplication.mContext, so that context must be set before they run.
 * setNickName works out both the stored display name and the index letter from the remark name,
 * the nickname and the username.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.content.Context;

import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.StringUtils;

import java.util.List;

/**
 * The column constants name the columns of TABLE_NAME and are the keys used in the ContentValues
 * built here, so renaming one changes which column a write targets.
 */
public class UserDao {

    public static final String TABLE_NAME = "friends";
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_BOOID = "booid";
    public static final String COLUMN_IMID = "imid";
    public static final String COLUMN_MOJI_ICON = "icon";
    public static final String COLUMN_MOJI_ME_STANDARD_URL = "me_standard_url";
    public static final String COLUMN_MOJI_ME_BIGSTANDARD_URL = "me_bigstandard_url";
    public static final String COLUMN_MOJI_ME_ACTIVE_URL = "me_active_url";
    public static final String COLUMN_MOJI_CHAT_STANDARD_URL = "chat_standard_url";
    public static final String COLUMN_MOJI_ME_TUMBLE_URL = "me_tumble_url";
    public static final String COLUMN_MOJI_AVATAR_3D_URL = "avatar_3d_url";
    public static final String COLUMN_MOJI_AVATAR_3D_BASE64 = "avatar_3d_base64";
    public static final String COLUMN_MOJI_SELFIE = "selfie";
    public static final String COLUMN_NAME_NICK = "nickname";
    public static final String COLUMN_BOONAME = "my_booname";
    public static final String COLUMN_INITIALLETTER = "initialLetter";
    public static final String COLUMN_NAME_AVATAR = "avatar";
    public static final String COLUMN_NAME_LOCAL_AVATAR = "localavatar";
    public static final String COLUMN_NAME_IS_NEW_FRIEND = "is_new_friend";
    public static final String COLUMN_NAME_IS_REPLAY = "is_replay";


    public static final String COLUMN_LAST_MSG_TIME = "last_msg_time";

    public static final String COLUMN_IS_ACTIVE = "isActive";
    public static final String COLUMN_NAME_BE_IN_CONTACTS = "beInContacts";
    public static final String COLUMN_NAME_IN_MY_CONTACTS = "inMyContacts";
    public static final String COLUMN_NAME_USERTYPE = "userType";
    public static final String COLUMN_INDEX_APATER = "index_apater";
    public static final String COLUMN_TOP = "top";
    public static final String COLUMN_BE_IN_CONTACTS_IS_OPTION = "beInContacts_is_option";

    public static final String COLUMN_REMARKNAME = "remarkName";
    public static final String COLUMN_CONTACT_SEX = "sex";
    public static final String COLUMN_CONTACT_BIO = "bio";
    public static final String COLUMN_CONTACT_BIRTHDAY = "birthday";
    public static final String COLUMN_CONTACT_NAME = "contact_name";
    public static final String COLUMN_CONTACT_SCHOOL_NAME = "newSchoolName";

    public static final String COLUMN_NEW_SCHOOL_ID = "newSchooleId";
    public static final String COLUMN_NEW_SCHOOL_GRANDD_YEAR = "newSchoolGrandYear";

    public static final String COLUMN_RE_MSG_NUMBER = "reMsgNumber";

    public static final String COLUMN_HAVE_MSG = "haveMsg";

    public static final String COLUMN_IS_SHOW_GROUP = "isShowGroup";
    public static final String COLUMN_IS_FRIEND = "isFriend";

    public static final String COLUMN_GROUP_CARD = "group_card";
    public static final String COLUMN_TAGS = "group_tags";
    public static final String COLUMN_NAME_ACTIVE = "group_active";
    public static final String COLUMN_MEMBER_COUNT = "memberCount";
    public static final String COLUMN_UPDATE_TIME = "update_time";

    public static final String COLUMN_IS_JSON_CHANGE = "isJsonChange";

    public static final String COLUMN_IS_SEND_OR_RECEIVE = "isSendOrReceive";

    public static final String COLUMN_IS_BOO = "is_boo";

    public static final String COLUMN_CHECK = "group_check";

    public static final String COLUMN_SELF_BLOCKED = "self_blocked";
    public static final String COLUMN_TARGET_BLOCKED = "target_blocked";


    public static final String COLUMN_IS_GREATING_LASTTIME = "is_boomoji_greating_lasttime";
    public static final String COLUMN_IS_GREATING_COUNT = "is_boomoji_greating_count";
    public static final String COLUMN_IS_BOOMOJI_CRUSH = "is_boomoji_cruch";

    public static final String COLUMN_IS_FRIEND_GREETING = "is_boomoji_friend_greeting";
    public static final String COLUMN_IS_FRIEND_HOME = "is_boomoji_friend_home";

    public static final String COLUMN_NOTIFICATION = "notification";

    public static final String COLUMN_MY_FRIENDS_TIP = "myFriendsTip";

    public static final String COLUMN_RUSHING_STATE = "rushing_state";

    /**
     * The context argument is not kept; every method fetches its own BoomDBManager instance on
     * each call.
     */
    public UserDao(Context context) {
    }

    // 获取联系人数据库的数据
    public List<EaseUser> getMyFriendsList(Context context, boolean isFriend){
        // isFriend is passed unchanged to BoomDBManager, which selects the rows; no further
        // filtering happens here.
        return BoomDBManager.getInstance(context).getMyFriendsList(isFriend);
    }

    //  标记小红点点击
    public static void updateContactTip(Context context, String userName, boolean tip) {
        ContentValues values = new ContentValues();
        // The tip flag is stored as the integer 1 or 0; getContactTip later reads it back through
        // EaseUser.isMyFriendsTip.
        if (tip)
            values.put(COLUMN_MY_FRIENDS_TIP, 1);
        else
            values.put(COLUMN_MY_FRIENDS_TIP, 0);

        // Only the tip column is written; the other columns of the row keep their values.
        BoomDBManager.getInstance(context).updateContact(userName,values);
    }

    // 获取是否点击小红点点击
    public static boolean getContactTip(Context context, String username) {
        boolean result = false;

        EaseUser easeUser = BoomDBManager.getInstance(context).getUserInfo(username);
        // A missing row gives false, the same as a tip that is not set.
        if (easeUser != null && easeUser.isMyFriendsTip())
            result = true;

        return result;
    }


    public void deleteContact(String username) {
        // Uses the application context, not a caller's context, so an instance can be used
        // anywhere.
        BoomDBManager.getInstance(BooMojiApplication.mContext).deleteContact(username);
    }

    public void saveContact(EaseUser user) {
        BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(user);
    }


    // 获取是否自定义名称
    public static String getRemarkName(String username) {
        String result = "";

        EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(username);
        // Gives the empty string only when no row exists; for an existing row the stored remark
        // name is returned as it is, which may itself be null or empty.
        if (easeUser != null)
            result = easeUser.getRemarkName();

        return result;
    }

    // 获取头像
    public static String getAvatar(String username) {
        String result = "";

        EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(username);
        // As with getRemarkName, an existing row's avatar is returned even if null.
        if (easeUser != null)
            result = easeUser.getAvatar();

        return result;
    }

    // 设置头像
    public static void setAvatar(String username,String avatar) {
        EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(username);
        // Only updates a row that already exists; an unknown username is ignored and no row is
        // inserted.
        if (easeUser != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_AVATAR, avatar);
            // Written through updateContactBooid, the same call setNickName uses.
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(username,values);
        }
    }

    // 设置nick
    public static void setNickName(String username,String nickName){
        EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(username);
        if (easeUser != null) {
            String remarkName = easeUser.getRemarkName();

            String name = easeUser.getUsername();
            // Display-name order: a non-empty remark name wins, then a non-empty nickName, else
            // the stored username. Example: remark "", nick "Amy", username "u1" gives "Amy";
            // remark "Bo" gives "Bo" whatever the nick.
            if (remarkName != null && !remarkName.equals("")) {
                name = remarkName;
            } else {
                if (nickName != null && !nickName.equals("")) {
                    name = nickName;
                } else if (name == null || name.equals("")) {
                    name = "";
                }
            }

            ContentValues values = new ContentValues();
            // The raw nickName is stored even when it is null or empty, while my_booname receives
            // the resolved display name.
            values.put(COLUMN_NAME_NICK, nickName);
            values.put(COLUMN_BOONAME,name);
            // An empty display name has no first letter to index by
            String initialLetter = name.isEmpty() ? "#" : "" + name.toUpperCase().charAt(0);
            // When StringUtils.check rejects the uppercased first character, a Chinese character
            // is replaced by the uppercased first letter of the name's pinyin head chars. Any
            // other character falls back to "#". For example, "amy" keeps "A" if check accepts it.
            if (!StringUtils.check(initialLetter)) {
                if (StringUtils.isChineseChar(initialLetter)) {
                    String pinyin = StringUtils.getPinYinHeadChar(name);
                    initialLetter = "" + pinyin.toUpperCase().charAt(0);
                } else {
                    initialLetter = "" + '#';
                }
            }
            values.put(COLUMN_INITIALLETTER,initialLetter);
            // Nick, display name and index letter go out in one update, so the three stay
            // consistent for the row.
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(username,values);
        }
    }

}
