package com.telmetia.boomoji.app.im;

import android.content.Context;

import com.telmetia.boomoji.app.im.friendim.MessageHelper;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;

import java.util.Collections;

/**
 * App side of the IM layer: holds the configuration that ImGenericFramework was initialised with,
 * logs the user in to YunXin, and joins or leaves game rooms.
 */
public class ImSdkHelp {

    private static ImSdkHelp instance;

    /**
     * The configuration object ImGenericFramework.init received, so changes made here (the FCM
     * token) are seen by the IM layer too.
     */
    public IMConfiguration configuration;

    private ImSdkHelp() {
        configuration = ImGenericFramework.getInstance().getConfiguration();
    }

    public static synchronized ImSdkHelp getInstance() {
        if (instance == null) {
            instance = new ImSdkHelp();
        }
        return instance;
    }

    /**
     * Logs the saved user in to YunXin on the China build (doLogin skips an empty booid or
     * token). ChatMsgService calls it once its observers are registered.
     */
    public void login() {
        configuration = ImGenericFramework.getInstance().getConfiguration();
        if (configuration.isChina()) {
            ImGenericFramework.getInstance().doLogin(PreferenceManager.getInstance().getRegisterBooId(),
                    PreferenceManager.getInstance().getAccessIMToken());
        }
    }

    /**
     * Subscribes one game channel through PubNub; its messages go to MessageHelper like any other.
     * Nothing happens where PubNub is not set up (the China build).
     */
    public void addGameRoom(final Context context, String channelId) {
        if (ImGenericFramework.getInstance().getPubNub() == null) {
            LOGUtil.e("IM_", "addGameRoom: no PubNub client, room " + channelId + " not joined");
            return;
        }
        ImGenericFramework.getInstance().connect(Collections.singletonList(channelId), null, new ImGenericFramework.OnReceiveBacklistener() {
            @Override
            public void onSuccess(BoomojiMessage msg, String channel, long timetoken) {
                if (msg != null) {
                    MessageHelper.getInstance().onMessage(context, msg, timetoken, false);
                }
            }

            @Override
            public void onFaiture() {
                LOGUtil.e("IM_", "game room receive failed");
            }

            @Override
            public void onState(String state) {
                LOGUtil.e("IM_", "game room state " + state);
            }

            @Override
            public void onGame(String gamemsg, long timetoken) {
                BoomojiMessage msg = IMJSONUtils.fromJson(gamemsg, BoomojiMessage.class);
                if (msg != null) {
                    MessageHelper.getInstance().onMessage(context, msg, timetoken, false);
                }
            }
        });
    }

    public void removeGameRoom(String channelId) {
        ImGenericFramework.getInstance().diessGameConnect(channelId);
    }
}
