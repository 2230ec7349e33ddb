/*
 * Marker item placed first in the management list to produce a fixed header row.
 */
package com.telmetia.boomoji.greeting.creation.manage;

public class ManageHeader {
}
