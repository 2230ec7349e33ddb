/*
 * A marker type with no fields, so only its class carries meaning.
 */
package com.telmetia.boomoji.discover.event;

public class DiscoverPicChangeEvent {
}
