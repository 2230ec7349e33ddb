/*
 * Models one row of the lenspagelist table, whose CREATE_TABLE DBHelper.onCreate runs, and also
 * carries in-memory state: a list of LensClass items and two int fields. setContentValues copies
 * the persisted fields into a ContentValues for insert or update; the list and the two ints are
 * never written.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * 镜头总类
 */

public class LensPageList {
    public static final String TABLE_NAME = "lenspagelist";
    public static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY, " +
            "pagename TEXT, " +
            "isfree INTEGER, " +
            "isdownload INTEGER, " +
            "pageicon TEXT, " +
            "createdAt TEXT, " +
            "updatedAt TEXT, " +
            "desc TEXT, " +
            "icon1 TEXT, " +
            "icon2 TEXT, " +
            "banner TEXT, " +
            "copyright TEXT, " +
            "top INTEGER, " +
            "product_id TEXT, " +
            "subtitle TEXT, " +
            "isdelete INTEGER, " +
            "serverid TEXT, ishot INTEGER ," +
            "txt1 TEXT, " +
            "txt2 TEXT, " +
            "txt3 TEXT, " +
            " txt4 TEXT, " +
            "txt5 TEXT); ";
    /**
     * -1 until set; setContentValues never puts it, so SQLite assigns the INTEGER PRIMARY KEY on
     * insert.
     */
    public int _id = -1;
    public String pagename = "";
    public int isfree = 0;
    public int isdownload = 0;
    public String createdAt = "";
    public String updatedAt = "";
    public String desc = "";
    public String icon1 = "";
    public String icon2 = "";
    public String banner = "";
    public String copyright = "";
    public int top = 0;
    public String product_id = "";
    public String subtitle = "";
    public int isdelete = 0;
    public String serverid = "";
    /**
     * A boxed Boolean, unlike the other flags, so unboxing it after null has been assigned throws
     * NullPointerException.
     */
    public Boolean isload = false;
    public String txt1 = "";
    public String txt2 = "";
    public String txt3 = "";
    public String txt4 = "";
    public String txt5 = "";

    /**
     * Starts empty, never null, and no column stores it; callers fill it.
     */
    public ArrayList<LensClass> arrayLensClass = new ArrayList<LensClass>();

    public int preindex = -1;
    public int intsel = 0;


    /**
     * Leaves out _id, isdownload, pageicon and ishot. pageicon and ishot have no field here, and
     * isdownload keeps its stored value on update and is null on insert.
     */
    public ContentValues setContentValues() {
        ContentValues values = new ContentValues();
        values.put("pagename", pagename);
        values.put("isfree", isfree);
        values.put("serverid", serverid);
        values.put("createdAt", createdAt);
        values.put("updatedAt", updatedAt);
        values.put("desc", desc);
        values.put("icon1", icon1);
        values.put("icon2", icon2);
        values.put("banner", banner);
        values.put("copyright", copyright);
        values.put("top", top);
        values.put("product_id", product_id);
        values.put("subtitle", subtitle);
        values.put("isdelete", isdelete);
        values.put("txt1", txt1);
        values.put("txt2", txt2);
        values.put("txt3", txt3);
        values.put("txt4", txt4);
        values.put("txt5", txt5);
        return values;
    }
}
