/*
 * Shows one category of stickers in a three-column grid and keeps their files downloading in the
 * background. When a page-change event names this fragment's type, getStickerData loads that
 * type's stickers on an IO thread. If the query returns nothing it falls back to the application's
 * per-type cache. The list is then pushed into a MultiTypeAdapter, and startDownloadSticker queues
 * a single BoomojiStickerTask on the shared task manager. GifEvents posted while those tasks run
 * swap matching rows in place. Taps open the share screen, or a lock dialog first for locked
 * stickers.
 */
package com.telmetia.boomoji.discover.sticker;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.event.ResumeStickerBus;
import com.telmetia.boomoji.discover.sticker.event.StickerPageChangedEvent;
import com.telmetia.boomoji.discover.sticker.itemviewbinder.AdsViewBinder;
import com.telmetia.boomoji.discover.sticker.itemviewbinder.StickerItemViewBinder;
import com.telmetia.boomoji.discover.sticker.model.AdsModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiStickerTask;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view and as the click listener that StickerItemViewBinder calls back for
 * each sticker cell.
 */
public class StickerTabFragment extends Fragment implements StickerContract.View, StickerItemViewBinder.StickerClickListener {

    private static final String PARAM_TYPE = "type";
    private static final String PARAM_SEX = "sex";
    private static final String PARAM_POSITION = "position";

    private String mType;
    private int mPosition;

    private StickerItemViewBinder mStickerItemViewBinder;
    private MultiTypeAdapter mAdapter;

    /**
     * Public key under which onStickClick puts the serialized StickerModel in the share Intent's
     * extras, so the receiving activity must read it with the same string.
     */
    public static String VIRFILM_SELECTION_FRIEND = "com.telmetia.boomoji.discover.sticker";

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private int mSex;
    private View mView;
    private GridLayoutManager mLayoutManager;
    private final int FINFISH_APP = 1000;

    /**
     * Only type and position go into the arguments, so onCreate reads the sex argument as the
     * Bundle default of 0.
     */
    public static StickerTabFragment newInstance(String type, int position) {
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE, type);
        args.putInt(PARAM_POSITION, position);
        StickerTabFragment fragment = new StickerTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list and type passed in only produce a log line; the grid is filled by getStickerData
     * instead.
     */
    @Override
    public void showTabContent(List<StickerModel> list, String type) {
        if (list != null && list.size() > 0) {
            Logger.d("==boomoji== setUserVisibleHint mType=33" + mType + " showTabContent 开始刷新数据");
        }
    }

    @Override
    public void showTabContentError(String error) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(PARAM_TYPE);
            mSex = bundle.getInt(PARAM_SEX);
            mPosition = bundle.getInt(PARAM_POSITION);
        }
        // Resets the shared UserStickerModel singleton on each creation: friend id becomes an
        // empty string and the boo id is the registered user's id from preferences.
        UserStickerModel.getInstance().setFriendid("");
        UserStickerModel.getInstance().setBooid(PreferenceManager.getInstance().getRegisterBooId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("==boomoji== setUserVisibleHint mType=" + mType + " onCreateView");
        // When a view survives from an earlier onCreateView, it is detached before a new one is
        // inflated in its place.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // The isRegistered guard stops a second register call when the view is recreated, which
        // EventBus rejects; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(StickerTabFragment.this)) {
            EventBus.getDefault().register(StickerTabFragment.this);
        }

        mView = inflater.inflate(R.layout.fragment_sticker_tab, container, false);
        // The Unbinder is kept so onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, mView);

        initView();

        return mView;
    }

    /**
     * 是否已经打开的布尔值
     */
    private boolean mIsFirst = true;

    /**
     * Only records whether the fragment is currently visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
    }

    private boolean mIsViewCreadted = false;

    private final Handler mHandler = new Handler();

    private Disposable mStickerDisposable;

    /**
     * Delivered on the main thread, so the Handler created here posts to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerPageChangedEvent(final StickerPageChangedEvent stickerPageChangedEvent) {
        Logger.e("StickerFragment onPageSelected position typessss=" + stickerPageChangedEvent.getModelTtype());
        // Every tab fragment gets each page event, and only the one whose type matches, ignoring
        // case, loads data.
        if (stickerPageChangedEvent.getModelTtype().equalsIgnoreCase(mType)) {
            // The 500 ms delay defers the database query and cache clearing until after the page
            // switch has started.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getStickerData(mType);
                    LogUtil.e("sticker type:::::::::::::::::" + stickerPageChangedEvent.getModelTtype());
                }
            }, 500);
        }
    }

    private boolean mIsStart = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    List<Object> mList = new ArrayList<>();

    /**
     * The layout manager is built here but attached only when data arrives, together with its span
     * lookup.
     */
    private void initView() {
        mAdapter = new MultiTypeAdapter();
        mStickerItemViewBinder = new StickerItemViewBinder(StickerTabFragment.this);
        mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mAdapter.register(StickerModel.class, mStickerItemViewBinder);
        mAdapter.register(AdsModel.class, new AdsViewBinder());
        mRecyclerView.setAdapter(mAdapter);
    }

    private boolean mIsVisibleToUser = false;

    private void getStickerData(String type) {
        // Clears Glide's whole image cache on every load, not just this type's entries.
        GlideCacheUtil.getInstance().clearImageAllCache(BooMojiApplication.getAppContext());
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        // A stored sex of "0" is mapped to 2, and any other value is parsed as is; for example "1"
        // gives 1 and "0" gives 2.
        mSex = sex.equalsIgnoreCase("0") ? 2 : Integer.parseInt(sex);

        mStickerDisposable = Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) throws Exception {
                List<Object> listt = new ArrayList<>();
                StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
                // Runs on the IO scheduler set below, so the provider query never blocks the UI
                // thread.
                List<StickerModel> query = stickerProviderDelegate.queryStickersByType(BooMojiApplication.getAppContext(), mType, String.valueOf(mSex));
                int size = query.size();
                if (size > 0) {
                    listt.addAll(query);
                    List<Object> temps = new ArrayList<>();
                    for (Object t : listt) {
                        if (t instanceof StickerModel) {
                            if (VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), ((StickerModel) t).getLastSupAppVersion())) {
                                temps.add(t);
                            }
                        }
                    }
                    listt.removeAll(temps);

                    // Saves the result in the application under this type, so a later empty query
                    // can still show it.
                    BooMojiApplication.getInstance().putStickers(mType, listt);
                    e.onNext(listt);
                    e.onComplete();
                } else {
                    List<Object> list = BooMojiApplication.getInstance().getStickers(mType);
                    if (list != null) {
                        e.onNext(list);
                        e.onComplete();
                        return;
                    }
                    // With neither rows nor a cached list, nothing is emitted and the stream never
                    // completes, so the grid keeps whatever items it already had.
                    return;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        // mList is replaced by reference, and onGifEvent and the span lookup below
                        // both read this same list.
                        mList = objects;
                        mAdapter.setItems(mList);
                        mAdapter.notifyDataSetChanged();
                        Logger.d("==boomoji== setUserVisibleHint mType=" + mType + " 数据刷新成功");
                        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Ad rows span all 3 columns and so take a full row, while each
                                // sticker takes one column; for example a list of six stickers
                                // followed by an ad lays out as two rows of three stickers and
                                // then the ad.
                                return mList.get(position) instanceof AdsModel ? 3 : 1;
                            }
                        };
                        mLayoutManager.setSpanSizeLookup(spanSizeLookup);
                        mRecyclerView.setLayoutManager(mLayoutManager);

                        // Downloads start only after the adapter holds the same list, so GifEvents
                        // for these stickers can find their rows.
                        startDownloadSticker(objects);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failing query or provider only reaches this logger; the adapter is
                        // left unchanged.
                        throwable.printStackTrace();
                        Logger.d("==boomoji== setUserVisibleHint mType=" + mType + "获取boomoji sticker 失败");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifEvent(GifEvent event) {
        StickerModel boomojiStickerModel = event.getBoomojiStickerModel();
        // Skips events that arrive before any data is loaded, and events without a sticker.
        if (mList != null && mList.size() > 0) {
        } else {
            return;
        }
        if (boomojiStickerModel == null) {
            return;
        }
        // Rows are matched by download URL rather than object identity, because the event carries
        // a fresh model for a sticker already in the list.
        for (Object t : mList) {
            if (t instanceof StickerModel) {
                String downloadUrl = ((StickerModel) t).getDownloadUrl();
                if (downloadUrl != null && boomojiStickerModel.getDownloadUrl() != null) {
                    StickerModel booModelTemplate1 = (StickerModel) t;
                    if (booModelTemplate1.getDownloadUrl().equals(boomojiStickerModel.getDownloadUrl())) {
                        int i = mList.indexOf(t);
                        if (i != -1) {
                            if (i < mList.size()) {
                                // Only the first match is replaced, and the model is passed as the
                                // change payload so the binder can update that one cell.
                                mList.set(i, boomojiStickerModel);
                                mAdapter.notifyItemChanged(i, boomojiStickerModel);
                            }
                        }
                        break;
                    }
                }
            } else {
                continue;
            }
        }
    }

    /**
     * Holds the pending timer so a new call can cancel a download that has not started yet; it is
     * written from both the UI thread and the timer thread.
     */
    private Timer mTimerLongnew = null;

    private void startDownloadSticker(List<Object> boomojis) {
        Logger.d("==boomoji== setUserVisibleHint mType=" + mType + " 数据开始下载");
        // Ad entries are left out, so the task receives only StickerModel items in their list
        // order.
        final List<StickerModel> list = new ArrayList<>();
        for (Object t : boomojis) {
            if (t instanceof StickerModel) {
                StickerModel valueData = (StickerModel) t;
                list.add(valueData);
            }
        }

        // Any GIF recording in progress and all queued tasks are stopped first, so only this tab's
        // stickers are processed.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
        if (mTimerLongnew != null) {
            mTimerLongnew.cancel();
            mTimerLongnew = null;
        }
        final Timer timer = new Timer();
        mTimerLongnew = timer;
        // Starts after 200 ms; the long period never comes into play because run cancels the
        // timer, so the task is queued once per call.
        mTimerLongnew.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (mTimerLongnew == timer) {
                    mTimerLongnew = null;
                }

                // All stickers go into one task, which the shared manager then runs.
                BoomojiStickerTask booModelTemplateTask = new BoomojiStickerTask(list);

                BoomojiTaskManager.getInstance().addTask(booModelTemplateTask);

            }
        }, 200, 2000000L);
    }

    /**
     * Releases the ButterKnife bindings and leaves EventBus, so page, GIF and resume events stop
     * reaching this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (mStickerDisposable != null) {
            mStickerDisposable.dispose();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStickClick(View view, final StickerModel model, final boolean isLock) {
        if (getActivity() == null) return;
        // The scale animation plays on the tapped cell, and all real work happens in its listener
        // callbacks.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.set_anim_sacle);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // For unlocked stickers, queued download tasks are cleared when the animation
                // begins, before the share screen opens.
                if (!isLock) {
                    stopDoubleGifRecorder();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String stickerPath = model.getLocalGifPath();
                LogUtil.e("stickerPath--:" + stickerPath);
                // Locked stickers log a lock-click statistic and show LockClickDialogFragment for
                // this model.
                if (isLock) {
                    DipperStatisticsHelper.eventLockClick("sticker", "single");
                    LockClickDialogFragment lockClickDialogFragment = LockClickDialogFragment.newInstance(model);
                    lockClickDialogFragment.show(getFragmentManager(), "LockClickDialogFragment");
                } else {
                    int count = BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT);
                    // The stored share count rises by one per unlocked tap until it reaches 3 and
                    // then stays there; for example 0 becomes 1, and 2 becomes 3.
                    if (count < 3) {
                        count++;
                        BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, count);
                        final int i = count;
                        if (i == 2) {
                            new Handler().postDelayed(() -> getActivity(), 1000);
                        }

                    }
                }
                String jsonYes = JSON.toJSONString(model);

                // Reached after either branch, so the share activity is started for locked and
                // unlocked stickers alike.
                Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(VIRFILM_SELECTION_FRIEND, model);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Clears every queued task in the shared manager, including tasks queued by other sticker
     * tabs.
     */
    final void stopDoubleGifRecorder() {

        BoomojiTaskManager.getInstance().clearAllTask();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeStickerBus(ResumeStickerBus event) {
        Logger.d("onTaskStartEvent 开始刷新数据" + mType);
        // Only the visible tab restarts its downloads, because each of the tab fragments receives
        // this event.
        if (mIsVisibleToUser) {
            LogUtil.e("sticker fragment----- mList------:" + mList.size());
            startDownloadSticker(mList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, since data for a new fragment arrives through the
        // page-change event; on later resumes the visible tab requeues its current list.
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            if (mIsVisibleToUser) {
                LogUtil.e("sticker fragment----- mList------:" + mList.size());
                startDownloadSticker(mList);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
