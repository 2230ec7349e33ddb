/*
 * Shows one tab of photo booth items in a four-column grid, reads them from a local ObjectBox
 * store, starts background download tasks for them, and hands a tapped item to the hosting
 * creation activity. Loading is triggered by a delayed post in onCreate for the tab at position 0,
 * and otherwise when the tab becomes visible after its view is set up. The query runs on an io
 * thread and its result lands on the main thread, where it replaces mList and the adapter items.
 * Pose and emoji types then get a bundle task after a one-second delay, and other types get a
 * picture task at once. EventBus download events swap finished models into mList, but only while
 * misrun is true and the event's type equals mCurrentBundleType.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.event.PhotoBoothBundleEvent;
import com.telmetia.boomoji.discover.photobooth.itemviewbinder.PhotoBoothCreatItemViewBinder;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothBundleTask;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothPicTask;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe 图片合成
 */
public class PhotoBoothFragment extends Fragment implements PhotoBoothCreatItemViewBinder.PhotoBoothClickListener {
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_SEX = "sex";
    private static final String PARAM_POSITION = "position";
    private static final String PARAM_CREAT_TYPE = "param_creat_type";
    private static final String PARAM_CREAT_JSON = "param_creat_json";
    private static final String PARAM_CREAT_FRIENDID = "param_creat_friendid";

    Unbinder unbinder;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared by every instance and created when the class is first loaded, so the application's
     * box store must already exist by then; all queries below run against it.
     */
    private static final Box<PhotoBoothItemModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    private GridLayoutManager mLayoutManager;
    private MultiTypeAdapter mAdapter;//适配器
    private PhotoBoothCreatItemViewBinder mPhotoBoothCreatItemViewBinder;
    private View mView;
    private String mType;
    private String mCreatType;//1表示自己创建，2表示好友创建
    private String mCreatJson;
    private String mFriendBooId;
    private int mSex;
    private int mPosition;

    private List<PhotoBoothItemModel> mList = new ArrayList<>();

    private PhotoBoothPicTask mPhotoBoothPicTask;
    /**
     * Type of the data currently in mList; bundle events carrying any other type are ignored.
     */
    private String mCurrentBundleType;
    /**
     * Set in onActivityCreated once the adapter exists; setUserVisibleHint reloads only after
     * this, since the load's subscriber writes to mAdapter.
     */
    private boolean mIsViewCreadted = false;
    private boolean mIsVisibleToUser = false;
    /**
     * Makes the first onResume a no-op, so a fresh fragment does not start a second bundle
     * download on top of its initial load.
     */
    private boolean mIsFirst = true;
    /**
     * True while this fragment's download task counts as live. onPhotoBoothBundleEvent ignores
     * everything while it is false, and it stays false for the one-second gap before a bundle task
     * is queued.
     */
    private boolean misrun = false;
    /**
     * Handle to the pending delayed bundle start. It is disposed when a new start is scheduled or
     * the tab is hidden, so a tab hidden within the delay does not queue its task.
     */
    private Disposable mBundleDisposable;


    /**
     * Position 0 makes onCreate load data by itself. creat_type selects which query and task
     * variant run, and creat_json and cFriendId are used only for the friend case "2".
     */
    public static PhotoBoothFragment newInstance(String type, int position, String creat_type, String creat_json, String cFriendId) {
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE, type);
        args.putInt(PARAM_POSITION, position);
        args.putString(PARAM_CREAT_TYPE, creat_type);
        args.putString(PARAM_CREAT_JSON, creat_json);
        args.putString(PARAM_CREAT_FRIENDID, cFriendId);
        PhotoBoothFragment fragment = new PhotoBoothFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mType = arguments.getString(PARAM_TYPE);
            mCreatType = arguments.getString(PARAM_CREAT_TYPE);
            mCreatJson = arguments.getString(PARAM_CREAT_JSON);
            mFriendBooId = arguments.getString(PARAM_CREAT_FRIENDID);
            Logger.d("==boomoji photo booth mType=" + mType);
            mSex = arguments.getInt(PARAM_SEX);
            mPosition = arguments.getInt(PARAM_POSITION);
            if (mPosition == 0) {//第一页在这里主动加载数据
                //延时800ms后再加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentBundleType = mType;
                        getPhotoBoothItemData(mType);
                    }
                }, 800);
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_photo_booth_tab, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Registration is guarded because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.mIsVisibleToUser = isVisibleToUser;
        // Hiding the tab cancels a bundle start that is still waiting out its delay.
        if (!isVisibleToUser && mBundleDisposable != null) {
            mBundleDisposable.dispose();
        }
        Logger.d("==boomoji photo booth setUserVisibleHint mType=" + mType + "isVisibleToUser=" + isVisibleToUser);
        //只对加载过的页面进行任务重新添加和刷新
        if (isVisibleToUser && mIsViewCreadted && mType != null) {
            BoomojiTaskManager.getInstance().clearAllTask();
            getPhotoBoothItemData(mType);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        mIsViewCreadted = true;
    }

    private void initView() {
        mAdapter = new MultiTypeAdapter();
        mPhotoBoothCreatItemViewBinder = new PhotoBoothCreatItemViewBinder(this);
        // Four columns; the layout manager is attached to the RecyclerView only when the first
        // result arrives.
        mLayoutManager = new GridLayoutManager(getActivity(), 4);
        mAdapter.register(PhotoBoothItemModel.class, mPhotoBoothCreatItemViewBinder);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void getPhotoBoothItemData(final String mType) {
        Logger.d("==boomoji photo booth == setUserVisibleHint mType=" + mType + " get data");
        String sex_str = BooMojiApplication.getLocalData().getString(Constant.SEX);
        // An empty stored sex falls back to 2; otherwise the string is parsed, so "1" gives 1. A
        // non-numeric value throws here on the caller's thread.
        mSex = sex_str.equalsIgnoreCase("") ? 2 : Integer.parseInt(sex_str);
        Observable.create(new ObservableOnSubscribe<List<PhotoBoothItemModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBoothItemModel>> e) {
                List<PhotoBoothItemModel> boomojiProfileModels = new ArrayList<>();
                // Own creations ("1") filter emoji types by the user's sex and every other type by
                // sex 3. Friend creations ("2") always use sex 3, and any other creat type leaves
                // the list empty. Results are sorted by descending order value.
                if (mCreatType.equalsIgnoreCase("1")) {
                    if (mType.contains("emoji")) {
                        Query<PhotoBoothItemModel> query = boomojiBox.query().equal(PhotoBoothItemModel_.type, mType).equal(PhotoBoothItemModel_.sex, mSex).orderDesc(PhotoBoothItemModel_.order).build();
                        boomojiProfileModels = query.find();
                        query.close();
                    } else {
                        Query<PhotoBoothItemModel> query = boomojiBox.query().equal(PhotoBoothItemModel_.type, mType).equal(PhotoBoothItemModel_.sex, 3).orderDesc(PhotoBoothItemModel_.order).build();
                        boomojiProfileModels = query.find();
                        query.close();
                    }


                } else if (mCreatType.equalsIgnoreCase("2")) {
                    Query<PhotoBoothItemModel> query = boomojiBox.query().equal(PhotoBoothItemModel_.type, mType).equal(PhotoBoothItemModel_.sex, 3).orderDesc(PhotoBoothItemModel_.order).build();
                    boomojiProfileModels = query.find();
                    query.close();
                }
                // An empty list emits nothing and never completes, so the adapter keeps its
                // previous items and no download starts.
                if (boomojiProfileModels.size() > 0) {
                    List<PhotoBoothItemModel> removelist = new ArrayList<>();
                    for (PhotoBoothItemModel model : boomojiProfileModels) {
                        // Each model for which isSupportAssets returns true for its last supported
                        // app version is collected first and then removed in one removeAll, so the
                        // list is not changed while it is being iterated.
                        if (VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), model.getLastSupAppVersion())) {
                            removelist.add(model);
                        }
                    }
                    boomojiProfileModels.removeAll(removelist);
                    e.onNext(boomojiProfileModels);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The bindings are cleared in onDestroyView, so a result that arrives after that is
            // dropped.
            if (mRecyclerView == null) {
                return;
            }
            // Duplicates are removed through DevUtil, and the same list object becomes both mList
            // and the adapter's items, so indexes in mList match the adapter positions used by
            // notifyItemChanged.
            mList = DevUtil.removeDuplicteDatass((ArrayList<PhotoBoothItemModel>) list);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setLayoutManager(mLayoutManager);
            Logger.d("==boomoji photo booth == setUserVisibleHint mType=" + mType + " 数据刷新成功");
            mCurrentBundleType = mType;
            if (mType.contains("pose") || mType.contains("emoji")) {
                startDownloadPhotoBundle(mList);
            } else {
                startDownloadPhotoPic(mList);
            }
        }, Throwable::printStackTrace);

    }

    /**
     * 开启照片合成下载任务
     */

    private void startDownloadPhotoBundle(List<PhotoBoothItemModel> mList) {
        // Events are ignored from here until the delayed start fires, and every queued task is
        // dropped so that only this list's bundle download runs.
        misrun = false;
        BoomojiTaskManager.getInstance().clearAllTask();
        // The delay runs on a background thread; misrun and the task manager are changed back on
        // the main thread.
        if (mBundleDisposable != null) {
            mBundleDisposable.dispose();
        }
        mBundleDisposable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .delaySubscription(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    misrun = true;
                    // Only the friend case "2" passes the creation JSON and friend id; "1" and any
                    // other value build the same task with empty strings.
                    if (mCreatType.equalsIgnoreCase("1")) {
                        PhotoBoothBundleTask photoBoothBundleTask = new PhotoBoothBundleTask("", "", mList);
                        BoomojiTaskManager.getInstance().addTask(photoBoothBundleTask);
                    } else if (mCreatType.equalsIgnoreCase("2")) {
                        PhotoBoothBundleTask photoBoothBundleTask = new PhotoBoothBundleTask(mCreatJson, mFriendBooId, mList);
                        BoomojiTaskManager.getInstance().addTask(photoBoothBundleTask);
                    } else {
                        PhotoBoothBundleTask photoBoothBundleTask = new PhotoBoothBundleTask("", "", mList);
                        BoomojiTaskManager.getInstance().addTask(photoBoothBundleTask);
                    }
                }, e -> {
                });

    }

    private void startDownloadPhotoPic(List<PhotoBoothItemModel> mList) {
        // Tasks are cleared only when this fragment has queued a picture task before; the first
        // call adds to whatever the manager already holds. Unlike the bundle path, misrun is set
        // at once.
        if (mPhotoBoothPicTask != null) {
            BoomojiTaskManager.getInstance().clearAllTask();
            misrun = false;
        }
        mPhotoBoothPicTask = new PhotoBoothPicTask(mList);
        BoomojiTaskManager.getInstance().addTask(mPhotoBoothPicTask);
        misrun = true;
    }

    /**
     * 合成图下载完成之后更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoBoothBundleEvent(PhotoBoothBundleEvent event) {
        // Every registered tab receives these events. misrun, the type check and the download-url
        // match below keep each tab to updates for its own current list.
        if (!misrun) {
            return;
        }
        PhotoBoothItemModel boomojiProfileModel = event.getBoomojiProfileModel();
        if (boomojiProfileModel == null)
            return;
        if (!boomojiProfileModel.getType().equalsIgnoreCase(mCurrentBundleType)) {
            return;
        }
        if (mList == null || mList.size() <= 0)
            return;
        // The first item whose download url equals the event's is replaced by the event's model,
        // and only that row is redrawn. The loop returns right after, so a later item with the
        // same url is not updated.
        for (Object item : mList) {
            if (item instanceof PhotoBoothItemModel) {
                PhotoBoothItemModel itemModel = (PhotoBoothItemModel) item;
                if (itemModel.getDownloadUrl().equals(boomojiProfileModel.getDownloadUrl())) {
                    int index = mList.indexOf(itemModel);
                    if (index != -1) {
                        if (index < mList.size()) {
                            mList.set(index, boomojiProfileModel);
                            mAdapter.notifyItemChanged(index);
                        }
                    }
                    return;
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. unbind nulls mRecyclerView, which is what
        // the query subscriber checks in order to drop late results.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        //第一个界面是主动下载的，所以这里第一次不需要再次触发
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            // Later resumes restart only a bundle download, and only for a visible tab whose
            // current type is pose or emoji; picture types are not restarted here.
            if (mIsVisibleToUser) {
                LogUtil.e("photo fragment----- mList------:" + mCurrentBundleType);
                if (mCurrentBundleType != null && (mCurrentBundleType.contains("pose") || mCurrentBundleType.contains("emoji"))) {
                    startDownloadPhotoBundle(mList);
                }
            }
        }
    }

    @Override
    public void onPhotoBoothClick(View view, PhotoBoothItemModel model, boolean bundle) {
        LogUtil.e("photo fragment :" + model.getShowName());
        String type = "";
        // Checked in this order, so a type containing both emoji and pose maps to "1"; a type with
        // none of emoji, pose or background maps to "4".
        if (model.getType().contains("emoji")) {
            type = "1";
        } else if (model.getType().contains("pose")) {
            type = "2";
        } else if (model.getType().contains("background")) {
            type = "3";
        } else {
            type = "4";
        }
        // On a JSONException the object keeps whatever keys were put before the failure, and it is
        // still sent.
        JSONObject photobooth_json = new JSONObject();
        try {
            photobooth_json.put("resPath", model.getLocalZipPath());
            photobooth_json.put("type", type);
            photobooth_json.put("resName", model.getResName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e("photo booth  item  json:" + photobooth_json.toString());
        // The cast assumes the host is PhotoBoothCreatActivity; a detached fragment gets null and
        // sends nothing.
        PhotoBoothCreatActivity photoBoothCreatActivity = (PhotoBoothCreatActivity) getActivity();
        if (photoBoothCreatActivity != null) {
            photoBoothCreatActivity.sendBundlePathToUnity(photobooth_json.toString());
        }
    }
}
