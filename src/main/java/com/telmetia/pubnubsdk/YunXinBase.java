/*
 * Wraps the NetEase NIM client as a process-wide singleton. init stores the context and
 * configuration and, for China configurations, starts NIMClient with options built from
 * notification, push and storage settings. connectYX then, in the main process only, registers
 * auth and message observers once and forwards their events to whichever listener was passed last,
 * opens the local cache for the configured account and registers the custom attachment parser.
 * doLogin stores credentials in the shared configuration and logs in asynchronously, and sendMsg
 * wraps a map as a greeting attachment inside a P2P custom message. init must run first, because
 * options, connectYX and doLogin read mContext and configuration.
 */
package com.telmetia.pubnubsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.boomoji.yx.CustomAttachParser;
import com.telmetia.pubnubsdk.boomoji.yx.GreetingAttachment;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class YunXinBase {

    /**
     * Shared state: doLogin writes the booid and token into it, and connectYX reads the booid back
     * for openLocalCache; it stays null until init runs.
     */
    private IMConfiguration configuration = null;
    private Context mContext = null;
    /**
     * Replaced on every connectYX call. The observers read this field when an event arrives rather
     * than capturing a listener, so events reach the latest listener and are dropped while it is
     * null.
     */
    private ImGenericFramework.OnYXReceiveBacklistener onReceiveBacklistener = null;
    /**
     * Set before the first registration and never reset, so NIM observers are added at most once
     * for the life of this instance, however often connectYX is called.
     */
    private boolean observersRegistered = false;

    protected YunXinBase() {
    }

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static YunXinBase instance = new YunXinBase();

    protected static synchronized YunXinBase getInstance() {
        return instance;
    }

    /**
     * @param context
     * @param configuration
     */
    public void init(Context context, IMConfiguration configuration) {
        LOGUtil.e("YIM_  --- SDK初始化 NIMClient.init -------  ");
        // Assigned before NIMClient.init below because options() reads mContext for the package
        // name and the cache directory.
        mContext = context;
        this.configuration = configuration;
        // Only China configurations start the NIM SDK here; other configurations just keep the
        // context and configuration.
        if (configuration.isChina()) {
            // 初始化 SDK，LoginInfo 为登录信息
            NIMClient.init(mContext, getInstance().loginInfo(), getInstance().options());
            NIMUtil.isMainProcess(context);
        }

    }

    /**
     * 轻聊云Config 加载
     *
     * @return
     */
    protected LoginInfo loginInfo() {
        // Returns null, so NIMClient.init receives no credentials at startup; login happens
        // afterwards through doLogin.
        return null;
    }

    /**
     * SDKOptions 加载
     *
     * @return
     */
    protected SDKOptions options() {
        // Builds the options handed to NIMClient.init: third-party push certificate names, a green
        // LED that blinks 1000 ms on and 1500 ms off, a notification sound from the app's raw
        // resource named msg, storage under the app cache directory, attachment preloading, and a
        // user info provider whose every method returns null.
        SDKOptions options = new SDKOptions();

        // 配置小米离线推送
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "boomojicnTXm";

        // 配置华为离线推送
        config.hwCertificateName = "boomojicnTHw";

        // 配置魅族离线推送
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.mzCertificateName = "boomojicnTMz";

        options.mixPushConfig = config;

        StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

        // 呼吸灯配置
        notificationConfig.ledARGB = Color.GREEN;
        notificationConfig.ledOnMs = 1000;
        notificationConfig.ledOffMs = 1500;

        // 通知铃声的uri字符串
        notificationConfig.notificationSound = "android.resource://" + mContext.getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = notificationConfig;

        // SDK缓存路径设置
        options.sdkStorageRootPath = getAppCacheDir(mContext) + "/nim";

        // 预加载附件
        options.preloadAttach = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                                   SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. If that directory is
     * unavailable or resolving it throws IOException, it falls back to the external storage root
     * plus the package name; for example, package com.example.app gives <external
     * storage>/com.example.app. options() appends /nim to the result.
     */
    protected String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展缓存目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡公共存储区下以包名命名的目录
            return Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }


    /**
     * 网易云，IM 登录连接
     */
    protected void connectYX(ImGenericFramework.OnYXReceiveBacklistener onReceiveBacklistener) {

        this.onReceiveBacklistener = onReceiveBacklistener;

        // Everything below runs only in the app's main process; in any other process connectYX
        // just stores the listener.
        if (NIMUtil.isMainProcess(mContext)) {
            // Captures whether this is the first call before the flag is set, so the auth and
            // message observers are registered only once, while openLocalCache and the parser
            // registration below repeat on every call.
            boolean registerObservers = !observersRegistered;
            observersRegistered = true;
            // 监听用户在线状态的变化
            if (registerObservers) NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                    new Observer<StatusCode>() {
                        @Override
                        public void onEvent(StatusCode status) {
                            LOGUtil.e("YIM_", "YIM_监听用户在线状态 User status changed to: " + status);
                            status.wontAutoLogin();

                            if (YunXinBase.this.onReceiveBacklistener != null) {
                                YunXinBase.this.onReceiveBacklistener.observeOnlineStatus(status);
                            }
                        }
                    }, true);

// 数据同步通知
            LOGUtil.e("YIM_", "数据同步状态通知 ======start===========");
            if (registerObservers) NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(new Observer<LoginSyncStatus>() {
                @Override
                public void onEvent(LoginSyncStatus loginSyncStatus) {
                    LOGUtil.e("YIM_", "数据同步状态通知 ======onEvent===========");
                    if (loginSyncStatus == LoginSyncStatus.BEGIN_SYNC) {
                        LOGUtil.e("YIM_", "数据同步状态通知 login sync data begin");
                    } else if (loginSyncStatus == LoginSyncStatus.SYNC_COMPLETED) {
                        LOGUtil.e("YIM_", "数据同步状态通知 login sync data completed");
                    }

                    if (YunXinBase.this.onReceiveBacklistener != null) {
                        YunXinBase.this.onReceiveBacklistener.observeLoginSyncDataStatus(loginSyncStatus);
                    }
                }
            }, true);


// 注册服务器事件, 登录多端的信息
            if (registerObservers) NIMClient.getService(AuthServiceObserver.class).observeOtherClients(new Observer<List<OnlineClient>>() {
                @Override
                public void onEvent(List<OnlineClient> onlineClients) {
                    // A null client list is ignored rather than forwarded.
                    if (onlineClients != null) {
                        LOGUtil.e("YIM_", "多端登录 onlineClients  ==  " + onlineClients.size());

                        if (YunXinBase.this.onReceiveBacklistener != null) {
                            YunXinBase.this.onReceiveBacklistener.observeOtherClients(onlineClients);
                        }
                    }
                }
            }, true);
// 让SDK打开本地缓存
            boolean openLocalCache = NIMClient.getService(AuthService.class).openLocalCache(configuration.getBooid());
            // openLocalCache uses the booid currently stored in configuration. Its result is only
            // logged, and a false result does not stop the registrations that follow.
            LOGUtil.e("YIM_", "数据同步状态通知 ======openLocalCache=========== " + openLocalCache);


            // Built on every call but handed to NIM only when registerObservers is true.
            Observer<List<IMMessage>> incomingMessageObserver =
                    new Observer<List<IMMessage>>() {
                        @Override
                        public void onEvent(List<IMMessage> messages) {
                            LOGUtil.e("YIM_", "处理新收到的消息 observeReceiveMessage  ==  " + messages.size() + "     ///    " + messages);

                            if (YunXinBase.this.onReceiveBacklistener != null) {
                                YunXinBase.this.onReceiveBacklistener.observeReceiveMessage(messages);
                            }
                        }
                    };
            if (registerObservers) {
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
            }
            // 注册自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        }
    }

    /**
     * 网络认证
     *
     * @param booid
     * @param token
     */
    protected void doLogin(String booid, String token) {
        // Writes the credentials into the shared configuration first and then reads them back, so
        // the login below uses whatever configuration stores and connectYX sees the same booid.
        configuration.setBooid(booid);
        configuration.setAccessToken(token);
        booid = configuration.getBooid();
        token = configuration.getAccessToken();
        String YUNXIN_APPKEY = configuration.getYunXinAppkey();
        // The token is logged as *** rather than its value.
        LOGUtil.e("YIM_  --- doLogin  " + booid + "&&&&&" + "***" + "&&&&&&" + YUNXIN_APPKEY);
        // 异步登录
        if (!TextUtils.isEmpty(booid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(YUNXIN_APPKEY)) {
            // Reached only when booid, token and app key are all non-empty; otherwise doLogin
            // returns without calling NIM or notifying anyone.
            LoginInfo info = new LoginInfo(booid, token, YUNXIN_APPKEY);
            // Only logs success, the failure code or the exception; callers of doLogin get no
            // result.
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {

                        @Override
                        public void onSuccess(LoginInfo param) {
                            LOGUtil.e("YIM_  --- doLogin onSuccess = " + param);
                        }

                        @Override
                        public void onFailed(int code) {
                            LOGUtil.e("YIM_  --- doLogin onFailed = " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LOGUtil.e("YIM_  --- doLogin onException = " + exception);
                        }
                    };
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);

        }
    }

    /**
     * 退出登录
     */
    protected void loginout() {
        // Only asks NIM to log out; the booid and token that doLogin stored in configuration are
        // left in place.
        NIMClient.getService(AuthService.class).logout();
    }


    /**
     * 自定义消息
     *
     * @param boomojiMessage
     * @param map
     * @param callback
     */
    protected void sendMsg(BoomojiMessage boomojiMessage, Map<String, Object> map, RequestCallback callback) {

        LOGUtil.e("YIM_  --- sendMsg = " + map);
        // Copies the caller's map into a fastjson object so its entries reach
        // GreetingAttachment.parseData, which fills the attachment sent below.
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(map);

        GreetingAttachment attachment = new GreetingAttachment();
        attachment.parseData(jsonObject);
        // The session ID comes from boomojiMessage's msgTId, the receiver's account for a P2P
        // session. The text body is empty because the payload travels in the attachment.
        IMMessage message = MessageBuilder.createCustomMessage(
                boomojiMessage.getMsgTId(),  /** 会话的ID P2P即：帐号 */
                SessionTypeEnum.P2P,         /** 会话的类型 */
                "",
                attachment    /** 自定义序列化的 MsgAttachment 实现类*/
        );
        // 离线推送内容
        message.setPushContent("你有一条新消息！");

        // 消息配置
        CustomMessageConfig config = new CustomMessageConfig();
        // Push is enabled so receivers get the push content set above, while enablePersist false
        // keeps the message from being stored persistently.
        config.enablePush = true;       // 是否需要推送
        config.enablePersist = false;   // 是否持久化存储
        message.setConfig(config);

        // The caller's callback receives the send result directly; sendMsg adds no handling of its
        // own.
        NIMClient
                .getService(MsgService.class)
                .sendMessage(message, true)
                .setCallback(callback);
    }


}
