/*
 * Carries results back to the client: each send outcome (0 failed, 1 sent), and each received
 * message as JSON.
 */
package com.telmetia.boomoji.app.im.aidl;

import com.codezjx.andlinker.annotation.RemoteInterface;

@RemoteInterface
public interface ImSendReceiveCallBack {

    void onImSendResult(String id, int index);

    void onImReceiveResult(int type, int index, String message, long time, boolean isConsume);


}
