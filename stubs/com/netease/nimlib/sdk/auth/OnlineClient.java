// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Another device logged in to the same account. */
public interface OnlineClient extends Serializable {
}
