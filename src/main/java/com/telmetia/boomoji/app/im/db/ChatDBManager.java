/*
 * Stores chat message records in one SQLite table through a shared open helper, and converts them
 * to and from ChatMsg objects. Callers get the process-wide instance from getInstance and then
 * save, update, delete or query rows. Every public operation is synchronized on that instance, so
 * calls made through one instance run one at a time. Most lookups match on msg_id, and the others
 * filter by room, by sender, or by whether sound_local_url is the empty string. List queries
 * return rows in ascending send_time order. Both writes that return a value give -1 when the
 * database is not open or the insert or update throws.
 */
package com.telmetia.boomoji.app.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Boomoji msg 数据库
 */
public class ChatDBManager {
    private BoxStore boxStore;

    /**
     * Shared helper taken from ChatDbOpenHelper.getInstance. Each method asks it for a readable or
     * writable database on every call rather than caching one here.
     */
    private ChatDbOpenHelper dbHelper;


    /**
     * Volatile, so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager and not a partly built one.
     */
    private static volatile ChatDBManager dbMgr;

    /**
     * Logs which thread creates the manager, then takes the shared open helper for the given
     * context.
     */
    public ChatDBManager(Context context) {
        Logger.d("ChatDBManager thread name=  " + Thread.currentThread().getName());
        dbHelper = ChatDbOpenHelper.getInstance(context);
    }


    /**
     * Lazily creates the single shared manager with double-checked locking. Only the context
     * passed on the first successful call is used; the context given on later calls is ignored.
     */
    public static ChatDBManager getInstance(Context mContext) {
        // The unlocked check lets every call after creation skip the class lock.
        if (dbMgr == null) {
            synchronized (ChatDBManager.class) {
                // Re-checked under the lock, so two threads that both passed the first check still
                // create only one manager.
                if (dbMgr == null) {
                    dbMgr = new ChatDBManager(mContext);
                }
            }
        }
        return dbMgr;
    }


    /**
     * 保存boomoji msg
     *
     * @param chatMsg
     * @return
     */
    public synchronized long saveChatMsg(ChatMsg chatMsg) {
        // Inserts one row built from every ChatMsg field. Returns the new row id, or -1 if the
        // database is not open, if SQLiteDatabase.insert reports a failure (it returns -1), or if
        // an exception is caught.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Starts at -1 so that the path through the catch block falls through and returns -1.
        long rowId = -1L;
        if (db.isOpen()) {
            // This column list is the same one that updateChatMsg(ChatMsg) writes and that every
            // query reads back. A field added to ChatMsg must be added in all of those places, or
            // it will not round-trip.
            ContentValues values = new ContentValues();
            values.put(ChatDao.COLUMN_MSG_ID, chatMsg.getMsg_id());
            values.put(ChatDao.COLUMN_MSG_TYPE, chatMsg.getMsg_type());
            values.put(ChatDao.COLUMN_ROOM_ID, chatMsg.getRoom_id());
            values.put(ChatDao.COLUMN_SENDER_ID, chatMsg.getSender_id());
            values.put(ChatDao.COLUMN_RECEIVER_ID, chatMsg.getReceiver_id());
            values.put(ChatDao.COLUMN_SENDER_USERNAME, chatMsg.getSender_username());
            values.put(ChatDao.COLUMN_VERSION, chatMsg.getVersion());
            values.put(ChatDao.COLUMN_SEND_TIME, chatMsg.getSend_time());
            values.put(ChatDao.COLUMN_DIRECT, chatMsg.getDirect());
            values.put(ChatDao.COLUMN_IS_READ, chatMsg.getIsRead());
            values.put(ChatDao.COLUMN_SEND_STATUS, chatMsg.getSend_status());
            values.put(ChatDao.COLUMN_SOUND_REMOTE_URL, chatMsg.getSound_remote_url());
            values.put(ChatDao.COLUMN_SOUND_LOCAL_URL, chatMsg.getSound_local_url());
            values.put(ChatDao.COLUMN_MATERIAL_NAME, chatMsg.getMaterial_name());
            values.put(ChatDao.COLUMN_GREETING_VERSION, chatMsg.getGreeting_version());


            // Exceptions are printed and swallowed here, so the caller only sees a rowId of -1 and
            // never an exception.
            try {
                rowId = db.insert(ChatDao.TABLE_NAME, null, values);
                // Logs the new row id together with the complete ContentValues of the message.
                LOGUtil.e("保存boomoji msg  = " + rowId + " // receiver_id   =   " + chatMsg.getReceiver_id() + " // values = " + values);
                return rowId;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rowId;
        } else {
            return -1L;
        }


    }


    /**
     * 获取boomoji msg
     *
     * @param chatMsgId
     * @return
     */
    public synchronized ChatMsg getChatAboutMsgId(String chatMsgId) {
        // Looks up one message by its msg_id. Returns null when the database is not open or no row
        // matches.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        // This branch is empty on purpose in effect: a closed database falls through to the final
        // return, which yields null.
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                // The id is bound to the ? placeholder, so it is passed as a parameter rather than
                // pasted into the SQL text.
                c = db.rawQuery("select * from " + ChatDao.TABLE_NAME + " where " + ChatDao.COLUMN_MSG_ID + " = ? ", new String[]{chatMsgId});

                // A new ChatMsg is built for each matching row. If several rows share the same
                // msg_id, the object from the last row read is the one returned.
                while (c.moveToNext()) {
                    messageData = new ChatMsg();
                    // getColumnIndex looks the column up by name, so these names must match the
                    // ChatDao constants that were used when the row was written.
                    String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                    int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                    String roomId = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                    String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                    String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                    String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                    String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                    String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                    int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                    int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                    int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                    String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                    String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                    String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                    String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                    messageData.setMsg_id(msgId);
                    messageData.setMsg_type(msgType);
                    messageData.setRoom_id(roomId);
                    messageData.setSender_id(senderId);
                    messageData.setReceiver_id(receiverId);
                    messageData.setSender_username(senderUserName);
                    messageData.setVersion(version);
                    messageData.setSend_time(sendTime);
                    messageData.setDirect(direct);
                    messageData.setIsRead(isRead);
                    messageData.setSend_status(sendStatus);
                    messageData.setMaterial_name(materialName);
                    messageData.setSound_remote_url(soundRemoteUrl);
                    messageData.setSound_local_url(soundLocalUrl);
                    messageData.setGreeting_version(greetingVersion);

                }

            } finally {
                // The finally block closes the cursor even when reading a row throws. The cursor
                // is still null, and is skipped, if rawQuery itself threw.
                if (c != null) {
                    c.close();
                }
            }
            return messageData;
        }


        return messageData;
    }


    /**
     * 更新boomoji msg
     *
     * @param sender_id
     * @param values
     */
    public synchronized void updateChatMsg(String sender_id, ContentValues values) {
        // Applies the caller's ContentValues to every row whose msg_id equals the first argument.
        // The number of rows changed is only logged and not returned. Nothing is caught here, so
        // SQLite exceptions reach the caller.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            int nums = db.update(ChatDao.TABLE_NAME, values, ChatDao.COLUMN_MSG_ID + " = ? ", new String[]{sender_id});
            LOGUtils.LOGE("更新ChatMsg信息 = " + nums + "  msgid    = " + sender_id + "  values = " + values);
        }
    }


    /**
     * 更新boomoji msg
     *
     * @param url
     * @param values
     */
    public synchronized void updateChatMsgAboutUrl(String url, ContentValues values) {
        // Applies the caller's ContentValues to every row whose sound_remote_url equals url. One
        // call can therefore change many messages that share the same remote sound, for example
        // filling in the same local path for all of them.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            int nums = db.update(ChatDao.TABLE_NAME, values, ChatDao.COLUMN_SOUND_REMOTE_URL + " = ? ", new String[]{url});
            LOGUtils.LOGE("更新ChatMsg信息 = " + nums + "  url    = " + url + "  values = " + values);
        }
    }


    /**
     * 更新boomoji msg
     *
     * @param chatMsg
     */
    public synchronized long updateChatMsg(ChatMsg chatMsg) {
        // Overwrites every column of the rows that match chatMsg's msg_id, including msg_id
        // itself, which is set to the same value. Returns the number of rows changed: 0 if no row
        // has that id, and -1 if the database is not open or the update threw.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long msg = -1L;
        int updated;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ChatDao.COLUMN_MSG_ID, chatMsg.getMsg_id());
            values.put(ChatDao.COLUMN_MSG_TYPE, chatMsg.getMsg_type());
            values.put(ChatDao.COLUMN_ROOM_ID, chatMsg.getRoom_id());
            values.put(ChatDao.COLUMN_SENDER_ID, chatMsg.getSender_id());
            values.put(ChatDao.COLUMN_RECEIVER_ID, chatMsg.getReceiver_id());
            values.put(ChatDao.COLUMN_SENDER_USERNAME, chatMsg.getSender_username());
            values.put(ChatDao.COLUMN_VERSION, chatMsg.getVersion());
            values.put(ChatDao.COLUMN_SEND_TIME, chatMsg.getSend_time());
            values.put(ChatDao.COLUMN_DIRECT, chatMsg.getDirect());
            values.put(ChatDao.COLUMN_IS_READ, chatMsg.getIsRead());
            values.put(ChatDao.COLUMN_SEND_STATUS, chatMsg.getSend_status());
            values.put(ChatDao.COLUMN_SOUND_REMOTE_URL, chatMsg.getSound_remote_url());
            values.put(ChatDao.COLUMN_SOUND_LOCAL_URL, chatMsg.getSound_local_url());
            values.put(ChatDao.COLUMN_MATERIAL_NAME, chatMsg.getMaterial_name());
            values.put(ChatDao.COLUMN_GREETING_VERSION, chatMsg.getGreeting_version());


            try {


                // The WHERE clause uses the id taken from the same ChatMsg. A row is therefore
                // found only if that id was saved earlier.
                updated = db.update(ChatDao.TABLE_NAME, values, ChatDao.COLUMN_MSG_ID + " = ? ", new String[]{chatMsg.getMsg_id()});
                LOGUtils.LOGE("更新boomoji msg  = " + updated + " // chatMsg.getMsg_id()   =   " + chatMsg.getMsg_id() + " // values = " + values);
                // Widens the int count to the long return type, so one updated row gives 1L.
                msg = (long) updated;
                return msg;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return msg;
        } else {
            return -1L;
        }

    }

    /**
     * 删除boomoji msg
     *
     * @param msgid
     */
    public synchronized void deleteChatMsgAboutMsgId(String msgid) {
        // The whole body, including getWritableDatabase, sits inside the try. Any failure is
        // printed and swallowed, and the caller gets no signal of it.
        try {


            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                // Removes every row whose msg_id matches. The count of deleted rows goes only to
                // the log.
                int nums = db.delete(ChatDao.TABLE_NAME, ChatDao.COLUMN_MSG_ID + " = ?", new String[]{msgid});
                LOGUtils.LOGE("删除msgid chat msg表数据 " + nums);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询boomoji MSG
     *
     * @return
     */
    public synchronized List<ChatMsg> queryAllChatMsg() {
        // Reads every message, sorted by ascending send_time. Never returns null; the list is
        // empty when the database is not open or the table has no rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        List<ChatMsg> mDatas = new ArrayList<>();
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                // The SQL has no placeholders, so an empty argument array is passed.
                c = db.rawQuery("select * from " + ChatDao.TABLE_NAME + " order by " + ChatDao.COLUMN_SEND_TIME + " asc ", new String[]{});
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        messageData = new ChatMsg();
                        String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                        int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                        String roomId = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                        String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                        String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                        String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                        String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                        String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                        int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                        int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                        int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                        String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                        String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                        String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                        String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                        messageData.setMsg_id(msgId);
                        messageData.setMsg_type(msgType);
                        messageData.setRoom_id(roomId);
                        messageData.setSender_id(senderId);
                        messageData.setReceiver_id(receiverId);
                        messageData.setSender_username(senderUserName);
                        messageData.setVersion(version);
                        messageData.setSend_time(sendTime);
                        messageData.setDirect(direct);
                        messageData.setIsRead(isRead);
                        messageData.setSend_status(sendStatus);
                        messageData.setMaterial_name(materialName);
                        messageData.setSound_remote_url(soundRemoteUrl);
                        messageData.setSound_local_url(soundLocalUrl);
                        messageData.setGreeting_version(greetingVersion);
                        // Each row gets its own ChatMsg, so the entries in the list are separate
                        // objects.
                        mDatas.add(messageData);

                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return mDatas;
    }


    /**
     * 查询 remote url 对应且尚无本地 sound 的 msg 的 sender_id
     *
     * @return
     */
    public synchronized List<String> queryChatMsgAboutUrl(String remoteUrl) {
        // Returns the sender_id of each message whose remote sound URL matches and whose local
        // sound path is exactly the empty string. Rows whose local path is NULL do not match,
        // because NULL = '' is not true in SQL. The list may repeat the same sender once for each
        // message.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> mDatas = new ArrayList<>();
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                // The remote URL is bound as a parameter, while the empty-string test is written
                // into the SQL as the literal ''.
                String sql = "select * from " + ChatDao.TABLE_NAME + " where " + ChatDao.COLUMN_SOUND_REMOTE_URL + " = ? and " + ChatDao.COLUMN_SOUND_LOCAL_URL + " = '' order by " + ChatDao.COLUMN_SEND_TIME + " asc ";
                c = db.rawQuery(sql, new String[]{remoteUrl});

                // Results are in ascending send_time order, so the sender of the oldest matching
                // message comes first.
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                        mDatas.add(senderId);
                    }
                }

            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return mDatas;
    }

    /**
     * 查询本地 sound 路径为空的 msg
     *
     * @return
     */
    public synchronized List<ChatMsg> queryChatMsgNoHaveSoundPath() {
        // Returns full messages whose local sound path equals the empty string, oldest first. Rows
        // whose path is NULL are excluded, for the same SQL reason as in queryChatMsgAboutUrl.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        List<ChatMsg> mDatas = new ArrayList<>();
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                String sql = String.format("select * from %s  where %s = ?  order by %s asc ",
                        ChatDao.TABLE_NAME,
                        ChatDao.COLUMN_SOUND_LOCAL_URL,
                        ChatDao.COLUMN_SEND_TIME);
                // Binding "" here has the same effect as the inline '' literal in
                // queryChatMsgAboutUrl.
                c = db.rawQuery(sql, new String[]{""});

                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        messageData = new ChatMsg();
                        String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                        int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                        String roomId = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                        String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                        String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                        String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                        String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                        String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                        int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                        int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                        int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                        String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                        String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                        String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                        String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                        messageData.setMsg_id(msgId);
                        messageData.setMsg_type(msgType);
                        messageData.setRoom_id(roomId);
                        messageData.setSender_id(senderId);
                        messageData.setReceiver_id(receiverId);
                        messageData.setSender_username(senderUserName);
                        messageData.setVersion(version);
                        messageData.setSend_time(sendTime);
                        messageData.setDirect(direct);
                        messageData.setIsRead(isRead);
                        messageData.setSend_status(sendStatus);
                        messageData.setMaterial_name(materialName);
                        messageData.setSound_remote_url(soundRemoteUrl);
                        messageData.setSound_local_url(soundLocalUrl);
                        messageData.setGreeting_version(greetingVersion);
                        mDatas.add(messageData);

                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return mDatas;
    }


    /**
     * 查询 download success about booid
     *
     * @return
     */
    public synchronized List<ChatMsg> queryDownloadSuccessAboutBooid(String booId) {
        // Returns the messages from sender booId whose local sound path is set, meaning not equal
        // to the empty string, oldest first. Rows with a NULL path are excluded too, because NULL
        // != '' is not true in SQL.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        List<ChatMsg> mDatas = new ArrayList<>();
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                String sql = String.format("select * from %s  where %s = ? and %s != ?  order by %s asc ",
                        ChatDao.TABLE_NAME,
                        ChatDao.COLUMN_SENDER_ID,
                        ChatDao.COLUMN_SOUND_LOCAL_URL,
                        ChatDao.COLUMN_SEND_TIME);
                // Binds booId to the sender_id placeholder and "" to the local-path placeholder,
                // in that order.
                c = db.rawQuery(sql, new String[]{booId, ""});

                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        messageData = new ChatMsg();
                        String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                        int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                        String roomId = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                        String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                        String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                        String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                        String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                        String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                        int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                        int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                        int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                        String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                        String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                        String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                        String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                        messageData.setMsg_id(msgId);
                        messageData.setMsg_type(msgType);
                        messageData.setRoom_id(roomId);
                        messageData.setSender_id(senderId);
                        messageData.setReceiver_id(receiverId);
                        messageData.setSender_username(senderUserName);
                        messageData.setVersion(version);
                        messageData.setSend_time(sendTime);
                        messageData.setDirect(direct);
                        messageData.setIsRead(isRead);
                        messageData.setSend_status(sendStatus);
                        messageData.setMaterial_name(materialName);
                        messageData.setSound_remote_url(soundRemoteUrl);
                        messageData.setSound_local_url(soundLocalUrl);
                        messageData.setGreeting_version(greetingVersion);
                        mDatas.add(messageData);

                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return mDatas;
    }


    /**
     * 查询本地 sound 路径不为空的 msg
     *
     * @return
     */
    public synchronized List<ChatMsg> queryChatMsgHaveSoundPath() {
        // Returns every message whose local sound path is not the empty string, oldest first.
        // Together with queryChatMsgNoHaveSoundPath it covers every row except those whose path is
        // NULL, which neither query returns.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        List<ChatMsg> mDatas = new ArrayList<>();
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                String sql = String.format("select * from %s  where %s != ?  order by %s asc ",
                        ChatDao.TABLE_NAME,
                        ChatDao.COLUMN_SOUND_LOCAL_URL,
                        ChatDao.COLUMN_SEND_TIME);
                c = db.rawQuery(sql, new String[]{""});

                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        messageData = new ChatMsg();
                        String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                        int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                        String roomId = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                        String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                        String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                        String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                        String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                        String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                        int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                        int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                        int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                        String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                        String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                        String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                        String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                        messageData.setMsg_id(msgId);
                        messageData.setMsg_type(msgType);
                        messageData.setRoom_id(roomId);
                        messageData.setSender_id(senderId);
                        messageData.setReceiver_id(receiverId);
                        messageData.setSender_username(senderUserName);
                        messageData.setVersion(version);
                        messageData.setSend_time(sendTime);
                        messageData.setDirect(direct);
                        messageData.setIsRead(isRead);
                        messageData.setSend_status(sendStatus);
                        messageData.setMaterial_name(materialName);
                        messageData.setSound_remote_url(soundRemoteUrl);
                        messageData.setSound_local_url(soundLocalUrl);
                        messageData.setGreeting_version(greetingVersion);
                        mDatas.add(messageData);

                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return mDatas;
    }


    /**
     * 获取最新一条boomoji msg
     *
     * @return
     */
    public synchronized ChatMsg queryChatLastMsgByRoomId(String roomId) {
        // Returns the message in the room with the greatest send_time, or null when the room has
        // no rows or the database is not open. The query sorts in descending order, and only the
        // first row is read.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatMsg messageData = null;
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                // Sorting descending puts the newest message first. If several rows share the top
                // send_time, SQLite does not fix which one comes first.
                String sql = String.format("select * from %s where %s = ? order by %s desc ", ChatDao.TABLE_NAME, ChatDao.COLUMN_ROOM_ID, ChatDao.COLUMN_SEND_TIME);
                c = db.rawQuery(sql, new String[]{roomId});

                if (c.getCount() > 0) {
                    //读取最后一条消息
                    c.moveToFirst();

                    // Only the first row is mapped; the rest of the cursor is ignored.
                    messageData = new ChatMsg();
                    String msgId = c.getString(c.getColumnIndex(ChatDao.COLUMN_MSG_ID));
                    int msgType = c.getInt(c.getColumnIndex(ChatDao.COLUMN_MSG_TYPE));
                    // Named roomId1 because Java forbids a local variable that reuses the name of
                    // the parameter roomId.
                    String roomId1 = c.getString(c.getColumnIndex(ChatDao.COLUMN_ROOM_ID));
                    String senderId = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_ID));
                    String receiverId = c.getString(c.getColumnIndex(ChatDao.COLUMN_RECEIVER_ID));
                    String senderUserName = c.getString(c.getColumnIndex(ChatDao.COLUMN_SENDER_USERNAME));
                    String version = c.getString(c.getColumnIndex(ChatDao.COLUMN_VERSION));
                    String sendTime = c.getString(c.getColumnIndex(ChatDao.COLUMN_SEND_TIME));
                    int direct = c.getInt(c.getColumnIndex(ChatDao.COLUMN_DIRECT));
                    int isRead = c.getInt(c.getColumnIndex(ChatDao.COLUMN_IS_READ));
                    int sendStatus = c.getInt(c.getColumnIndex(ChatDao.COLUMN_SEND_STATUS));
                    String materialName = c.getString(c.getColumnIndex(ChatDao.COLUMN_MATERIAL_NAME));
                    String soundRemoteUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_REMOTE_URL));
                    String soundLocalUrl = c.getString(c.getColumnIndex(ChatDao.COLUMN_SOUND_LOCAL_URL));
                    String greetingVersion = c.getString(c.getColumnIndex(ChatDao.COLUMN_GREETING_VERSION));


                    messageData.setMsg_id(msgId);
                    messageData.setMsg_type(msgType);
                    messageData.setRoom_id(roomId1);
                    messageData.setSender_id(senderId);
                    messageData.setReceiver_id(receiverId);
                    messageData.setSender_username(senderUserName);
                    messageData.setVersion(version);
                    messageData.setSend_time(sendTime);
                    messageData.setDirect(direct);
                    messageData.setIsRead(isRead);
                    messageData.setSend_status(sendStatus);
                    messageData.setMaterial_name(materialName);
                    messageData.setSound_remote_url(soundRemoteUrl);
                    messageData.setSound_local_url(soundLocalUrl);
                    messageData.setGreeting_version(greetingVersion);


                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return messageData;
    }

    /**
     * 获取朋友未读消息
     *
     * @return
     */
    public synchronized int queryUnreadChatMsgByRoomId(String roomId) {
        // Counts the unread messages in one room. Returns 0 when the database is not open.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int nums = 0;
        if (!db.isOpen()) {

        } else {
            Cursor c = null;
            try {
                // count(*) is aliased to counts so that it can be read by name below. The isRead
                // column is written literally here and must stay the same as
                // ChatDao.COLUMN_IS_READ.
                String sql = String.format("select count(*) as counts from %s where %s = ? and isRead == 0 and is_delete == 0", ChatDao.TABLE_NAME, ChatDao.COLUMN_ROOM_ID);
                c = db.rawQuery(sql, new String[]{roomId});

                // An aggregate count always yields exactly one row, so this branch is taken
                // whenever the query succeeds. A room with no rows reads 0.
                if (c.getCount() > 0) {
                    if (c.getCount() > 0) {
                        //读取 counts
                        c.moveToFirst();
                        nums = c.getInt(c.getColumnIndex("counts"));
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return nums;
    }


    /**
     * 删除 about boomoji msg
     *
     * @param roomId
     */
    public synchronized void deleteChatMsg(String roomId) {
        // Deletes every message in the given room. Only the number of deleted rows is logged;
        // nothing is returned and nothing is caught.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            int nums = db.delete(ChatDao.TABLE_NAME, ChatDao.COLUMN_ROOM_ID + " = ?", new String[]{roomId});
            LOGUtils.LOGE("删除要求视频: " + nums);
        }
    }
}
