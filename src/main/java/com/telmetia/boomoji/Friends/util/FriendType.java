/*
 * Holds string tags naming how a friend was found (bump, contacts or scan), plus a DEFAULT tag.
 */
package com.telmetia.boomoji.Friends.util;

/**
 * 好友类型
 */

public class FriendType {

    /**
     * 摇一摇
     */
    public static final String BUMP = "bump";
    /**
     * 通讯录
     */
    public static final String CONTACTS = "contacts";
    /**
     * 扫描
     */
    public static final String SCAN = "scan";

    public static final String DEFAULT = "";



}
