/*
 * Holds the table name and column names as constants, which BoomojiInviteDbOpenHelper uses to
 * build the table and BoomojiInviteDBManager uses to read and write rows. It has no behaviour of
 * its own.
 */
package com.telmetia.boomoji.Friends.mobile.db;

import android.content.Context;

/**
 * Column names are used as raw SQL identifiers in the create statement and in the queries, so
 * renaming a constant renames the column it refers to.
 */
public class BoomojiInviteDao {
    /**
     * Also gives the database file its name, since the open helper appends ".db" to this value.
     */
    public static final String TABLE_NAME = "boomoji_friend_invite"; // 好友信息表

    /**
     * This column is the table's primary key in the create statement.
     */
    public static final String COLUMN_NAME_FROM = "username"; // username
    public static final String COLUMN_NAME_GROUPINVITER = "groupinviter"; // 群组邀请人
    public static final String COLUMN_NAME_GROUP_ID = "groupid"; // groupId
    public static final String COLUMN_NAME_GROUP_Name = "groupname"; // 群名称
    public static final String COLUMN_NAME_REASON = "reason"; // 邀请原因
    public static final String COLUMN_SORTLETTERS = "sortLetters"; // 首字母
    public static final String COLUMN_AVATAR = "avatar"; // 好友的avatar
    public static final String COLUMN_CONTACTNAME = "contactName"; // 手机联系人name
    public static final String COLUMN_SEX = "sex"; // sex
    /**
     * The manager reads this column into an InviteMessage with setMcc.
     */
    public static final String COLUMN_MCC = "mcc"; // 国家代码
    public static final String COLUMN_PHONE = "phone"; // 电话号码
    public static final String COLUMN_IMID = "imid"; // IMID
    public static final String COLUMN_NICKNAME = "nickname"; // nickname
    /**
     * The manager looks up, updates and deletes rows by this column.
     */
    public static final String COLUMN_BOOID = "booid"; // booid
    public static final String COLUMN_DELETE_TIME = "delete_time"; // 好友删除的时间
    public static final String COLUMN_WHERE_FRIEND = "where_friend"; // 好友来源

    public static final String COLUMN_NAME_STATUS = "status"; // 邀请的状态
    public static final String COLUMN_IN_MY_CONTACTS = "inMyContacts"; // 用户是否在我的通信录中
    public static final String COLUMN_BE_IN_CONTACTS = "beInContacts"; // 我是否在对方的通信录中
    /**
     * Stored as an integer; rows are saved with 0, updateBoomojiFriend sets 1, and
     * getLocalFriendSchool filters on it.
     */
    public static final String COLUMN_IS_JSON_CHANGE = "isJsonChange"; // 该条数据是否有变化
    public static final String COLUMN_IS_PUSHED = "isPushed"; // 是否推送过标志
    public static final String COLUMN_IS_DELETED = "isDeleted"; // 好友是否被删除
    public static final String COLUMN_IS_CONTACT_FRIEND = "is_contact_friend"; // 是否是联系人好友
    public static final String COLUMN_FIRST_OPEN = "frist_open"; // 是否是第一次打开
    public static final String COLUMN_MSG_TIME = "msg_time"; // 消息时间
    public static final String COLUMN_IS_FOLLOWED = "isFollowed";
    public static final String COLUMN_IS_FOLLOWER = "isFollower";
    public static final String COLUMN_IS_BE_DELETED = "isBeDeleted"; // 是否被对方删除
    public static final String COLUMN_IS_CONTACT_INVITE = "is_contact_invite"; // 是否是contacts邀请
    public static final String COLUMN_IS_ACTIVE = "is_active";
    public static final String COLUMN_INDEX_OF_RECOMMENDATION_WORD = "i_index_of_recommendation_word"; // 推荐语词库中的index
    public static final String COLUMN_NAME_ISINVITEFROMME = "isInviteFromMe";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_UNREAD_MSG_COUNT = "unreadMsgCount";

    public static final String COLUMN_NEW_SCHOOL_ID = "newSchooleId"; // 新学校
    public static final String COLUMN_NEW_SCHOOL_GRANDD_YEAR = "newSchoolGrandYear";

    /***** boomoji 表情相关 *****/
    public static final String COLUMN_IS_BOOMOJI = "is_boomoji";
    public static final String COLUMN_BOOMOJI_TYPE = "boomojitype";
    public static final String COLUMN_MOJI_ME_STANDARD_URL = "me_standard_url"; // 3D standard URL
    public static final String COLUMN_MOJI_ME_ACTIVE_URL = "me_active_url"; // 3D active URL
    public static final String COLUMN_MOJI_ME_TUMBLE_URL = "me_tumble_url"; // 3D tumble URL
    public static final String COLUMN_MOJI_ME_BIGSTANDARD_URL = "me_bigstandard_url"; // 3D 大 standard URL
    public static final String COLUMN_MOJI_CHAT_STANDARD_URL = "chat_standard_url"; // 聊天 standard URL
    public static final String COLUMN_MOJI_AVATAR_3D_URL = "avatar_3d_url"; // 3dAvatar URL
    public static final String COLUMN_MOJI_SELFIE = "selfie"; // Selfie URL
    /**
     * The only moji-related column that the manager writes and reads.
     */
    public static final String COLUMN_MOJI_ICON = "icon"; // Icon URL
    /**
     * The context argument is not stored or used.
     */
    public BoomojiInviteDao(Context context) {
    }
}
