/*
 * Models one row of the lensclass table. DBHelper.onCreate runs CREATE_TABLE, the public fields
 * mirror its columns, and setContentValues copies them into a ContentValues for insert or update.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.ContentValues;

/**
 * 总镜头类
 */

public class LensClass {
    public static final String TABLE_NAME = "lensclass";
    public static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "isfree INTEGER, " +
            "isupdate INTEGER, " +
            "createdAt TEXT, " +
            "updatedAt TEXT, " +
            "desc TEXT, " +
            "icon TEXT, " +
            "tags TEXT, " +
            "id TEXT, " +
            "data TEXT, " +
            "top INTEGER, isdownload INTEGER, " +
            "pageid TEXT, " +
            "txt1 TEXT, " +
            "txt2 TEXT, " +
            "txt3 TEXT, " +
            " txt4 TEXT, " +
            "txt5 TEXT); ";
    /**
     * -1 until set elsewhere; setContentValues never puts _id, so on insert SQLite assigns the
     * INTEGER PRIMARY KEY itself.
     */
    public int _id = -1;
    public String name = "";
    public int isfree = 0;
    public int isupdate = 0;
    public String createdAt = "";
    public String updatedAt = "";
    public String desc = "";
    public String icon = "";
    public String pageid = "";
    public int top = 0;
    public String tags = "";
    public String data = "";
    public int isdownload = 0;
    public String id = "";
    public String txt1 = "";
    public String txt2 = "";
    public String txt3 = "";
    public String txt4 = "";
    public String txt5 = "";
    /**
     * isload and isdelete have no column in CREATE_TABLE and are never written, so they live only
     * in memory.
     */
    public boolean isload = false;
    public int isdelete = 0;

    /**
     * Puts every column except _id and isdownload, so an update keeps the stored isdownload and an
     * insert leaves it null.
     */
    public ContentValues setContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("isfree", isfree);
        values.put("isupdate", isupdate);
        values.put("createdAt", createdAt);
        values.put("updatedAt", updatedAt);
        values.put("desc", desc);
        values.put("icon", icon);
        values.put("pageid", pageid);
        values.put("top", top);
        values.put("tags", tags);
        values.put("data", data);
        values.put("id", id);
        values.put("txt1", txt1);
        values.put("txt2", txt2);
        values.put("txt3", txt3);
        values.put("txt4", txt4);
        values.put("txt5", txt5);
        return values;
    }

}
