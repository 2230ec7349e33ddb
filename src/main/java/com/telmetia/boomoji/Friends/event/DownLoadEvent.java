/*
 * An empty class whose instances carry no data, only their type.
 */
package com.telmetia.boomoji.Friends.event;

public class DownLoadEvent {
}
