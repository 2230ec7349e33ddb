/*
 * Receives Meizu push events through NetEase's MeiZuPushReceiver base class. It overrides the
 * callbacks for registration, unregistration, the push switch, registration status, tag
 * subscription and alias subscription. Every override has an empty body, so these events are
 * accepted and ignored, and nothing about them, such as the push id, is stored or forwarded.
 */
package com.telmetia.pubnubsdk.yx.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

public class MzCPushMessageReceiver extends MeiZuPushReceiver {

    /**
     * The pushId passed in is discarded here, so nothing else in these files can read the
     * registered id from this receiver.
     */
    @Override
    public void onRegister(Context context, String pushId) {

    }

    @Override
    public void onUnRegister(Context context, boolean success) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {

    }

    /**
     * The alias status is dropped, just like the tag status above, so subscription results are
     * neither checked nor logged.
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {

    }
}
