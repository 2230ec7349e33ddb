/*
 * Holds the table name and column names for the chat message table. ChatDBManager builds all of
 * its inserts, updates and queries from these strings, so they must match the table's actual
 * columns. An instance is created eagerly at class load and is returned by getInstance.
 */
package com.telmetia.boomoji.app.im.db;

public class ChatDao {
    private static final ChatDao INSTANCE = new ChatDao();

    public ChatDao() {
    }

    public static ChatDao getInstance() {
        return INSTANCE;
    }




    /**
     * 表名
     */
    public static final String TABLE_NAME = "boomojiChatMsg";



    public static String COLUMN_MSG_ID = "msg_id";
    public static final String COLUMN_MSG_TYPE= "msg_type";
    public static final String COLUMN_ROOM_ID = "room_id";
    public static final String COLUMN_SENDER_ID = "sender_id";
    public static final String COLUMN_RECEIVER_ID = "receiver_id";
    public static final String COLUMN_SENDER_USERNAME = "sender_username";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_SEND_TIME = "send_time";

    public static final String COLUMN_DIRECT = "direct";
    /**
     * Unlike the other column names this one is camel case. The unread-count query in
     * ChatDBManager also spells it out literally, so renaming the column means changing both
     * places.
     */
    public static final String COLUMN_IS_READ = "isRead";
    public static final String COLUMN_SEND_STATUS = "send_status";
    public static final String COLUMN_SOUND_REMOTE_URL= "sound_remote_url";
    public static final String COLUMN_SOUND_LOCAL_URL= "sound_local_url";
    public static final String COLUMN_MATERIAL_NAME= "material_name";
    public static final String COLUMN_GREETING_VERSION = "greeting_version";




}
