/*
 * Names the groupInfo table and its columns as string constants; no query logic lives here, and
 * the constructor ignores its Context.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

public class GroupDao {

    public static final String TABLE_NAME = "groupInfo";

    /**
     * Same literal as GroupMemberDao.COLUMN_NAME_GROUP_ID, so both tables carry a groupId column.
     */
    public static final String COLUMN_NAME_GROUP_ID = "groupId";

    /**
     * Stored as name, whereas GroupMemberDao keeps the group's name under groupName.
     */
    public static final String COLUMN_NAME_GROUP_NAME = "name";

    public static final String COLUMN_AVATAR = "avatar";

    public static final String COLUMN_LOCAL_AVATAR = "localavatar";

    public static final String COLUMN_MEMBER_COUNT = "memberCount";

    public static final String COLUMN_SORTLETTERS = "sortLetters";

    public static final String COLUMN_NAME_ACTIVE = "active";

    public static final String COLUMN_DESCRIBE = "describe";

    public static final String COLUMN_GROUP_CARD = "group_card";

    public static final String COLUMN_TOP = "top";

    public static final String COLUMN_IN_GROUP = "in_group";

    public static final String COLUMN_NOTIFICATION = "notification";

    public static final String COLUMN_CATEGORY_ID = "category_id";

    public static final String COLUMN_TAGS = "group_tags";

    public static final String COLUMN_SCHOOL_NAME = "school_name";

    public static final String COLUMN_SCHOOL_ID = "school_id";

    /**
     * LIMIT and CHECK are SQL keywords, so the prefixed identifiers here and for COLUMN_CHECK need
     * no quoting in statements.
     */
    public static final String COLUMN_LIMIT = "group_limit";

    public static final String COLUMN_INVITE_OPEN = "invited";

    public static final String COLUMN_CREATOR = "creator";

    public static final String COLUMN_CHECK = "group_check";

    public GroupDao(Context context) {}
}
