/*
 * Models one row of the lens table. CREATE_TABLE, run by DBHelper.onCreate and by onUpgrade below
 * version 9, already has the seven columns onUpgrade otherwise adds, and the public fields mirror
 * the columns plus some in-memory flags. Both builders turn the fields into a ContentValues:
 * setContentValues writes isnew and isdownload, while setContentValues1 leaves them out, so an
 * update through it keeps their stored values.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.ContentValues;

public class lens {
    public static final String TABLE_NAME = "lens";
    public static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY, " +
            "groupid TEXT, " +
            "icon TEXT, " +
            "lenindex INTEGER, " +
            "lenid TEXT, " +
            "isnew INTEGER, " +
            "data TEXT, " +
            "effectname TEXT, " +
            "createdate TEXT, " +
            "ismusic TEXT, " +
            "mouthopen TEXT, " +
            "eyebrow TEXT, " +
            "res_id TEXT, " +
            "lastSupportVersion," +
            "extra_info TEXT, islock INTEGER, isdownload INTEGER); ";
    public int _id;
    public String groupid = "";
    public String icon = "";
    public String data = "";
    /**
     * Both builders store this in column lenindex; as a primitive int it defaults to 0.
     */
    public int index;
    public String res_id = "";
    public String lenid = "";
    public String extra_info = "";
    public int isnew = 0;
    public int isdownload = 0;
    public String createdate = "";
    public String effectname = "";
    /**
     * isload, issel, issel1, isloadicon and isloadunity have no column and are never written.
     */
    public boolean isload = false;
    public int issel = -1;
    public boolean issel1 = false;
    public boolean isloadicon = false;
    public String ismusic = "1";
    public boolean isloadunity = false;
    /**
     * mouthopen and eyebrow have columns, but neither builder puts them, so their stored values
     * stay untouched on update.
     */
    public String mouthopen = "";
    public String eyebrow = "";
    public int islock = 0;
    /**
     * Has no initializer, so it is null until set, and both builders then put SQL NULL into its
     * column.
     */
    public String lastSupportVersion;

    public ContentValues setContentValues() {
        ContentValues values = new ContentValues();
        values.put("groupid", groupid);
        values.put("icon", icon);
        values.put("data", data);
        values.put("lenindex", index);
        values.put("lenid", lenid);
        values.put("isnew", isnew);
        values.put("isdownload", isdownload);
        values.put("effectname", effectname);
        values.put("createdate", createdate);
        values.put("ismusic", ismusic);
        values.put("res_id", res_id);
        values.put("extra_info", extra_info);
        values.put("islock", islock);
        values.put("lastSupportVersion", lastSupportVersion);
        return values;
    }

    public ContentValues setContentValues1() {
        ContentValues values = new ContentValues();
        values.put("groupid", groupid);
        values.put("icon", icon);
        values.put("data", data);
        values.put("lenindex", index);
        values.put("lenid", lenid);
        values.put("effectname", effectname);
        values.put("createdate", createdate);
        values.put("ismusic", ismusic);
        values.put("extra_info", extra_info);
        values.put("res_id", res_id);
        values.put("islock", islock);
        values.put("lastSupportVersion", lastSupportVersion);
        return values;
    }
}
