// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

/**
 * Login here only opens the in-process session (there is no NIM server to check the token): an
 * empty account or token fails with code 302, as a wrong password would.
 */
public class AuthService {
    private String account;

    public boolean openLocalCache(String account) {
        return !TextUtils.isEmpty(account);
    }

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        AuthServiceObserver observer = NIMClient.getService(AuthServiceObserver.class);
        ResultFuture<LoginInfo> future = new ResultFuture<>();
        observer.onlineStatus.post(StatusCode.LOGINING);
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            observer.onlineStatus.post(StatusCode.UNLOGIN);
            future.failWith(302);
            return future;
        }
        account = info.getAccount();
        observer.onlineStatus.post(StatusCode.LOGINED);
        observer.loginSync.post(LoginSyncStatus.BEGIN_SYNC);
        observer.loginSync.post(LoginSyncStatus.SYNC_COMPLETED);
        future.succeed(info);
        return future;
    }

    public void logout() {
        if (account != null) {
            account = null;
            NIMClient.getService(AuthServiceObserver.class).onlineStatus.post(StatusCode.UNLOGIN);
        }
    }

    /** The logged-in account, or null. */
    public String currentAccount() {
        return account;
    }
}
