/*
 * Creates and upgrades the SQLite file behind the sticker provider. On first open,
 * SQLiteOpenHelper calls onCreate, which runs three CREATE TABLE statements built by joining the
 * StickerContract column names. When the file has a lower version, it calls onUpgrade instead.
 * That adds lock_type to the sticker table only if checkColumnExists cannot find it in the stored
 * table definition.
 */
package com.telmetia.boomoji.discover.sticker.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmetia.boomoji.Friends.LOGUtils;

public class StickerDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sticker_provider.db";
    public static final String STICKER_TABLE_NAME = "sticker";
    public static final String STICKER_TYPE_TABLE_NAME = "sticker_type";
    public static final String STICKER_GIF_TABLE_NAME = "sticker_gif";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old number on existing
     * databases, so each bump needs a matching step there; new databases only go through onCreate.
     */
    private static final int DB_VERSION = 3;
    /**
     * The _STR forms end one column definition and begin the next with ", ". The _END forms close
     * the last column with no trailing comma, so the sticker list ends "status INTEGER)".
     */
    private static final String BASE_COLUMN_TYPE_TEXT_END = " TEXT";
    private static final String BASE_COLUMN_TYPE_TEXT_STR = " TEXT, ";
    private static final String BASE_COLUMN_TYPE_INT_END = " INTEGER";
    private static final String BASE_COLUMN_TYPE_INT_STR = " INTEGER, ";


    public StickerDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file is new. The sticker statement already includes lock_type, so a
        // fresh database never needs the upgrade step.
        db.execSQL(getCreateStickerTableSQL());
        db.execSQL(getCreateStickerTypeTableSQL());
        db.execSQL(getCreateStickerGifTableSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Covers files at version 1 or 2. The existence check keeps ALTER TABLE from failing with
        // a duplicate column when lock_type is already present.
        if (oldVersion < 3) {// 版本2升级到3 增加一个字段lock_type
            if (!checkColumnExists(db, STICKER_TABLE_NAME, StickerContract.StickerColumn.COLUMN_LOCK_TYPE)) {
                db.execSQL("ALTER TABLE " + STICKER_TABLE_NAME + " ADD COLUMN " +
                        StickerContract.StickerColumn.COLUMN_LOCK_TYPE + " INTEGER ;");
            }
        }
    }

    /**
     * Returns true when sqlite_master has a row named tableName whose stored CREATE text contains
     * columnName anywhere, as a LIKE substring. Returns false when no row matches, or when the
     * query throws, after logging the message.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName
            , String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try{
            // look up the table's CREATE statement and check it mentions the column
            cursor = db.rawQuery( "select * from sqlite_master where name =? and sql like ? "
                    ,new String[]{tableName , "%" + columnName + "%" });

            // moveToFirst succeeds only if at least one row matched, so the first row is enough to
            // decide.
            if( null != cursor && cursor.moveToFirst() ) {
                result = true;
            }

        } catch (Exception e) {
            LOGUtils.LOGE("checkColumnExists..."+e.getMessage());
        } finally  {
            // Closes the cursor on every path, including after an exception, whenever rawQuery
            // returned one.
            if(null != cursor && !cursor.isClosed()){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Output begins "CREATE TABLE sticker (_id INTEGER primary key autoincrement, sticker_id TEXT,
     * download_url TEXT, ..." and ends "lock_type INTEGER, status INTEGER)". sex, res_version,
     * size, both order columns, lock_type and status are INTEGER; the rest are TEXT.
     */
    public static String getCreateStickerTableSQL() {
        final String sql =
                "CREATE TABLE " + STICKER_TABLE_NAME +
                        " (" +
                        StickerContract.StickerColumn._ID + " INTEGER primary key autoincrement, "
                        + StickerContract.StickerColumn.COLUMN_STICKER_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_DOWNLOAD_URL +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_SHOW_NAME +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_SEX +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_RES_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_RES_VERSION +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_RES_NAME +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_SIZE +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_LAST_SUP_APP_VERSION +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_EXTRA_INFO +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_ORDER +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_SHOW_ORDER +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_TYPE +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_LOCAL_PATH +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_LOCAL_ZIP_PATH +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerColumn.COLUMN_LOCK_TYPE +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerColumn.COLUMN_STATUS
                        + BASE_COLUMN_TYPE_INT_END +
                        ")";
        return sql.trim();
    }

    public static String getCreateStickerTypeTableSQL() {

        // Besides the type columns, this table also gets a sticker_id TEXT column taken from
        // StickerColumn, and the list closes with extra_info TEXT.
        final String sql =
                "CREATE TABLE " + STICKER_TYPE_TABLE_NAME +
                        " (" +
                        StickerContract.StickerTypeColumn._ID + " INTEGER primary key autoincrement, "
                        + StickerContract.StickerColumn.COLUMN_STICKER_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_TYPE_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_TYPE +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_SEX +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_NORMAL_ICON +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_PRESSED_ICON +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_ORDER +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerTypeColumn.COLUMN_EXTRA_INFO
                        + BASE_COLUMN_TYPE_TEXT_END +
                        ")";

        return sql.trim();
    }

    public static String getCreateStickerGifTableSQL() {

        // Columns run boo_id, res_id, sticker_id, local_sequence_path, first_sequence_path,
        // local_gif_path, then status, which closes the list.
        final String sql =
                "CREATE TABLE " + STICKER_GIF_TABLE_NAME +
                        " (" +
                        StickerContract.StickerGifColumn._ID + " INTEGER primary key autoincrement, "
                        + StickerContract.StickerGifColumn.COLUMN_BOO_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerGifColumn.COLUMN_RES_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerGifColumn.COLUMN_STICKER_ID +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerGifColumn.COLUMN_LOCAL_SEQUENCE_PATH +
                        BASE_COLUMN_TYPE_INT_STR
                        + StickerContract.StickerGifColumn.COLUMN_FIRST_SEQUENCE_PATH +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerGifColumn.COLUMN_LOCAL_GIF_PATH +
                        BASE_COLUMN_TYPE_TEXT_STR
                        + StickerContract.StickerGifColumn.COLUMN_STATUS
                        + BASE_COLUMN_TYPE_INT_END +
                        ")";

        return sql.trim();
    }

}
