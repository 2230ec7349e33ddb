/*
 * Shows the user's stored greetings in a reorderable list under a fixed header, with the shared
 * Unity player view embedded in the screen, and saves the new order when Done is tapped. The
 * presenter fetches greetings only after the Unity scene request and hands them to
 * showGreetingInfo, which fills mGreetingList and starts a GreetingManageTask. Dragging rows swaps
 * entries in mGreetingList. Done turns that order into descending sort values and sends them
 * through the presenter, whose success path posts GreetingCreatedEvent and closes the screen. Row
 * taps and GreetingManageEvent both replace rows by greeting id.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingCreatedEvent;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对greeting列表进行管理的界面
 */
public class ManageActivity extends BaseActivityLogin implements View.OnClickListener, ManageContract.View, ManageViewBinder.GreetingInfoListener {
    /**
     * Shared player from MyUnityPlayer.getInstance; the lifecycle and memory callbacks below
     * forward to it and rely on initUnity having set it.
     */
    protected MyUnityPlayer mUnityPlayer;
    private AppCompatImageView mCloseAciv;
    private AppCompatButton mDoneAciv;
    private RecyclerView mGreetingsRv;
    private MultiTypeAdapter mGreetingAdapter;
    /**
     * Adapter backing list: a ManageHeader at index 0, then GreetingInfo items in display order;
     * drags and row replacements edit it in place.
     */
    private List<Object> mGreetingList = new ArrayList<>();
    private ManagePresenter mManagePresenter;
    private RelativeLayout mGreetingCreationUnity = null;
    /**
     * Greetings as delivered by the presenter, handed to GreetingManageTask; this is a separate
     * list from mGreetingList, so dragging rows does not reorder it.
     */
    private List<GreetingInfo> mGreetingInos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_creation_manage);
       // Guarded because EventBus throws if the same subscriber registers twice; the matching
       // unregister is in onDestroy.
       if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
        initView();
        // initView must run first, because initData and the delayed Unity step use the views and
        // mManagePresenter that it creates.
        initData();
        setSwipeBackEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
        if(mGreetingList !=null){
            // Replaces any pending tasks with a fresh GreetingManageTask, undoing the clearAllTask
            // done in onPause; on the first resume mGreetingInos is still empty because greetings
            // load after a delay.
            BoomojiTaskManager.getInstance().clearAllTask();
            GreetingManageTask greetingManageTask = new GreetingManageTask(mGreetingInos);
            BoomojiTaskManager.getInstance().addTask(greetingManageTask);
        }
    }
    private void initView() {
        mCloseAciv = findViewById(R.id.greeting_creation_manage_close_aciv);
        mDoneAciv = findViewById(R.id.greeting_creation_manage_done_acb);
        mGreetingsRv = findViewById(R.id.greeting_creation_manage_greeting_list_rv);
        mGreetingCreationUnity =findViewById(R.id.greeting_creation_unityrl) ;
        mCloseAciv.setOnClickListener(this);
        mDoneAciv.setOnClickListener(this);
        mManagePresenter = new ManagePresenter(this);
    }

    private void initData() {
         mGreetingAdapter = new MultiTypeAdapter();
         mGreetingAdapter.register(GreetingInfo.class, new ManageViewBinder(this));
         mGreetingAdapter.register(ManageHeader.class, new ManageHeaderViewBinder());
         // The header is added before any greetings, so it always sits at adapter position 0,
         // which SimpleTouchHelper relies on.
         mGreetingList.add(new ManageHeader());
         new ItemTouchHelper(new SimpleTouchHelper()).attachToRecyclerView(mGreetingsRv);
         initUnity();
    }

    private void initUnity(){
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
            mGreetingCreationUnity.removeAllViews();
            if (mUnityPlayer != null) {
                // A View can have only one parent and the player is shared, so it is detached from
                // any earlier parent before being added here; otherwise addView would throw.
                ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
                if (parent != null)
                    parent.removeView(mUnityPlayer);
            }
            mGreetingCreationUnity.addView(mUnityPlayer);
            // After 300 ms the player gets focus and the Home scene is requested, and only then
            // are greetings fetched, so the list fills after the Unity view is in place.
            new Handler().postDelayed(()->{
                mUnityPlayer.requestFocus();
                unityclass.getMunityclass().SetLoadScene("Home");
                mManagePresenter.getGreetings();
            },300);

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical running level is forwarded to the player; other trim levels just reach
        // the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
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

        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    /**
     * Registers a listener on the BooMojiUnityPlus singleton; scene-load completion is only logged
     * and the end of greeting playback is ignored.
     */
    private void initGreetingCallback() {
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(sGreetingCallback);
    }

    private static final BooMojiUnityPlus.IgreetingFriendsChangedListener sGreetingCallback = new BooMojiUnityPlus.IgreetingFriendsChangedListener() {

            @Override
            public void loadSceneAssetsComplete(String scene) {
                Logger.d("=="+"greeting"+"== loadSceneAssetsComplete "+scene);
            }

            @Override
            public void GreetPlayFinish(String scene) {

            }
        };

    @Override
    public void onClick(View v) {
        // Each button action runs only when DevUtil.isClickAllowed() returns true.
        if (v == mCloseAciv) {
            if (DevUtil.isClickAllowed()) finish();
        }
        if (v == mDoneAciv) {
            if (DevUtil.isClickAllowed()) updateGreetingInfo();
        }
    }

    private void updateGreetingInfo() {
        if (NetworkUtils.isConnected()) {
            showKPLoading(false);
            updateGreeting();
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    public void updateGreeting() {
        if (NetworkUtils.isConnected()) {
            showKPLoading(false);
            List<GreetingInfo> mGreetingInfos = new ArrayList<>();
            // Collects the greetings in their current, possibly dragged, order, leaving out the
            // ManageHeader.
            for (Object object : mGreetingList) {
                if (object instanceof GreetingInfo) {
                    mGreetingInfos.add((GreetingInfo) object);
                }
            }
            // Assigns descending sort values by position: with list order A, B, C the sorts become
            // 3, 2, 1, and ManagePresenter.getGreetings sorts by highest value first, giving back
            // the same order.
            int size = mGreetingInfos.size();
            for (int i = 0; i < mGreetingInfos.size(); i++) {
                GreetingInfo greetingInfo = mGreetingInfos.get(i);
                greetingInfo.setSort(size - i);
                mGreetingInfos.set(i, greetingInfo);
            }
            // The loading indicator stays up until the presenter calls showUpdateGreetings or
            // showUpdateGeetingsFailure.
            mManagePresenter.updateGreetings(mGreetingInfos);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    @Override
    public void showGreetingInfo(List<GreetingInfo> greetingInfos) {
        mGreetingInos =greetingInfos ;
        // Appends the loaded greetings after the header at index 0.
        mGreetingList.addAll(greetingInfos);
        mGreetingAdapter.setItems(mGreetingList);
        // The layout manager and adapter are attached only here, once greetings have arrived.
        mGreetingsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mGreetingsRv.setAdapter(mGreetingAdapter);
        // Stops any GIF recording and restarts the task queue with the loaded greetings.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
        GreetingManageTask greetingManageTask = new GreetingManageTask(mGreetingInos);
        BoomojiTaskManager.getInstance().addTask(greetingManageTask);
    }

    /**
     * Runs on the main thread, so it can edit mGreetingList and the adapter directly. The row
     * whose greeting id matches the event's greeting is replaced and redrawn; set keeps the list
     * size unchanged, so it is allowed inside the for-each loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingManageEvent(GreetingManageEvent mGreetingManageEvent) {
        GreetingInfo greetingInfo = mGreetingManageEvent.getGreetingInfo();

        for (Object object : mGreetingList) {
            if (object instanceof GreetingInfo) {
                if (greetingInfo.getGreetingId().equals(((GreetingInfo) object).getGreetingId())) {
                    int indexOf = mGreetingList.indexOf(object);
                    mGreetingList.set(indexOf,greetingInfo);
                    mGreetingAdapter.notifyItemChanged(indexOf);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mManagePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showUpdateGreetings() {
        hideKPLoading();
        // Tells other subscribers that the greetings changed before this screen closes.
        EventBus.getDefault().post(new GreetingCreatedEvent());
        finish();
    }

    @Override
    public void showUpdateGeetingsFailure() {
        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_sth_went_wrong));
        hideKPLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the recording and clearing tasks here pairs with onResume, which queues a new
        // GreetingManageTask.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();

    }

    /**
     * Called by ManageViewBinder on a row tap; as in onGreetingManageEvent, the row with the same
     * greeting id is replaced by the passed instance and redrawn.
     */
    @Override
    public void onGreetingClick(GreetingInfo greetingInfo) {
        for (Object object : mGreetingList) {
            if (object instanceof GreetingInfo) {
                if (greetingInfo.getGreetingId().equals(((GreetingInfo) object).getGreetingId())) {
                    int indexOf = mGreetingList.indexOf(object);
                    mGreetingList.set(indexOf ,greetingInfo);
                    mGreetingAdapter.notifyItemChanged(indexOf);
                }
            }
        }
    }
    /**
     * Drag-only callback: rows move up or down after a long press, and the header at position 0
     * can neither be dragged nor be a drop target.
     */
    class SimpleTouchHelper extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getAdapterPosition() == 0) {
                // Zero flags lock the header row in place.
                return makeMovementFlags(0, 0);
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Swipe directions are zero, so no swipe occurs even though isItemViewSwipeEnabled
            // returns true, and onSwiped has nothing to do.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = source.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();
            // Refusing position 0 keeps the header first. Example: dragging row 2 onto row 1 swaps
            // indices 2 and 1 of mGreetingList and moves the row; each further step of the drag
            // calls onMove again.
            if (toPosition == 0) return false;
            Collections.swap(mGreetingList, fromPosition, toPosition);
            mGreetingAdapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    }
}
