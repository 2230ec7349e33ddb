/*
 * Table and column names for publicgroup_classify; no constructor is declared, so the default one
 * applies.
 */
package com.telmetia.boomoji.Friends.db;

public class PublicGroupClassifyDao {

    public static final String TABLE_NAME = "publicgroup_classify";

    public static final String COLUMN_ID  = "id";
    public static final String COLUMN_NAME  = "name";
    public static final String COLUMN_ICON  = "icon";
}
