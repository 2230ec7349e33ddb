/*
 * Opens the lens database through SQLiteOpenHelper at schema version 13. On first use it creates
 * the SqlFilterClass, LensPageList, LensClass, grouplens and lens tables, and on upgrade it adds
 * the group and lens tables and any missing lens columns. Each table class supplies its own CREATE
 * statement, and this class only decides when each one runs. Table and column checks query
 * sqlite_master.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmetia.boomoji.Friends.LOGUtils;

class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version on the next open;
     * 13 is also the highest threshold onUpgrade tests.
     */
    private static final int DB_VERSION = 13;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 在数据库创建时创建数据表
        db.execSQL(SqlFilterClass.CREATE_TABLE);
        db.execSQL(LensPageList.CREATE_TABLE);
        db.execSQL(LensClass.CREATE_TABLE);
        db.execSQL(grouplens.CREATE_TABLE);
        // Because lens is created here with every column, a fresh install never needs onUpgrade's
        // ALTER statements.
        db.execSQL(lens.CREATE_TABLE);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DB_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stores older than 9 lack these two tables; both statements use if not exists, so running
        // them again changes nothing.
        if (oldVersion < 9) {
            db.execSQL(grouplens.CREATE_TABLE);
            db.execSQL(lens.CREATE_TABLE);
        }
        // For example, oldVersion 8 has just created lens with all seven columns, so every check
        // finds its column and no ALTER runs, while oldVersion 10 adds only the columns still
        // missing. Checking first avoids SQLite's duplicate-column error on ADD COLUMN.
        if (oldVersion < 13) {
            String alerg = "ALTER TABLE " + lens.TABLE_NAME + " ADD COLUMN ";
            if (!checkColumnExists(db, lens.TABLE_NAME, "ismusic")) {
                db.execSQL(alerg + "ismusic TEXT ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "mouthopen")) {
                db.execSQL(alerg + "mouthopen TEXT ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "eyebrow")) {
                db.execSQL(alerg + "eyebrow TEXT ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "islock")) {
                db.execSQL(alerg + "islock INTEGER ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "res_id")) {
                db.execSQL(alerg + "res_id TEXT ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "extra_info")) {
                db.execSQL(alerg + "extra_info TEXT ;");
            }
            if (!checkColumnExists(db, lens.TABLE_NAME, "lastSupportVersion")) {
                db.execSQL(alerg + "lastSupportVersion TEXT ;");
            }
        }
    }

    private void upgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 13) {
            db.execSQL(grouplens.CREATE_TABLE);
            db.execSQL(lens.CREATE_TABLE);
        }
    }

    /**
     * Returns true when the schema entry named tableName has CREATE text containing columnName
     * anywhere; an exception is logged and gives false, and the cursor is closed on every path.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            if (null == cursor) {
                return result;
            }
            if (cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            LOGUtils.LOGE("checkColumnExists..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * A null name returns false without opening the database; otherwise getReadableDatabase may
     * run onCreate or onUpgrade first. count(*) always yields one row, so the result is true only
     * for a positive count of tables with the trimmed name.
     */
    public boolean tabIsExist(String tabName) {
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
            cursor = db.rawQuery(sql, new String[]{tabName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

}
