/*
 * Wraps one PubNub client in a single shared instance. init builds the configuration and the
 * client, and connect adds one subscribe listener, subscribes, and forwards messages and status
 * changes to an OnReceiveBacklistener. send publishes on a bounded thread pool and reports back
 * through ImGenericFramework.OnCallBacklistener. The pubnub field is the shared state: disconnect
 * sets it to null, and each operation checks it first, so calls made before init or after
 * disconnect do nothing or report code 0. init must run before connect, and the channels stored by
 * connect are reused by onApplicationEnterForeground and setPresenceState.
 */
package com.telmetia.pubnubsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.test.espresso.core.internal.deps.guava.util.concurrent.ThreadFactoryBuilder;

import com.telmetia.pubnubsdk.server.UpdataPresence;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.gson.JsonElement;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNHeartbeatNotificationOptions;
import com.pubnub.api.enums.PNLogVerbosity;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.PNTimeResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 底层类
 */
class PubnubBase {
    /**
     * Created eagerly and returned by getInstance. The task that send queues reads the client
     * through this reference, not through the object that called send.
     */
    private static PubnubBase instance = new PubnubBase();
    private Context mContext = null;
    private PubNub pubnub = null;
    private PNConfiguration pnConfiguration = null;
    private SubscribeCallback mSubscribeCallback = null;
    private OnReceiveBacklistener onReceiveBacklistener = null;
    /**
     * Built once in the constructor. disconnect and init leave it in place, so publishing still
     * has its pool after the client is rebuilt.
     */
    private ExecutorService executorService = null;
    /**
     * Kept so that onApplicationEnterForeground can subscribe again after the app returns from the
     * background.
     */
    private List<String> channels = null;
    private List<String> channelGroups = null;
    /**
     * connect assigns it the same list reference as channels, so setPresenceState reports to the
     * first subscribed channel.
     */
    private List<String> presenceChannel = null;

    protected PubnubBase() {
        // The pool keeps 5 core threads and starts more, up to 200, only once the 1024-slot queue
        // is full. After that, AbortPolicy makes execute inside send throw
        // RejectedExecutionException. The name format has no counter, so every thread gets the
        // same name.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("im-pool-pubnub").build();
        // 有界队列（1024）的线程池对象
        executorService = new ThreadPoolExecutor(5, 200, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    protected synchronized static PubnubBase getInstance() {
        return instance;
    }

    /**
     * Can be called more than once. An existing client is torn down first, and the same
     * PNConfiguration object is reused, so any setting this method does not overwrite, such as an
     * origin set by an earlier call, stays in effect.
     */
    protected void init(Context context, IMConfiguration imConfiguration) {
        mContext = context;
        if (pnConfiguration == null) {
            pnConfiguration = new PNConfiguration();
        }
        // disconnect also clears mSubscribeCallback, which lets the next connect attach a fresh
        // listener to the new client.
        if (pubnub != null) {
            disconnect();
        }
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setPublishKey(imConfiguration.getPublishKey());
        pnConfiguration.setSubscribeKey(imConfiguration.getSubscribeKey());
        pnConfiguration.setLogVerbosity(PNLogVerbosity.NONE);
        // The user id (booid) is the client UUID, so presence events identify the user by it.
        pnConfiguration.setUuid(imConfiguration.getBooid()); //设置登录账号
        pnConfiguration.setSecure(true);//使用 SSL
        // With the setting "boomoji.server" (see config.Constant) the chat goes to the local back end.
        String local = System.getProperty("boomoji.server");
        if (local != null && !local.isEmpty()) {
            pnConfiguration.setOrigin(local.replaceAll("^https?://", "").replaceAll("/+$", ""));
            pnConfiguration.setSecure(false);
        }
        pnConfiguration.setHeartbeatNotificationOptions(PNHeartbeatNotificationOptions.ALL);
        // Sets a presence timeout of 6 and a heartbeat interval of 5, so a heartbeat always
        // arrives before the timeout runs out.
        pnConfiguration.setPresenceTimeoutWithCustomInterval(6, 5); //设置在线超时与心跳间隔

        // The client is built from the configuration as it stands at this point, so a changed
        // setting takes effect only through another init.
        pubnub = new PubNub(pnConfiguration);
    }


    /**
     * The listener and the lists are stored before the null check. A connect made before init
     * still records channels for onApplicationEnterForeground, but it subscribes to nothing.
     */
    protected void connect(List<String> channels, List<String> channelGroups, OnReceiveBacklistener onReceiveBacklistener) {
        this.onReceiveBacklistener = onReceiveBacklistener;
        this.channels = channels;
        this.channelGroups = channelGroups;
        presenceChannel = channels;
        LOGUtil.e("IM_", "IM_SubscribeCallback  addListener receiveImMessage ");
        if (pubnub == null) {
            return;
        }

        // Adds only one SubscribeCallback per client. The callback reads the listener field on
        // every event, so calling connect again switches the receiver without adding a second
        // callback.
        if (mSubscribeCallback == null) {
            mSubscribeCallback = new SubscribeCallback() {
                //连接状态回调
                @Override
                public void status(PubNub pubnub, PNStatus status) {
                    LOGUtil.e("IM_", "IM_SubscribeCallback  addListener pubnub = " + pubnub + "   status  = " + status);
                    if (PubnubBase.this.onReceiveBacklistener != null) {
                        PubnubBase.this.onReceiveBacklistener.onState(getPubnubState(pubnub, status));
                    }
                }

                @Override
                public void message(PubNub pubnub, PNMessageResult message) {

                    LOGUtil.e("IM_", "IM_message 返回  = " + message);
                    if (message.getChannel() != null) {
                        JsonElement json = message.getMessage();
                        long timetoken = message.getTimetoken();
                        // Channels prefixed "game_" go to onGame. All other channels go to
                        // onSuccess along with their channel; messages with no channel carry
                        // their subscription instead.
                        if (message.getChannel().startsWith("game_")) {
                            if (PubnubBase.this.onReceiveBacklistener != null) {
                                PubnubBase.this.onReceiveBacklistener.onGame(json.toString(), timetoken);
                            }
                        } else {
                            if (PubnubBase.this.onReceiveBacklistener != null) {
                                PubnubBase.this.onReceiveBacklistener.onSuccess(json.toString(), message.getChannel(), timetoken);
                            }
                        }
                    } else {
                        long timetoken = message.getTimetoken();
                        if (PubnubBase.this.onReceiveBacklistener != null) {
                            PubnubBase.this.onReceiveBacklistener.onSuccess(message.getMessage().toString(), message.getSubscription(), timetoken);
                        }
                    }
                }

                //状态更新回调
                @Override
                public void presence(PubNub pubnub, PNPresenceEventResult presence) {
                    // Presence events are only logged and never reach the OnReceiveBacklistener.
                    LOGUtil.e("IM_", "IM_IMPushAlamr presence 返回  = " + presence.getEvent() + " channels = " + presence.getChannel() + " Subscription = " + presence.getSubscription());
                }
            };
            pubnub.addListener(mSubscribeCallback);
        }

        // When channelGroups is null, only the channels are subscribed. The channels list itself
        // is passed through without a null check.
        if (channelGroups != null) {
            pubnub.subscribe()
                    .channels(channels) // 设置频道
                    .channelGroups(channelGroups)
                    .execute();
        } else {
            pubnub.subscribe()
                    .channels(channels) // 设置频道
                    .execute();
        }
    }

    /**
     * 获取状态类别对应的描述
     */
    private String getPubnubState(PubNub pubnub, PNStatus status) {
        // Maps the status category to a label, most of them with a description, then logs the
        // label and returns it to onState. Categories not listed give "Default". For
        // PNDecryptionErrorCategory the label is logged twice.
        String mPNStatusCategory = "";
        switch (status.getCategory()) {
            case PNUnknownCategory:
                mPNStatusCategory = "PNUnknownCategory";
                break;
            case PNAcknowledgmentCategory://确认
                mPNStatusCategory = "PNAcknowledgmentCategory,已使用API\u200b\u200b报告此状态类别的成功。";
                break;

            case PNAccessDeniedCategory://拒接访问
                mPNStatusCategory = "PNAccessDeniedCategory,由于访问错误（活动PAM）请求失败。status.errorData.channels或者status.errorData.channelGroups包含具有指定auth键的用户无权访问的频道或组的列表。";
                break;

            case PNTimeoutCategory://超时
                mPNStatusCategory = "PNTimeoutCategory,二手API没有及时收到服务器的响应。";
                break;

            case PNNetworkIssuesCategory://网络问题
                mPNStatusCategory = "PNNetworkIssuesCategory,订阅事件在运行时遇到异常";
                break;

            case PNConnectedCategory://连接
                mPNStatusCategory = "PNConnectedCategory,SDK订阅了新的频道混合（每次channel/ channel groupmix发生改变）。";
                break;

            case PNReconnectedCategory://重新连接
                mPNStatusCategory = "PNReconnectedCategory,SDK能够重新连接到pubnub。";
                break;

            case PNDisconnectedCategory://断开连接
                mPNStatusCategory = "PNDisconnectedCategory,客户端取消订阅指定的实时数据通道。";

                break;

            case PNUnexpectedDisconnectCategory://断开
                mPNStatusCategory = "PNUnexpectedDisconnectCategory,以前启动的订阅循环确实失败，此时客户端与实时数据通道断开连接。";
                break;

            case PNCancelledCategory:
                //Request cancelled
                mPNStatusCategory = "PNCancelledCategory";
                break;

            case PNBadRequestCategory:
                //Bad request
                mPNStatusCategory = "PNBadRequestCategory,请求无法完成，因为不是所有必需的值都已被传递或传递值具有意外的数据类型。";
                break;

            case PNMalformedFilterExpressionCategory:
                mPNStatusCategory = "PNMalformedFilterExpressionCategory,订阅请求不能由PubNub服务处理，因为过滤器表达式格式不正确，无法评估。";
                break;
            case PNMalformedResponseCategory:
                mPNStatusCategory = "PNMalformedResponseCategory,收到请求收到的非JSON数据。这可能是因为需要授权或代理服务器消息的发布WiFi热点。";
                break;
            case PNDecryptionErrorCategory:
                mPNStatusCategory = "PNDecryptionErrorCategory,如果某些消息无法解密，则历史API可能会返回此状态类别。未加密的消息将在被返回status.associatedObject，其中associatedObject是PNMessageData包含信道和消息属性。";
                LOGUtil.e("IM_", "IM_" + mPNStatusCategory);
                break;


            case PNTLSConnectionFailedCategory:
                mPNStatusCategory = "PNTLSConnectionFailedCategory,TLS握手问题，在大多数情况下，由于连接质量差和数据包丢失和延迟。";
                break;
            case PNTLSUntrustedCertificateCategory://信任证书
                mPNStatusCategory = "PNTLSUntrustedCertificateCategory,客户端尝试连接的原始码不可信证书。";
                break;

            case PNRequestMessageCountExceededCategory:
                mPNStatusCategory = "PNRequestMessageCountExceededCategory,如果设置了requestMessageCountThreshold，则每当客户端在为PNConfiguration属性指定时收到更多消息，则此状态事件将会到达。";
                break;
            case PNReconnectionAttemptsExhausted:
                mPNStatusCategory = "PNReconnectionAttemptsExhausted";
                break;
            default:
                mPNStatusCategory = "Default";
        }
        LOGUtil.e("IM_", "IM_" + mPNStatusCategory);
        return mPNStatusCategory;
    }

    /**
     * Unsubscribes only the named channel and leaves other channels and groups in place. The
     * stored channels list is not changed, so if the named channel is in it,
     * onApplicationEnterForeground subscribes to it again.
     */
    protected void dissGameConnect(String channelName) {
        if (pubnub != null) {
            pubnub.unsubscribe()
                    .channels(Arrays.asList(channelName))
                    .execute();
        }
    }

    /**
     * Returns at once, and the publish runs on a pool thread with storage on and a ttl of 0. The
     * callback gets code 1 with the result and status once the server answers, even when the
     * status reports an error. It gets code 0 with nulls when there is no client or no pool.
     */
    @SuppressLint("CheckResult")
    protected void send(Object message, String channel, ImGenericFramework.OnCallBacklistener callback) {
        LOGUtil.e("IM_", "IM_底层 发送 channel =  " + channel + "    message  =  " + message);
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    ImGenericFramework.OnCallBacklistener backlistener = callback;
                    // Checks the client when the task runs, not when send was called, so a
                    // disconnect in between produces code 0.
                    if (instance.pubnub != null) {
                        // The response handler uses the captured callback directly, so it can run
                        // on an SDK thread rather than on the pool.
                        instance.pubnub.publish().channel(channel).message(message).shouldStore(true).ttl(0).async(new PNCallback<PNPublishResult>() {
                            @Override
                            public void onResponse(PNPublishResult result, PNStatus status) {
                                LOGUtil.e("IM_", "IM_status= " + status);
                                if (callback != null) {
                                    callback.onSuccess(1, result, status);
                                }
                            }
                        });
                    } else {
                        LOGUtil.e("IM_", "IM_code = -1   des = pubnub null");
                        if (backlistener != null) {
                            backlistener.onSuccess(0, null, null);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(0, null, null);
            }
        }
    }

    /**
     * Unsubscribes and removes the listener before it disconnects and destroys the client. Setting
     * the field to null then makes the other methods do nothing until the next init. The stored
     * channels and the receive listener are kept.
     */
    protected void disconnect() {
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.removeListener(mSubscribeCallback);
            mSubscribeCallback = null;
            pubnub.disconnect();
            pubnub.destroy();
            pubnub = null;
        }
    }


    /**
     * 把在线状态上报到第一个已订阅频道
     *
     * @throws UnsupportedEncodingException
     */
    protected void setPresenceState() throws UnsupportedEncodingException {
        if (pubnub != null) {
            LOGUtil.e("IM_", "IM_ setPresenceState ==================     ");

            // Uses only the first channel. An empty list, or a call before connect, reports
            // nothing.
            if (presenceChannel != null && presenceChannel.size() > 0) {
                UpdataPresence.getInstance().setPresenceState(presenceChannel.get(0));
            }
        }
    }

    /**
     * sync() makes a blocking network request on the calling thread. The timetoken counts in units
     * of 100 nanoseconds, so dividing by 10000 gives milliseconds: 15000000000000000 becomes
     * 1500000000000. Returns 0 when there is no client or the request fails.
     */
    protected long getPubnubTime() {
        long time = 0;
        if (pubnub != null) {
            PNTimeResult result = null;
            try {
                result = pubnub.time().sync();
            } catch (PubNubException e) {
                e.printStackTrace();
            }
            if (result != null) {
                time = result.getTimetoken() / 10000;
            }
        }

        return time;
    }

    /**
     * Subscribes again to the stored channels only, not to the channel groups, which undoes the
     * unsubscribeAll done on entering the background.
     */
    public void onApplicationEnterForeground() {
        if (pubnub != null) {
            if (channels != null) {
                pubnub.subscribe()
                        .channels(channels) // 设置频道
                        .execute();
            }
        }
    }

    /**
     * Drops every subscription but keeps the client and its listener, so returning to the
     * foreground needs no new init.
     */
    public void onApplicationEnterBackground() {
        if (pubnub != null) {
            pubnub.unsubscribeAll();
        }
    }

    public PubNub getPubnub(){
        return pubnub;
    }


    /**
     * PubnubBase calls onSuccess, onGame and onState, but never onFaiture.
     */
    protected interface OnReceiveBacklistener {
        void onSuccess(String message, String subscription, long timetoken);

        void onGame(String message, long timetoken);

        void onFaiture();

        void onState(String state);

    }
}
