/*
 * Names the story_send table and its columns as string constants: local and remote paths for the
 * story and its thumbnail, send time, type and send state.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;

public class StorySendDao {
    public static final String TABLE_NAME = "story_send";

    public static final String COLUMN_LOCAL_THUMBPATH = "local_thumbPath";

    public static final String COLUMN_LOCAL_PATH = "local_storyPath";

    public static final String COLUMN_SENDTIME = "sendTime";

    public static final String COLUMN_TYPE = "type";

    public static final String COLUMN_URL_THUMBPATH = "url_thumbPath";

    public static final String COLUMN_URL_PATH = "url_storyPath";

    public static final String COLUMN_VIDEO_SENDSTATE = "videoSendState";

    /**
     * The Context is discarded.
     */
    public StorySendDao(Context context) {}
}
