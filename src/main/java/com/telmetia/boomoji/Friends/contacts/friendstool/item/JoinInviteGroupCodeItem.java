/*
 * Declares an empty class with no fields or methods, so it carries no data beyond its type.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

public class JoinInviteGroupCodeItem {
}
