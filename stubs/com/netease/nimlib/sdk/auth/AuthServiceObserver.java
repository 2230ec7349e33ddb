// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.Observers;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

public class AuthServiceObserver {
    final Observers<StatusCode> onlineStatus = new Observers<>();
    final Observers<LoginSyncStatus> loginSync = new Observers<>();
    final Observers<List<OnlineClient>> otherClients = new Observers<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.register(observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        loginSync.register(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        otherClients.register(observer, register);
    }
}
