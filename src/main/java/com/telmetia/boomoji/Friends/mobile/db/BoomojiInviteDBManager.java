/*
 * Stores invite contacts in a local SQLite table and reads them back as InviteMessage objects. One
 * shared instance wraps the shared BoomojiInviteDbOpenHelper, and every public method is
 * synchronized on it, so reads and writes from different threads run one at a time. Rows are added
 * by saveFriendContact with isJsonChange set to 0, and updateBoomojiFriend sets that flag to 1 for
 * one booid. getLocalFriendSchool reads rows by that flag, while getLocalBoomojiInvite and
 * getLocalInvite read all rows or a single booid. Deletes work by booid or on the whole table.
 */
package com.telmetia.boomoji.Friends.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装数据库操作
 */

public class BoomojiInviteDBManager {
    /**
     * Shared open-helper from BoomojiInviteDbOpenHelper.getInstance, so every manager object opens
     * the same database file.
     */
    private BoomojiInviteDbOpenHelper dbHelper;
    /**
     * Holds the instance returned by getInstance; it is created on the first call and kept after
     * that.
     */
    private static BoomojiInviteDBManager dbMgr = null;

    public BoomojiInviteDBManager(Context context) {
        dbHelper = BoomojiInviteDbOpenHelper.getInstance(context);
    }

    /**
     * 获取单例
     */
    public synchronized static BoomojiInviteDBManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the existing manager and their
        // context argument is ignored.
        if (dbMgr == null) {
            dbMgr = new BoomojiInviteDBManager(context);
        }
        return dbMgr;
    }

    /**
     * 保存朋友
     */
    public synchronized void saveFriendContact(InviteMessage invitefriends) {
        // Writes one row; username is the table's primary key, so saving a second message with the
        // same username does not add a new row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(BoomojiInviteDao.COLUMN_BOOID, invitefriends.getBooid());
            values.put(BoomojiInviteDao.COLUMN_PHONE, invitefriends.getPhone());
            values.put(BoomojiInviteDao.COLUMN_AVATAR, invitefriends.getAvatar());
            values.put(BoomojiInviteDao.COLUMN_CONTACTNAME, invitefriends.getContactName());
            values.put(BoomojiInviteDao.COLUMN_NAME_FROM, invitefriends.getUsername());
            values.put(BoomojiInviteDao.COLUMN_SEX, invitefriends.getSex());
            values.put(BoomojiInviteDao.COLUMN_MCC, invitefriends.getMcc());
            values.put(BoomojiInviteDao.COLUMN_NICKNAME, invitefriends.getNickname());
            values.put(BoomojiInviteDao.COLUMN_MOJI_ICON, invitefriends.getMoji().getIcon());
            // New rows start with the flag at 0, so getLocalFriendSchool(0) returns them until
            // updateBoomojiFriend sets the flag to 1.
            values.put(BoomojiInviteDao.COLUMN_IS_JSON_CHANGE, 0);
            try {
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for
                // example on a duplicate username; the result is only logged.
                long aLong = db.insert(BoomojiInviteDao.TABLE_NAME, null, values);
                LOGUtils.LOGE("保存contacts刷新的数据  = " + aLong + " // phoneNumber   =   " + invitefriends.getPhone() + " // values = " + values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据库
     */
    public synchronized int updateBoomojiFriend(String phoneNumber) {
        // Sets isJsonChange to 1 on every row whose booid equals the argument and returns how many
        // rows changed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays 0 when the database is not open, the same value as when no row matched.
        int aLong = 0;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(BoomojiInviteDao.COLUMN_IS_JSON_CHANGE, 1);

            // The argument is matched against the booid column, so a value that is not a stored
            // booid updates 0 rows.
            aLong = db.update(BoomojiInviteDao.TABLE_NAME, values, BoomojiInviteDao.COLUMN_BOOID + " = ?",
                    new String[]{phoneNumber});
            Logger.e("更新推荐好友 = " + aLong + "  phoneNumber = " + phoneNumber + " values = " + values);
        }
        return aLong;
    }

    /**
     * 删除对应
     */
    public synchronized long deleteContactFriend(String phoneNumber) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // -1 means the database was not open; otherwise delete returns the count of removed rows,
        // 0 when no booid matched.
        long aLong = -1;
        if (db.isOpen()) {
            aLong = db.delete(BoomojiInviteDao.TABLE_NAME, BoomojiInviteDao.COLUMN_BOOID + " = ?", new String[]{phoneNumber});
            LOGUtils.LOGE("删除对应的SchoolFriend消息: " + aLong + "  booid = " + phoneNumber);
        }
        return aLong;
    }

    /**
     * 删除所有
     */
    public synchronized void deleteAllBoomojiInvite() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            // A null where clause makes delete remove every row; the returned count is only
            // logged.
            LOGUtils.LOGE("删除保存SchoolFriends刷新的数据 = " + db.delete(BoomojiInviteDao.TABLE_NAME, null, null));
        }
    }

    /**
     * 获取本地朋友
     */
    public synchronized List<InviteMessage> getLocalFriendSchool(int where) {
        // Returns the rows whose isJsonChange equals where; with the values written in this class,
        // 0 means not yet updated and 1 means updated.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // An empty list is returned, never null, when the database is not open or no row matches.
        List<InviteMessage> localFriends = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;
            try {
                // The flag is passed as a bound string argument; for example, where = 1 becomes
                // the selection argument "1".
                cursor = db.rawQuery(String.format("select * from %s where %s = ?",
                        BoomojiInviteDao.TABLE_NAME, BoomojiInviteDao.COLUMN_IS_JSON_CHANGE), new String[]{String.valueOf(where)});
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InviteMessage friends = new InviteMessage();
                        String avatar = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_AVATAR));
                        String booid = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_BOOID));
                        String age = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_CONTACTNAME));
                        String username = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NAME_FROM));
                        // The mcc column goes into the local variable sex, which is then passed to
                        // setMcc.
                        String sex = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_MCC));
                        String phoneNumber = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_PHONE));
                        String nickname = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NICKNAME));
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_IS_JSON_CHANGE));

                        friends.setUsername(username);
                        friends.setMcc(sex);
                        friends.setContactName(age);
                        friends.setPhone(phoneNumber);
                        friends.setNickname(nickname);
                        friends.setNickname(nickname);
                        friends.setAvatar(avatar);
                        friends.setBooid(booid);
                        friends.setIsJsonChange(isJsonChange);

                        localFriends.add(friends);
                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return localFriends;
        }
        return localFriends;
    }

    /**
     * 获取本地所有邀请
     */
    public synchronized List<InviteMessage> getLocalBoomojiInvite() {
        // Reads every row in the table in cursor order; unlike getLocalFriendSchool, it also
        // restores the moji icon.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> localFriends = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = null;

            try {
                cursor = db.rawQuery("select * from " + BoomojiInviteDao.TABLE_NAME, null);
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InviteMessage friends = new InviteMessage();
                        String avatar = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_AVATAR));
                        String booid = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_BOOID));
                        String age = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_CONTACTNAME));
                        String username = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NAME_FROM));
                        String sex = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_MCC));
                        String phoneNumber = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_PHONE));
                        String nickname = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NICKNAME));
                        int isJsonChange = cursor.getInt(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_IS_JSON_CHANGE));
                        // The icon column is read here and in no other read method of this class.
                        String moji = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_MOJI_ICON));

                        friends.setUsername(username);
                        friends.setMcc(sex);
                        friends.setContactName(age);
                        friends.setPhone(phoneNumber);
                        friends.setNickname(nickname);
                        friends.setNickname(nickname);
                        friends.setAvatar(avatar);
                        friends.setBooid(booid);
                        friends.setIsJsonChange(isJsonChange);
                        // The icon is written into the object returned by getMoji() on the new
                        // InviteMessage.
                        friends.getMoji().setIcon(moji);

                        localFriends.add(friends);
                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return localFriends;
        }
        return localFriends;
    }

    /**
     * 根据 booid 获取本地邀请
     */
    public synchronized InviteMessage getLocalInvite(String booid) {
        // Returns null when the database is not open or no row has this booid.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        InviteMessage message = null;
        if (db.isOpen() && db.isOpen()) {
            Cursor cursor = db.rawQuery(String.format("select * from %s where %s = ? ",
                    BoomojiInviteDao.TABLE_NAME, BoomojiInviteDao.COLUMN_BOOID), new String[]{booid});
            // Each matching row builds a new message, so when several rows share a booid the last
            // one the cursor returns is kept.
            while (cursor.moveToNext()) {
                message =new InviteMessage();
                String avatar = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_AVATAR));
                String booId = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_BOOID));
                String age = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_CONTACTNAME));
                String username = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NAME_FROM));
                String sex = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_MCC));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_PHONE));
                String nickname = cursor.getString(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_NICKNAME));
                int isJsonChange = cursor.getInt(cursor.getColumnIndex(BoomojiInviteDao.COLUMN_IS_JSON_CHANGE));

                message.setUsername(username);
                message.setMcc(sex);
                message.setContactName(age);
                message.setPhone(phoneNumber);
                message.setNickname(nickname);
                message.setNickname(nickname);
                message.setAvatar(avatar);
                message.setBooid(booId);
                message.setIsJsonChange(isJsonChange);
            }
            // The cursor is closed here only after the loop completes normally.
            cursor.close();
            return message;
        }
        return message;
    }
}
