/*
 * Creates and opens the SQLite file that holds the invite table. One helper is kept in a static
 * field, and BoomojiInviteDBManager gets it through getInstance. On a fresh database, onCreate
 * runs the create statement built from the BoomojiInviteDao constants. onUpgrade uses
 * checkColumnExists to add the phone column only if the stored table definition does not contain
 * it.
 */
package com.telmetia.boomoji.Friends.mobile.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmetia.boomoji.Friends.LOGUtils;

/**
 * 好友邀请的数据库
 */

public class BoomojiInviteDbOpenHelper extends SQLiteOpenHelper{

    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a new file runs
     * onCreate, and a lower stored version runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Lazily created by getInstance and reused for the life of the process.
     */
    private static BoomojiInviteDbOpenHelper instance;
    /**
     * username is TEXT PRIMARY KEY, so two rows with the same username cannot both exist; flag and
     * count columns are INT and the rest are TEXT.
     */
    private static final String CREATE_BOOMOJI_INVITE_TABLE = "CREATE TABLE "
            + BoomojiInviteDao.TABLE_NAME + " ("
            + BoomojiInviteDao.COLUMN_NAME_FROM + " TEXT PRIMARY KEY , "
            + BoomojiInviteDao.COLUMN_NAME_GROUP_ID + " TEXT, "
            + BoomojiInviteDao.COLUMN_NAME_GROUP_Name + " TEXT, "
            + BoomojiInviteDao.COLUMN_NAME_REASON + " TEXT, "
            + BoomojiInviteDao.COLUMN_SORTLETTERS + " TEXT, "
            + BoomojiInviteDao.COLUMN_AVATAR + " TEXT, "
            + BoomojiInviteDao.COLUMN_CONTACTNAME + " TEXT, "
            + BoomojiInviteDao.COLUMN_SEX + " TEXT, "
            + BoomojiInviteDao.COLUMN_MCC + " TEXT, "
            + BoomojiInviteDao.COLUMN_PHONE + " TEXT, "
            + BoomojiInviteDao.COLUMN_IMID + " TEXT, "
            + BoomojiInviteDao.COLUMN_NICKNAME + " TEXT, "
            + BoomojiInviteDao.COLUMN_BOOID + " TEXT, "
            + BoomojiInviteDao.COLUMN_DELETE_TIME + " INT, "
            + BoomojiInviteDao.COLUMN_WHERE_FRIEND + " INT, "
            + BoomojiInviteDao.COLUMN_NAME_STATUS + " INT, "
            + BoomojiInviteDao.COLUMN_IN_MY_CONTACTS + " INT, "
            + BoomojiInviteDao.COLUMN_BE_IN_CONTACTS + " INT, "
            + BoomojiInviteDao.COLUMN_IS_JSON_CHANGE + " INT, "
            + BoomojiInviteDao.COLUMN_IS_PUSHED + " INT, "
            + BoomojiInviteDao.COLUMN_IS_DELETED + " INT, "
            + BoomojiInviteDao.COLUMN_IS_CONTACT_FRIEND + " INT, "
            + BoomojiInviteDao.COLUMN_FIRST_OPEN + " INT, "
            + BoomojiInviteDao.COLUMN_MSG_TIME + " TEXT, "
            + BoomojiInviteDao.COLUMN_IS_FOLLOWED + " INT, "
            + BoomojiInviteDao.COLUMN_IS_FOLLOWER + " INT, "
            + BoomojiInviteDao.COLUMN_IS_BE_DELETED + " INT, "
            + BoomojiInviteDao.COLUMN_IS_CONTACT_INVITE + " INT, "
            + BoomojiInviteDao.COLUMN_IS_ACTIVE + " INT, "
            + BoomojiInviteDao.COLUMN_INDEX_OF_RECOMMENDATION_WORD + " INT, "
            + BoomojiInviteDao.COLUMN_NAME_ISINVITEFROMME + " INT, "
            + BoomojiInviteDao.COLUMN_NAME_UNREAD_MSG_COUNT + " INT, "
            + BoomojiInviteDao.COLUMN_NAME_TIME + " TEXT, "
            + BoomojiInviteDao.COLUMN_NEW_SCHOOL_ID + " TEXT, "
            + BoomojiInviteDao.COLUMN_NEW_SCHOOL_GRANDD_YEAR + " TEXT, "
            + BoomojiInviteDao.COLUMN_IS_BOOMOJI + " INT, "
            + BoomojiInviteDao.COLUMN_BOOMOJI_TYPE + " INT, "
            + BoomojiInviteDao.COLUMN_MOJI_ME_STANDARD_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_ME_ACTIVE_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_ME_TUMBLE_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_ME_BIGSTANDARD_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_CHAT_STANDARD_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_AVATAR_3D_URL + " TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_ICON +" TEXT, "
            + BoomojiInviteDao.COLUMN_MOJI_SELFIE +" TEXT, "
            + BoomojiInviteDao.COLUMN_NAME_GROUPINVITER + " TEXT); ";

    private Context mContext = null;

    private BoomojiInviteDbOpenHelper(Context context) {
        // The file name comes from getUserDatabaseName, so it is the same for every caller and
        // does not depend on the context.
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
        mContext = context;
    }

    public static BoomojiInviteDbOpenHelper getInstance(Context context) {
        // The first call creates the helper with its context, and later calls return that same
        // helper.
        if (instance == null) {
            instance = new BoomojiInviteDbOpenHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file has no table yet; the whole schema comes from this one
        // statement.
        db.execSQL(CREATE_BOOMOJI_INVITE_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the column checks only when the stored version is below 1.
        if (oldVersion < 1) {
            // The column is added only when checkColumnExists finds no match, which keeps ALTER
            // TABLE from failing on a duplicate column name.
            if (!checkColumnExists(db, BoomojiInviteDao.TABLE_NAME, BoomojiInviteDao.COLUMN_PHONE)) {
                db.execSQL("ALTER TABLE " + BoomojiInviteDao.TABLE_NAME + " ADD COLUMN " +
                        BoomojiInviteDao.COLUMN_PHONE + " TEXT ;");
            }
            if (!checkColumnExists(db, BoomojiInviteDao.TABLE_NAME, BoomojiInviteDao.COLUMN_PHONE)) {
                db.execSQL("ALTER TABLE " + BoomojiInviteDao.TABLE_NAME + " ADD COLUMN " +
                        BoomojiInviteDao.COLUMN_PHONE + " TEXT ;");
            }
        }
    }

    /**
     * 检查列是否在数据表存在
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName
            , String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Searches sqlite_master for the table's stored CREATE text containing the column
            // name; for "phone" the pattern is "%phone%", so any text containing that word counts
            // as a match.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?"
                    , new String[]{tableName, "%" + columnName + "%"});

            //if cursor has value, then column exists
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {
            // A failed query is logged and the method returns false, so the caller then tries to
            // add the column.
            LOGUtils.LOGE("checkColumnExists..." + e.getMessage());
        } finally {
            // The cursor is closed on both the normal path and the exception path.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private static String getUserDatabaseName() {
        // Yields "boomoji_friend_invite.db", built from the table name.
        return BoomojiInviteDao.TABLE_NAME + ".db";
    }
}
