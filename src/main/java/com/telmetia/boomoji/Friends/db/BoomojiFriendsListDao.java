/*
 * Declares the name of a friends table and its column identifiers as public string constants, so
 * queries elsewhere can spell each column from one place. Nothing here opens, reads or writes a
 * database, and the class holds no instance state. Many values repeat strings used by
 * FriendSchoolDao, InviteMessgeDao and GroupMemberDao, such as username, sex, avatar, the moji URL
 * columns and the school id and grade-year columns.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

/**
 * 数据库表名--字段名
 */
public class BoomojiFriendsListDao {
    /**
     * SQLite compares identifiers without regard to ASCII case, so the mixed camelCase and
     * snake_case names below are matched case-insensitively in queries.
     */
    public static final String TABLE_NAME = "boomoji_friends";
    // 用户名
    public static final String COLUMN_NAME_USERNAME = "username";
    // 昵称
    public static final String COLUMN_NICKNAME = "nickname";

    public static final String COLUMN_NAME_BOONAME = "booname";
    /**
     * Same literal as LocalInviteDao.COLUMN_IS_BOO, though that class pairs it with its own table
     * name, local_contact.
     */
    public static final String COLUMN_NAME_IS_BOO = "is_boo";
    public static final String COLUMN_CONTACTNAME = "contactName";
    //avater
    public static final String COLUMN_AVATAR = "avatar";
    //手机号码
    public static final String COLUMN_PHONE = "phone";
    //国家代码
    public static final String COLUMN_MCC = "mcc";
    //性别
    public static final String COLUMN_SEX = "sex";
    //匹配的首字母
    public static final String COLUMN_SORTLETTERS = "sortLetters";

    /**
     * isFollowed and isFollower are two separate columns; the same pair of literals appears in
     * InviteMessgeDao and GroupMemberDao.
     */
    public static final String COLUMN_IS_FOLLOWED = "isFollowed";
    public static final String COLUMN_IS_FOLLOWER = "isFollower";

    //在我的通讯录中
    public static final String COLUMN_BE_IN_CONTACTS = "beInContacts";

    public static final String COLUMN_IN_MY_CONTACTS = "inMyContacts";
    //黑名单移除
    public static final String COLUMN_IS_BE_DELETED = "isBeDeleted";
    //黑名单拉黑
    public static final String COLUMN_IS_DELETED = "isDeleted";
    //是否新的邀请
    public static final String COLUMN_NAME_UNREAD_MSG_COUNT = "unreadMsgCount";

    public static final String COLUMN_NAME_ISINVITEFROMME = "isInviteFromMe";
    // booid
    public static final String COLUMN_BOOID = "booid";
    // remarkName
    public static final String COLUMN_REMARKNAME = "remarkName";
    // is_boomoji
    public static final String COLUMN_IS_BOOMOJI = "is_boomoji";

    public static final String COLUMN_IS_ACTIVE = "is_active";

    public static final String COLUMN_BOOMOJI_TYPE = "boomojitype";
    //获取通讯录好友json数据是否修改的字段
    public static final String COLUMN_IS_JSON_CHANGE = "isJsonChange";

    public static final String COLUMN_IS_PUSHED = "isPushed";

    /**
     * The column identifier is the literal on the right, not the constant's name, so code should
     * reach the column through this constant rather than retyping a name.
     */
    public static final String COLUMN_IS_BOOMOJI_CRUSH = "is_boomoji_cruch";

    public static final String COLUMN_IS_FRIEND_GREETING = "is_boomoji_friend_greeting";

    public static final String COLUMN_IS_FRIEND_HOME = "is_boomoji_friend_home";
    // 匹配到的人对对方xppx打招呼次数
    public static final String COLUMN_IS_GREATING_COUNT = "is_boomoji_greating_count";
    // 对方给我xppx打招呼最后一次时间
    public static final String COLUMN_IS_GREATING_LASTTIME = "is_boomoji_greating_lasttime";

    // i_index_of_recommendation_word
    public static final String COLUMN_INDEX_OF_RECOMMENDATION_WORD = "i_index_of_recommendation_word";
    // i_is_contact_friend
    public static final String COLUMN_IS_CONTACT_FRIEND = "is_contact_friend";

    public static final String COLUMN_IS_CONTACT_INVITE = "is_contact_invite";

    public static final String COLUMN_WHERE_FRIEND = "where_friend";
    //Chat_standard_url
    public static final String COLUMN_MOJI_CHAT_STANDARD_URL = "chat_standard_url";
    //Me_bigstandard_url
    public static final String COLUMN_MOJI_ME_BIGSTANDARD_URL = "me_bigstandard_url";
    //Me_standard_url
    public static final String COLUMN_MOJI_ME_STANDARD_URL = "me_standard_url";
    //Me_active_url
    public static final String COLUMN_MOJI_ME_ACTIVE_URL = "me_active_url";
    // avatar_3d_url
    public static final String COLUMN_MOJI_AVATAR_3D_URL = "avatar_3d_url";
    // avatar_3d_base64
    public static final String COLUMN_MOJI_AVATAR_3D_BASE64 = "avatar_3d_base64";
    //Me_tumble_url
    public static final String COLUMN_MOJI_ME_TUMBLE_URL = "me_tumble_url";
    //icon
    public static final String COLUMN_MOJI_ICON = "icon";
    //selfie
    public static final String COLUMN_MOJI_SELFIE = "selfie";

    /**
     * Identical literal in FriendSchoolDao and InviteMessgeDao, so each of those tables names its
     * school id column the same way.
     */
    public static final String COLUMN_NEW_SCHOOL_ID = "newSchooleId";

    public static final String COLUMN_NEW_SCHOOL_GRANDD_YEAR = "newSchoolGrandYear";

    /**
     * The Context argument is discarded and nothing is kept, so every instance is interchangeable
     * and the static constants need no instance.
     */
    public BoomojiFriendsListDao(Context context) {}
}
