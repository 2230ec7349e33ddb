/*
 * Declares the calls a bound client can make across processes. @Callback marks parameters that the
 * library passes as remote callback objects rather than as data.
 */
package com.telmetia.boomoji.app.im.aidl;

import com.codezjx.andlinker.annotation.Callback;
import com.codezjx.andlinker.annotation.RemoteInterface;

@RemoteInterface
public interface ImSendReceive {
    void imSend(String message);

    void imSend(String message, @Callback ImSendReceiveCallBack callBack);

    void imReceive(@Callback ImSendReceiveCallBack callBack);

    void addGameRoom(String gameRoom);

    void removeGameRoom(String gameRoom);

}
