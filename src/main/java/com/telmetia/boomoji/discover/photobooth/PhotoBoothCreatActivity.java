/*
 * Hosts an embedded Unity player where the user composes a photo booth scene, with tabs of item
 * categories loaded from ObjectBox and filtered by mode and stored sex. Seekbars and buttons send
 * commands to the Unity "PhotoBoothComponent" object. Pressing OK asks Unity to save. Unity
 * answers through a listener with a file path, and the file's JSON is Base64 encoded and uploaded
 * through the presenter in single mode ("1") or double mode ("2", with booId). The presenter
 * reports back through uploadSuccess or uploadError, which post to a main-looper Handler that
 * dismisses the progress HUD and either finishes or stays open.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.adapter.PhotoBoothFragmentPagerAdapter;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.discover.photobooth.presenter.PhotoBoothJsonManager;
import com.telmetia.boomoji.discover.photobooth.presenter.PhotoBoothPressenter;
import com.telmetia.boomoji.discover.photobooth.service.PhotoBoothJsonService;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;
import com.telmetia.boomoji.discover.sticker.widget.TabItemView;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view; of its callbacks only uploadSuccess and uploadError do anything,
 * and the others are empty.
 */
public class PhotoBoothCreatActivity extends BaseActivityLogin implements PhotoBoothJsonManager.View {

    /**
     * Opened when the class is loaded, so the application singleton and its BoxStore must exist
     * before this activity class is first touched.
     */
    private final static Box<PhotoBoothTypeModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothTypeModel.class);

    @BindView(R.id.ll_native_view)
    LinearLayout llNativeView;
    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.nac_btn_ok)
    ImageView nacBtnOk;
    @BindView(R.id.m_creat_tab_layout)
    TabLayout mCreatTabLayout;
    @BindView(R.id.ll_photo_booth_title)
    LinearLayout llPhotoBoothTitle;
    @BindView(R.id.rl_photo_creat_unity)
    RelativeLayout rlPhotoCreatUnity;
    @BindView(R.id.ll_unity_heigh_view)
    RelativeLayout llUnityHeighView;
    @BindView(R.id.m_creat_view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.sb_rotate)
    SeekBar sbRotate;
    @BindView(R.id.sb_distance)
    SeekBar sbDistance;
    @BindView(R.id.unity_reset)
    ImageView unityRest;
    /**
     * Message code posted to mMainHandler from the Unity callback unityCanNotAddSticker; it shows
     * the item-limit toast.
     */
    private static final int UNITY_CANNOT_LOAD_MORE_STICKER = 10000;

    private CompositeDisposable compositeDisposable;

    private static final int UPLOAD_SUCCESS = 10002;
    private static final int UPLOAD_ERRO = 10003;
    private InterfaceManagement mInterfaceManagement;
    private Context mContext;
    private MyUnityPlayer mUnityPlayer;
    /**
     * Evaluated while the instance is constructed, before onCreate runs, and holds the external
     * storage root used by copyJson.
     */
    String sdPath = getInnerSDCardPath();
    private int sex;
    /**
     * Holds the most recent Base64 payload and is overwritten by each upload.
     */
    private String baseJson = "";
    private static final String BOOMOJI_BASE_PATH = "/.boomojifile/";

    private PhotoBoothFragmentPagerAdapter madapter;

    private KProgressHUD hud;
    private String creatType = "";
    private String creatJson = "";
    private String booId = "";

    private boolean isnet = true;

    /**
     * Set to true only when the handler receives UNITY_CAN_BACK.
     */
    private boolean canBack = false;
    private boolean isChange = true;

    private PhotoBoothJsonService photoBoothJsonService;
    private PhotoBoothPressenter mPhotoBoothPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_photo_booth_creat);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);

        Intent intent = getIntent();
        // The mode string drives the tab filtering, the seekbar defaults, the JSON given to Unity
        // and which upload call is made; "1" is single, "2" is double.
        creatType = intent.getStringExtra("creatphototype");
        creatJson = intent.getStringExtra("creatphotojson");
        booId = intent.getStringExtra("creatphotobooid");


        mPhotoBoothPressenter = new PhotoBoothPressenter(this);
        mInterfaceManagement = new InterfaceManagement();

        // Created before the views and data are set up because Unity callbacks and presenter
        // results post to this handler.
        initMainHandler();


        // The Unity container is a square as wide as the screen, with a 24dp top margin; a 1080 px
        // width gives a 1080 x 1080 area.
        int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, width);
        params.setMargins(0, DevUtil.dip2px(this, 24f), 0, 0);
        llUnityHeighView.setLayoutParams(params);
        // Setting a listener, even an empty one, makes the panel clickable, so it consumes taps
        // rather than passing them to the views behind it.
        llNativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LogUtil.e("photo booth creat top" + llUnityHeighView.getLeft() + "bottom:" + llUnityHeighView.getBottom() + "left:" + llUnityHeighView.getLeft() + "right:" + llUnityHeighView.getRight());
        // Runs after creatType is read because the default distance depends on it.
        initSeekbarView();
        initData();


        // The HUD is not cancellable, so only code can dismiss it: the upload handler cases,
        // onPause or onDestroy.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        if (hud.isShowing()) {
            hud.dismiss();
        }

    }


    /**
     * Loads every category on the io thread, keeps only the ones that fit the mode and the user's
     * sex, and builds the pager on the main thread.
     */
    private void initData() {

        Observable.create(new ObservableOnSubscribe<List<PhotoBoothTypeModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBoothTypeModel>> e) throws Exception {
                Query<PhotoBoothTypeModel> query = boomojiBox.query().build();
                List<PhotoBoothTypeModel> photoBoothTypeModels = query.find();
                // Closes the query as soon as the results are read, releasing its native
                // resources.
                query.close();
                List<PhotoBoothTypeModel> typeModelArrayList = new ArrayList<>();
                for (final PhotoBoothTypeModel typeModel : photoBoothTypeModels) {
                    // Single mode drops double_pose and double_emoji; any other mode drops emoji
                    // and pose. For example, with creatType "2" a "pose" model is skipped and a
                    // "double_pose" model is kept.
                    if (!creatType.equalsIgnoreCase("1")) {
                        if (typeModel.getType().equalsIgnoreCase("emoji") || typeModel.getType().equalsIgnoreCase("pose")) {
                            continue;
                        }
                    } else {
                        if (typeModel.getType().equalsIgnoreCase("double_pose") || typeModel.getType().equalsIgnoreCase("double_emoji")) {
                            continue;
                        }
                    }

                    // A missing or empty SEX value means no sex filter is applied. A non-numeric
                    // value makes parseInt throw, the error reaches the empty error consumer, and
                    // no tabs are built.
                    if (BooMojiApplication.getLocalData().getString(Constant.SEX) == null || "".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {

                    } else {
                        sex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
                        // With sex 1, models marked 2 are skipped; with sex 2, models marked 1 are
                        // skipped. Models with any other mark, such as 0, are kept for both.
                        if (sex == 1) {
                            if (typeModel.getSex() == 2) {
                                continue;
                            }
                        } else if (sex == 2) {
                            if (typeModel.getSex() == 1) {
                                continue;
                            }
                        }
                    }
                    typeModelArrayList.add(typeModel);
                }
                // When nothing passes the filters, nothing is emitted, so initView is not called
                // and the pager stays empty.
                if (typeModelArrayList.size() > 0) {
                    e.onNext(typeModelArrayList);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PhotoBoothTypeModel>>() {
            @Override
            public void accept(List<PhotoBoothTypeModel> photoBoothTypeModels) throws Exception {
                List<PhotoBoothTypeModel> photoBoothTypeModels1 = new ArrayList<>();
                photoBoothTypeModels1.add(photoBoothTypeModels.get(0));
                // The whole filtered list goes to the pager, in the order the query returned it.
                initView(photoBoothTypeModels);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }

    /**
     * Creates one fragment per category, passing its list index and the intent values. The
     * offscreen limit equals the page count so that every page stays created; for example, 4
     * categories give a limit of 4.
     */
    private void initView(List<PhotoBoothTypeModel> photoBoothTypeModels) {
        madapter = new PhotoBoothFragmentPagerAdapter(getFragmentManager());
        int i = 0;
        for (final PhotoBoothTypeModel typeModel : photoBoothTypeModels) {
            madapter.addFragment(PhotoBoothFragment.newInstance(typeModel.getType(), i, creatType, creatJson, booId));
            i++;
        }
        mViewPager.setOffscreenPageLimit(photoBoothTypeModels.size());
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(madapter);

        initTabLayout(photoBoothTypeModels);
    }




    private void initTabLayout(List<PhotoBoothTypeModel> photoBoothTypeModels) {
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) lines up with list
        // index i; it has to run after the adapter is set.
        mCreatTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < photoBoothTypeModels.size(); i++) {
            mCreatTabLayout.getTabAt(i).setCustomView(createTab(photoBoothTypeModels.get(i)));
        }
    }


    /**
     * Builds a tab view showing the pressed and normal image URLs, sized 44dp square. It reuses
     * any existing layout params and creates new ones otherwise.
     */
    private TabItemView createTab(final PhotoBoothTypeModel typeModel) {
        TabItemView tabItemView = new TabItemView(mContext, "photobooth");
        tabItemView.setImageUrl(typeModel.getPressImgUrl(), typeModel.getNormalImgUrl());
        ViewGroup.LayoutParams layoutParams = tabItemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(DevUtil.dip2px(BooMojiApplication.getAppContext(), 44f), DevUtil.dip2px(BooMojiApplication.getAppContext(), 44f));
        } else {
            layoutParams.width = DevUtil.dip2px(BooMojiApplication.getAppContext(), 44f);
            layoutParams.height = DevUtil.dip2px(BooMojiApplication.getAppContext(), 44f);
        }
        tabItemView.setLayoutParams(layoutParams);
        return tabItemView;
    }


    public void sendBundlePathToUnity(String which) {
        // Sends the given string unchanged to Unity's ChangePhotoBoothWhatWithJson.
        MyUnityPlayer.UnitySendMessage("PhotoBoothComponent", "ChangePhotoBoothWhatWithJson", which);
    }


    private void initSeekbarView() {
        // Sets the starting distance to 20 in single mode and 30 in double mode. Because this
        // happens before the listeners are attached, the value is not sent to Unity here.
        if (creatType.equalsIgnoreCase("1")) {
            sbDistance.setProgress(20);
        } else if (creatType.equalsIgnoreCase("2")) {
            sbDistance.setProgress(30);
        }

        sbRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100 and sent as text; a progress of 50 becomes "0.5". The
                // fromUser flag is ignored, so changes made in code are sent as well.
                float value = progress * 1.0f / 100;
                LogUtil.e("seekbar  sbDistance:value" + value);
                MyUnityPlayer.UnitySendMessage("PhotoBoothComponent", "NativeChangeRotate", value + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Distance controls the character scale; a progress of 20 is sent to NativeChangeScale as
        // "0.2".
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.e("seekbar  sbDistance:" + progress);
                float value = progress * 1.0f / 100;
                MyUnityPlayer.UnitySendMessage("PhotoBoothComponent", "NativeChangeScale", value + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    @OnClick({R.id.nac_btn_back, R.id.nac_btn_ok, R.id.unity_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                // Each button does nothing if pressed again too soon after the previous press, as
                // judged by DevUtil.isClickAllowed.
                if (!DevUtil.isClickAllowed()) {
                    return;
                }
                // Clears pending render tasks and stops Unity's texture render before the screen
                // closes.
                stopRenderPic();
                finish();
                break;
            case R.id.nac_btn_ok:
                // Network is checked first. When offline, only the toast is shown and the click
                // throttle is not consulted.
                isnet = mInterfaceManagement.isNetworkConnected(mContext);
                if (isnet) {
                    if (!DevUtil.isClickAllowed()) {
                        return;
                    }
                    // The HUD stays up while Unity saves and the upload runs. Unity replies
                    // through PhotoBoothSaveConfig with a file path, and the handler dismisses the
                    // HUD when the upload result arrives.
                    hud.show();
                    MyUnityPlayer.UnitySendMessage("PhotoBoothComponent", "NativeSavePhotoData", "");
                } else {
                    ToastUtil.showNoNetworkToast(mContext,
                            getResources().getString(R.string.s_common_network_disconnected));
                }
                break;
            case R.id.unity_reset:
                if (!DevUtil.isClickAllowed()) {
                    return;
                }
                resetPhotoBoothPerson();
                break;
        }
    }


    /**
     * Reads the JSON file Unity wrote, Base64 encodes its bytes with NO_WRAP so the result has no
     * line breaks, and sends it through saveSelfPhoto. The presenter answers through uploadSuccess
     * or uploadError.
     */
    private void uploadPhotoJsonToService(String filePath) {
        String jsonString = DevUtil.getFileContent(new File(filePath));
        LOGUtils.LOGE("#########要保存的Photo Booth json:" + jsonString);
        try {
            byte[] bytes = jsonString.getBytes();
            baseJson = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mPhotoBoothPressenter.saveSelfPhoto(baseJson);

    }

    /**
     * Same encoding as the single upload, but the payload goes through saveDoublePhoto together
     * with the booId from the intent.
     */
    private void uploadDoublePhotoJsonToService(String filePath, String booId) {
        String jsonString = DevUtil.getFileContent(new File(filePath));
        LOGUtils.LOGE("#########要保存的Photo Booth json:" + jsonString);
        try {
            byte[] bytes = jsonString.getBytes();
            baseJson = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mPhotoBoothPressenter.saveDoublePhoto(baseJson, booId);

    }


    /**
     * Runs on every onResume. It takes the shared player, detaches it from any previous parent
     * because a View can have only one parent, attaches it here, registers the callbacks and asks
     * Unity to load the scene.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        Log.e("initunity", "unitywidth:" + mUnityPlayer.getWidth() + "height:" + mUnityPlayer.getHeight());
        // Clears any children left in the container from an earlier resume.
        rlPhotoCreatUnity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlPhotoCreatUnity.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The listener is added before the scene load is requested, so callbacks raised while
        // loading can reach it.
        UnityInterface();
        SendParamToUnity();
    }


    private void SendParamToUnity() {
        LogUtil.e("photo booth记载" + creatJson + "booid:" + booId);
        // Single mode passes an empty other-JSON and double mode passes the JSON from the intent.
        // For any other mode, no other-JSON is set before the "PhotoBooth" scene is loaded.
        if (creatType.equalsIgnoreCase("1")) {
            unitysticker.getInstance().SetPhotoBoothOtherJson("");
        } else if (creatType.equalsIgnoreCase("2")) {
            unitysticker.getInstance().SetPhotoBoothOtherJson(creatJson);
        }
        unityclass.getMunityclass().SetLoadScene("PhotoBooth");
    }


    /**
     * unity 提供回调函数
     */
    private void UnityInterface() {

        // Handles Unity's replies. A save callback triggers the upload that matches the mode, and
        // a sticker-limit callback is posted to mMainHandler so the toast is shown on the main
        // looper.
        BooMojiUnityPlus.getInstance().addPhotoBoothChangeListener(new BooMojiUnityPlus.IunityPhotoBoothChangedListener() {
            @Override
            public void PhotoBoothSaveConfig(String s) {
                LogUtil.e("load_scene_complete   photot  save json :" + s);
                LogUtil.e("load_scene_complete   photot  save json string:" + DevUtil.getFileContent(new File(s)));

                // Modes other than "1" and "2" upload nothing.
                if (creatType.equalsIgnoreCase("1")) {
                    uploadPhotoJsonToService(s);
                } else if (creatType.equalsIgnoreCase("2")) {
                    uploadDoublePhotoJsonToService(s, booId);
                }

            }

            @Override
            public void unityStopPhotoBoothRenderSucces(String s) {
            }

            @Override
            public void unityCanNotAddSticker(String s) {
                mMainHandler.sendEmptyMessage(UNITY_CANNOT_LOAD_MORE_STICKER);
            }

            @Override
            public void loadSceneAssetsComplete(String s) {
                LogUtil.e("photo booth reder stop------" + s);
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the HUD before the activity is destroyed so that its window is not left
        // attached.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops rendering on every pause. If the HUD is showing, for example during a save, it is
        // dismissed and the player is not paused; otherwise the player is paused.
        stopRenderPic();
        if (!hud.isShowing()) {
            mUnityPlayer.pause();
        } else {
            hud.dismiss();
        }
        super.onPause();
    }


    private void stopRenderPic() {
        BoomojiTaskManager.getInstance().clearAllTask();
        MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "StopPhotoBoothTextueRender", "");
        LogUtil.e("photot sys task clear all");
    }


    @Override
    protected void onResume() {
        // The player is attached and resumed before super.onResume on every return to the screen.
        initUnity();
        mUnityPlayer.resume();
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the system's low-memory signal to the Unity player.
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the TRIM_MEMORY_RUNNING_CRITICAL level is forwarded to the player; every other
        // level is handled by the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the Unity player, which reacts to them itself.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unity uses window focus to know whether it is in front, so focus changes are passed on.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    @Override
    public void onBackPressed() {
        // Unlike the on-screen back button, the back key does not call stopRenderPic or check the
        // click throttle.
        backActivity();
    }

    private void backActivity() {
        // Resumes the player before closeActivity, since onPause may have paused it while the
        // screen was open.
        mUnityPlayer.resume();
        closeActivity();
    }


    @Override
    public void uploadSuccess() {

        // Stops rendering, then records a save analytics event: "double" for mode "2" and "single"
        // for any other mode.
        stopRenderPic();
        if (creatType.equalsIgnoreCase("2")) {
            DipperStatisticsHelper.eventPhotoBoothSave("double");
        } else {
            DipperStatisticsHelper.eventPhotoBoothSave("single");
        }
        LogUtil.e("#########Photo Booth result:  上传成功");
        // A one-second delay before the handler dismisses the HUD and finishes the screen.
        mMainHandler.sendEmptyMessageDelayed(UPLOAD_SUCCESS, 1000);
    }

    @Override
    public void uploadError() {
        // The HUD is dismissed and the screen stays open so the user can retry.
        mMainHandler.sendEmptyMessageDelayed(UPLOAD_ERRO, 10);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteError() {

    }

    @Override
    public void showSelfJsonList(List<String> jsonList) {

    }

    @Override
    public void showPhotoBoothJsonError() {

    }

    @Override
    public void showEmptyView() {

    }


    /**
     * Restores the same distance defaults as initSeekbarView and a rotation of 50 (sent as "0.5").
     * Because the listeners are attached by now, each changed value reaches Unity before the
     * character reset is sent.
     */
    private void resetPhotoBoothPerson() {
        if (creatType.equalsIgnoreCase("1")) {
            sbDistance.setProgress(20);
        } else if (creatType.equalsIgnoreCase("2")) {
            sbDistance.setProgress(30);
        }
        sbRotate.setProgress(50);
        MyUnityPlayer.UnitySendMessage("PhotoBoothComponent", "NativeResetCharacter", "");
    }


    /**
     * A main-looper handler that runs UI work posted from Unity callbacks and presenter results.
     * Of the codes declared here, it handles UNITY_CAN_BACK, while the upload and sticker codes
     * are declared above.
     */
    private Handler mMainHandler;
    private static final int UNITY_WANT_BACK = 100;
    private static final int UNITY_CAN_BACK = 10001;
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;

    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_CANNOT_LOAD_MORE_STICKER:
                        ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_10_itmes_most));
                        break;
                    case UNITY_CAN_BACK:
                        // Re-enables both title buttons and marks the screen as able to go back.
                        nacBtnOk.setEnabled(true);
                        nacBtnBack.setEnabled(true);
                        canBack = true;
                        break;
                    case UPLOAD_SUCCESS:
                        // Dismisses the HUD before finishing, so its window is gone when the
                        // activity closes.
                        hud.dismiss();
                        finish();
                        break;
                    case UPLOAD_ERRO:
                        LogUtil.e("#########Photo Booth result:  上传失败");
                        // Upload failures are reported with the network-disconnected message.
                        ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
                        hud.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private String getInnerSDCardPath() {
        // Returns the external storage root path; it runs during field initialization through
        // sdPath.
        return Environment.getExternalStorageDirectory().getPath();
    }


    /**
     * Reads the JSON file, Base64 encodes it the same way as the uploads, makes sure
     * /.boomojifile/SYSTEMPHOTOBOOTH/ exists under sdPath, and writes the encoded text there.
     */
    private void copyJson(final String json) {
        String jsonString = DevUtil.getFileContent(new File(json));
        LOGUtils.LOGE("#########要保存的Photo Booth json:" + jsonString);
        String photoBoothJson = "";
        try {
            byte[] bytes = jsonString.getBytes();
            photoBoothJson = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String path = sdPath + "/.boomojifile" + "/SYSTEMPHOTOBOOTH/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        WriteStringToFile(path, photoBoothJson);
    }


    private void WriteStringToFile(String filePath, String datastring) {
        String fileName = "";
        // The file is named after the current time with a .txt suffix, and double mode adds a
        // "Double" prefix.
        if (creatType.equalsIgnoreCase("1")) {
            fileName = TimeUtil.getCurrentTime() + ".txt";
        } else if (creatType.equalsIgnoreCase("2")) {
            fileName = "Double" + TimeUtil.getCurrentTime() + ".txt";
        }

        FileOutputStream stream = null;
        File newFile = new File(filePath, fileName);

        try {

            // Opening the stream creates the file or replaces an existing one. Any exception is
            // printed and not rethrown.
            stream = new FileOutputStream(newFile);
            stream.write(datastring.getBytes());
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
