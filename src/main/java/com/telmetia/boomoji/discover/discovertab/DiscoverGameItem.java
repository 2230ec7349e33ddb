/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.telmetia.boomoji.discover.discovertab;

public class DiscoverGameItem {

}
