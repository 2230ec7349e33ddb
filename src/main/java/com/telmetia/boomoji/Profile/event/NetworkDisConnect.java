package com.telmetia.boomoji.Profile.event;

/**
 * Posted when the device has lost its network connection.
 */
public class NetworkDisConnect {
    public NetworkDisConnect() {
    }
}
