/*
 * Shows one category of home-decoration resources as a horizontal list and forwards taps on them
 * to the hosting HomeDesignActivity, which receives a JSON string through sendHomePicJsonToUnity.
 * onCreate reads the arguments written by newInstance, and the category uid taken from the
 * serialized HomeResTypeLocalData keys an ObjectBox query that getHomeItemData runs on an io
 * thread. Each query result replaces mList, refreshes the MultiTypeAdapter and starts a
 * HomeResPicTask. EventBus events reload the list when this category's page changes, or patch one
 * row when an item's state updates. The selection map belongs to the activity and is shared with
 * the item binder; the select, add and remove methods edit it and then hand the remaining values
 * to the activity's purchase view.
 */
package com.telmetia.boomoji.home.homeunity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothPicTask;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.homeunity.event.HomeDesignPageChangedEvent;
import com.telmetia.boomoji.home.homeunity.event.HomeResItemEvent;
import com.telmetia.boomoji.home.homeunity.itemviewbinder.HomeDesignItemViewBinder;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.tools.HomeResPicTask;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeDesignFragment extends Fragment implements HomeDesignItemViewBinder.HomeResClickListener {


    private static final String PARAM_CREAT_JSON = "param_creat_json";
    private static final String PARAM_CREAT_TYPE = "param_creat_type";
    private static final String PARAM_CREAT_FRIENDID = "param_creat_friendid";
    private static final String PARAM_POSITION = "position";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_SEX = "sex";
    private boolean mIsViewCreadted = false;
    private boolean mIsVisibleToUser = false;
    private boolean mIsFirst = true;
    private HomeDesignItemViewBinder homeDesignItemViewBinder;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    private View mView;
    private String mType, mCreatType, mCreatJson, mFriendBooId;
    private MultiTypeAdapter mAdapter;
    Unbinder unbinder;
    private HomeResPicTask homeResPicTask;
    private PhotoBoothPicTask mPhotoBoothPicTask;
    /**
     * Items currently shown. Each load replaces the whole list and onHomeResItemEvent patches
     * entries in place, so its indices match adapter positions.
     */
    private List<HomeResInfoLocalData> mList = new ArrayList<>();
    /**
     * A static box shared by every instance and obtained when the class is first initialized, so
     * BooMojiApplication's instance and box store must already exist by then.
     */
    private static final Box<HomeResInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    private int mSex;
    private int mPosition;
    private HomeResTypeLocalData homeResTypeLocalData;
    private LinearLayoutManager mLayoutManager;
    private String mResType;
    @BindView(R.id.tv_unpurchased_tip)
    TextView mTvUnpurchasedTip;
    /**
     * Set on each click from the item's product status (true for 0) and checked by
     * addStickersSuccess together with currentStickers.
     */
    private boolean isProduct;
    /**
     * Name of the last status-0 item passed to onHomeStoreLocalDataSelected. addStickersSuccess
     * accepts only a matching id. Null until such a selection happens.
     */
    private String currentStickers;

    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    /**
     * Holds the load subscriptions so onDestroyView can clear them and no late result reaches an
     * unbound view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public HomeDesignFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeDesignFragment.
     */
    public static HomeDesignFragment newInstance(String type, int position, String creatType, String creatJson,
                                                 String friendId, HomeResTypeLocalData homeResTypeData) {
        HomeDesignFragment fragment = new HomeDesignFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE, type);
        args.putInt(PARAM_POSITION, position);
        args.putString(PARAM_CREAT_TYPE, creatType);
        args.putString(PARAM_CREAT_JSON, creatJson);
        args.putString(PARAM_CREAT_FRIENDID, friendId);
        // Stored as a fastjson string so the whole object can travel in the arguments Bundle as a
        // String. onCreate parses it back into a new HomeResTypeLocalData.
        args.putString("homeresTypeLocalData", JSON.toJSONString(homeResTypeData));


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(PARAM_TYPE);
            mCreatType = getArguments().getString(PARAM_CREAT_TYPE);
            mCreatJson = getArguments().getString(PARAM_CREAT_JSON);
            mFriendBooId = getArguments().getString(PARAM_CREAT_FRIENDID);
            Logger.d("==boomoji photo booth mType=" + mType);
            mSex = getArguments().getInt(PARAM_SEX);
            mPosition = getArguments().getInt(PARAM_POSITION);

            // The uid becomes mResType, the query key. Type data must therefore be supplied,
            // because it is read here at once and compared again in onHomeDesignPageChangedEvent.
            homeResTypeLocalData = JSON.parseObject(getArguments().getString("homeresTypeLocalData"), HomeResTypeLocalData.class);
            mResType = homeResTypeLocalData.getUid();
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

        // A new view is inflated on every call, so the ButterKnife bindings and the adapter set up
        // by initView are rebuilt each time the view is.
        mView = inflater.inflate(R.layout.fragment_home_design, container, false);
        unbinder = ButterKnife.bind(this, mView);

        // Guarded because EventBus throws if the same subscriber registers twice. onDestroyView
        // unregisters, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }

        initView();

        return mView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts after onCreateView has returned, so mRecyclerView is already bound when
        // the result arrives.
        getHomeItemData();

    }

    /**
     * The host is cast to HomeDesignActivity, so this fragment only works inside that activity.
     * The binder gets the activity's selection map. The layout manager is created here but
     * attached only when the first load result arrives.
     */
    private void initView() {
        mAdapter = new MultiTypeAdapter();
        Map<String,String> mSelectedMap = ((HomeDesignActivity)getActivity()).mSelectedMap;
        homeDesignItemViewBinder = new HomeDesignItemViewBinder(this,mSelectedMap);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        mAdapter.register(HomeResInfoLocalData.class, homeDesignItemViewBinder);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDesignPageChangedEvent(HomeDesignPageChangedEvent event) {
        String type = event.getmUid();
        // Reloads only when the event's uid matches this fragment's category, ignoring case, so
        // fragments for other categories are left alone.
        if(type.equalsIgnoreCase(homeResTypeLocalData.getUid())){
            getHomeItemData();
        }
    }

    private void getHomeItemData() {
        // The query runs on an io thread and the result is applied on the main thread, so the
        // database read never blocks the UI.
        mCompositeDisposable.add(io.reactivex.Observable.fromCallable(() -> {
            List whiteList = new ArrayList();

            // Selects the visible items of this category, highest order first.
            Query<HomeResInfoLocalData> queryB = boomojiBox.query().
                    equal(HomeResInfoLocalData_.homeResInfoTypeUid, mResType)
                    .equal(HomeResInfoLocalData_.visible, 1)
                    .orderDesc(HomeResInfoLocalData_.order)
                    .build();

            List<HomeResInfoLocalData> list = queryB.find();
            // Closing the query releases its native resources once the list has been read.
            queryB.close();

            for (HomeResInfoLocalData localData : list) {
                Logger.d("homeres localdata:" + localData.getResName());
            }

            // Keeps only the first item for each resId. Because the list is in descending order,
            // the kept duplicate is the one with the largest order; for example, resIds 7, 3, 7
            // yield 7, 3.
            List<HomeResInfoLocalData> del = new ArrayList<>();
            if (list.size() > 0) {
                List<String> webIds = new ArrayList<>();
                for (HomeResInfoLocalData localData : list) {
                    Logger.d("==boomoji home res == setUserVisibleHint ResId=" + localData.getResId() + " uid:"+localData.getUid()+"id:"+localData.getId());
                    if (webIds.contains(String.valueOf(localData.getResId()))) {
                        continue;
                    }
                    webIds.add(String.valueOf(localData.getResId()));
                    del.add(localData);

                }
                whiteList.addAll(del);
            }

            // The sort preference comes from local storage. A value of -1 is treated as 1, and
            // only 2 changes the order.
            int sort = BooMojiApplication.getLocalData().getInt("homesor");
            if (sort == -1) {
                sort = 1;
            }
            // With sort 2, paid visible items with product status 0 move to the end, each group
            // keeping its own order. For example, A (paid, 0), B (free), C (paid, 0) becomes B, A,
            // C.
            if (sort == 2) {
                List<HomeResInfoLocalData> delList = new ArrayList<>();
                for (HomeResInfoLocalData homeResInfoLocalData : (List<HomeResInfoLocalData>) whiteList) {
                    if (homeResInfoLocalData.getPrice() > 0 && homeResInfoLocalData.getVisible() == 1 && homeResInfoLocalData.getProductStatus() == 0) {
                        delList.add(homeResInfoLocalData);
                    }
                }
                if (delList.size() > 0) {
                    whiteList.removeAll(delList);
                    whiteList.addAll(delList);

                    for (HomeResInfoLocalData model : delList) {
                        Logger.d("homeres:" + model.getResName());
                    }
                }
            }
            return whiteList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mList -> {
                    // The layout manager is attached here rather than in initView, so the list is
                    // laid out only once data exists.
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    // The lambda parameter shadows the field, hence this.mList. From now on, item
                    // events patch this new list.
                    this.mList = mList;
                    mAdapter.setItems(this.mList);
                    mAdapter.notifyDataSetChanged();
                    Logger.d("==boomoji home res == setUserVisibleHint mType=" + mType + " 数据刷新成功 size:" + this.mList.size());
                    // The download task gets a copy, so it does not hold the list the adapter
                    // displays.
                    List<HomeResInfoLocalData> downloadList = new ArrayList<>();
                    downloadList.addAll(this.mList);
                    startDownloadHomePic(downloadList);
                }, e -> {
                    // A failed load is only printed, and the list keeps its previous contents.
                    e.printStackTrace();
                }));
    }

    private void startDownloadHomePic(List<HomeResInfoLocalData> list) {
        // Each call creates a new task for the given list. Earlier tasks are not stopped here.
        homeResPicTask = new HomeResPicTask(list);
        homeResPicTask.doTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeResItemEvent(HomeResItemEvent event){
        HomeResInfoLocalData homeResInfoLocalData = event.getHomeResItemModel();
        if(mList != null && mList.size() > 0){
            if(homeResInfoLocalData != null){
                //判断更新一个贴纸包的下载状态
                for(Object obj : mList){
                    if(obj instanceof HomeResInfoLocalData ){
                        HomeResInfoLocalData resItemModel = (HomeResInfoLocalData) obj;
                        if(resItemModel.getResId() != null && homeResInfoLocalData.getResId() != null
                                &&  resItemModel.getResId().equals(homeResInfoLocalData.getResId())){
                            int i = mList.indexOf(resItemModel);
                            // The bounds check guards the set call. The method then returns, so at
                            // most one row changes per event.
                            if(i != -1 && i < mList.size()){
                                mList.set(i,homeResInfoLocalData);
                                mAdapter.notifyItemChanged(i);
                            }
                            return;
                        }
                    }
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

        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHomeResClick(View view, HomeResInfoLocalData data, int clickType) {
        LogUtil.e("photo fragment :" + data.getShowName());


        // Recorded for addStickersSuccess, which acts only after a click on a status-0 item.
        if (data.getProductStatus() == 0) {
            isProduct = true;
        } else {
            isProduct = false;
        }
        int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
        boolean isActivityVip = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        if (clickType == 1 && !isActivityVip) {
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
        } else if (clickType == 2) {
            // For example, a max friend count of 3 and a lock status of 5 opens the first stored
            // activity's gifts page, while 5 and 5 applies the item. If no ActivityModel is
            // stored, nothing happens.
            if (maxFriendCount < data.getLockStatus()) {
                List<ActivityModel> activityModels = mActivityModelBox.getAll();
                if (activityModels.size() > 0) {
                    Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
                    intent.putExtra("gift_action_name", activityModels.get(0).getName());
                    intent.putExtra("gift_h5_url", activityModels.get(0).getUrl());
                    ((HomeDesignActivity) getActivity()).intentTo(intent);
                }
            } else {
                String type = "";
                // The type code comes from the resource name: floor_ gives 2, wall_ gives 1,
                // anything else gives 3. floor_ is tested first, so a name containing both gives
                // 2.
                if (data.getResName().contains("floor_")) {
                    type = 2 + "";
                } else if (data.getResName().contains("wall_")) {
                    type = 1 + "";
                } else {
                    type = 3 + "";
                }
                // The payload carries the local zip path, the type code and the name. A failed put
                // is only printed, and the partial object is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("resPath", data.getLocalZipPath());
                    jsonObject.put("type", type);
                    jsonObject.put("resName", data.getResName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("photo booth  item  json:" + jsonObject.toString());
                // Sending is skipped when the fragment is no longer attached to an activity.
                if ((HomeDesignActivity) getActivity() != null) {
                    ((HomeDesignActivity) getActivity()).sendHomePicJsonToUnity(jsonObject.toString());
                }
            }

        } else {
            // Same type mapping and payload as the unlocked case of clickType 2.
            String type = "";
            if (data.getResName().contains("floor_")) {
                type = 2 + "";
            } else if (data.getResName().contains("wall_")) {
                type = 1 + "";
            } else {
                type = 3 + "";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resPath", data.getLocalZipPath());
                jsonObject.put("type", type);
                jsonObject.put("resName", data.getResName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.e("photo booth  item  json:" + jsonObject.toString());
            if ((HomeDesignActivity) getActivity() != null) {
                ((HomeDesignActivity) getActivity()).sendHomePicJsonToUnity(jsonObject.toString());
            }
        }


    }

    @Override
    public void onHomeStoreLocalDataSelected(HomeResInfoLocalData data, Map<String, String> mSelectedMap) {
        LogUtil.e("mselesct size:" + mSelectedMap.size());
        String floorKey = "";
        String wallKey = "";

        // For status 0 only the name is remembered; the map gains no key until addStickersSuccess
        // confirms it.
        if (data.getProductStatus() == 0) {//付费选中时
            currentStickers = data.getResName();
            if (data.getResName().contains("floor_")) {
                for (String keySet : mSelectedMap.keySet()) {
                    if (keySet.contains("floor_")) {
                        floorKey = keySet;
                    }
                }
                mSelectedMap.remove(floorKey);

            } else if (data.getResName().contains("wall_")) {
                for (String keySet : mSelectedMap.keySet()) {
                    if (keySet.contains("wall_")) {
                        wallKey = keySet;
                    }
                }
                mSelectedMap.remove(wallKey);
            }

        } else if (data.getProductStatus() == 1 && data.getResName().contains("floor_")) {//免费选中 floor

            // For a status-1 floor, the existing floor key is removed if one exists. The clicked
            // item itself is not added to the map here.
            for (String keySet : mSelectedMap.keySet()) {
                if (keySet.contains("floor_")) {
                    LogUtil.e("== home res :floor免费 key:" + keySet);
                    floorKey = keySet;
                }
            }

            if (!"".equalsIgnoreCase(floorKey)) {
                mSelectedMap.remove(floorKey);
            }


        } else if (data.getProductStatus() == 1 && data.getResName().contains("wall_")) {//免费选中 wall
            for (String keySet : mSelectedMap.keySet()) {
                if (keySet.contains("wall_")) {
                    wallKey = keySet;
                }
            }
            if (!"".equalsIgnoreCase(wallKey)) {
                mSelectedMap.remove(wallKey);
            }


        }

        // Any other status or name leaves the map unchanged but still refreshes the rows and the
        // purchase view.
        notifyViewUpdata(mSelectedMap);


    }

    public void removeStickers(String stickerId, Map<String, String> mSelectedMap) {
        // Removes the id and refreshes only when the id was present, so an unknown id causes no
        // redraw.
        if (mSelectedMap.containsKey(stickerId)) {
            mSelectedMap.remove(stickerId);
            notifyViewUpdata(mSelectedMap);
        }
    }

    public void addStickersSuccess(String stickerId, Map<String, String> mSelectedMap) {
        // Adds the id only if the last click was on a status-0 item, the id equals the last
        // selected status-0 name (ignoring case), and the id is not yet present. The id is both
        // key and value.
        if (isProduct) {
            if (currentStickers.equalsIgnoreCase(stickerId)) {
                if (!mSelectedMap.containsKey(stickerId)) {
                    mSelectedMap.put(stickerId, stickerId);
                    notifyViewUpdata(mSelectedMap);
                }
            }
        }
    }

    private void notifyViewUpdata(Map<String, String> mSelectedMap) {
        // Redraws every row so the binder can reflect the map. It then passes the map's values, in
        // iteration order, to the host activity's purchase view.
        List<String> uids = new ArrayList<>();
        for (String value : mSelectedMap.values()) {
            uids.add(value);
        }
        mAdapter.notifyDataSetChanged();

        ((HomeDesignActivity) getActivity()).showPurchaseView(uids);

    }


}
