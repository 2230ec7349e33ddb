/*
 * Shows a two-column grid of "doubleframe" profile-photo templates for a friend, hosts the shared
 * Unity player view, and queues background downloads for the templates shown. onCreate reads the
 * friend info and a type from the intent, attaches the Unity player, and then loads the models
 * from ObjectBox on a single-thread scheduler, either at once or after 800 ms. The list is
 * filtered by type, shown, and handed to a DoubleProfileTask. Finished downloads come back as
 * DoubleProfileEvent on EventBus and replace the row with the same download URL. Unity callbacks
 * are turned into message codes for a main-looper Handler, and tapping an unlocked tile opens
 * ProfilePhoteSelectActivity with the template and friend fields.
 */
package com.telmetia.boomoji.Profile.doubleprofilephote;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Profile.ProfilePhoto.ProfilePhoteSelectActivity;
import com.telmetia.boomoji.Profile.ProfilePhoto.StoreProfilePhoteDelegate;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoubleProfileActivity extends BaseActivityLogin implements DoubleProfileItemViewBinder.DoubleProfileClickListener {

    private static final String TAG = "DoubleProfileActivity";
    /**
     * Message codes for mMainHandler; handleMessage acts only on UNITY_WANT_BACK,
     * UNITY_LOADSCENE_COMPLETE and UNITY_TOAST.
     */
    private static final int UNITY_WANT_BACK = 100;

    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;

    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TOAST = 740;

    /**
     * Static, so it is resolved when the class is first loaded; the application instance and its
     * BoxStore must already exist by then.
     */
    private static final Box<ProfileModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);

    @BindView(R.id.rl_double_profile_unity_view)
    RelativeLayout rlDoubleProfileUnityView;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.rv_double_profile)
    RecyclerView rcDoubleProfile;
    @BindView(R.id.ll_double_profile_photo)
    LinearLayout llDoubleProfilePhoto;

    private boolean isArScene;
    private Context mContext;
    private MyUnityPlayer mUnityPlayer;
    private Handler mMainHandler;
    /**
     * Gate for changeView: a UNITY_LOADSCENE_COMPLETE message dismisses the hud only while this is
     * false.
     */
    private boolean isBackIndex;
    private String currentSceneName;
    private KProgressHUD hud;
    /**
     * Set at the end of initUnity, before the Unity setup posted there has run; onCreate reads it
     * to choose between loading data at once or after 800 ms.
     */
    private boolean mUnityReady;
    private GridLayoutManager mLayoutManager;

    /**
     * 0, 1 or 2 from the "type" extra (default 0); it picks the filter in initDoubleProfileData
     * and the pf_star_type/pf_crush_type flags sent on click.
     */
    private int type = 0;
    private String friendsBooid = "";

    private MultiTypeAdapter mDoubleProfileAdapter;
    private DoubleProfileItemViewBinder mDoubleProfileItemViewBinder;
    private DoubleProfileTask mProfileStickerTask;

    private List<ProfileModel> mList = new ArrayList<ProfileModel>();
    /**
     * Replaced by each query result and shared by the adapter, onProfileEvent and the download
     * restart in onResume.
     */
    private List<ProfileModel> mProfileList = new ArrayList<ProfileModel>();


    private ShowRes showRes = null;
    private int mSex;
    private String mType;

    /**
     * Lets onResume skip the download restart on the first resume, because onCreate already starts
     * downloads through the data load.
     */
    private boolean mIsFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates with this theme.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_double_profile_photo);
        // Must precede any use of bound views, because initUnity uses rlDoubleProfileUnityView.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(0, 0, 0, 0));
        setSwipeBackEnable(false);
        // Must run before initUnity, which posts its Unity setup to mMainHandler.
        initMainHandler();
        tvTitle4.setText(getString(R.string.s_profile_photos));
        mContext = this;
        isBackIndex = true;
        // A non-cancellable spinner; changeView is the only place in this class that dismisses it.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        // Shared player instance; initUnity detaches it from any previous parent before adding it
        // here.
        mUnityPlayer = MyUnityPlayer.getInstance(mContext);
        initUnity();
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
        Intent intent = getIntent();
        // Precondition: the "friendinfo" extra must hold a ShowRes with user data, because the
        // next lines dereference it without a null check.
        showRes = (ShowRes) intent.getSerializableExtra("friendinfo");
        type = intent.getIntExtra("type", 0);
        friendsBooid = showRes.getData().getUser().getBooid();
        // A missing or empty stored sex falls back to 1; a non-numeric value makes parseInt throw.
        // mSex later filters the ObjectBox query.
        if (BooMojiApplication.getLocalData().getString(Constant.SEX) != null && !"".equalsIgnoreCase(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
            mSex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
        } else {
            mSex = 1;
        }
        //判断是否有新数据拉取
        StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
        initDoubleProfileView();
        // If Unity is not yet marked ready, loading is deferred 800 ms on the main thread.
        if (mUnityReady) {
            initDoubleProfileData();
        } else {
            //延迟显示数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDoubleProfileData();
                }
            }, 800);
        }
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //初始化模板RecyclerView
    private void initDoubleProfileView() {
        mDoubleProfileAdapter = new MultiTypeAdapter();
        mDoubleProfileItemViewBinder = new DoubleProfileItemViewBinder(this);
        // Created here but only attached to the RecyclerView after the first items are set.
        mLayoutManager = new GridLayoutManager(mContext, 2);
        // Every ProfileModel row is drawn by this binder, which reports taps back through
        // onDoubleProfileClick.
        mDoubleProfileAdapter.register(ProfileModel.class, mDoubleProfileItemViewBinder);
        rcDoubleProfile.setAdapter(mDoubleProfileAdapter);
    }

    /**
     * Queries and filters on Schedulers.single(), then fills the grid and starts downloads on the
     * main thread. If the query returns nothing, or type is not 0–2, the emitter emits nothing, so
     * the grid stays unchanged.
     */
    private void initDoubleProfileData() {
        Observable.create(new ObservableOnSubscribe<List<ProfileModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProfileModel>> emitter) throws Exception {
                List<ProfileModel> stickerModels = null;
                // Selects rows with type "doubleframe" and the user's sex, newest order value
                // first.
                Query query = boomojiBox.query().equal(ProfileModel_.type, "doubleframe").equal(ProfileModel_.sex, mSex).orderDesc(ProfileModel_.order).build();
                stickerModels = query.find();
                // Clears the first sequence path on every matched model and writes them back, so
                // the stored rows lose it too, not only this list.
                for (int i = 0; i < stickerModels.size(); i++) {
                    stickerModels.get(i).setFirstSequencePath("");
                }
                boomojiBox.put(stickerModels);
                List<ProfileModel> infolist = new ArrayList<>();
                query.close();
                LogUtil.e("DoubleProfileActivitystickerModels:", stickerModels.size() + "");
                // Star: first the models whose id matches the friend's star profile_photo ids
                // (case-insensitive, in id order), then every model with extraInfo "" or "0". For
                // example, with ids ["b","a"] and models a("5"), b(""), c("0"), the result is [b,
                // a, b, c].
                if (type == 0) {
                    //star
                    if (stickerModels.size() > 0) {
                        List<String> profileIds = showRes.getData().getStar().getProfile_photo();
                        for (int i = 0; i < profileIds.size(); i++) {
                            String profileId = profileIds.get(i);
                            LogUtil.e("DoubleProfileActivityprofileId:", profileId);
                            for (int j = 0; j < stickerModels.size(); j++) {
                                if (profileId.equalsIgnoreCase(stickerModels.get(j).getId())) {
                                    infolist.add(stickerModels.get(j));
                                }
                            }
                        }
                        for (int i = 0; i < stickerModels.size(); i++) {
                            if (("").equalsIgnoreCase(stickerModels.get(i).getExtraInfo()) || stickerModels.get(i).getExtraInfo().equals("0")) {
                                infolist.add(stickerModels.get(i));
                            }
                        }
                        emitter.onNext(infolist);
                        emitter.onComplete();
                    }
                } else if (type == 1) {
                    //other
                    if (stickerModels.size() > 0) {
                        for (int i = 0; i < stickerModels.size(); i++) {
                            if (("").equalsIgnoreCase(stickerModels.get(i).getExtraInfo()) || stickerModels.get(i).getExtraInfo().equals("0")) {
                                infolist.add(stickerModels.get(i));
                            }
                        }
                        emitter.onNext(infolist);
                        emitter.onComplete();
                    }
                } else if (type == 2) {
                    //crush
                    if (stickerModels.size() > 0) {
                        for (int i = 0; i < stickerModels.size(); i++) {
                            if (stickerModels.get(i).getExtraInfo().equals("3")) {
                                infolist.add(stickerModels.get(i));
                            }
                        }
                        for (int i = 0; i < stickerModels.size(); i++) {
                            if (("").equalsIgnoreCase(stickerModels.get(i).getExtraInfo()) || stickerModels.get(i).getExtraInfo().equals("0")) {
                                infolist.add(stickerModels.get(i));
                            }
                        }
                        emitter.onNext(infolist);
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProfileModel>>() {
            @Override
            public void accept(List<ProfileModel> stickerFramesModels) throws Exception {
                // The adapter receives this same list instance, so onProfileEvent's set() on
                // mProfileList changes what the adapter shows.
                mProfileList = stickerFramesModels;

                Logger.d("====数据显示  double profile list 长度为:" + mProfileList.size());
                mDoubleProfileAdapter.setItems(mProfileList);
                mDoubleProfileAdapter.notifyDataSetChanged();
                // Attached only now, after the items are set.
                rcDoubleProfile.setLayoutManager(mLayoutManager);

                // Downloads always follow a successful load, using exactly the list being shown.
                startDownloadDoubleProfile(mProfileList);
            }
        }, new Consumer<Throwable>() {
            // A failed query is only logged; the grid and mProfileList keep their previous
            // contents.
            @Override
            public void accept(Throwable throwable) throws Exception {

                Logger.d("获取boomoji sticker 失败");
            }
        });
    }

    /**
     * Clears every task in the shared BoomojiTaskManager, then queues one task for the friend's
     * booid and the given list.
     */
    private void startDownloadDoubleProfile(List<ProfileModel> stickerFramesModels) {
        BoomojiTaskManager.getInstance().clearAllTask();
        mProfileStickerTask = new DoubleProfileTask(showRes.getData().getUser().getBooid(), stickerFramesModels);
        BoomojiTaskManager.getInstance().addTask(mProfileStickerTask);

    }

    //下载完成后更新标签页数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEvent(DoubleProfileEvent boomojiEvent) {
        ProfileModel boomojiProfileModel = boomojiEvent.getBoomojiProfileModel();
        if (mProfileList != null && mProfileList.size() > 0 && boomojiProfileModel != null) {
            for (Object o : mProfileList) {
                if (o instanceof ProfileModel) {
                    ProfileModel stickerModel = (ProfileModel) o;
                    if (stickerModel.getDownloadUrl().equals(boomojiProfileModel.getDownloadUrl())) {
                        int position = mProfileList.indexOf(stickerModel);
                        // indexOf uses equals, so it can differ from the loop's reference; the
                        // bounds check keeps set() and notifyItemChanged inside the list.
                        if (position != -1 && position < mProfileList.size()) {
                            mProfileList.set(position, boomojiProfileModel);
                            mDoubleProfileAdapter.notifyItemChanged(position, boomojiProfileModel);
                        }
                        return;
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_tool_bar_left)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Unity player is resumed on every resume, including the first.
        mUnityPlayer.resume();
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            // After 500 ms, downloads are re-queued for the current list if a task existed before.
            // This restores the tasks that onStop cleared while the screen was hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProfileStickerTask != null) {
                        BoomojiTaskManager.getInstance().clearAllTask();
                        if (mProfileList.size() > 0) {
                            mProfileStickerTask = new DoubleProfileTask(showRes.getData().getUser().getBooid(), mProfileList);
                            BoomojiTaskManager.getInstance().addTask(mProfileStickerTask);
                        }
                    }
                }
            }, 500);
        }
    }

    private void initUnity() {
        // A View can have only one parent, so the shared player is removed from any earlier
        // container before addView; otherwise addView would throw.
        rlDoubleProfileUnityView.removeAllViews();
        if (mUnityPlayer != null) {
            if (mUnityPlayer.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) mUnityPlayer.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mUnityPlayer);
                }
            }
        }
        rlDoubleProfileUnityView.addView(mUnityPlayer);
        // The listener registration and folder setup run 300 ms later on the main looper, after
        // the player has been attached.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.requestFocus();
                UnityInterface();
                SendParamToUnity();
            }
        }, 300);
        // Set at once, before the delayed runnable has run.
        mUnityReady = true;
    }

    private void SendParamToUnity() {

        // Points Unity at the bundle folder and creates that folder if it is missing; the result
        // of mkdirs is not checked.
        unityclass.getMunityclass().SetCurrentFeatureSaveBundleFolder(BundlePathManager.bundlePath);
        File createFile = new File(BundlePathManager.bundlePath + "/");
        if (!createFile.exists()) {
            createFile.mkdirs();
        }

        String registerBooId = PreferenceManager.getInstance().getRegisterBooId();
        Log.e(TAG, "SendParamToUnity: "+registerBooId);
        // The user-info folder is the base path plus the registered booid read from preferences.
        unityclass.getMunityclass().SetCurrentUserInfoFolder(BundlePathManager.userInfoPath + registerBooId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity no longer receives
        // DoubleProfileEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops all queued downloads whenever the screen is hidden; onResume re-queues them.
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    /**
     * Low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Trim memory.
     *
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on to the Unity player; other levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    /**
     * Configuration changed.
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    /**
     * Window focus changed.
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    private void UnityInterface() {
        // A new listener is added each time initUnity's delayed runnable runs. Callbacks that
        // change state hand off to mMainHandler so the work runs on the main looper.
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                // Asks the "home" Unity object to load the "Home" scene before the back message is
                // queued.
                MyUnityPlayer.UnitySendMessage("home", "LoadScene", "Home");
                isBackIndex = true;
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);
            }

            @Override
            public void unityToast(String args) {
                String mDesc = args;
                // The text travels as msg.obj and is shown by the UNITY_TOAST case.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, mDesc));
            }

            @Override
            public void setUpComplete(String characterJson) {
                isBackIndex = true;
                // Records that an avatar has been created before the setup-complete code is
                // queued.
                BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                Log.e(TAG, "characterJson:" + characterJson);
                mMainHandler.sendEmptyMessage(UNITY_SETUPCOMPLETE);
            }


            @Override
            public void loadSceneAssetsComplete(String status) {
                Log.e(TAG, "load_scene_complete:" + status);
                // Stores the name for later, then queues UNITY_LOADSCENE_COMPLETE, which may
                // dismiss the hud.
                currentSceneName = status;
                mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);
            }

            @Override
            public void loadSceneComplete(String unityLoadPathAssests) {

            }

            @Override
            public void UnityReloadDataWithPath(String args) {
                Log.e(TAG, "UnityReloadDataWithPath: " + args);
                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);

            }

            @Override
            public void UnityDownStatus(String status) {
                Log.e(TAG, "UnityDownStatus:" + status);
            }

            @Override
            public void UnityDownloadingProcess(String process) {
                Log.e(TAG, "UnityDownloadingProcess:" + process);
                // Turns a fraction string into a whole percent: "0.456" gives 45.6, which floors
                // to 45. A non-numeric string makes parseDouble throw.
                int percent = new Double(Math.floor(Double.parseDouble(process) * 100)).intValue();
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_DOWNLOAD_PROCESS, percent));

            }

            @Override
            public void UnityGifCounts(String counts) {


            }

            @Override
            public void UnityGifMainfestJson(String json) {
            }

            @Override
            public void UnityCallNativeAddPage(String characterJson) {

            }

            @Override
            public void UnityTakePhotePaths(String photePath) {

            }

            @Override
            public void UnityCurrentScenarioName(String scenaName) {
            }

            @Override
            public void UnityAvatatDataWithPath(String filepath) {


            }

            @Override
            public void UnityDialogCallbackType(String type) {

            }

            @Override
            public void UnityCallbacFeatureChanged(String name, String charJson) {
                Log.e(TAG, "UnityCallbacFeatureChanged: " + name + "--charJson:" + charJson);
            }

            @Override
            public void SaveVideo(String args) {


            }

            @Override
            public void ShareToMore(String args) {

            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void unityReloadData() {
            }

            @Override
            public void unityFeatureItemLock(String typeInfo) {
                LogUtil.e("show lock dialog" + typeInfo);
            }


            @Override
            public void SwitchFlashLight(String args) {

            }

            @Override
            public void showRecordButton() {

            }

            @Override
            public void stopRecordButton() {

            }

            @Override
            public void pauseRecording() {

            }

            @Override
            public void resumRecording() {

            }


        });
    }

    private void initMainHandler() {
        // Bound to the main looper, so cases can touch views and show toasts no matter which
        // thread sent the message.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_WANT_BACK:
                        isBackIndex = true;
                        break;

                    case UNITY_LOADSCENE_COMPLETE:

                        if (!isBackIndex) {
                            changeView();
                        }
                        break;
                    case UNITY_TOAST:
                        String desc = (String) msg.obj;
                        // The text comes from the Unity toast callback through msg.obj.
                        ToastUtil.showNoNetworkToast(mContext, desc);
                        break;
                }
            }
        };
    }

    private void changeView() {
        hud.dismiss();
    }

    @Override
    public void onDoubleProfileClick(View view, String json, ProfileModel boomojiProfileModel, boolean mIsLock) {
        if (mIsLock) {
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
            DipperStatisticsHelper.eventLockClick("pf","double");

        } else {
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.set_anim_sacle));
            Intent mIntent = new Intent(mContext, ProfilePhoteSelectActivity.class);
            mIntent.putExtra(Constant.PHOTEPATH, json);
            //profile 相关字段
            mIntent.putExtra("pf_id", boomojiProfileModel.getId());
            mIntent.putExtra("pf_type", boomojiProfileModel.getType());
            mIntent.putExtra("pf_name", boomojiProfileModel.getResName());
            mIntent.putExtra("pf_friendsBooid", friendsBooid);
            // Type 2 gives crush "1" and star "0"; type 0 gives star "1" and crush "0"; type 1
            // leaves both at "0".
            String star_type = "0";
            String crush_type = "0";
            if (type == 2) {
                crush_type = "1";
            } else {
                if (type == 0) {
                    star_type = "1";
                }
            }

            mIntent.putExtra("pf_star_type", star_type);
            mIntent.putExtra("pf_crush_type", crush_type);
            startActivity(mIntent);
        }
    }
}
