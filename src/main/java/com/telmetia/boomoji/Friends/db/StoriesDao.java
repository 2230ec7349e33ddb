/*
 * Names the stories table and its columns as string constants, with no query logic; the
 * constructor discards its Context.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

public class StoriesDao {
    public static final String TABLE_NAME = "stories";
    public static final String COLUMN_STORIES_STORYID = "storyId";
    /**
     * booId differs from the booid used elsewhere only by case, which SQLite ignores for
     * identifiers.
     */
    public static final String COLUMN_STORIES_BOOID = "booId";
    public static final String COLUMN_STORIES_TIME = "time";
    public static final String COLUMN_STORIES_TYPE = "type";
    public static final String COLUMN_STORIES_CONTENT = "content";
    public static final String COLUMN_STORIES_LOCAL_URL = "localurl";
    public static final String COLUMN_STORIES_COVER = "cover";
    public static final String COLUMN_STORIES_PIC_LOCAL_URL = "localpicurl";
    public static final String COLUMN_STORIES_READ_STATE = "story_read_state";
    public static final String COLUMN_STORIES_IS_DOWNLOAD_STATE = "story_is_download_state";
    /**
     * nickname, avatar and username repeat the friends table's literals.
     */
    public static final String COLUMN_STORY_NICKNAME = "nickname";
    public static final String COLUMN_STORY_AVATAR = "avatar";
    public static final String COLUMN_STORY_USERNAME = "username";
    /**
     * SendStoryState is PascalCase, unlike the other columns; identifiers are matched
     * case-insensitively.
     */
    public static final String COLUMN_STORY_SEND_STATE = "SendStoryState";
    public static final String COLUMN_STORY_DELETE = "story_delete";

    public StoriesDao(Context context) {}
}
