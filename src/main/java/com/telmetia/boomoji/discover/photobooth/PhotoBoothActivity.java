/*
 * Shows a three-column grid of photo-booth scenes, either for the user alone (type "1") or for the
 * user with a friend (type "2"), above a shared embedded Unity player that renders the previews.
 * Each resume reattaches the Unity view and loads its "PhotoBooth" scene. The first list load
 * waits for Unity to report that scene loaded; later resumes ask the presenter directly. The
 * presenter returns config strings, which showSelfJsonList stores in an ObjectBox box;
 * initSysPhotoData then reads the rows back on an IO thread, fills the adapter and queues a
 * download task whose SysPhotoBoothEvent results replace grid rows. The misrun flag stops events
 * and downloads from being handled once the screen is being left.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.event.DeletePhotoBus;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.itemviewbinder.PhotoBoothHeaderViewBinder;
import com.telmetia.boomoji.discover.photobooth.itemviewbinder.PhotoBoothItemViewBinder;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel_;
import com.telmetia.boomoji.discover.photobooth.presenter.PhotoBoothJsonManager;
import com.telmetia.boomoji.discover.photobooth.presenter.PhotoBoothPressenter;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.photobooth.tools.SysPhotoTask;
import com.telmetia.boomoji.discover.photobooth.widget.DeletePhotoBottomDialog;
import com.telmetia.boomoji.discover.photobooth.widget.PhotoBoothGridLayoutManager;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.widget.AppBarStateChangeListener;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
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
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click target for grid items and buttons, and as the view the presenter reports list
 * loads and deletions to.
 */
public class PhotoBoothActivity extends BaseActivityLogin implements PhotoBoothItemViewBinder.PhotoBoothClickListener,
        View.OnClickListener, PhotoBoothJsonManager.View {
    @BindView(R.id.recycler_view_photo_booth)
    RecyclerView mRecyclerView;
    private static final String BOOMOJI_BASE_PATH = "/.boomojifile/";
    private RelativeLayout rl_photos_booth_unity_view;
    private MyUnityPlayer mUnityPlayer;
    private Context mContext;
    private MultiTypeAdapter mAdapter;
    private List<PhotoBoothModel> mList;
    private PhotoBoothGridLayoutManager mLayoutManager;
    private PhotoBoothItemViewBinder mPhotoBoothItemViewBinder;
    private PhotoBoothHeaderViewBinder mPhotoBoothHeaderViewBinder;
    private InterfaceManagement mInterfaceManagement;
    private PhotoBoothPressenter mPhotoBoothPressenter;
    /**
     * Set from the "photoboothtype" intent extra; every branch compares it against "1" and "2",
     * and any other value takes none of them.
     */
    private String boothType = "";
    private String friendJson = "";
    /**
     * Holds the user's own registered id for type "1" and the friend id extra for type "2"; it is
     * also written into each user-created model's type column, which is how those rows are queried
     * back.
     */
    private String boothFriendId = "";
    private boolean isArScene, isBackIndex;
    private Button btn_creat;
    private ImageView iv_toolbar_back;
    private ImageView iv_total_back;
    /**
     * Stays true until Unity's scene-loaded callback triggers the first list request; after that,
     * onResume requests the list itself.
     */
    private boolean mIsFirst = true;
    private boolean isnet = true;
    /**
     * Cleared by toolbar back, create, back press and onDestroy, and set again in onResume; while
     * false, download results and new downloads are ignored.
     */
    private boolean misrun = true;
    /**
     * Blocks repeated taps on the create button until the next onResume resets it.
     */
    private boolean isclick = false;
    private int mSex;
    private SysPhotoTask mSysPhotoTask;
    private String mType;
    private boolean mUnityReady;
    /**
     * One box shared by every instance, built when the class loads, so the application instance
     * and its BoxStore must already exist by then.
     */
    private static final Box<PhotoBoothModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);
    private KProgressHUD hud;
    /**
     * mDeleteModel and mDeletePosition carry the pending delete from onDeletePhotoBus to
     * deleteSuccess; a second delete request before the reply overwrites both.
     */
    private PhotoBoothModel mDeleteModel;
    private int mDeletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInterfaceManagement = new InterfaceManagement();
        // The spinner cannot be cancelled by the user; it is only dismissed in deleteSuccess or
        // deleteError.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_photot_booth);
        // Binding must follow setContentView, or mRecyclerView stays null.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        mPhotoBoothPressenter = new PhotoBoothPressenter(this);
        //友情合照的话传过来的就是对应好友的json
        Intent intent = getIntent();
        boothType = intent.getStringExtra("photoboothtype");
        // boothType must be present in the intent, since equalsIgnoreCase is called on it
        // directly.
        if (boothType.equalsIgnoreCase("1")) {//单人合照
            friendJson = "";
            boothFriendId = PreferenceManager.getInstance().getRegisterBooId();
        } else if (boothType.equalsIgnoreCase("2")) {//友情合照
            // For the friend case the JSON comes from the application's local data under
            // "friendjson", while the friend id comes from the intent.
            friendJson = BooMojiApplication.getLocalData().getString("friendjson");
            LogUtil.e("photo booth friendJson:" + friendJson);
            boothFriendId = intent.getStringExtra("friendbooid");
        }
        mList = new ArrayList<>();
        rl_photos_booth_unity_view = findViewById(R.id.rl_photos_booth_unity_view);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final View lineView = findViewById(R.id.title_line_view);
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // When the app bar is fully collapsed the toolbar turns white and shows its divider; in
        // every other state it is transparent and the divider is hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(Color.WHITE);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    lineView.setVisibility(View.INVISIBLE);
                }
            }
        });
        initView();
        initData();
    }

    private void initView() {
        btn_creat = findViewById(R.id.btn_creat_photo);
        iv_toolbar_back = findViewById(R.id.toolbar_back);
        btn_creat.setOnClickListener(this);
        iv_toolbar_back.setOnClickListener(this);
        mAdapter = new MultiTypeAdapter();
        mPhotoBoothItemViewBinder = new PhotoBoothItemViewBinder(this);
        // The layout manager is created here but only attached to the RecyclerView once data
        // arrives in initSysPhotoData.
        mLayoutManager = new PhotoBoothGridLayoutManager(mContext, 3);
        // Only PhotoBoothModel is registered with the adapter, so mList must hold nothing else.
        mAdapter.register(PhotoBoothModel.class, mPhotoBoothItemViewBinder);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and on every resume, because the Unity player is a shared
        // instance that another screen may have taken into its own layout.
        initUnity();
        super.onResume();
        isclick = false;
        // Clearing Glide's cache on each resume makes the preview images load again instead of
        // coming from cache.
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
        misrun = true;
        // The check is needed because onResume repeats while unregistering only happens in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUnityPlayer.resume();
        // On the first resume nothing is requested here; the request comes from
        // loadSceneAssetsComplete instead.
        if (!mIsFirst) {
            LOGUtils.LOGE("#########Photo Booth  list-------------------");
            if (boothType.equalsIgnoreCase("1")) {
                mPhotoBoothPressenter.getSelfJsonList();
            } else if (boothType.equalsIgnoreCase("2")) {
                mPhotoBoothPressenter.getDoubleJsonList(boothFriendId);
            }
        }
    }

    /**
     * Stores each config string that is not already in the box as a user-created row, then reloads
     * the grid. The id is the last 10 hex characters of the string's 32-character MD5,
     * substring(22, 32), so the same config always yields the same id. Whether a model is already
     * stored is decided by PhotoBoothModel's equals against a snapshot of the whole box. An empty
     * list still leads to the reload.
     */
    @Override
    public void showSelfJsonList(List<String> list) {
        LOGUtils.LOGE("#########Photo Booth  list" + list);
        // The snapshot is taken once before the loop, so models put during the loop are not part
        // of the contains check.
        Query<PhotoBoothModel> querySelf = boomojiBox.query().orderDesc(PhotoBoothModel_.order).build();
        List<PhotoBoothModel> mListModel = querySelf.find();
        querySelf.close();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PhotoBoothModel model = new PhotoBoothModel();
                String md5 = DigestUtils.getMD5String(list.get(i));
                String id = md5.substring(md5.length() - 10, md5.length());
                model.setId(id);
                // Writing boothFriendId into the type column is what lets the first query in
                // initSysPhotoData find these rows.
                model.setType(boothFriendId);
                model.setConfigFile(list.get(i));
                // Temp1 marks the row as user-created, and Temp3 starts at "0" as its creation
                // time until a date is parsed.
                model.setTemp1("can delete");
                model.setTemp3("0");
                model.setShowName("user creat" + id);
                if (!mListModel.contains(model)) {
                    String data = "";
                    try {
                        // The config string is Base64 without line breaks; if decoding to UTF-8
                        // fails, data stays "" and the JSON parse below throws, leaving Temp3 as
                        // "0".
                        data = new String(Base64.decode(list.get(i), Base64.NO_WRAP), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject json = new JSONObject(data);
                        String creatDate = json.getString("create_date");
                        // The key "create_date" must exist or getString throws and Temp3 stays
                        // "0"; the literal text "null" and an empty value are also skipped so
                        // Temp3 keeps "0" (an undated scene sorts last).
                        if (!"null".equalsIgnoreCase(creatDate) && !"".equalsIgnoreCase(creatDate)) {
                            model.setTemp3(creatDate);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boomojiBox.put(model);
                }
            }
        }
        initSysPhotoData(boothType);
    }

    /**
     * Empties the grid at once, then rebuilds it from the box off the main thread. The SEX value
     * from local data is parsed only when it is present and non-empty, and otherwise mSex keeps
     * its previous value.
     */
    public void initSysPhotoData(String type) {
        mType = type;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if (BooMojiApplication.getLocalData().getString(Constant.SEX) != null &&
                !BooMojiApplication.getLocalData().getString(Constant.SEX).equals("")) {
            mSex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
        }
        Observable.create(new ObservableOnSubscribe<List<PhotoBoothModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBoothModel>> e) {
                // Two groups are combined: rows whose type equals boothFriendId come first, sorted
                // by Temp3, followed by rows whose type equals the passed booth type, kept in
                // descending order. For example, first-group Temp3 values "1700", "0" and "1800"
                // end up as 1800, 1700, 0.
                Query<PhotoBoothModel> querySysPhoto = boomojiBox.query().equal(PhotoBoothModel_.type, boothFriendId)
                        .orderDesc(PhotoBoothModel_.order).build();
                Query<PhotoBoothModel> queryUserPhoto = boomojiBox.query().equal(PhotoBoothModel_.type, type)
                        .orderDesc(PhotoBoothModel_.order).build();
                List<PhotoBoothModel> muserList = querySysPhoto.find();
                if (muserList.size() > 0) {
                    // This sort reorders the first list by Temp3 parsed as a number, newest first.
                    Collections.sort(muserList, new Comparator<PhotoBoothModel>() {
                        @Override
                        public int compare(PhotoBoothModel lhs, PhotoBoothModel rhs) {
                            String lcrea = lhs.getTemp3();
                            String rcrea = rhs.getTemp3();
                            // Temp3 must hold numeric text here, because Long.parseLong is applied
                            // to it without any check.
                            Long lCrea = Long.parseLong(lcrea);
                            Long rCrea = Long.parseLong(rcrea);
                            return Long.compare(rCrea, lCrea);
                        }
                    });
                }
                List<PhotoBoothModel> usermList = queryUserPhoto.find();
                muserList.addAll(usermList);
                querySysPhoto.close();
                queryUserPhoto.close();
                // The rows are handed to the main thread, which copies them into mList, the list
                // shared with the adapter.
                e.onNext(muserList);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PhotoBoothModel>>() {
                               @Override
                               public void accept(List<PhotoBoothModel> items) throws Exception {
                                   // Runs on the main thread; the adapter is given mList itself,
                                   // so later set and remove calls on mList change what the
                                   // adapter shows.
                                   Logger.d("#########Photo Booth size" + items.size());
                                   mList.clear();
                                   mList.addAll(items);
                                   mAdapter.setItems(mList);
                                   mAdapter.notifyDataSetChanged();
                                   // The layout manager is attached again on every reload.
                                   mRecyclerView.setLayoutManager(mLayoutManager);

                                   //开启下载
                                   startDownloadsysPhoto(items);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.d("#########Photo Booth 失败");
                            }
                        });
    }

    /**
     * Runs only while misrun is true. It clears every task queued in the shared task manager
     * before adding the new one. Type "1" passes empty friend JSON and id, and type "2" passes the
     * friend's.
     */
    private void startDownloadsysPhoto(List<PhotoBoothModel> items) {
        if (misrun) {
            Log.e("PhotoBooth", "PhotoBooth2");
            BoomojiTaskManager.getInstance().clearAllTask();
            if (boothType.equalsIgnoreCase("1")) {//单人合照
                mSysPhotoTask = new SysPhotoTask("", "", items);
            } else if (boothType.equalsIgnoreCase("2")) {//友情合照
                mSysPhotoTask = new SysPhotoTask(friendJson, boothFriendId, items);
            }
            BoomojiTaskManager.getInstance().addTask(mSysPhotoTask);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysPhotoBoothEvent(SysPhotoBoothEvent bus) {
        if (!misrun) {
            return;
        }
        PhotoBoothModel bundle = bus.getBoomojiProfileModel();
        Logger.e("==boomoji== photo booth bundle get model" + bundle.getId() + "--" + bundle.getShowName() + "--" + bundle.getFirstSequencePath());
        if (mList == null || mList.size() <= 0 || bundle == null) return;
        for (Object o : mList) {
            if (!(o instanceof PhotoBoothModel)) continue;
            PhotoBoothModel model = (PhotoBoothModel) o;
            // Only the first row with a matching id is considered, because the loop breaks after
            // it.
            if (!bundle.getId().equals(model.getId())) continue;
            // indexOf uses equals, so it returns the first row that equals this model.
            int index = mList.indexOf(model);
            if (!(index == -1 || index >= mList.size())) {
                mList.set(index, bundle);
                mAdapter.notifyItemChanged(index, bundle);
            }
            break;
        }
    }

    @Override
    public void onPhotoBoothClick(View view, PhotoBoothModel model, boolean value) {
        Intent intent = new Intent(mContext, ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_BOOT_PATH, model.getFirstSequencePath());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH, ShareStickerActivity.PHONT_BOOTH);
        startActivity(intent);
    }

    @Override
    public void onPhotoBoothDeleteClick(View view, PhotoBoothModel model, boolean isDelete, int position) {
        Logger.d("#########Photo Booth position" + position);
        isnet = mInterfaceManagement.isNetworkConnected(mContext);
        if (isnet) {
            DeletePhotoBottomDialog.newInstance(model, position).show(getFragmentManager(), "DeletePhotoBottomDialog");
        } else {
            ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stops downloads and Unity rendering, then finishes 200 ms later, after the stop
            // message has been sent.
            case R.id.toolbar_back:
                misrun = false;
                BoomojiTaskManager.getInstance().clearAllTask();
                MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "StopPhotoBoothTextueRender", "");
                new Handler().postDelayed(() -> {
                    finish();
                }, 200);

                break;
            case R.id.btn_creat_photo:


                // Stops rendering, resets the Unity editor, requests edit bundle data, records
                // "double" for type "2" and "single" for anything else, and opens the create
                // screen 200 ms later with the type, friend JSON and id.
                if (!isclick) {
                    isclick = true;

                    misrun = false;
                    unityclass.getMunityclass().stopRenderPhotoBooth();
                    MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "RestEditerPhotoBooth", "");
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchEditBundleDatas(null);
                    if (boothType.equalsIgnoreCase("2")) {
                        DipperStatisticsHelper.eventPhotoBoothCreate("double");
                    } else {
                        DipperStatisticsHelper.eventPhotoBoothCreate("single");
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intet = new Intent(mContext, PhotoBoothCreatActivity.class);
                            intet.putExtra("creatphototype", boothType);
                            intet.putExtra("creatphotojson", friendJson);
                            intet.putExtra("creatphotobooid", boothFriendId);
                            intentTo(intet);
                        }
                    }, 200);



                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        unityclass.getMunityclass().SetLoadScene("Home");
        BoomojiTaskManager.getInstance().clearAllTask();
        misrun = false;
        finish();
    }

    @Override
    public void showPhotoBoothJsonError() {
        // The toast is posted to the main thread, since presenter callbacks may arrive on another
        // thread.
        RxUtil.doOnMain(() -> ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_network_disconnected)));
    }

    @Override
    public void showEmptyView() {
        LOGUtils.LOGE("#########Photo Booth self listsize = 0");
        RxUtil.doOnMain(() -> ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_network_disconnected)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePhotoBus(DeletePhotoBus bus) {
        LOGUtils.LOGE("#########Photo Booth delete position" + bus.getPosition());
        hud.show();
        mDeletePosition = bus.getPosition();
        mDeleteModel = bus.getPhotoBoothModel();
        String json = bus.getPhotoBoothModel().getConfigFile();
        LOGUtils.LOGE("#########要保存的Photo Booth json:" + json);
        if (boothType.equalsIgnoreCase("1")) {
            mPhotoBoothPressenter.deleteSelfPhoto(json);
        } else if (boothType.equalsIgnoreCase("2")) {
            mPhotoBoothPressenter.deleteDoublePhoto(json, boothFriendId);
        }
    }

    @Override
    public void uploadSuccess() {
    }

    @Override
    public void uploadError() {
    }

    @Override
    public void deleteSuccess() {
        LOGUtils.LOGE("#########Photo Booth self delete success" + mDeletePosition);
        mList.remove(mDeletePosition);
        boomojiBox.remove(mDeleteModel);
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemRemoved(mDeletePosition);
                hud.dismiss();
            }
        });

    }

    @Override
    public void deleteError() {
        LOGUtils.LOGE("#########Photo Booth self delete erro");
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                hud.dismiss();
                ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // misrun is cleared before teardown so that late download events are ignored.
        misrun = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Pending downloads are dropped on pause; they are queued again only through the next
        // reload, which onResume triggers once mIsFirst is false.
        BoomojiTaskManager.getInstance().clearAllTask();
        MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "StopPhotoBoothTextueRender", "");
        super.onPause();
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
        // Only the running-critical trim level is passed on to the Unity player.
        if (level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    /**
     * Moves the shared Unity player into this screen's container, re-registers the listener, sends
     * the friend JSON and loads the "PhotoBooth" scene. The player is first removed from any old
     * parent, because Android throws if a view that already has a parent is added to another one.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        Log.e("initunity", "unitywidth:" + mUnityPlayer.getWidth() + "height:" + mUnityPlayer.getHeight());
        rl_photos_booth_unity_view.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup p = (ViewGroup) mUnityPlayer.getParent();
            if (p != null) {
                p.removeView(mUnityPlayer);
            }
        }
        rl_photos_booth_unity_view.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        UnityInterface();
        SendParamToUnity();
        mUnityReady = true;
        unityclass.getMunityclass().SetLoadScene("PhotoBooth");

    }

    private void SendParamToUnity() {
        LogUtil.e("photo booth记载" + friendJson);
        // Type "1" sends an empty string, so no other figure is loaded; type "2" sends the
        // friend's JSON.
        if (boothType.equalsIgnoreCase("1")) {
            unitysticker.getInstance().SetPhotoBoothOtherJson("");
        } else if (boothType.equalsIgnoreCase("2")) {
            unitysticker.getInstance().SetPhotoBoothOtherJson(friendJson);

        }
    }

    /**
     * Of the listener's callbacks only loadSceneAssetsComplete acts. When this activity is on top
     * and the loaded scene is "PhotoBooth", it requests the list for the current type and clears
     * mIsFirst.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addPhotoBoothChangeListener(new BooMojiUnityPlus.IunityPhotoBoothChangedListener() {
            @Override
            public void unityStopPhotoBoothRenderSucces(String message) {
            }

            @Override
            public void unityCanNotAddSticker(String message) {
            }

            @Override
            public void PhotoBoothSaveConfig(String json) {
                LogUtil.e("photot  save json :" + json);


            }

            @Override
            public void loadSceneAssetsComplete(String message) {
                LogUtil.e("photo booth reder stop------" + message);

                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity") && "PhotoBooth".equalsIgnoreCase(message)) {
                    if (boothType.equalsIgnoreCase("1")) {
                        mPhotoBoothPressenter.getSelfJsonList();
                    } else if (boothType.equalsIgnoreCase("2")) {
                        mPhotoBoothPressenter.getDoubleJsonList(boothFriendId);
                    }
                    mIsFirst = false;
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Set when the field is initialized, before onCreate runs, to the root path of external
     * storage.
     */
    String sdPath = getInnerSDCardPath();

    private String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Writes the JSON to <sd>/.boomojifile/SYSTEMPHOTOBOOTH/<showName>/<showName>.txt and copies
     * the source image beside it as <showName>.png. For a show name of "abc", the folder is
     * .../SYSTEMPHOTOBOOTH/abc/.
     */
    private void copyJsonAndPic(PhotoBoothModel photoBoothModel, String json, String sourcepath) {
        String path = sdPath + "/.boomojifile/SYSTEMPHOTOBOOTH/" + photoBoothModel.getShowName() + "/";
        String picpath = path + photoBoothModel.getShowName() + ".png";
        String jsonpath = path + photoBoothModel.getShowName() + ".txt";

        File dir = new File(path);
        //如果文件夹不存在则创建
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        WriteStringToFile(jsonpath, json);

        DevUtil.copyfile(new File(sourcepath), new File(picpath), false);

    }

    /**
     * Replaces any existing file with the content encoded in the platform default charset;
     * exceptions are printed and not rethrown.
     */
    private void WriteStringToFile(String filePath, String content) {
        File file = new File(filePath);
        try {
            FileOutputStream outFile = new FileOutputStream(file);
            outFile.write(content.getBytes());
            outFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {

    }

}
