/*
 * Holds no fields or behaviour; an instance carries meaning only through its type.
 */
package com.telmetia.boomoji.app.networkcontroller;

public class NetworkConnectBus {

    public NetworkConnectBus() {
    }

}
