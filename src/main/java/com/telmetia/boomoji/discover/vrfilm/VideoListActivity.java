/*
 * Lists films grouped by type from the local ObjectBox store and sends a tapped film to a lock
 * dialog, a gifts page, the player or the download screen. onCreate reads "theatertype" and sets
 * up a MultiTypeAdapter with a title row and a film row for each type. initData then queries on
 * the io scheduler and passes the flat item list to the adapter on the main thread. When no
 * visible types are stored, it asks VrFilmDataDelegate to fetch them and reruns initData when the
 * fetch completes. The shared MyUnityPlayer view is reattached to rl_unity on creation and on
 * every resume.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideo;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideoViewBinder;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitle;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitleViewBinder;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 短影视列表
 */
public class VideoListActivity extends BaseActivityLogin implements DiscoverVideoViewBinder.DiscoverVideoClickListeren {
    @BindView(R.id.video_list_back_aciv)
    AppCompatImageView videoListBackAciv;
    @BindView(R.id.video_list_title_tv)
    AppCompatTextView videoListTitleTv;
    @BindView(R.id.rv_video_list)
    ScRecyclerView rvVideoList;
    @BindView(R.id.rl_unity)
    RelativeLayout rlunity;
    @BindView(R.id.video_list_top_rl)
    RelativeLayout videoListTopRl;
    private Context mContext;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Read from the "theatertype" extra: "1" lists every film, "2" lists only films with more than
     * one user, and any other value produces no rows.
     */
    private String theaterType = "";
    private boolean isnet = true;
    private final Box<ThreatTypeLocalData> mThreatTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreatTypeLocalData.class);
    private final Box<ThreaterInfoLocalData> mThreaterInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    private MyUnityPlayer mUnityPlayer = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // When getNotchHeight reports a positive value, it becomes the title bar's top margin; for
        // example, 80 gives a top margin of 80. Zero leaves the layout unchanged.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoListTopRl
                    .getLayoutParams();
            params.setMargins(0, getNotchHeight(this), 0, 0);
            videoListTopRl.setLayoutParams(params);
        }
        setSwipeBackEnable(false);
        mContext = this;
        theaterType = getIntent().getStringExtra("theatertype");
        // initView must run before initData so the adapter exists when the results arrive.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the player on every resume as well as in initView, so the single player view
        // comes back to this screen after it has been placed elsewhere.
        initUnity();
    }

    private void initView() {
        multiTypeAdapter = new MultiTypeAdapter();
        // Each type adds a VideoTitle row followed by a DiscoverVideo row holding its films; the
        // video binder gets this activity as its click listener.
        multiTypeAdapter.register(VideoTitle.class, new VideoTitleViewBinder());
        multiTypeAdapter.register(DiscoverVideo.class, new DiscoverVideoViewBinder(this));
        rvVideoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvVideoList.setAdapter(multiTypeAdapter);
        initUnity();
    }

    /**
     * 根据类型获取数据
     */
    private void initData() {
        // Created before the observable and filled inside it on the io thread, then emitted as one
        // list.
        List<Object> strings = new ArrayList<>();
        List<ThreaterInfoLocalData> vrFilmModels = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) {
                Query<ThreatTypeLocalData> typeQuery = mThreatTypeLocalDataBox.query().equal(ThreatTypeLocalData_.visible, 1).build();
                List<ThreatTypeLocalData> mThreatTypeLocalDatas = typeQuery.find();
                typeQuery.close();
                // With no visible types stored, a fetch starts and a callback reruns initData when
                // it completes; this pass emits nothing, so the adapter keeps its current items,
                // and fetch errors are ignored.
                if (mThreatTypeLocalDatas.size() == 0) {
                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new VrFilmDataDelegate.Callback() {
                        @Override
                        public void complete() {
                            initData();
                        }

                        @Override
                        public void error(String errorMsg) {

                        }
                    });
                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
                } else {
                    for (ThreatTypeLocalData threatTypeLocalData : mThreatTypeLocalDatas) {
                        // Keeps only visible films whose type uid matches this type; the query is
                        // closed right after find.
                        Query<ThreaterInfoLocalData> query = mThreaterInfoLocalDataBox.query().equal(ThreaterInfoLocalData_.visible, 1)
                                .equal(ThreaterInfoLocalData_.threaterInfoTypeUid, threatTypeLocalData.getUid()).build();
                        List<ThreaterInfoLocalData> threaterInfoLocalDatas = query.find();
                        query.close();
                        if (theaterType.equalsIgnoreCase("1")) {
                            VideoTitle videoTitle1 = new VideoTitle();
                            // The title name is set only when the type has films; an empty type
                            // still adds an untitled VideoTitle and an empty DiscoverVideo.
                            if (threaterInfoLocalDatas.size() > 0) {
                                videoTitle1.setTitleName(threatTypeLocalData.getName());
                            }
                            strings.add(videoTitle1);
                            DiscoverVideo discoverVideo1 = new DiscoverVideo();
                            discoverVideo1.setVrFilmModels(threaterInfoLocalDatas);
                            strings.add(discoverVideo1);
                        } else if (theaterType.equalsIgnoreCase("2")) {
                            // 只保留多人参与的影片
                            VideoTitle videoTitle2 = new VideoTitle();
                            // For type "2", the title is set if any film has a userCount above 1,
                            // and only those films are kept; for example, counts 1, 3 and 2 keep
                            // the second and third films.
                            if (threaterInfoLocalDatas.size() > 0) {
                                for (int i = 0; i < threaterInfoLocalDatas.size(); i++) {
                                    if (threaterInfoLocalDatas.get(i).getUserCount() > 1) {
                                        videoTitle2.setTitleName(threatTypeLocalData.getName());
                                    }
                                }
                            }
                            strings.add(videoTitle2);
                            DiscoverVideo discoverVideo2 = new DiscoverVideo();
                            List<ThreaterInfoLocalData> threaterInfoLocalData = new ArrayList<>();
                            for (int j = 0; j < threaterInfoLocalDatas.size(); j++) {
                                if (threaterInfoLocalDatas.get(j).getUserCount() > 1) {
                                    threaterInfoLocalData.add(threaterInfoLocalDatas.get(j));
                                }
                            }
                            discoverVideo2.setVrFilmModels(threaterInfoLocalData);
                            strings.add(discoverVideo2);
                        }
                    }
                    e.onNext(strings);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings1 -> {
                    // An empty list, such as when theaterType is neither "1" nor "2", shows a
                    // failure toast instead.
                    if (strings1.size() > 0) {
                        multiTypeAdapter.setItems(strings1);
                        multiTypeAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyView();
                    }
                }, throwable -> {
                    Logger.d("获取boomoji profile 失败");
                    showEmptyView();
                });
    }

    /**
     * Used both for an empty result and for a query error.
     */
    private void showEmptyView() {
        ToastUtil.showFailToast(mContext, "no datas");
    }

    @OnClick(R.id.video_list_back_aciv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDiscoverVideoClick(View v, ThreaterInfoLocalData vrFilmModel, int type) {
        LogUtil.e("Video List", vrFilmModel.getShowName());
        LogUtil.e("Video locktype" + vrFilmModel.getLockType());
        String mUid = vrFilmModel.getUid();
        // Re-reads the film from the box by uid, so the stored fields such as localZipPath and
        // lockStatus are used rather than the row's copy.
        Query<ThreaterInfoLocalData> uidQuery = mThreaterInfoLocalDataBox.query().equal(ThreaterInfoLocalData_.uid, mUid).build();
        ThreaterInfoLocalData vrFilmModels = uidQuery.findFirst();
        uidQuery.close();
        int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
        // Type 1 shows the lock dialog, type 2 compares the friend limit with lockStatus, and any
        // other type opens the film.
        if (type == 1) {
            LockClickDialogFragment lockClickDialogFragment = LockClickDialogFragment.newInstance();
            lockClickDialogFragment.show(getFragmentManager(), "LockClickDialogFragment");
        } else if (type == 2) {
            // For example, maxFriendCount 3 and lockStatus 5 open the gifts page for the first
            // stored ActivityModel, or do nothing when none is stored; a lockStatus of 3 or less
            // opens the film.
            if (maxFriendCount < vrFilmModels.getLockStatus()) {
                List<ActivityModel> activityModelArraryList = mActivityModelBox.getAll();
                if (activityModelArraryList.size() > 0) {
                    Intent intent = new Intent(mContext, HomeGiftsActivity.class);
                    intent.putExtra("gift_action_name", activityModelArraryList.get(0).getName());
                    intent.putExtra("gift_h5_url", activityModelArraryList.get(0).getUrl());
                    intentTo(intent);
                }
            } else {
                toThreater(vrFilmModels);
            }
        } else {
            toThreater(vrFilmModels);
        }
    }

    /**
     * 打开影片，本地没有解压包时先进入下载界面
     */
    private void toThreater(ThreaterInfoLocalData vrFilmModels) {
        // When lastAppVersion is set and isSupportAssets returns true for it,
        // AssetsNeedUploadDialog is shown instead of opening the film.
        String supportVersion = vrFilmModels.getLastAppVersion();
        LogUtil.e("Video List last version" + supportVersion);
        if (supportVersion != null && VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), supportVersion)) {
            AssetsNeedUploadDialog assetsNeedUploadDialog = AssetsNeedUploadDialog.newInstance();
            assetsNeedUploadDialog.show(getFragmentManager(), "AssetsNeedUploadDialog");
        } else {
            // The player opens directly only when localZipPath is set and exists on disk.
            // Otherwise the download screen fetches and unpacks the film, then opens the player
            // itself. Both screens receive "filmdata" and "filmtype".
            if (vrFilmModels.getLocalZipPath() != null) {
                if (new File(vrFilmModels.getLocalZipPath()).exists()) {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmActivity.class);
                    intent.putExtra("filmdata", vrFilmModels);
                    intent.putExtra("filmtype", theaterType);
                    intentTo(intent);
                } else {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                    intent.putExtra("filmdata", vrFilmModels);
                    intent.putExtra("filmtype", theaterType);
                    intentTo(intent);
                }
            } else {
                Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                intent.putExtra("filmdata", vrFilmModels);
                intent.putExtra("filmtype", theaterType);
                intentTo(intent);
            }
        }
    }

    /**
     * init unity
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        // A view can have only one parent, and Android throws when adding a child that is still
        // attached elsewhere, so the player is removed from its current parent before being added
        // here.
        rlunity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup v = (ViewGroup) mUnityPlayer.getParent();
            if (v != null)
                v.removeView(mUnityPlayer);
        }
        rlunity.addView(mUnityPlayer);
        // Asks the player to load the "Home" scene after each reattach.
        unityclass.getMunityclass().SetLoadScene("Home");
    }
}
