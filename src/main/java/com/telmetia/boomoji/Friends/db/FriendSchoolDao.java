/*
 * Names the new_friends_school_msgs table and its columns as string constants for query code
 * elsewhere. Its avatar, moji URL, school id and grade-year identifiers match those in
 * BoomojiFriendsListDao and InviteMessgeDao, while it keeps its own table name. The constructor
 * drops its Context and the class holds no state.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

public class FriendSchoolDao {
    public static final String TABLE_NAME = "new_friends_school_msgs";

    /**
     * booid and username are both column identifiers here, as in the friends and invite tables.
     */
    public static final String COLUMN_SCHOOL_BOOID = "booid";

    public static final String COLUMN_SCHOOL_DID = "did";


    // 用户名
    public static final String COLUMN_SCHOOL_USER_NAME = "username";

    public static final String COLUMN_SCHOOL_NAME = "newSchoolName";

    /**
     * The identifier is sex, whatever the constant's name suggests; it is the same column name the
     * friends table uses.
     */
    public static final String COLUMN_SCHOOL_NAME_SEX = "sex";

    /**
     * Same literal as InviteMessgeDao.COLUMN_DELETE_TIME.
     */
    public static final String COLUMN_SCHOOL_DELETE_TIME = "delete_time";

    // 昵称
    public static final String COLUMN_SCHOOL_NICKNAME = "nickname";

    public static final String COLUMN_SCHOOL_REMARK_NAME = "remarkName";
    //avater
    public static final String COLUMN_SCHOOL_AVATAR = "avatar";
    //dtype
    public static final String COLUMN_SCHOOL_TYPE = "dtype";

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

    public static final String COLUMN_NEW_SCHOOL_ID = "newSchooleId";

    public static final String COLUMN_NEW_SCHOOL_GRANDD_YEAR = "newSchoolGrandYear";

    //friend_type
    public static final String COLUMN_NEW_FRIEND_TYPE = "friend_type";

    //friend_soucetype
    public static final String COLUMN_NEW_FRIEND_SOUCE_TYPE = "friend_soucetype";

    public static final String COLUMN_NEW_FRIEND_COMMON_COUNT = "friend_common_count";

    /**
     * The Context is discarded; nothing is stored.
     */
    public FriendSchoolDao(Context context) {}
}
