/*
 * Names the group_member table and its columns as string constants, with no database logic and a
 * constructor that discards its Context. Many identifiers, such as isFollowed, isDeleted and the
 * contacts flags, reuse the literals of BoomojiFriendsListDao and InviteMessgeDao.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

public class GroupMemberDao {

    public static final String TABLE_NAME = "group_member";

    /**
     * groupId pairs with GroupDao's column of the same literal.
     */
    public static final String COLUMN_NAME_GROUP_ID = "groupId";

    public static final String COLUMN_NAME_GROUP_NAME = "groupName";

    public static final String COLUMN_NAME_USERNAME = "username";

    /**
     * status and reason share their literals with InviteMessgeDao.
     */
    public static final String COLUMN_NAME_STATUS = "status";

    public static final String COLUMN_NAME_REASON = "reason";

    public static final String COLUMN_IS_FOLLOWED = "isFollowed";

    public static final String COLUMN_IS_FOLLOWER = "isFollower";

    public static final String COLUMN_IS_BE_DELETED = "isBeDeleted";

    public static final String COLUMN_IS_DELETED = "isDeleted";

    public static final String COLUMN_IN_MY_CONTACTS = "inMyContacts";

    public static final String COLUMN_BE_IN_CONTACTS = "beInContacts";

    public static final String COLUMN_SORTLETTERS = "sortLetters";

    public static final String COLUMN_MCC = "mcc";

    public static final String COLUMN_PHONE = "phone";

    // 昵称
    public static final String COLUMN_NICKNAME = "nickname";
    //avater
    public static final String COLUMN_AVATAR = "avatar";

    public static final String COLUMN_JOIN_TIME = "join_time";

    public static final String COLUMN_UPDATED_AT = "updated_at";

    public static final String COLUMN_ROLE = "role";

    public static final String COLUMN_BOOID = "booid";

    /**
     * imid also appears in InviteMessgeDao with the same literal.
     */
    public static final String COLUMN_IMID = "imid";

    public static final String COLUMN_REMARKNAME = "remarkName";

    public static final String COLUMN_MSG_TIME = "msg_time";

    public static final String COLUMN_CONTACT_BIO = "bio";

    public static final String COLUMN_CONTACT_BIRTHDAY = "birthday";

    public static final String COLUMN_CONTACT_SEX = "sex";

    /**
     * The identifier is newSchoolName, the same literal as FriendSchoolDao.COLUMN_SCHOOL_NAME.
     */
    public static final String COLUMN_CONTACT_SCHOOL_NAME = "newSchoolName";

    /**
     * The Context argument is discarded and nothing is stored.
     */
    public GroupMemberDao(Context context) {}
}
