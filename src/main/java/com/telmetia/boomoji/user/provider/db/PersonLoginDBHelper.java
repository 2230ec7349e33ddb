/*
 * Creates and versions the person.db SQLite file that holds the person_login table read and
 * written by LoginPersonProvider. SQLiteOpenHelper calls onCreate the first time the database is
 * opened and onUpgrade when the stored version is lower than the version given to the constructor.
 * Here an upgrade drops the table and recreates it, so every stored row is lost.
 */
package com.telmetia.boomoji.user.provider.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PersonLoginDBHelper extends SQLiteOpenHelper {
    /**
     * The constructor passes the literals "person.db" and 1 rather than these constants, so
     * editing the constants alone changes neither the file name nor the version.
     */
    private static final String DATABASE_NAME = "person.db";
    private static final int DATABASE_VERSION = 1;

    public PersonLoginDBHelper(Context context) {
        super(context, "person.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so the rowId that insert returns equals
        // the row's _id. The column names must match the PersonProvider.PersonColumns values used
        // in the projection map and in insert's defaults.
        String sql = "CREATE TABLE person_login (_id INTEGER PRIMARY KEY," +
                "booid TEXT," +
                "username TEXT," +
                "access_token TEXT," +
                "imid TEXT," +
                "imtoken TEXT," +
                "reg_time TEXT," +
                "is_login_state INTEGER," +
                "sex TEXT," +
                "stickerBundlePath TEXT," +
                "stickerPicPath TEXT," +
                "stickerGifPath TEXT," +
                "boomojiBundlePath TEXT," +
                "spare_count TEXT," +
                "spare_message TEXT," +
                "spare_path TEXT," +
                "spare_bound_path TEXT," +
                "spare_icon TEXT," +
                "spare_time TEXT," +
                "spare_boomoji TEXT," +
                "spare_item_icon TEXT," +
                "spare_item_path TEXT," +
                "spare_item_message TEXT," +
                "spare_icon_detail TEXT," +
                "spare_icon_boomoji TEXT," +
                "phone TEXT" +
                ");";

        db.execSQL(sql);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when the table is absent; onCreate then rebuilds
        // an empty table.
        db.execSQL("DROP TABLE IF EXISTS person_login");
        onCreate(db);
    }
}
