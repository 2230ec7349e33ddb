/*
 * Plays a friend's received greetings as animations inside a shared Unity player view, then lets
 * the user reply from a bottom menu or jump to a chat room in another app. The flow runs onCreate,
 * then initData (which parses the friend passed in the intent and starts the download), then
 * initUnity (which attaches the player and loads the "Home" scene). When the friend's user data
 * arrives, initGreetingPlaySence builds a JSON list of locally downloaded greeting messages and
 * loads the "FriendGreet" scene. Unity callbacks and the main-thread handler share the list field
 * and the unread counter, so each finished greeting is reported, removed and counted down.
 */
package com.telmetia.boomoji.greeting.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.friendhome.FriendHomePresenter;
import com.telmetia.boomoji.Friends.friendhome.FriendsUnityInfoPresenter;
import com.telmetia.boomoji.Friends.friendhome.widget.FriendsHomeLoading;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.app.im.history.event.MsgSendFailureEvent;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.option.GreetingTempSendEvent;
import com.telmetia.boomoji.greeting.menu.GreetingMenuFragment;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserJsonRepository;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.home.widget.BooGuideDialog;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.util.BooidSort;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GreetingPlayActivity extends BaseActivityLogin
        implements FriendsHomeLoading.LoadingGifListener, GreetingPlayContract.View, GreetingPlayLoadingView.LoadingGifListener {

    private static final int HANDER_SHOW_UNREAD_MSG_COUNT = 0;
    private static final int HANDER_REDUCE_UNREAD_MSG_COUNT = 1;

    /**
     * Request code for the guide dialog flow; OPEN_BOO_CATROOM below is the one matched in
     * onActivityResult when the chat room activity returns.
     */
    private static final int BOOGIUIDE_REQUESTCODE = 4;
    private static final int OPEN_BOO_CATROOM = 5;

    public static final String BOO_ID = "boo_id";
    public static final String ROOM_ID = "room_id";

    @BindView(R.id.greeting_unity_rl)
    FrameLayout greetingUnityRl;
    @BindView(R.id.rl_greeting_play_loading)
    RelativeLayout rl_loading_view;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    @BindView(R.id.greeting_bottom_menu_fl)
    FrameLayout greetingBottomMenuFl;
    @BindView(R.id.ll_boochat_message)
    LinearLayout ll_boochat_message;
    @BindView(R.id.greeting_replay_aciv)
    AppCompatImageView greetingReplayAciv;
    @BindView(R.id.greeting_play_close)
    AppCompatImageView greetingPlayClose;
    @BindView(R.id.greeting_message_on_boo_actv)
    AppCompatTextView greetingMessageOnBooActv;
    @BindView(R.id.greeting_play_count)
    AppCompatTextView greetingPlayCount;


    @BindView(R.id.boochat_count)
    TextView boochat_count;

    private GreetingPlayLoadingView friendsHomeLoading = null;
    private GreetingMenuFragment mGreetingMenuFragment;
    private EaseUser mEaseUser;
    private Box<GreetingInfo> mGreetingInfoBox;
    private GreetingPlayPresenter mGreetingPlayPresenter;

    private String mBooid;
    private FriendHomeBean mFriendHomeBean;

    /**
     * Resolved once when the class loads, from the application context, so every sticker bundle
     * path built by getLocalBundlePath starts with this directory followed by "unzip/".
     */
    private final static String LOCAL_BUNDLE_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath() + "unzip/";

    protected MyUnityPlayer mUnityPlayer;
    private FriendHomePresenter mFriendHomePresenter;
    private ChatHistoryUtil mChatHistoryUtil;
    private FriendsUtil mFriendsUtil;
    private int mUnreadCount;
    private String friendUserInfo = "";
    private String mUserName;
    private String mRoomId;
    private int messageCount = 0;
    private int greetingPosition = 0;
    private String mNickName;
    private Context mContext;
    private FriendsUnityInfoPresenter friendsUnityInfoPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_play);
        mContext = this;
        ButterKnife.bind(this);
        BooMojiApplication.getLocalData().setBoolean(Constant.ISFROMFRINDSACTIVITY, true);
        HomeActivity.isMyHomeLoadDone = false;
        showStatusBar(Color.argb(50, 0, 0, 0));
        ll_boochat_message.setVisibility(View.GONE);
        // On notched screens, both views are pushed down by the value getNotchHeight returns, and the
        // close button gets 20 more pixels on top of it.
        if (getNotchHeight(this) > 0) {
            ConstraintLayout.LayoutParams closeLL = (ConstraintLayout.LayoutParams) greetingPlayClose.getLayoutParams();
            closeLL.setMargins(0, getNotchHeight(this) + 20, 0, 0);
            greetingPlayClose.setLayoutParams(closeLL);

            ConstraintLayout.LayoutParams countLL = (ConstraintLayout.LayoutParams) greetingPlayCount.getLayoutParams();
            countLL.setMargins(0, getNotchHeight(this), 0, 0);
            greetingPlayCount.setLayoutParams(countLL);
        }

        // One player instance is shared through getInstance, which is why initUnity must first
        // detach it from any earlier parent before adding it here.
        mUnityPlayer = MyUnityPlayer.getInstance(GreetingPlayActivity.this);
        // The empty listener makes the loading overlay clickable, so it consumes taps instead of
        // letting them reach the Unity view and buttons beneath it.
        rl_loading_view.setOnClickListener(view -> {
        });

        // Order matters: initData creates the presenter and mFriendHomeBean, and initView's menu
        // fragment reads mFriendHomeBean.
        initData();
        initView();
        initEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a return from onPause re-attaches Unity. isOnpause is still true while initUnity
        // runs, so the greeting scene is reloaded directly instead of "Home". It is reset only
        // afterwards.
        if (isOnpause) {
            initUnity();
            if (mUnityPlayer != null)
                mUnityPlayer.resume();
        }
        isOnpause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnpause = true;
        // Pending background tasks are dropped and the Unity player is paused whenever the
        // activity leaves the foreground.
        BoomojiTaskManager.getInstance().clearAllTask();
        if (mUnityPlayer != null)
            mUnityPlayer.pause();
    }

    private void showFriendsLoading() {
        friendsHomeLoading = new GreetingPlayLoadingView(GreetingPlayActivity.this);
        friendsHomeLoading.setEventListener(this);
        rl_loading_view.removeAllViews();
        rl_loading_view.addView(friendsHomeLoading);
        rl_loading_view.setVisibility(View.VISIBLE);
    }

    /**
     * The container is hidden only if showFriendsLoading has created a loading view at least once.
     */
    private void hideFriendsLoading() {
        if (friendsHomeLoading != null)
            rl_loading_view.setVisibility(View.GONE);
    }

    private void initData() {
        mGreetingPlayPresenter = new GreetingPlayPresenter(this);

        // The extra holds a FriendHomeBean serialized as JSON. When it is null or empty, none of
        // the friend fields, the loading view or the room id are set.
        friendUserInfo = getIntent().getStringExtra("friend_show_name");
        if (friendUserInfo != null && !friendUserInfo.equals("")) {
            mFriendHomeBean = JSONUtils.fromJson(friendUserInfo, new TypeToken<FriendHomeBean>() {
            });
            mUserName = mFriendHomeBean.getUsername();
            mBooid = mFriendHomeBean.getBooid();
            greetingPosition = mFriendHomeBean.getGreetingPosition();
            messageCount = mFriendHomeBean.getMessageCount();

            mGreetingPlayPresenter.getBoomojiUserName(mUserName, false);


            showFriendsLoading();
            // When isNetworkAvailable() returns true, the friend's data is downloaded. Otherwise
            // the loading view switches to its failure state, and retry() repeats the same branch.
            if (isNetworkAvailable()) {
                downloadfriendjson(mBooid);
            } else {
                if (friendsHomeLoading != null)
                    friendsHomeLoading.showFailureView();
            }

            // The private chat room id is derived from the registered user's own booid together
            // with the friend's booid.
            mRoomId = BooidSort.friendCreateRoomid("private_chat", PreferenceManager.getInstance().getRegisterBooId(),
                    mBooid);
        }
        mFriendsUtil = new FriendsUtil();
        mChatHistoryUtil = new ChatHistoryUtil();

        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);

        boochat_count.setVisibility(View.GONE);
    }

    private void downloadfriendjson(String booId) {
        // Unity is attached first, with the "Home" scene, because isOnpause is false here. The
        // greeting scene is loaded only later, once the user data callback succeeds.
        initUnity();
        UserJsonRepository repository = new UserJsonRepository();
        repository.getBoomojiuserInfo(booId, new UserJsonRepository.UserJsonCallBack() {
            @Override
            public void onSuccess(UserInfoData data) {
                Logger.d("==userjson== result=" + data.getUserResoucePath());
                // The sex string and resource path are stored in fields, because
                // initGreetingPlaySence reads them after it is posted to the main looper.
                sex = UserJson.newInstance(BooMojiApplication.getAppContext()).getsex(data.getUserResoucePath());
                mfriendGreetingPath = data.getUserResoucePath();

                // initGreetingPlaySence is posted to the main looper so that the database queries,
                // handler message and Unity calls run on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() ->

                        initGreetingPlaySence()

                );
            }

            @Override
            public void onFailure() {
                // On failure, a log entry is written and the loading view switches to its failure state.
                Logger.d("==userjson== 失败=");
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (friendsHomeLoading != null)
                        friendsHomeLoading.showFailureView();
                });
            }
        });
    }

    /**
     * Defaults to "1" until the user data callback overwrites it. initGreetingPlaySence parses it
     * with Integer.parseInt, so it must stay numeric.
     */
    String sex = "1";
    String mfriendGreetingPath = "";
    private boolean isOnpause = false;

    /**
     * Builds the JSON handed to Unity by pairing every downloaded chat message from this friend
     * with each stored GreetingInfo whose resName equals the message's material name. One message
     * can yield several entries if several GreetingInfo rows share that name. The result has the
     * shape {"friendGreetItemLst":[{"id":…,"animPath":…,"audioPath":…}]}, and an empty list still
     * produces valid JSON.
     */
    private String tranformMsgToUnity(int Sex) {

        // Stored in the shared field so that GreetPlayFinish can later remove finished messages
        // from it.
        list = ChatDBManager.getInstance(this).queryDownloadSuccessAboutBooid(mBooid);
        List<Map<String, String>> msgList = new ArrayList<>();
        List<GreetingInfo> greetingInfos = mGreetingInfoBox.getAll();
        Logger.d("-------list: " + list.size() + ", greetingInfos: " + greetingInfos.size());
        for (ChatMsg msg : list) {
            for (GreetingInfo greetingInfo : greetingInfos) {
                if (!TextUtils.isEmpty(greetingInfo.getResName()) && greetingInfo.getResName().equals(msg.getMaterial_name())) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("id", msg.getMsg_id());
                    map.put("animPath", getLocalBundlePath(Sex, greetingInfo.getResName()));
                    File file = new File(msg.getSound_local_url());
                    // A missing sound file gives an empty audioPath, as does any file smaller than
                    // 15 * 1024 = 15360 bytes. For example, a 12000-byte file is sent as "", while
                    // a 20000-byte file keeps its local path.
                    if (file.exists()) {
                        // audio files under 15 KB are passed as empty
                        if (Long.valueOf(file.length()) < 15 * 1024) {
                            map.put("audioPath", "");
                        } else {
                            map.put("audioPath", msg.getSound_local_url());

                        }
                    } else {
                        map.put("audioPath", "");
                    }
                    msgList.add(map);
                    Logger.d("-------list: " + "GreetingInfo.getLocalZipPath(): " + greetingInfo.getLocalZipPath()
                            + ", greetingInfo: " + JSON.toJSONString(greetingInfo)
                    );
                }
            }
        }


        Map<String, Object> mapInfo = new ArrayMap<>();
        mapInfo.put("friendGreetItemLst", msgList);

        // arg1 carries the entry count. With 3 entries the badge shows "3", and GreetPlayFinish
        // later counts it down to 2 and then 1, and hides it at 0.
        mMainHandler.sendMessage(mMainHandler.obtainMessage(HANDER_SHOW_UNREAD_MSG_COUNT, msgList.size(), 0));

        return JSON.toJSONString(mapInfo);
    }


    /**
     * Any sex value other than 1 selects the female variant. For example, sex 1 with material
     * "wave" gives LOCAL_BUNDLE_PATH + "wave/wave_male", and sex 2 gives "wave/wave_female".
     */
    private String getLocalBundlePath(int sex, String materail) {

        if (1 == sex) {
            return LOCAL_BUNDLE_PATH + materail + "/" + materail + "_male";
        } else {
            return LOCAL_BUNDLE_PATH + materail + "/" + materail + "_female";
        }
    }

    /**
     * Must run after the user data has set sex and mfriendGreetingPath. The friend path and
     * greeting JSON are handed to unitysticker before the scene load is requested.
     */
    final void initGreetingPlaySence() {

        String mMsgListToUnity = tranformMsgToUnity(Integer.parseInt(sex));
        Logger.d("-------list，mMsgListToUnity: " + mMsgListToUnity);

        unitysticker.getInstance().SetUnityGetFriendJsonPath(mfriendGreetingPath);
        unitysticker.getInstance().SetUnityFriendGreetJson(mMsgListToUnity);
        unityclass.getMunityclass().SetLoadScene("FriendGreet");


    }

    private List<ChatMsg> list;


    private void initView() {

        initGreetingMenu();
    }


    /**
     * Runs on the main looper, so every badge and loading change made from Unity callbacks or
     * background code goes through here. The unread counter is set by message 0 and decremented by
     * message 1, and it is hidden once it reaches 0 or below.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDER_SHOW_UNREAD_MSG_COUNT:
                    mUnreadCount = msg.arg1;
                    if (mUnreadCount > 0) {
                        greetingPlayCount.setText(String.valueOf(mUnreadCount));
                        greetingPlayCount.setVisibility(View.VISIBLE);
                    } else {
                        greetingPlayCount.setVisibility(View.GONE);
                    }
                    break;
                case HANDER_REDUCE_UNREAD_MSG_COUNT:
                    mUnreadCount--;
                    if (mUnreadCount > 0) {
                        greetingPlayCount.setText(String.valueOf(mUnreadCount));
                    } else {
                        greetingPlayCount.setVisibility(View.GONE);
                    }
                    break;

                // Sent once Unity reports that a scene's assets are loaded. The overlay is hidden
                // one second later rather than immediately.
                case UNITY_DOWN_STATUS:
                    mMainHandler.removeMessages(UNITY_DOWNLOAD_PROCESS);
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFriendsLoading();
                        }
                    }, 1000);
                    break;
            }
        }

    };

    /**
     * Clears the friend data previously given to unitysticker, registers the greeting callbacks,
     * and moves the shared player into this activity's container. A View can have only one parent,
     * so it is removed from its old parent first.
     */
    private void initUnity() {
        unitysticker.getInstance().SetUnityGetFriendJsonPath("");
        unitysticker.getInstance().SetUnityFriendGreetJson("");
        initGreetingCallback();
        greetingUnityRl.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        greetingUnityRl.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        unitysticker.getInstance().SetunityCheckBOtherHomeNow("1");
        // When resuming after a pause, the greeting scene is rebuilt from the existing fields.
        // Otherwise the "Home" scene loads first.
        if (isOnpause) {
            initGreetingPlaySence();
        } else {
            unityclass.getMunityclass().SetLoadScene("Home");
        }

    }

    /**
     * Reports the greeting as read to FriendsUtil, with the current time, status 2 and the
     * friend's greetingPosition, then deletes the message id from chat history.
     */
    private void onReadComplate(String msgId) {
        mFriendsUtil.uploadBooFriendGreeting(mBooid, String.valueOf(System.currentTimeMillis()), 2, greetingPosition);
        mChatHistoryUtil.deleteMsgId(msgId);
    }

    private void initGreetingMenu() {
        if (mGreetingMenuFragment == null) {
            // The fragment is created once and then reused. It needs mFriendHomeBean, which
            // initData sets from the intent.
            mGreetingMenuFragment = GreetingMenuFragment.newInstance(mFriendHomeBean.getBooid(), mFriendHomeBean.getUsername());
        }
        getFragmentManager().beginTransaction()
                .add(R.id.greeting_bottom_menu_fl, mGreetingMenuFragment, GreetingMenuFragment.class.getSimpleName()).commit();
    }

    private void initEvent() {
        // Opening the reply menu swaps the replay icon to its "done" image, hides this prompt and
        // shows the chat button, which ll_boochat_message's listener later reverses.
        greetingMessageOnBooActv.setOnClickListener(view -> {
            greetingBottomMenuFl.setVisibility(View.VISIBLE);
            greetingReplayAciv.setImageResource(R.drawable.greeting_play_done);
            greetingMessageOnBooActv.setVisibility(View.GONE);
            ll_boochat_message.setVisibility(View.VISIBLE);
            boochat_count.setVisibility(View.GONE);
        });

        ll_boochat_message.setOnClickListener(view -> {
            // Actions run only when DevUtil.isClickAllowed() returns true, and the close button below
            // uses the same check.
            if (DevUtil.isClickAllowed()) {
                // With the menu open, a tap collapses it back to its initial state. With the menu
                // closed, the tap opens the chat room instead.
                if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                    greetingBottomMenuFl.setVisibility(View.GONE);
                    greetingReplayAciv.setImageResource(R.drawable.main_chat_on_boo);
                    greetingMessageOnBooActv.setVisibility(View.VISIBLE);
                    ll_boochat_message.setVisibility(View.GONE);
                } else {
                    gotoChatRoom();
                }
            }
        });

        greetingPlayClose.setOnClickListener(view -> {
            if (DevUtil.isClickAllowed()) {
                // The Unity greeting scene is exited before the activity finishes, just as
                // onBackPressed does.
                unityclass.getMunityclass().ExitFriendGreetScene();
                GreetingPlayActivity.this.finish();
            }
        });
    }

    private void gotoChatRoom() {

        // Without the other app installed (KEY_HASBOO false), a guide dialog is shown. With it
        // installed, its version code decides between opening the chat room directly (105 or
        // higher) and sending the user to a download page.
        if (!BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
            BooGuideDialog dialog = BooGuideDialog.newInstance();
            dialog.show(getFragmentManager(),
                    "BooGuideDialog");
        } else {

            if (DevUtil.getBooVersionCode(mContext) >= 105) {

                PreferenceManager.getInstance().setBoomojiFromBoo(true);

                Intent openBoo = new Intent();
                // The activity is started for result with OPEN_BOO_CATROOM, so onActivityResult
                // can refresh the friend's data when the user comes back.
                openBoo.putExtra(ROOM_ID, BooidSort.friendCreateRoomid("private_chat", PreferenceManager.getInstance().getRegisterBooId(),
                        mBooid));
                openBoo.putExtra(BOO_ID, mBooid);
                openBoo.putExtra("user_boomoji", "boo_my_boomoji");

                openBoo.setClassName("com.telmetia.boochat", "com.telmetia.easechat.room.ChatRoomActivity");
                startActivityForResult(openBoo, OPEN_BOO_CATROOM);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Constant.BOOMOJI_BANNER_PROFILE);
                intent.setData(content_url);
                startActivity(intent);
                DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
            }
        }

    }

    private void initGreetingCallback() {
        // Registered again on every initUnity call, including each resume after a pause.
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String currentScene) {
                Log.e("currentScene", "currentScene:" + currentScene);
                mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);

            }

            @Override
            public void GreetPlayFinish(String msgId) {
                // The finished message is reported and deleted, then the first entry with the same
                // id is removed from the shared list, and the badge is decremented through the
                // main-thread handler.
                onReadComplate(msgId);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMsg_id().equals(msgId)) {
                        list.remove(i);
                        break;
                    }
                }
                mMainHandler.sendEmptyMessage(HANDER_REDUCE_UNREAD_MSG_COUNT);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level forwards a low-memory signal to Unity. Other trim levels
        // are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration and focus changes are forwarded to the Unity player, which needs these
        // calls for its own rendering.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Tells Unity that sending finished and plays the send animation, always on the main thread
     * through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playSendAnim(GreetingSendEvent evnet) {
        unityclass.getMunityclass().SendGreetFinish();
        unityclass.getMunityclass().SendGreetMessageAnim();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playGreetingTempSendEvent(GreetingTempSendEvent event) {
        LogUtil.e("send greeting notify unity ani");
        // The friends send animation starts one second after the event arrives.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unityclass.getMunityclass().SendFriendsGreetMessageAnim();
            }
        }, 1000);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSendFailed(MsgSendFailureEvent evnet) {
        // Looks up the failed greeting by matching resName against the event's material. If no row
        // matches, no toast is shown.
        GreetingInfo greetingInfoTemp = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).query()
                .equal(GreetingInfo_.resName, evnet.material)
                .build()
                .findFirst();
        if (greetingInfoTemp != null) {
            ToastUtil.showFailToast(this, String.format(
                    getResources().getString(R.string.s_failed_greeting),
                    greetingInfoTemp.getShowName(),
                    mUserName));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every onStart, so the isRegistered check prevents double
        // registration. Unregistering waits until onDestroy, so events still arrive while the
        // activity is stopped.
        registerEventBus();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Returns "2" unless the file exists and its first JSON key starts with "male", in which case
     * it returns "1".
     */
    private String getSex(String mfriendGreetingPath) {
        String sex = "2";

        if (mfriendGreetingPath != null && new File(mfriendGreetingPath).exists()) {
            String infoJson = DevUtil.getFileContent(new File(mfriendGreetingPath));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(infoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String key = jsonObject.keys().next();
            sex = key.startsWith("male") ? "1" : "2";
        }

        return sex;
    }


    @Override
    public void onBackPressed() {
        unityclass.getMunityclass().ExitFriendGreetScene();
        GreetingPlayActivity.this.finish();

    }

    @Override
    public void retry() {
        // Repeats the initData branch: the download is retried only when mFriendHomeBean was
        // parsed. Otherwise a no-network toast is shown along with the failure view.
        if (isNetworkAvailable()) {

            if (mFriendHomeBean != null) {
                downloadfriendjson(mBooid);
            }
        } else {
            ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));

            if (friendsHomeLoading != null)
                friendsHomeLoading.showFailureView();
        }
    }

    @Override
    public void back() {
        finish();
    }

    /**
     * For a contact, the replay icon is shown only while the menu is open. For a non-contact, the
     * chat button is hidden and a sticky FriendListDoneEvent(true, 0) is posted, so subscribers
     * that register later still receive it.
     */
    @Override
    public void refreshUI(boolean data, EaseUser easeUser) {
        if (easeUser.isInMyContacts()) {
            if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                greetingReplayAciv.setVisibility(View.VISIBLE);
            }
        } else {
            ll_boochat_message.setVisibility(View.GONE);
            EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_BOO_CATROOM) {
            LOGUtils.LOGE("OPEN_BOO_CATROOM==5");

            // Returning from the chat room re-queries the friend's data through the presenter, so
            // contact status changes made there are shown here.
            mGreetingPlayPresenter.getBoomojiUserName(mUserName, false);

        }
    }


}
