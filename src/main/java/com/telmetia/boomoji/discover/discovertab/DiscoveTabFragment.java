/*
 * Builds the Discover tab: a collapsing header of shortcut buttons above a RecyclerView whose
 * sections (games, camera, stickers, VR films, photo booth) are built from the DiscoverTabData
 * that DiscoverTabPresenter hands to showData. Showing the tab calls getDisTabData, and showData
 * rebuilds the rows and then starts background generation through the shared BoomojiTaskManager: a
 * BoomojiStickerTask for stickers first, then a SysPhotoTask for photo booth items. onPause clears
 * that manager, and onResume restarts generation a second later when HomeActivity's current
 * position is 2. GifEvent and SysPhotoBoothEvent messages from the EventBus refresh single sticker
 * or photo cells. Taps on buttons, section titles and cells open other screens, most through
 * HomeActivity.intentTo, and the AR camera path first checks camera permission and then microphone
 * permission.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.view.CameraDialog;
import com.telmetia.boomoji.discover.event.DiscoverPicChangeEvent;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.tools.SysPhotoTask;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiStickerTask;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitle;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitleViewBinder;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.discover.widget.AppBarStateChangeListener;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements each view binder's listener interface; initView passes this fragment to the binders,
 * so every cell tap in the list comes back to one of the callbacks below.
 */
public class DiscoveTabFragment extends BaseFragment implements View.OnClickListener,
        DiscoverTitleViewBinder.TitleViewBinderClickListen,
        DiscoverTabContract.View,
        DiscoverStickerViewBinder.StickerClickListener,
        DiscoverPhotoBoothItemViewBinder.PhotoBoothClickListener,
        DiscoverVideoViewBinder.DiscoverVideoClickListeren, DiscoverGameViewBinder.DiscoverGameClickListeren {
    /**
     * Its offset listener, installed in onCreateView, switches between the white toolbar and the
     * expanded header.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * The toolbar icons appear only while the app bar is collapsed, and each one shares its
     * handler with the matching header icon in onViewClicked.
     */
    @BindView(R.id.discover_toolbar_sticker_iv)
    AppCompatImageView discoverToolbarStickerIv;
    @BindView(R.id.discover_toolbar_camera_iv)
    AppCompatImageView discoverToolbarCameraIv;
    @BindView(R.id.discover_toolbar_photo_iv)
    AppCompatImageView discoverToolbarPhotoIv;
    @BindView(R.id.discover_toolbar_theater_iv)
    AppCompatImageView discoverToolbarTheaterIv;
    @BindView(R.id.discover_toolbar_game_iv)
    AppCompatImageView discoverToolbarGameIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    ConstraintLayout collapsingToolbar;
    /**
     * The header icons are visible while the app bar is not collapsed.
     */
    @BindView(R.id.discover_sticker_iv)
    AppCompatImageView discoverStickerIv;
    @BindView(R.id.discover_camera_iv)
    AppCompatImageView discoverCameraIv;
    @BindView(R.id.discover_theater_iv)
    AppCompatImageView discoverTheaterIv;
    @BindView(R.id.discover_photo_iv)
    AppCompatImageView discoverPhotoIv;
    @BindView(R.id.discover_game_iv)
    AppCompatImageView discoverGameIv;
    @BindView(R.id.recycler_view_discover_tab)
    ScRecyclerView recyclerViewDiscoverTab;
    /**
     * Made INVISIBLE together with the text below it when AppUtil.getGoogleVersion returns false.
     */
    @BindView(R.id.discover_boomojiins_iv)
    AppCompatImageView discoverBoomojiinsIv;
    @BindView(R.id.discover_boomojiins_tv)
    AppCompatTextView discoverBoomojiinsTv;
    @BindView(R.id.discover_camera_tv)
    AppCompatTextView discoverCameraTv;

    private static final String TAG = "DiscoveTabFragment";
    /**
     * The row list given to mAdapter in showData; showData clears and refills it, and initView
     * replaces it with a new empty list.
     */
    private Items items;
    /**
     * Type tags stored in each DiscoverTitle by showData and matched again in
     * onDiscoverTitleClick, so each value must stay distinct and both places must use the same
     * constant.
     */
    private final static String DISCOVERMOREGAME = "discovermoregame";
    private final static String DISCOVERMORESTICKERS = "discovermorestickers";
    private final static String DISCOVERMORECAMERA = "discovermorecamera";
    private final static String DISCOVERMOREPHOTO = "discovermorephoto";
    private final static String DISCOVERMOREVIDEO = "discovermorevideo";

    /**
     * Created only when null, so the same adapter survives view re-creation while initView
     * registers new binders on it.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * The last data passed to showData; it stays null until the first delivery, which is why the
     * delayed restart in onResume checks it.
     */
    private DiscoverTabData mDiscoverTabData;
    private InterfaceManagement mInterfaceManagement;
    /**
     * The AR camera flow checks these in order: camera first, then microphone.
     */
    protected String[] camPermissions = {Manifest.permission.CAMERA};
    protected String[] mirPermissions = {Manifest.permission.RECORD_AUDIO};
    protected String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Each code is used both for the runtime request and for the settings screen opened after a
     * denial, so onRequestPermissionsResult and onActivityResult branch on the same values.
     */
    private static final int PERMISSON_REQUESTCODE = 3000;
    private static final int VIDEOPLAY_REQUESTCODE = 3100;
    private static final int MICPERMISSON_REQUESTCODE = 3200;
    /**
     * Static, so the store is looked up once when the class loads, and BooMojiApplication's
     * instance must already exist at that point; onDiscoverVideoClick reads films from it by
     * resId.
     */
    private static final Box<ThreaterInfoLocalData> threaterboomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);
    Unbinder unbinder;
    private boolean isnet = true;
    /**
     * onDiscoverVideoClick opens the gift page for the first ActivityModel in this box.
     */
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    /**
     * Set by the camera dialog or by onClick before the permission chain begins, and read only at
     * the end in toArCamera, possibly after permission callbacks or a trip to the settings screen.
     */
    private boolean mIsMeMoji = false;
    /**
     * These binders are kept as fields because showData passes them the lists and the EventBus
     * handlers pass them single updated models.
     */
    private DiscoverStickerViewBinder discoverStickerViewBinder;
    private DiscoverPhotoBoothItemViewBinder discoverPhotoBoothItemViewBinder;
    private DiscoverVideoViewBinder discoverVideoViewBinder;
    /**
     * Becomes true on the first data request, and only after that does onResume re-notify the
     * adapter.
     */
    private boolean isFirst;
    /**
     * Both flags are set true when startDownloadSticker begins; the sticker task's finish listener
     * clears the gif flag, and the photo task's finish listener clears the photo flag.
     */
    public boolean isCreatGifAndPhotoNow;
    public boolean isCreatGifAndGifNow;

    public static DiscoveTabFragment newInstance() {
        return new DiscoveTabFragment();
    }

    /**
     * The inflated layout is cached, so later onCreateView calls reuse the same view tree and its
     * bound widgets.
     */
    private View mRootView;
    private float fraction = 0;
    private int mGradientOffSet;
    private DiscoverTabPresenter discoverTabPresenter;
    /**
     * Kept so that a repeated onCreateView can remove the old listener before adding a new one.
     */
    private AppBarStateChangeListener mAppBarStateChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and only on the first call; later calls return this same
        // instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_discover_tab, null);
        }

        // A cached view can still be attached to the container it had before, and adding a view
        // that already has a parent throws IllegalStateException, so it is detached first.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        // Binding runs on every onCreateView; onDestroyView releases this unbinder.
        unbinder = ButterKnife.bind(this, mRootView);
        // Without this removal each re-creation would add another listener to the same app bar and
        // the visibility switch would run several times per offset change.
        if (mAppBarStateChangeListener != null) {
            appbar.removeOnOffsetChangedListener(mAppBarStateChangeListener);
        }
        // Only COLLAPSED shows the toolbar on white; every other state shows the header on a
        // transparent toolbar. INVISIBLE keeps each view's layout space, so the bar height does
        // not jump.
        mAppBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    collapsingToolbar.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(Color.WHITE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                    collapsingToolbar.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };
        appbar.addOnOffsetChangedListener(mAppBarStateChangeListener);
        // Both Instagram-style header views stay in the layout when hidden because INVISIBLE keeps
        // their space.
        boolean GP = AppUtil.getGoogleVersion(getActivity());
        if (!GP){
            discoverBoomojiinsIv.setVisibility(View.INVISIBLE);
            discoverBoomojiinsTv.setVisibility(View.INVISIBLE);
        }

        // Registration here pairs with the unregister in onDestroyView, so events reach the
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind, because it configures the bound recycler view.
        initView();
        return mRootView;
    }

    /**
     * Runs on the main thread. Only stickers that carry a download URL are forwarded to the
     * binder, and events without one are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifEvent(GifEvent gifEvent) {
        StickerModel stickerModel = gifEvent.getBoomojiStickerModel();
        if (stickerModel.getDownloadUrl() != null) {
            discoverStickerViewBinder.notifyItemUpdata(stickerModel);
        }

    }

    /**
     * Runs on the main thread, and only photo booth models with a non-null id update their cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysPhotoBoothEvent(SysPhotoBoothEvent sysPhotoBoothEvent) {
        PhotoBoothModel boomojiProfileModel = sysPhotoBoothEvent.getBoomojiProfileModel();
        if (boomojiProfileModel.getId() != null) {
            discoverPhotoBoothItemViewBinder.notifyItemUpdata(boomojiProfileModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverPicChangeEvent(DiscoverPicChangeEvent discoverPicChangeEvent) {
        //discover里点击图片切换了
        LogUtil.e("discovertabfragment :  cleat all cache");
        // Clears every Glide image cache entry for the activity, so images reload after a picture
        // change.
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
    }

    /**
     * Creates a fresh row list and fresh binders on every call, registers one binder per row model
     * class, and creates the presenter last with this fragment as its view.
     */
    private void initView() {
        items = new Items();
        if (mAdapter == null) {
            mAdapter = new MultiTypeAdapter();
        }
        discoverStickerViewBinder = new DiscoverStickerViewBinder(this);
        discoverPhotoBoothItemViewBinder = new DiscoverPhotoBoothItemViewBinder(this);
        discoverVideoViewBinder = new DiscoverVideoViewBinder(this);
        mAdapter.register(DiscoverTitle.class, new DiscoverTitleViewBinder(this));
        mAdapter.register(DiscoverGame.class, new DiscoverGameViewBinder(this));
        mAdapter.register(DiscoverCamera.class, new DiscoverCameraViewBinder(this));
        mAdapter.register(DiscoverSticker.class, discoverStickerViewBinder);
        mAdapter.register(VideoTitle.class, new VideoTitleViewBinder());
        mAdapter.register(DiscoverVideo.class, discoverVideoViewBinder);
        mAdapter.register(PhotoItems.class, discoverPhotoBoothItemViewBinder);
        // Stops the list from sending nested scroll events to its parent.
        recyclerViewDiscoverTab.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BooMojiApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDiscoverTab.setLayoutManager(layoutManager);
        recyclerViewDiscoverTab.setAdapter(mAdapter);
        discoverTabPresenter = new DiscoverTabPresenter(this);
    }

    /**
     * The presenter returns its result through showData or the error callbacks; isFirst is set
     * straight away, before any data arrives.
     */
    public void getDisTabData() {
        discoverTabPresenter.getDiscoverData();
        isFirst = true;
    }

    /**
     * Rebuilds all rows from scratch in fixed section order. With 2 games, no stickers, 3 VR film
     * lists and 1 photo booth list, the rows are games title plus DiscoverGame, camera title plus
     * DiscoverCamera, the VR title plus three VideoTitle and DiscoverVideo pairs, and the photo
     * title plus PhotoItems, 13 rows in total.
     */
    @Override
    public void showData(DiscoverTabData discoverTabData) {
        // On later calls this is the list already set on the adapter, so clearing it and notifying
        // drops the old rows before new ones are added.
        items.clear();
        mAdapter.notifyDataSetChanged();
        mDiscoverTabData = discoverTabData;
        if (mDiscoverTabData.getTabGameModels() != null && mDiscoverTabData.getTabGameModels().size() > 0) {
            DiscoverTitle discoverTitle = new DiscoverTitle();
            discoverTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_games));
            discoverTitle.setType(DISCOVERMOREGAME);
            items.add(discoverTitle);

            DiscoverGame discoverGame = new DiscoverGame();
            discoverGame.setTabGameModelList(mDiscoverTabData.getTabGameModels());
            items.add(discoverGame);
        }

        // The camera section has no data behind it and is added on every call, even when every
        // list is empty.
        DiscoverTitle discoverTitle1 = new DiscoverTitle();
        discoverTitle1.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_common_camera));
        discoverTitle1.setType(DISCOVERMORECAMERA);
        items.add(discoverTitle1);

        DiscoverCamera discoverCamera = new DiscoverCamera();
        items.add(discoverCamera);

        if (mDiscoverTabData.getStickerModels() != null && mDiscoverTabData.getStickerModels().size() > 0) {
            DiscoverTitle discoverTitle2 = new DiscoverTitle();
            discoverTitle2.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_stickers));
            discoverTitle2.setType(DISCOVERMORESTICKERS);
            items.add(discoverTitle2);


            DiscoverSticker discoverSticker = new DiscoverSticker();
            discoverSticker.setStickerModels(mDiscoverTabData.getStickerModels());
            // The binder also gets the sticker list directly, alongside the DiscoverSticker row
            // that carries the same list.
            discoverStickerViewBinder.setStickersList(mDiscoverTabData.getStickerModels());
            items.add(discoverSticker);
        }

        if (mDiscoverTabData.getVrFilmModels() != null && mDiscoverTabData.getVrFilmModels().size() > 0) {
            DiscoverTitle discoverTitle3 = new DiscoverTitle();
            discoverTitle3.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_vr_film));
            discoverTitle3.setType(DISCOVERMOREVIDEO);
            items.add(discoverTitle3);

            // Each film list adds its own VideoTitle followed by a DiscoverVideo row holding that
            // list's films.
            for (DiscoverThreaterListData discoverThreaterListData : mDiscoverTabData.getVrFilmModels()) {
                VideoTitle title = new VideoTitle();
                title.setTitleName(discoverThreaterListData.getName());
                items.add(title);
                DiscoverVideo discoverVideo = new DiscoverVideo();
                discoverVideo.setVrFilmModels(discoverThreaterListData.getThreaterInfoLocalData());
                items.add(discoverVideo);
            }

        }

        if (mDiscoverTabData.getPhotoBoothModels() != null && mDiscoverTabData.getPhotoBoothModels().size() > 0) {
            DiscoverTitle discoverTitle4 = new DiscoverTitle();
            discoverTitle4.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_photo_booth));
            discoverTitle4.setType(DISCOVERMOREPHOTO);
            items.add(discoverTitle4);

            PhotoItems photoItems = new PhotoItems();

            photoItems.setPhotoBoothModels(mDiscoverTabData.getPhotoBoothModels());
            discoverPhotoBoothItemViewBinder.setPhotoBoothModelList(mDiscoverTabData.getPhotoBoothModels());
            items.add(photoItems);

        }

        // The layout manager set in initView is replaced on every call, so the list starts from a
        // new manager's initial position.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(BooMojiApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDiscoverTab.setLayoutManager(layoutManager);

        // Generation starts from the just-loaded lists; a missing list is passed as an empty one.
        startDownloadSticker(mDiscoverTabData.getStickerModels() != null ? mDiscoverTabData.getStickerModels() : new ArrayList<StickerModel>(),
                mDiscoverTabData.getPhotoBoothModels() != null ? mDiscoverTabData.getPhotoBoothModels() : new ArrayList<PhotoBoothModel>());
    }


    /**
     * Network errors and empty results leave the current rows as they are.
     */
    @Override
    public void showNetErro() {
    }

    @Override
    public void showNoDataView() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // HomeActivity switches its tabs with show/hide, so showing this tab loads its sections.
        if (!hidden) {
            getDisTabData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * getActivity is cast to HomeActivity, so hosting this fragment anywhere else throws
     * ClassCastException here; position 2 is the index this code compares against.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst && ((HomeActivity) getActivity()).getCurrentPosition() == 2) {
            mAdapter.notifyDataSetChanged();
        }
        Logger.d("discover tab posititon" + ((HomeActivity) getActivity()).getCurrentPosition() + "isCreatGifAndPhotoNow:"
                + isCreatGifAndPhotoNow + "isCreatGifAndGifNow:" + isCreatGifAndGifNow);

        if ((((HomeActivity) getActivity()).getCurrentPosition() == 2)) {
            // Generation restarts one second after resume, because onPause cleared all tasks.
            // If showData has not delivered data yet, nothing is started here; showData starts
            // generation itself when the data arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDiscoverTabData != null) {
                        startDownloadSticker(mDiscoverTabData.getStickerModels() != null ? mDiscoverTabData.getStickerModels() : new ArrayList<StickerModel>(),
                                mDiscoverTabData.getPhotoBoothModels() != null ? mDiscoverTabData.getPhotoBoothModels() : new ArrayList<PhotoBoothModel>());
                    }
                }
            }, 1000);

        }
    }

    /**
     * Removes every task from the shared BoomojiTaskManager, which is also where onResume's
     * restart and showData queue their work, and stops GIF recording in the Unity layer.
     */
    @Override
    public void onPause() {
        super.onPause();
        BoomojiTaskManager.getInstance().clearAllTask();
        unityclass.getMunityclass().stopRecordingGif();
    }

    /**
     * Works in two stages. With 5 stickers and 3 photo booth models, a sticker task for the 5 runs
     * first, and its finish listener then queues a SysPhotoTask for the 3. With 0 stickers and 3
     * models, the photo task is queued at once. With both lists empty, nothing is queued.
     */
    private void startDownloadSticker(List<StickerModel> stickerModels, List<PhotoBoothModel> photModelList) {
        isCreatGifAndPhotoNow = true;
        isCreatGifAndGifNow = true;
        if (stickerModels.size() > 0) {
            // Clearing first means a restart from onResume or a new showData replaces earlier
            // queued work instead of adding to it.
            BoomojiTaskManager.getInstance().clearAllTask();
            BoomojiStickerTask boomojiStickerTask = new BoomojiStickerTask(stickerModels);
            BoomojiTaskManager.getInstance().addTask(boomojiStickerTask);
            boomojiStickerTask.addTaskFinishListener(new BoomojiStickerTask.TaskFinishListener() {
                @Override
                public void onFinish() {
                    isCreatGifAndGifNow = false;
                    LogUtil.e("discovertabfragment", "gif done-------");
                    // The finished sticker task is removed before the photo task is queued, so
                    // only one generation task sits in the manager.
                    BoomojiTaskManager.getInstance().clearAllTask();
                    SysPhotoTask sysPhotoStickerTask = new SysPhotoTask("", "", photModelList);
                    BoomojiTaskManager.getInstance().addTask(sysPhotoStickerTask);

                    LogUtil.e("discovertabfragment", "photo start-------" + photModelList.size());
                    sysPhotoStickerTask.addTaskFinishListener(new SysPhotoTask.PhotoTaskFinishListener() {
                        @Override
                        public void onFinish() {
                            LogUtil.e("discovertabfragment", "photo done-------");
                            isCreatGifAndPhotoNow = false;
                        }
                    });
                }
            });
        } else {
            // In this branch the photo task gets no finish listener.
            if (photModelList.size()>0) {
                LogUtil.e("discovertabfragment", "gif none-------size = 0");
                BoomojiTaskManager.getInstance().clearAllTask();

                SysPhotoTask sysPhotoStickerTask = new SysPhotoTask("", "", photModelList);
                BoomojiTaskManager.getInstance().addTask(sysPhotoStickerTask);
                LogUtil.e("discovertabfragment", "photo start-------" + photModelList.size());
            }

        }
    }


    /**
     * Starts true; onStop sets it false and logs the new value.
     */
    private boolean isActived = true;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActived = false;
        LOGUtils.LOGE("isActived===" + isActived);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes the EventBus registration and view binding from onCreateView; mRootView stays cached
     * for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Starts the permission chain: camera, then microphone, then toArCamera, which differs from
     * this method only in the case of its first letter and does the launch.
     */
    private void ToArCamera() {
        requireCamMirPermission();
    }

    /**
     * If the camera is already granted, the flow goes straight to the microphone check; otherwise
     * the result comes back in onRequestPermissionsResult under PERMISSON_REQUESTCODE.
     */
    private void requireCamMirPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), camPermissions)) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }
    }

    /**
     * Requests only the permissions DevUtil reports as denied. Before Android M there are no
     * runtime permissions, so no request is made and no callback follows.
     */
    private void getPermission(String[] camPermissions, int PermissonRequestCode) {
        final List<String> missPermissions = DevUtil.findDeniedPermissions(camPermissions, BooMojiApplication.getAppContext(), getActivity());
        if (missPermissions != null && missPermissions.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(missPermissions.toArray(new String[missPermissions.size()]), PermissonRequestCode);
            }
        }
    }

    /**
     * The last step before launch: a granted microphone opens the camera, and a missing one is
     * requested under MICPERMISSON_REQUESTCODE.
     */
    private void checkMirPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), mirPermissions)) {
            toArCamera();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }

    }

    /**
     * A granted result moves the chain forward one step. A denial shows a dialog whose settings
     * choice opens this app's details page, and cancel ends the flow with no further action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (PermissonUtils.verifyPermissions(grantResults)) {
                checkMirPermission();
            } else {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(getActivity(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_camera), getResources().getString(R.string.s_allow_camera_access));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: scheme with this app's package name points the details
                        // screen at this app.
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        // The original request code is reused so that onActivityResult resumes at
                        // the same step when the user returns.
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (PermissonUtils.verifyPermissions(grantResults)) {
                toArCamera();
            } else {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(getActivity(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_mcpe), getResources().getString(R.string.s_allow_micr_access));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * Runs on return from the settings page and checks the permission again; if it is still
     * missing, nothing more happens and no dialog is shown again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(getActivity(), camPermissions)) {
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(getActivity(), mirPermissions)) {
                toArCamera();
            }
        }
    }

    /**
     * Each header icon and its toolbar twin run the same action, so every destination can be
     * reached whether the bar is expanded or collapsed.
     */
    @OnClick({R.id.discover_camera_iv, R.id.discover_sticker_iv, R.id.discover_theater_iv, R.id.discover_photo_iv, R.id.discover_game_iv, R.id.discover_boomojiins_iv, R.id.discover_toolbar_camera_iv, R.id.discover_toolbar_sticker_iv, R.id.discover_toolbar_theater_iv, R.id.discover_toolbar_photo_iv, R.id.discover_toolbar_game_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discover_toolbar_camera_iv:
                // The action runs only when isClickAllowed returns true, which throttles repeated
                // taps. Every header and toolbar button goes through this same guard.
                if (DevUtil.isClickAllowed()) {
                    showdialog();
                }
                break;
            case R.id.discover_camera_iv:
                if (DevUtil.isClickAllowed()) {
                    showdialog();
                }
                break;
            case R.id.discover_toolbar_sticker_iv:
                if (DevUtil.isClickAllowed()) {
                    toStickersActivity();
                }
                break;
            case R.id.discover_sticker_iv:
                if (DevUtil.isClickAllowed()) {
                    toStickersActivity();
                }
                break;
            case R.id.discover_toolbar_theater_iv:
                if (DevUtil.isClickAllowed()) {
                    toVideoActivity();
                }
                break;
            case R.id.discover_theater_iv:
                if (DevUtil.isClickAllowed()) {
                    toVideoActivity();
                }
                break;
            case R.id.discover_toolbar_photo_iv:
                if (DevUtil.isClickAllowed()) {
                    toPhotoActivity();
                }
                break;
            case R.id.discover_photo_iv:
                if (DevUtil.isClickAllowed()) {
                    toPhotoActivity();
                }
                break;
            case R.id.discover_toolbar_game_iv:
                if (DevUtil.isClickAllowed()) {
                    toGameListActivity();
                }
                break;
            case R.id.discover_game_iv:
                if (DevUtil.isClickAllowed()) {
                    toGameListActivity();
                }
                break;
            // This case has no click throttle; it opens Constant.BOOMOJI_INS with ACTION_VIEW only
            // when the value is non-null and non-empty.
            case R.id.discover_boomojiins_iv:
                String url = Constant.BOOMOJI_INS;
                if (url != null && !"".equalsIgnoreCase(url)) {
                    Uri videoUri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The type strings come from the DiscoverTitle rows built in showData; any other value matches
     * no case and does nothing.
     */
    @Override
    public void onDiscoverTitleClick(String type) {
        LogUtil.e("discover tab title:" + type);
        switch (type) {
            case DISCOVERMORECAMERA:
                if (DevUtil.isClickAllowed()) {
                    showdialog();
                }
                break;
            case DISCOVERMOREGAME:
                if (DevUtil.isClickAllowed()) {
                    toGameListActivity();
                }
                break;

            case DISCOVERMORESTICKERS:
                if (DevUtil.isClickAllowed()) {
                    toStickersActivity();
                }
                break;
            case DISCOVERMOREPHOTO:
                if (DevUtil.isClickAllowed()) {
                    toPhotoActivity();
                }

                break;
            case DISCOVERMOREVIDEO:
                if (DevUtil.isClickAllowed()) {
                    toVideoActivity();
                }

                break;
        }

    }

    /**
     * dis_camera_ar sets mIsMeMoji to true and dis_camera_memoji sets it to false, and toArCamera
     * later turns true into totype 0 and false into totype 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dis_camera_ar) {
            if (DevUtil.isClickAllowed()) {
                mIsMeMoji = true;
                ToArCamera();
            }
        }
        if (v.getId() == R.id.dis_camera_memoji) {
            if (DevUtil.isClickAllowed()) {
                mIsMeMoji = false;
                ToArCamera();
            }
        }
    }

    /**
     * Navigation waits until the scale animation ends. A locked sticker logs a statistics event
     * and shows LockClickDialogFragment; an unlocked one opens ShareStickerActivity with the model
     * as a Serializable extra. Nothing happens if the fragment is detached.
     */
    @Override
    public void onStickItemClick(View view, final StickerModel stickerModel, final boolean isLock) {
        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.set_anim_sacle);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (isLock) {

                    } else {

                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.e("stickerPath--:" + stickerModel.getLocalGifPath());
                    if (isLock) {
                        DipperStatisticsHelper.eventLockClick("sticker", "single");
                        LockClickDialogFragment.newInstance(stickerModel).show(getFragmentManager(), "LockClickDialogFragment");
                    } else {
                        String json = JSON.toJSONString(stickerModel);
                        Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, stickerModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Only a gameType of exactly "1" opens ChallengeGameActivity; any other value, including null,
     * opens GameUnityActivity. Both receive the game id, icon and name as extras.
     */
    @Override
    public void onDiscoverGameClick(View view, TabGameModel tabGameModel, int type) {
        Intent intent;
        if (tabGameModel != null && "1".equals(tabGameModel.getGameType())) {
            //当值是1时，是小游戏，为0时，是大游戏

            intent = new Intent(getActivity(), ChallengeGameActivity.class);


        } else {
            intent = new Intent(getActivity(), GameUnityActivity.class);
        }
        intent.putExtra("gameid", tabGameModel.getGameId());
        intent.putExtra("gameicon", tabGameModel.getCircleIcon());
        intent.putExtra("gameName", tabGameModel.getGameName());
        startActivity(intent);
    }

    /**
     * Opens the share screen with the model's first sequence path; the PHONT_BOOTH extra holds its
     * own key as its value, marking the launch as a photo booth share.
     */
    @Override
    public void onPhotoBoothClick(View view, PhotoBoothModel photoBoothModel, boolean isLock) {
        Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_BOOT_PATH, photoBoothModel.getFirstSequencePath());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH, ShareStickerActivity.PHONT_BOOTH);
        startActivity(intent);
    }

    /**
     * Launches through HomeActivity.intentTo rather than startActivity; the stored sex value is
     * only logged. The null check skips the launch while detached.
     */
    private void toStickersActivity() {
        if ((HomeActivity) getActivity() != null) {
            String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
            LOGUtil.e("当前用户的性别 =====" + sex);
            Intent intent = new Intent(getActivity(), StickersActivity.class);
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * Records the VR film statistic and stores KEY_HASSHOWVIDEO as true before launching the list
     * with theatertype "1".
     */
    private void toVideoActivity() {
        if ((HomeActivity) getActivity() != null) {
            DipperStatisticsHelper.eventVrFilm("single");
           //去掉vrfilm的红点提醒
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWVIDEO, true);
            Intent intent = new Intent(getActivity(), VideoListActivity.class);
            intent.putExtra("theatertype", "1");
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * Records the photo booth statistic and launches the list with photoboothtype "1".
     */
    private void toPhotoActivity() {
        if ((HomeActivity) getActivity() != null) {
            DipperStatisticsHelper.eventPhotoBooth("single");
            Intent intent = new Intent(getActivity(), PhotoBoothActivity.class);
            intent.putExtra("photoboothtype", "1");
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * The end of the permission chain. It launches directly with startActivity, passes
     * "singlelens" as the lens type and totype 0 or 1 from mIsMeMoji, and slides the new screen in
     * from the bottom; the activity must still be attached.
     */
    private void toArCamera() {
        Intent intent = new Intent(getActivity(), ArCameraActivity.class);
        intent.putExtra(Constant.LENSTYPE, "singlelens");
        if (mIsMeMoji) {
            intent.putExtra("totype", 0);
        } else {
            intent.putExtra("totype", 1);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    /**
     * The clicked film is looked up again in the ObjectBox store by resId and the stored copy is
     * used; if no stored film matches, the click does nothing. For type 2 with a max friend count
     * of 2 and lockStatus 5, the gift page of the first ActivityModel opens, or nothing happens if
     * there are none; with a count of 5 the film plays.
     */
    @Override
    public void onDiscoverVideoClick(View view, ThreaterInfoLocalData threaterInfoLocalData, int type) {
        //locktype, 1，单独解锁，需要弹窗    2，解锁拉去活动，0不需要解锁
        LogUtil.e("Video List", threaterInfoLocalData.getShowName());
        ThreaterInfoLocalData storedFilm = threaterboomojiBox.query().equal(ThreaterInfoLocalData_.resId, threaterInfoLocalData.getResId()).build().findFirst();
        if (storedFilm != null) {

            int hadLockFridendCount = PreferenceManager.getInstance().getMaxFriendCount();

            if (type==1){
                //需要解锁
                LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
            }else if (type==2){
                //需要解锁
                if (hadLockFridendCount< storedFilm.getLockStatus()){
                    List<ActivityModel> activityModelList = mActivityModelBox.getAll();
                    if (activityModelList.size() > 0) {
                        Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
                        intent.putExtra("gift_action_name", activityModelList.get(0).getName());
                        intent.putExtra("gift_h5_url", activityModelList.get(0).getUrl());
                        ((HomeActivity) getActivity()).intentTo(intent);
                    }
                }else {
                    toThreater(storedFilm);
                }

            }else {
                toThreater(storedFilm);
            }

        }
    }

    /**
     * When lastAppVersion is non-null and isSupportAssets returns true, the assets dialog is shown
     * instead of a player. Otherwise an existing local zip opens the player, and a missing path or
     * a zip deleted from disk opens the download screen; each launch passes the stored film as
     * filmdata and filmtype "1".
     */
    private void toThreater(ThreaterInfoLocalData storedFilm) {
        String lastAppVersion = storedFilm.getLastAppVersion();
        LogUtil.e("Video List last version" + lastAppVersion);
        if (lastAppVersion != null && VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), lastAppVersion)) {
            AssetsNeedUploadDialog.newInstance().show(getFragmentManager(), "AssetsNeedUploadDialog");
        } else {
            if (storedFilm.getLocalZipPath() != null) {
                //启动boomojivirfilmactivity
                File file = new File(storedFilm.getLocalZipPath());
                if (file.exists()) {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmActivity.class);
                    intent.putExtra("filmdata", storedFilm);
                    intent.putExtra("filmtype", "1");
                    ((HomeActivity) getActivity()).intentTo(intent);

                } else {
                    //启动boomojivirfilmDownloadactivity
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                    intent.putExtra("filmdata", storedFilm);
                    intent.putExtra("filmtype", "1");
                    ((HomeActivity) getActivity()).intentTo(intent);
                }

            } else {
                //启动boomojivirfilmDownloadactivity
                Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                intent.putExtra("filmdata", storedFilm);
                intent.putExtra("filmtype", "1");
                ((HomeActivity) getActivity()).intentTo(intent);

            }
        }
    }

    /**
     * Launches the game list through HomeActivity.intentTo, or does nothing while detached.
     */
    private void toGameListActivity() {
        if ((HomeActivity) getActivity() != null) {
            Intent intent = new Intent(getActivity(), GameListActivity.class);
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * Choice 0 sets mIsMeMoji to true and any other index sets it to false, and then the
     * permission chain starts; cancel leaves everything unchanged.
     */
    private void showdialog() {
        CameraDialog cameraDialog = new CameraDialog(getActivity(), new CameraDialog.ICameraSelectViewChangedListener() {
            @Override
            public void sel(int index) {
                if (index == 0) {
                    mIsMeMoji = true;
                } else {
                    mIsMeMoji = false;
                }
                ToArCamera();
            }

            @Override
            public void cancel() {

            }
        });

        cameraDialog.show();
    }


    /**
     * Keeps the red, green and blue channels and scales alpha by fraction, capped at 1. For an
     * opaque color (alpha 255) and fraction 0.5, 127.5 truncates to 127; a fraction of 2 keeps the
     * alpha at 255.
     */
    private int changeAlpha(int color, float fraction) {

        int red = Color.red(color);

        int green = Color.green(color);

        int blue = Color.blue(color);

        int alpha = Color.alpha(color);
        if (fraction > 1f) {
            fraction = 1f;
        }
        alpha = (int) (fraction * alpha);

        return Color.argb(alpha, red, green, blue);

    }

}
