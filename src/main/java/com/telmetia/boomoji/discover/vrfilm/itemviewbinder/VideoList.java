/*
 * Item type with no fields that VideoListViewBinder binds to a list row.
 */
package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

public class VideoList {
}
