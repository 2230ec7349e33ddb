/*
 * Runs the profile-selfie picker screen, where the user picks a selfie tile from a three-column
 * grid and uploads it as their avatar. Unity readiness drives loading: onResume attaches the
 * shared Unity player and loads the "Home" scene, and the scene-complete callback calls
 * initProfileData. initProfileData reads tiles from the local ObjectBox store, or fetches them
 * remotely when none are stored, then queues a download task. ProfileEvent updates replace tiles
 * in the grid on the main thread, and onStickClick tracks the old and new selection to toggle the
 * Done button. Done uploads the chosen file's MD5-tagged image, posts the returned avatar URL with
 * the selfie name, then finishes.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.annotation.SuppressLint;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Profile.ProfilePhoto.event.ProfileEvent;
import com.telmetia.boomoji.Profile.ProfilePhoto.item.ProfileItemViewBinder;
import com.telmetia.boomoji.Profile.ProfilePhoto.item.ProfileTextItemViewBinder;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.TextModel;
import com.telmetia.boomoji.Profile.event.AvatarChangeEvent;
import com.telmetia.boomoji.Profile.event.NetworkDisConnect;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.itemviewbinder.AdsViewBinder;
import com.telmetia.boomoji.discover.sticker.model.AdsModel;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.home.tools.UserInfoContract;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the tile click listener for ProfileItemViewBinder and the view for
 * UserInfoPresenter, which it calls only when opened with the "boo_my_boomoji" extra.
 */
public class ProfileActivity extends BaseActivityLogin implements ProfileItemViewBinder.ProfileClickListener, UserInfoContract.View {

    @BindView(R.id.rv_user_profile)
    RecyclerView rvUserProfile;
    @BindView(R.id.rl_profile_unity_view)
    RelativeLayout rlProfileUnityView;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.bt_done)
    Button btDone;
    @BindView(R.id.ll_profile_photo)
    LinearLayout llProfilePhoto;
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;

    private MultiTypeAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private Items items;
    private Context mContext;
    private ProfileItemViewBinder mProfileItemViewBinder;
    List<ProfileModel> mList = new ArrayList<>();
    /**
     * Static box shared by all instances; it is resolved when the class loads, so the
     * application's BoxStore must already exist by then.
     */
    static final Box<ProfileModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);

    private String mType;

    private KProgressHUD hud;
    private boolean isArScene;
    private ProfileStickerTask mProfileStickerTask;


    /**
     * What codes handled by mMainHandler; of the shown senders, only the scene-complete listener
     * sends one (UNITY_LOADSCENE_COMPLETE).
     */
    private final static int UNITY_WANT_BACK = 100;

    private final static int UNITY_SHOW_RECORDBTN = 200;
    private final static int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;

    private final static int UNITY_SHOW_LOADING_GIF = 710;

    private final static int UNITY_TAKE_PHOTE_PATH = 720;

    private static final int UNITY_DOWNLOAD_PROCESS = 730;

    private final static int UNITY_TOAST = 740;


    private String currentSceneName;

    private static final String TAG = "ProfileActivity";
    private MyUnityPlayer mUnityPlayer;
    /**
     * Set true once the Unity player is attached in initUnity.
     */
    private boolean mUnityReady;
    private unityclass mUnityclass;
    private Handler mMainHandler;
    /**
     * True while the photo grid, not the Unity view, is showing; UNITY_LOADSCENE_COMPLETE swaps to
     * the Unity view only when this is false.
     */
    private boolean isBackIndex;
    /**
     * Cleared after the first "Home" scene load, so later onResume calls re-queue the download
     * task instead of waiting for the scene.
     */
    private boolean mIsFirst = true;
    /**
     * Resource name of the tile the user last chose over the saved selfie; empty until then, which
     * makes onProfileEvent fall back to the stored USER_SELFIE.
     */
    private String currentSelectResname = "";
    private String boomojiFromBoo;

    /**
     * Sex filter for the ObjectBox queries, parsed from local data in onCreate.
     */
    int mSex = 0;

    @SuppressLint("HandlerLeak")
    Handler errorHandler = new Handler() {
        public void handleMessage(final Message msg) {
            ToastUtil.showNoNetworkToast(ProfileActivity.this, "Request timed out,please try again.");
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.e("profile select: current currentSelectResname" + currentSelectResname);
        // The theme must be applied before setContentView inflates the layout, and
        // ButterKnife.bind needs that layout in place to resolve the @BindView ids.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_profile_photo);
        ButterKnife.bind(this);
        initMainHandler();

        showStatusBar(Color.argb(0, 0, 0, 0));


        // A logged-out user is sent to SplashActivity, and the method returns before EventBus
        // registration and view setup.
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        if (!PreferenceManager.getInstance().getLoginState()) {
            Intent intent = new Intent(this,
                    SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
            finish();
            return;
        }

        // Guarded so a second onCreate on the same instance cannot register twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!PreferenceManager.getInstance().getLoginState()) {
            DevUtil.restartApp(this, this);
        }
        setSwipeBackEnable(false);
        BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWPRO, true);
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        // An empty stored value falls back to 2; otherwise the string is parsed, so "1" gives a
        // filter of 1, and a non-numeric value would throw NumberFormatException.
        mSex = sex.equalsIgnoreCase("") ? 2 : Integer.parseInt(sex);
        LogUtil.e("profile sex:" + mSex);
        tvTitle4.setText(getString(R.string.s_choose_selfie));

        mContext = ProfileActivity.this;
        isBackIndex = true;
        // Not cancellable, so the spinner stays until the upload's subscriber dismisses it.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        initView();
    }


    private void initView() {
        // Clears Glide's caches so tile thumbnails are reloaded rather than served stale.
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        mAdapter = new MultiTypeAdapter();
        mProfileItemViewBinder = new ProfileItemViewBinder(ProfileActivity.this);
        // Three columns; the span lookup below lets the header take all three.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        mAdapter.register(ProfileModel.class, mProfileItemViewBinder);
        mAdapter.register(AdsModel.class, new AdsViewBinder());
        mAdapter.register(TextModel.class, new ProfileTextItemViewBinder());
        rvUserProfile.setAdapter(mAdapter);

        // The header text item spans the whole row
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                // With a span count of 3, position 0 (the TextModel header) returns 3 and every
                // tile position returns 1.
                if (position == 0) {
                    return mLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // The "boo_my_boomoji" extra marks a launch from Boo; it triggers the presenter request
        // here, a reload on UNITY_DOWN_STATUS, and a process kill in onDestroy.
        boomojiFromBoo = getIntent().getStringExtra("boo_my_boomoji");
        if (boomojiFromBoo != null && "boo_my_boomoji".equals(boomojiFromBoo)) {
            if (new InterfaceManagement().isNetworkConnected(this)) {
                UserInfoPresenter.newInstance(this).getActivityInfo();
            }
        }

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload runs only when this check passes and a new tile has been picked; the
                // file sent is that tile's first sequence frame.
                if (isNetworkAvailable()) {
                    if (newselectModel != null) {
                        upLoadGifToBoo(newselectModel.getFirstSequencePath(), newselectModel);
                    }
                } else {
                    ToastUtil.showNoNetworkToast(ProfileActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }


            }
        });


    }

    @SuppressLint("CheckResult")
    public void upLoadGifToBoo(String filePathGif, ProfileModel item) {
        if (hud != null) {
            hud.show();
        }
        // Local alias so the lambda can reach errorHandler and upLoadAvaProfile; it holds the
        // activity until the callable finishes.
        ProfileActivity mContext = this;
        Observable.fromCallable(() -> {
            try {
                // The MD5 is computed before the existence check; a missing file throws
                // IOException here, which the outer catch turns into the timeout toast.
                String pngGifMd5Code = DigestUtils.getFileMD5String(new File(filePathGif));
                File file = new File(filePathGif);
                // Zero-length files are skipped along with missing ones, so nothing is uploaded
                // and only the spinner is dismissed.
                if (file.exists() && file.length() > 0) {
                    Log.e("home task ", "文件存在  path  ... " + filePathGif);

                    String response = UploadUtil.uploadGifFile(file, Constant.Uri_Upload_Avatar, pngGifMd5Code);
                    Log.e("home task ", "上传 upload png  完成---------- " + response);
                    try {

                        // A null response means the upload request produced no body, so the
                        // timeout toast is scheduled 100 ms later.
                        if (response == null) {
                            mContext.errorHandler.sendEmptyMessageDelayed(0, 100);
                        } else {
                            JSONObject jsonObject = new JSONObject(response);
                            String dataMd5s = "";
                            // When "data" is JSON null, dataMd5s stays empty and new
                            // JSONObject("") throws JSONException, which also ends in the timeout
                            // toast.
                            if (!jsonObject.isNull("data")) {
                                dataMd5s = jsonObject.getString("data");
                            }
                            JSONObject dateJson = new JSONObject(dataMd5s);
                            String avartUrl = dateJson.getString("avatarUrl");


                            // An empty avatarUrl ends the flow silently: the avatar is not
                            // registered and the activity stays open.
                            if (!avartUrl.equals("")) {
                                Log.e(TAG, "avartUrl = :" + avartUrl);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("icon", avartUrl);
                                // The server receives both the hosted image URL and the tile's
                                // resource name, so the selfie choice can be restored later.
                                params.put("selfie", item.getResName());
                                JSONObject json = new JSONObject(params);

                                mContext.upLoadAvaProfile(json, filePathGif, item);

                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        mContext.errorHandler.sendEmptyMessageDelayed(0, 100);
                    }
                } else {
                    Log.e("home task ", "文件不存在");
                }

            } catch (IOException e) {
                e.printStackTrace();
                mContext.errorHandler.sendEmptyMessageDelayed(0, 100);
            }

            return "";
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (hud != null) {
                        hud.dismiss();
                    }

                }, e -> {
                    if (hud != null) {
                        hud.dismiss();
                    }
                    ExceptionHandler.handException(e, this);
                });


    }


    /**
     * Runs on the IO thread inside upLoadGifToBoo's callable, making a blocking POST. On a "code"
     * of 200 it records the selfie locally, broadcasts the new path, and closes the screen; on 401
     * it shows the timeout toast; any other code schedules the same toast on the main thread.
     */
    private void upLoadAvaProfile(JSONObject json, String path, ProfileModel item) {
        Log.e(TAG, "----" + path);

        // The access token is sent as a Bearer authorization header.
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());

        try {
            Response response = myHttpUtils.postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, json, token);
            JSONObject responseData = new JSONObject(response.body().string());
            Log.e(TAG, "data=" + responseData.toString());
            int upLoadCode = responseData.getInt("code");

            Log.e(TAG, "upLoadCode:" + upLoadCode);
            if (upLoadCode == 200) {
                // Saving USER_SELFIE first means that the next time the picker opens,
                // onProfileEvent marks this tile as selected.
                BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, item.getResName());
                // Subscribers receive the local file path, not the server URL.
                EventBus.getDefault().post(new AvatarChangeEvent(path));
                finish();
            } else if (upLoadCode==401){
                ToastUtil.showNoNetworkToast(this, "Request timed out,please try again.");
            } else {
                errorHandler.sendEmptyMessageDelayed(0, 100);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // IO and JSON failures both schedule the same timeout toast, 100 ms later, on the main
            // thread.
            errorHandler.sendEmptyMessageDelayed(0, 100);
        } catch (JSONException e) {
            e.printStackTrace();
            errorHandler.sendEmptyMessageDelayed(0, 100);
        }
    }


    @SuppressLint("CheckResult")
    public void initProfileData(String type) {
        this.mType = type;
        mList.clear();
        items = new Items();
        items.clear();
        ProfileActivity activity = this;
        Observable.<List<ProfileModel>>create(emitter -> {
            // orderDesc puts the highest order value first; for orders 5, 3 and 1 the grid shows
            // 5, 3, 1.
            Query<ProfileModel> query = boomojiBox.query().equal(ProfileModel_.type, type).equal(ProfileModel_.sex, mSex).orderDesc(ProfileModel_.order).build();
            List<ProfileModel> jsonItemschlist = query.find();
            for (ProfileModel model : jsonItemschlist) {
                Logger.d("==home task == sticker  profile" + model.getResName() + "order" + model.getOrder());
            }
            query.close();
            // Added before the size check; when the query is empty nothing is added, so the later
            // addAll in complete() is the only fill.
            mList.addAll(jsonItemschlist);
            if (jsonItemschlist.size() == 0) {
                // Nothing stored locally yet: fetch the list and query again once it arrives
                LogUtil.e("ProfileDelegate:", "size = 0 Profile get data");
                // addCallback is registered first and fetchDatas then starts the remote fetch, so a
                // fast finish is not missed; complete() repeats the same query against the
                // now-filled box and emits from the delegate's callback thread.
                StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new StoreStickerDelegate.Callback() {
                    @Override
                    public void complete() {
                        LogUtil.e("ProfileDelegate:", "size = 0 Profile get data done");
                        Query<ProfileModel> query = boomojiBox.query().equal(ProfileModel_.type, type).equal(ProfileModel_.sex, mSex).orderDesc(ProfileModel_.order).build();
                        List<ProfileModel> jsonItemschlist = query.find();
                        query.close();
                        mList.addAll(jsonItemschlist);
                        emitter.onNext(mList);
                        emitter.onComplete();
                    }

                    @Override
                    public void error(String message) {
                        errorHandler.sendEmptyMessage(0);
                        emitter.onError(new Exception(message));
                    }
                });
                StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
            } else {
                emitter.onNext(mList);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Done starts hidden on every reload, because there is no new selection yet.
                    btDone.setVisibility(View.GONE);
                    String selfieRes = BooMojiApplication.getLocalData().getString(Constant.USER_SELFIE);

                    // Without a saved selfie, the first result, the highest order, becomes the
                    // default; for orders 5, 3 and 1 the order-5 tile's name is saved.
                    if ((selfieRes == null || selfieRes.equals(""))) {
                        if (r != null && r.size() > 0) {
                            BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, r.get(0).getResName());
                        }
                    }
                    // The header goes first so that the span lookup's position 0 is the full-width
                    // text row and tiles start at position 1.
                    items.add(new TextModel());
                    items.addAll(r);
                    mAdapter.setItems(items);
                    mAdapter.notifyDataSetChanged();
                    // The layout manager is attached only once data exists, so the grid lays out
                    // with its span lookup already set.
                    rvUserProfile.setLayoutManager(mLayoutManager);
                    startDownloadProfile(r);

                }, e -> {
                    Logger.d("获取boomoji profile 失败");
                });
    }


    /**
     * Clears every queued task before adding, so only the newest tile list is being processed.
     */
    private void startDownloadProfile(List<ProfileModel> resultlist) {
        BoomojiTaskManager.getInstance().clearAllTask();
        mProfileStickerTask = new ProfileStickerTask(resultlist);
        BoomojiTaskManager.getInstance().addTask(mProfileStickerTask);
    }





    /**
     * Refreshes one tile on the main thread. The tile is marked selected if it matches the user's
     * current pick, or, when there is no pick yet, the saved USER_SELFIE. It then replaces the
     * grid entry with the same download URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEvent(ProfileEvent event) {
        ProfileModel item = event.getBoomojiProfileModel();
        // Selection is reset first, so a tile that matches neither rule is shown unselected.
        item.setSelect(false);
        if (currentSelectResname.equalsIgnoreCase("")) {
            String selfieRes = BooMojiApplication.getLocalData().getString(Constant.USER_SELFIE);
            if ((selfieRes != null && !selfieRes.equals(""))) {
                if (selfieRes.equals(item.getResName())) {
                    // The saved selfie is not highlighted once a new tile has been picked, so the
                    // user's choice wins.
                    if (newselectModel == null) {
                        item.setSelect(true);
                        // selectModel records the tile shown as already chosen, and onStickClick
                        // compares new taps against it.
                        selectModel = item;
                    }
                }
            }
        } else {
            String current = currentSelectResname;
            if ((current != null && !current.equals(""))) {
                if (current.equals(item.getResName())) {
                    item.setSelect(true);
                    selectModel = item;
                }
            }
        }

        if (items != null && items.size() > 0) {
            for (Object temp : items) {
                if (temp instanceof ProfileModel) {
                    ProfileModel tempModel = (ProfileModel) temp;
                    String fileurl = tempModel.getDownloadUrl();
                    // Tiles are matched by download URL, not by object identity, because the event
                    // carries its own ProfileModel instance.
                    if (fileurl.equals(item.getDownloadUrl())) {
                        int position = items.indexOf(tempModel);
                        if (position != -1) {
                            if (position < items.size()) {
                                // The lookup is by item, so the position counts the header; for
                                // the first tile, position 1 is replaced and redrawn with a
                                // payload rather than rebinding the whole list.
                                items.set(position, item);
                                LOGUtils.LOGE("Choose a Selfie  == position  ==== " + position);
                                mAdapter.notifyItemChanged(position, item);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    private ProfileModel newselectModel;
    private ProfileModel selectModel;

    @Override
    @SuppressLint("CheckResult")
    public void onStickClick(View view, ProfileModel itemPath, boolean isOpen) {
        Logger.d("==home task == sticker  profile" + itemPath.getResName());
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.set_anim_sacle);
        view.startAnimation(anim);
        if (isOpen) {
            DipperStatisticsHelper.eventLockClick("pf", "single");
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
        } else {
            if (mList != null && mList.size() > 0) {
                if (newselectModel != null || selectModel != null) {
                    for (Object temp : mList) {
                        if (temp instanceof ProfileModel) {
                            ProfileModel tempModel = (ProfileModel) temp;
                            // Clears the highlight of the previous new pick; break stops at the
                            // first name match.
                            if (newselectModel != null && tempModel.getResName().equals(newselectModel.getResName())) {
                                int position = mList.indexOf(tempModel);
                                if (position != -1) {
                                    if (position < mList.size()) {
                                        newselectModel.setSelect(false);
                                        mList.set(position, newselectModel);
                                        mAdapter.notifyItemChanged(position, newselectModel);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    for (Object temp : mList) {
                        if (temp instanceof ProfileModel) {
                            ProfileModel tempModel = (ProfileModel) temp;
                            // Clears the saved-selfie highlight too, so only the tapped tile stays
                            // highlighted after this call.
                            if (selectModel != null && tempModel.getResName().equals(selectModel.getResName())) {
                                int position = mList.indexOf(tempModel);
                                if (position != -1) {
                                    if (position < mList.size()) {
                                        selectModel.setSelect(false);
                                        mList.set(position, selectModel);
                                        mAdapter.notifyItemChanged(position, selectModel);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // For example, with saved selfie "a": tapping "b" sets currentSelectResname to "b" and
            // shows Done, and tapping "a" again hides it. Without a saved selection, any tap shows
            // Done.
            if (selectModel != null) {
                if (!itemPath.getResName().equals(selectModel.getResName())) {
                    currentSelectResname = itemPath.getResName();
                    btDone.setVisibility(View.VISIBLE);
                } else {
                    btDone.setVisibility(View.GONE);
                }
            } else {
                btDone.setVisibility(View.VISIBLE);
            }
            itemPath.setSelect(true);
            newselectModel = itemPath;

            // A full refresh redraws every tile, including highlights changed in mList.
            mAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reuses the shared player instance; a View can have only one parent, so it is detached from
     * any earlier container before being added here.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(ProfileActivity.this);
        rlProfileUnityView.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlProfileUnityView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The listener is registered before the "Home" load is requested, so the scene-complete
        // callback is not missed.
        UnityInterface();
        mUnityReady = true;
        mUnityclass = new unityclass(this, mUnityPlayer);
        unityclass u = unityclass.getMunityclass();
        // Loading the "Home" scene ends in loadSceneAssetsComplete, which starts the tile load.
        u.SetLoadScene("Home");
    }

    /**
     * Points Unity at the bundle folder and at a per-user info folder named by the registered id;
     * the bundle directory is created if absent.
     */
    private void SendParamToUnity() {
        unityclass.getMunityclass().SetCurrentFeatureSaveBundleFolder(BundlePathManager.bundlePath);
        File file = new File(BundlePathManager.bundlePath + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String cacheuserid = PreferenceManager.getInstance().getRegisterBooId();
        Log.e(TAG, "SendParamToUnity: " + cacheuserid);
        unityclass.getMunityclass().SetCurrentUserInfoFolder(BundlePathManager.userInfoPath + cacheuserid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initUnity runs on every resume, reattaching the player and asking for the "Home" scene
        // again.
        initUnity();
        LogUtil.e("load_sce top act:" + DevUtil.getTopActivity(mContext));
        mUnityPlayer.resume();
        // After the first scene load, download tasks cleared in onStop are re-queued here with the
        // current list; the 500 ms delay waits for the resume to settle first.
        if (!mIsFirst) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProfileStickerTask != null && mList.size() > 0) {
                        BoomojiTaskManager.getInstance().clearAllTask();
                        mProfileStickerTask = new ProfileStickerTask(mList);
                        BoomojiTaskManager.getInstance().addTask(mProfileStickerTask);
                    }
                }
            }, 500);


        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops tile downloads while the screen is hidden; onResume re-queues them.
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    @Override
    protected void onDestroy() {
        // Drops the selfie listener so Unity stops calling back into this finished activity.
        super.onDestroy();
        BooMojiUnityPlus.getInstance().addSelfieListener(null);
        EventBus.getDefault().unregister(this);
        BooMojiUnityPlus.getInstance().addSelfieListener(null);
        // For launches from Boo, closing the picker ends the whole app process.
        if (boomojiFromBoo != null && "boo_my_boomoji".equals(boomojiFromBoo)) {
            LogUtil.e("profile finish");
            ActivityManager.getInstance().clearAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any Unity GIF recording whenever the screen loses the foreground.
        unityclass.getMunityclass().stopRecordingGif();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level passes the memory warning on to Unity.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Pass configuration changes to the player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Null-checked because focus can change before initUnity has created the player.
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    /**
     * Registers the Unity scene-complete callback. Loading "Home" starts the tile list and clears
     * mIsFirst, and every scene completion is forwarded to mMainHandler.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addSelfieListener(new BooMojiUnityPlus.IunitySelfieListener() {
            @Override
            public void loadSceneAssetsComplete(String scene) {
                Log.e(TAG, "load_scene_complete:" + scene);
                currentSceneName = scene;
                if ("Home".equalsIgnoreCase(currentSceneName)) {
                    initProfileData("Profilephoto");
                    mIsFirst = false;

                }
                mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);
            }
        });
    }

    private void initMainHandler() {
        // Bound to the main looper so Unity callbacks from other threads can update views through
        // it.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_TOAST:
                        String msgToast = (String) msg.obj;
                        ToastUtil.showNoNetworkToast(mContext, msgToast);
                        break;
                    case UNITY_WANT_BACK:
                        rlProfileUnityView.setVisibility(View.GONE);
                        llProfilePhoto.setVisibility(View.VISIBLE);
                        llProfilePhoto.requestFocus();
                        isBackIndex = true;
                        break;
                    // Returns the avatar path to the caller only once booAvaterPath is non-empty.
                    case 1001:
                        if (!"".equals(booAvaterPath)) {
                            Intent data = new Intent();
                            data.putExtra("profilePhotoAddress", booAvaterPath);
                            setResult(RESULT_OK, data);
                            closeActivity();
                        }
                        break;
                    case UNITY_LOADSCENE_COMPLETE: {
                        // Swaps to the Unity view only when the grid is not the active screen.
                        if (!isBackIndex) {
                            changeView();
                        }
                        break;
                    }
                    case UNITY_DOWN_STATUS:
                        // For launches from Boo, a download-status message reloads the profile
                        // photos.
                        if (boomojiFromBoo != null && "boo_my_boomoji".equals(boomojiFromBoo)) {
                            LogUtil.e("profile data init1111111");
                            initProfileData("Profilephoto");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Hides the spinner and shows the Unity view in place of the photo grid.
     */
    private void changeView() {
        hud.dismiss();
        llProfilePhoto.setVisibility(View.GONE);
        rlProfileUnityView.setVisibility(View.VISIBLE);
    }

    private UserInfoPresenter userInfoPresenter;
    private String booAvaterPath = "";

    /**
     * Runs on the main thread, so the toast can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkDisConnect(NetworkDisConnect event) {
        LogUtil.e("profile---net disconnect");
        ToastUtil.showNoNetworkToast(ProfileActivity.this, getResources().getString(R.string.s_common_network_disconnected));
    }


    @Override
    public void showNoBooMojiView() {

    }

    @Override
    public void notifyUserInfo(UserInfoData userInfoData) {
        Log.e(TAG, "#######load_scene_complete:------------ data ok");
        LOGUtils.LOGE("#############FriendsPresenter############# home userPath" + userInfoData.getUserResoucePath() + "homejson::" + userInfoData.getHomeResourcePath());
        String inComMeJson = userInfoData.getUserResoucePath();
        unitysticker.getInstance().SetMeJson(inComMeJson);
        unitysticker.getInstance().SetPhotoBoothOtherJson("");
    }

    @Override
    public void showNetErro() {
    }
}
