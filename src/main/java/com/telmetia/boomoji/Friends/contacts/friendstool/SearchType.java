/*
 * Search scopes sent as SEARCH_TYPE; the presenter only queries friends for SEARCH_CONTACTS.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

public class SearchType {
    public final static int SEARCH_CONTACTS = 1;//搜索好友
    public final static int SEARCH_GROUPS = 2;//搜索群聊
    public final static int SEARCH_ALL = 3;
}
