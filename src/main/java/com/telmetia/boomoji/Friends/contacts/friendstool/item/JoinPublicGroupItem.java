/*
 * Field-less marker type; JoinPublicGroupItemViewBinder draws each instance as one row.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

public class JoinPublicGroupItem {
}
