/*
 * Models one row of the grouplens table, created by DBHelper.onCreate or by onUpgrade for stores
 * below version 9. setContentValues writes groupid, icon, localicon and isnew for insert or
 * update.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.ContentValues;

public class grouplens {
    public static final String TABLE_NAME = "grouplens";

    public static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY, " +
            "groupid TEXT, " +
            "icon TEXT, " +
            "isnew INTEGER," +
            "localicon TEXT); ";
    public int _id = -1;
    public String groupid = "";
    public String icon = "";
    public String localicon = "";
    public int isnew = 0;
    /**
     * type and isselect have no column and are not written, so they exist only in memory.
     */
    public String type = "server";  //server,local
    public boolean isselect = false;


    public ContentValues setContentValues() {
        ContentValues values = new ContentValues();
        values.put("groupid", groupid);
        values.put("icon", icon);
        values.put("localicon", localicon);
        values.put("isnew", isnew);
        return values;
    }

}
