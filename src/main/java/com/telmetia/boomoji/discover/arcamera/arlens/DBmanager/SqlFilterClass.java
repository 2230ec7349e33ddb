/*
 * Holds the Filter table's name and CREATE statement, which only DBHelper.onCreate runs, plus
 * plain fields matching its columns, where field index pairs with column indexx.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

public class SqlFilterClass {
    public static final String TABLE_NAME = "Filter";
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY, " +
            "effect_name TEXT, " +
            "download_url TEXT, " +
            "effect_icon_name TEXT, " +
            "indexx INTEGER, " +
            "date TEXT); ";
    public String effect_name = "";
    public String download_url = "";
    public String effect_icon_name = "";
    public int index = 0;
    public String date = "";
}
