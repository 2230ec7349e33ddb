/*
 * Callback for connectivity changes; NetWorkChangReceiver passes 1 when connected and 0 when not.
 */
package com.telmetia.boomoji.app.networkcontroller;

public interface NetEvent {
    void onNetChange(int netMobile);
}
