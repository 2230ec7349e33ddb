/*
 * Declares an empty public class with no members of its own.
 */
package com.telmetia.boomoji.manager.fcmmanage;

public class MatchCrushBus {
}
