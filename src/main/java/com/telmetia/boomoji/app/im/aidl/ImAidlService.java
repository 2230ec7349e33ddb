/*
 * Hosts the service end of the IM link. One binder is created when the service starts, the
 * send/receive implementation is registered on it, and every bind request gets that same binder.
 */
package com.telmetia.boomoji.app.im.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.codezjx.andlinker.AndLinkerBinder;

public class ImAidlService extends Service {
    private AndLinkerBinder mLinkerBinder;
    private ImSendReceiveCallImp imSendReceiveCallImp;

    @Override
    public void onCreate() {
        super.onCreate();
        mLinkerBinder = AndLinkerBinder.Factory.newBinder();
        imSendReceiveCallImp = new ImSendReceiveCallImp();
        mLinkerBinder.registerObject(imSendReceiveCallImp);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mLinkerBinder;
    }

    @Override
    public void onDestroy() {
        // Unregisters the same instance that onCreate registered, before the service itself is
        // torn down.
        mLinkerBinder.unRegisterObject(imSendReceiveCallImp);
        super.onDestroy();
    }

}
