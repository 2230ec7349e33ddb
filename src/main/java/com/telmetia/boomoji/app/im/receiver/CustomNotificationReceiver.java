/*
 * Turns custom notifications broadcast by the NetEase IM SDK into a system notification while the
 * app is in the background. The notification content becomes the body, and a fixed string resource
 * becomes the title.
 */
package com.telmetia.boomoji.app.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.fcmmanage.MySoundPool;
import com.telmetia.boomoji.manager.fcmmanage.NotificationUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.io.Serializable;

public class CustomNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The expected action is prefixed with this package name, so only the broadcast meant for
        // this app passes.
        if ((context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION").equals(intent.getAction())){
            // While the app is in the foreground, nothing is played or shown.
            if (!BooMojiApplication.boomojiForeground) {
                Serializable serializable = intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
                CustomNotification customNotification = (CustomNotification) serializable;
                // The tone depends on the notification-permission check, but the notification
                // below is posted whichever way that check goes.
                if (DevUtil.isNotificationEnabled(BooMojiApplication.getAppContext())) {
                    MySoundPool.playTone(BooMojiApplication.getAppContext());
                }
                String content = customNotification.getContent();
                NotificationUtils notificationUtils = new NotificationUtils(context);
                notificationUtils.sendNotification(context.getResources().getString(R.string.s_boomoji), content);
            }
        }
    }
}
