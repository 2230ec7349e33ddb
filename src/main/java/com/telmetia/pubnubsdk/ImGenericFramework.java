/*
 * Routes instant messaging through one of two backends, chosen by the configuration's China flag:
 * PubnubBase elsewhere and YunXinBase in China. One eagerly created instance holds the context,
 * the configuration and the app's listeners. init should run first, because it is what initializes
 * the chosen backend. Outgoing messages are validated and flattened into a field map before
 * publishing, and incoming PubNub payloads are parsed back into BoomojiMessage. Each wrapped
 * backend listener reads the stored listener field on every event, so registering a new listener
 * redirects later events.
 */
package com.telmetia.pubnubsdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.check.CheckMessage;
import com.telmetia.pubnubsdk.check.FieldCheck;
import com.telmetia.pubnubsdk.server.FcmToken;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.JSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pubnub.api.PubNub;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImGenericFramework {
    /**
     * Created when the class loads, so getInstance always returns this same non-null object.
     */
    private static ImGenericFramework instance = new ImGenericFramework();
    public Context mContext;
    /**
     * The wrapper built in connect reads this on every event, so a later connect call changes who
     * receives events; while it is null, events are dropped.
     */
    private OnReceiveBacklistener onReceiveBacklistener = null;
    private OnYXReceiveBacklistener onYXReceiveBacklistener = null;
    /**
     * Holds a fresh IMConfiguration until init replaces it, so getConfiguration is non-null before
     * init, unless init was given null.
     */
    private IMConfiguration configuration = new IMConfiguration();
    private String imBaseUrl = BuildConfig.IM_SERVER_URL;


    synchronized public static ImGenericFramework getInstance() {
        return instance;
    }


    public void init(Context context, IMConfiguration conf) {
        mContext = context;
        configuration = conf;
        // Non-China setups also refresh the FCM token with the same configuration; the China
        // branch initializes only the YunXin backend.
        if (!configuration.isChina()) {
            PubnubBase.getInstance().init(context, conf);
            FcmToken.getInstance().updateFcmToken(conf);
        } else {
            YunXinBase.getInstance().init(mContext, conf);

        }
    }

    /**
     * Connects through PubnubBase whatever the China flag is, and adapts PubnubBase's raw string
     * callbacks to the app's listener.
     */
    public void connect(List<String> subscribedChannels, List<String> subscribedGroupChannels, OnReceiveBacklistener onReceiveBacklistener) {
        this.onReceiveBacklistener = onReceiveBacklistener;
        PubnubBase.getInstance().connect(subscribedChannels, subscribedGroupChannels, new PubnubBase.OnReceiveBacklistener() {
            @Override
            public void onSuccess(String msg, String channel, long time) {
                // Each PubNub payload is parsed from JSON into a BoomojiMessage before forwarding;
                // the channel and timetoken pass through unchanged.
                BoomojiMessage boomojiMessage = IMJSONUtils.fromJson(msg, BoomojiMessage.class);
                if (ImGenericFramework.this.onReceiveBacklistener != null) {
                    ImGenericFramework.this.onReceiveBacklistener.onSuccess(boomojiMessage, channel, time);

                }
            }

            @Override
            public void onFaiture() {
                if (ImGenericFramework.this.onReceiveBacklistener != null) {
                    ImGenericFramework.this.onReceiveBacklistener.onFaiture();
                }
            }

            @Override
            public void onState(String state) {
                if (ImGenericFramework.this.onReceiveBacklistener != null) {
                    ImGenericFramework.this.onReceiveBacklistener.onState(state);
                }
            }

            @Override
            public void onGame(String gamemsg, long time) {
                if (ImGenericFramework.this.onReceiveBacklistener != null) {
                    ImGenericFramework.this.onReceiveBacklistener.onGame(gamemsg, time);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void send(BoomojiMessage boomojiMessage, OnCallBacklistener onCallBacklistener) {
        LOGUtil.e("IM_", "IM_ accept");

        // channel prefix depends on the message scope
        String channel = "user-private-channel." + boomojiMessage.getMsgTId();
        // Scope 0 gives user-private-channel, 1 gives group-channel and 7 gives user-mc-channel.
        // Any other value keeps the private default; for example, scope 3 with target id 42
        // publishes to user-private-channel.42.
        if (boomojiMessage.getMsgS() == 0) {
            channel = "user-private-channel." + boomojiMessage.getMsgTId();
        } else if (boomojiMessage.getMsgS() == 1) {
            channel = "group-channel." + boomojiMessage.getMsgTId();
        } else if (boomojiMessage.getMsgS() == 7) {
            channel = "user-mc-channel." + boomojiMessage.getMsgTId();
        }

        Map<String, Object> body = new HashMap<>(30);
        // FieldCheck returns FieldCheck.ok when the message passes; a null or any other result is
        // logged and reported as delivery id 0 with a null result and status.
        String filter = FieldCheck.checkNeed(boomojiMessage);
        if (filter == null || !FieldCheck.ok.equals(filter)) {
            LOGUtil.e("IM_", "IM_ send - checkneed " + filter);
            if (onCallBacklistener != null){
                onCallBacklistener.onSuccess(0,null,null);
            }
            return;
        }

        // CheckMessage converts the message into the field map that is actually published; a null
        // map means the map could not be built.
        body = CheckMessage.getInstance().FieldText(boomojiMessage);
        LOGUtil.e("IM_", "IM_IM 发送渠道 json   json = " + JSONUtils.toJson(boomojiMessage));

        // In this case the callback receives delivery id 0 and nothing is published.
        if (body == null) {
            if (onCallBacklistener != null){
                onCallBacklistener.onSuccess(0,null,null);
            }
            return;
        }
        PubnubBase.getInstance().send(body, channel, onCallBacklistener);
    }

    /**
     * Publishes the given object unchanged on the caller's channel, without the field checks or
     * the channel naming that send applies.
     */
    @SuppressLint("CheckResult")
    public void gameSend(Object game, String channel, OnCallBacklistener onCallBacklistener) {
        LOGUtil.e("IM_", "IM_ GAME accept");

        LOGUtil.e("IM_","GAMEIM_Gsend msg = " + game);
        PubnubBase.getInstance().send(game, channel, onCallBacklistener);
    }


    public void disconnect() {
        PubnubBase.getInstance().disconnect();
    }

    public void setPresenceState() throws UnsupportedEncodingException {
        PubnubBase.getInstance().setPresenceState();
    }

    public IMConfiguration getConfiguration() {
        return configuration;
    }

    public String getImBaseUrl() {
        return imBaseUrl;
    }

    public void diessGameConnect(String scId) {
        PubnubBase.getInstance().dissGameConnect(scId);
    }


    /**
     * send uses delivery id 0 with a null result and status to report a message rejected before
     * publishing; all other calls come from PubnubBase.
     */
    public interface OnCallBacklistener {
        void onSuccess(int deliveryId, PNPublishResult result, PNStatus pnStatus);
    }

    public interface OnReceiveBacklistener {
        void onSuccess(BoomojiMessage msg, String channel, long timetoken);

        void onFaiture();

        void onState(String state);

        void onGame(String gamemsg, long timetoken);
    }

    /**
     * Mirrors the YunXin SDK observers: online status, login data sync, other logged-in clients
     * and batches of received messages.
     */
    public interface OnYXReceiveBacklistener {
        void observeOnlineStatus(StatusCode status);

        void observeLoginSyncDataStatus(LoginSyncStatus status);

        void observeOtherClients(List<OnlineClient> clients);

        void observeReceiveMessage(List<IMMessage> mssages);
    }

    public long getPubnubTime() {
        return PubnubBase.getInstance().getPubnubTime();
    }

    public void onApplicationEnterForeground() {
        PubnubBase.getInstance().onApplicationEnterForeground();
    }

    public void onApplicationEnterBackground() {
        PubnubBase.getInstance().onApplicationEnterBackground();
    }

    public PubNub getPubNub() {
        return PubnubBase.getInstance().getPubnub();
    }

    /**
     * Login and logout go straight to YunXinBase without checking the China flag, so they rely on
     * init having taken the China branch.
     */
    public void doLogin(String account, String token) {
        YunXinBase.getInstance().doLogin(account, token);
    }

    public void loginout() {
        YunXinBase.getInstance().loginout();
    }

    public void sendYXMsg(BoomojiMessage boomojiMessage, final RequestCallback callback) {
        // Builds the same field map as send, then passes both the map and the original message to
        // YunXinBase.
        Map<String, Object> body = CheckMessage.getInstance().FieldText(boomojiMessage);
        YunXinBase.getInstance().sendMsg(boomojiMessage,body, callback);
    }

    public void connectYX(OnYXReceiveBacklistener onYXReceiveBacklistener) {
        // Outside China this call does nothing: the listener is not stored and no observers are
        // registered.
        if (configuration.isChina()) {
            this.onYXReceiveBacklistener = onYXReceiveBacklistener;
            YunXinBase.getInstance().connectYX(new OnYXReceiveBacklistener() {
                @Override
                public void observeOnlineStatus(StatusCode status) {
                    if (ImGenericFramework.this.onYXReceiveBacklistener != null) {
                        ImGenericFramework.this.onYXReceiveBacklistener.observeOnlineStatus(status);
                    }
                }

                @Override
                public void observeLoginSyncDataStatus(LoginSyncStatus status) {
                    if (ImGenericFramework.this.onYXReceiveBacklistener != null) {
                        ImGenericFramework.this.onYXReceiveBacklistener.observeLoginSyncDataStatus(status);
                    }
                }

                @Override
                public void observeOtherClients(List<OnlineClient> clients) {
                    if (ImGenericFramework.this.onYXReceiveBacklistener != null) {
                        ImGenericFramework.this.onYXReceiveBacklistener.observeOtherClients(clients);
                    }
                }

                @Override
                public void observeReceiveMessage(List<IMMessage> mssages) {
                    if (ImGenericFramework.this.onYXReceiveBacklistener != null) {
                        ImGenericFramework.this.onYXReceiveBacklistener.observeReceiveMessage(mssages);
                    }
                }
            });
        }


    }


}
