/*
 * Shows the user's greetings as a list and queues rendering of their previews on the shared Unity
 * player. onCreate wires views, EventBus and a CreationPresenter, then fetches greetings or, when
 * offline, shows the failure item; the presenter answers through showGreetings, showGreetingsEmpty
 * or showGreetingFailure, each rebuilding mGreetingList as a header plus greeting items or one
 * GreetingEmpty. Each onResume attaches the Unity player and loads the Home scene; once it reports
 * loaded, a GreetingCreateTask for the whole list goes onto BoomojiTaskManager, and onPause stops
 * recording and clears that queue. EventBus events patch rows in place.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingCreateEvent;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingCreatedEvent;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingDeleteEvent;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingEmpty;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingHeader;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingUpdateEvent;
import com.telmetia.boomoji.greeting.creation.manage.ManageActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.widget.GradeInstroDialogFragment;
import com.telmetia.boomoji.greeting.widget.GreetingInstroDialogFragment;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.homegreeting.GreetingUpdaBus;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreationActivity extends BaseActivityLogin implements View.OnClickListener, GreetingViewBinder.GreetingClickListener, CreationContract.View, RetryListener {

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 所需的全部权限
     */
    protected String[] needPermissions = new String[] {
            Manifest.permission.RECORD_AUDIO
    };
    private AppCompatImageView mBackAciv;
    private AppCompatImageView mInstroAciv;
    private RecyclerView mGreetingListRv;

    /**
     * Backing rows for the adapter: a GreetingHeader first, then either GreetingInfo items or a
     * single GreetingEmpty. The event handlers mutate this list and then notify the adapter, and
     * they locate the header by type rather than assuming index 0.
     */
    private List<Object> mGreetingList = new ArrayList<>();
    private MultiTypeAdapter mGreetingAdapter;
    private CreationPresenter mCreationPresenter;
    protected MyUnityPlayer mUnityPlayer;

    private ProgressBar mLoadingPb;
    private RelativeLayout mGreetingCreationUnity = null;
    /**
     * Last list delivered to showGreetings; render tasks are built from it on resume and on scene
     * load. onGreetingDeleteEvent removes rows from mGreetingList only, not from this list.
     */
    private List<GreetingInfo> mGreetingInfoList;

    /**
     * Set true only by the Home scene-loaded callback and never cleared here; it gates Unity
     * resume and the queueing of render tasks.
     */
    private boolean mIsSenceLoaded = false;

    private boolean mIsFirst = true;

    private boolean mIsResumed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_creation_create);
        // initView must run before initData: it creates mLoadingPb, the presenter and, via
        // initGreetings, mGreetingAdapter, all of which initData uses.
        initView();
        initData();
        initIntroDialog();
        setSwipeBackEnable(false);

        // Clears a static flag on HomeActivity each time this screen is created.
        HomeActivity.isMyHomeLoadDone = false;

    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mCreationPresenter = new CreationPresenter(this);
        mGreetingListRv = (RecyclerView) findViewById(R.id.greeting_creation_create_greeting_list_rv);
        mGreetingCreationUnity = (RelativeLayout) findViewById(R.id.greeting_creation_unityrl);
        mBackAciv = (AppCompatImageView) findViewById(R.id.greeting_creation_create_back_aciv);

        mInstroAciv = (AppCompatImageView) findViewById(R.id.greeting_creation_instro);
        mLoadingPb = (ProgressBar) findViewById(R.id.greeting_creation_creation_loading_pb);

        mBackAciv.setOnClickListener(this);
        mInstroAciv.setOnClickListener(this);
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        initGreetings();
    }

    private void initData() {
        if (NetworkUtils.isConnected()) {
            // The spinner stays visible until one of the presenter callbacks hides it.
            mLoadingPb.setVisibility(View.VISIBLE);
            mCreationPresenter.getGreetings();
        }else {
            // Offline, the same rows as showGreetingFailure are built without asking the
            // presenter: a header with the manage button hidden, then the failure item below it.
            ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
            mGreetingList.clear();
            mGreetingAdapter.notifyDataSetChanged();
            GreetingHeader header = new GreetingHeader();
            header.setManageButtonVisible(false);
            mGreetingList.add(header);
            mGreetingAdapter.notifyDataSetChanged();
            // empty item flagged as a network failure
            mGreetingList.add(new GreetingEmpty(true));
            mGreetingAdapter.setItems(mGreetingList);
            // The adapter is attached to the RecyclerView only here and in the show methods, so
            // the list is blank until the first result.
            mGreetingListRv.setAdapter(mGreetingAdapter);
            mGreetingAdapter.notifyDataSetChanged();

        }
    }

    private void initIntroDialog() {
       // The intro dialog appears automatically only once: if the stored flag is false it is shown
       // 500 ms after creation and the flag is then set true.
       boolean showInstro = BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWGREEINGDIALOG);
       if (!showInstro) {
           new Handler().postDelayed(() -> {
               GreetingInstroDialogFragment greetingInstroDialogFragment = GreetingInstroDialogFragment.newInstance();
               greetingInstroDialogFragment.show(getSupportFragmentManager(), "GreetingInstroDialogFragment");
               BooMojiApplication.getLocalData().setBoolean(Constant.HASSHOWGREEINGDIALOG, true);
               },500);
       }
    }

    private void initGreetings() {
        mGreetingAdapter = new MultiTypeAdapter();
        mGreetingAdapter.register(GreetingInfo.class, new GreetingViewBinder(this));
        mGreetingAdapter.register(GreetingHeader.class, new GreetingHeaderViewBinder(this));
        mGreetingAdapter.register(GreetingEmpty.class, new GreetingEmptyViewBinder(this));

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mGreetingListRv.setLayoutManager(linearLayout);
    }

    @Override
    public void onClick(View v) {
        // Views from the list rows are matched by id and the back and intro icons by reference.
        // Every action except back proceeds only when DevUtil.isClickAllowed() returns true.
        if (v.getId() == R.id.rl_home_greeting_creat) {
            if(DevUtil.isClickAllowed()) {
                goToOptionActivity();
            }
        }
        if (v.getId() == R.id.greeting_creation_create_manger_actv) {
            if(DevUtil.isClickAllowed()) {
                goToManageActivity();
            }
        }
        if (v == mBackAciv) {
            // Both exits, this icon and the system back key in onBackPressed, post GreetingUpdaBus
            // so other subscribers hear of the exit.
            EventBus.getDefault().post(new GreetingUpdaBus());
            finish();
        }
        if (v == mInstroAciv) {
            if(DevUtil.isClickAllowed()) {
                GreetingInstroDialogFragment greetingInstroDialogFragment = GreetingInstroDialogFragment.newInstance();
                greetingInstroDialogFragment.show(getSupportFragmentManager(), "GreetingInstroDialogFragment");
            }
        }
        if (v.getId() == R.id.rl_greeting_grade) {
            if(DevUtil.isClickAllowed()) {
                // The grade row click only writes a log line.
                LogUtil.e("sdfsdfsdfsdf:");

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingCreatedEvent(final GreetingCreatedEvent event) {
            // A new greeting triggers a full reload through the presenter, without the network
            // check or spinner that initData adds.
            mCreationPresenter.getGreetings();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingDeleteEvent(final GreetingDeleteEvent event){
        // Rows are matched by uid; if the event carries no GreetingInfo, or no row matches, index
        // stays -1 and nothing changes.
        int index = -1;
        // step 1. get deleted item index
        for(Object object : mGreetingList){
            if(object instanceof GreetingInfo){
                GreetingInfo greetingInfo = (GreetingInfo)object;
                if(event.getGreetingInfo() != null && event.getGreetingInfo().getUid().equals(greetingInfo.getUid())){
                    index = mGreetingList.indexOf(object);
                    break;
                }
            }
        }

        // step 2. remove the item from mGreetingList and update header view data
        if(index != -1){
            mGreetingList.remove(index);
            int size = 0;
            for(Object o : mGreetingList){
                if(o instanceof GreetingInfo){
                    size++;
                }
            }
            // Removing the last greeting swaps the header for one with the manage button hidden
            // and appends GreetingEmpty(false): [header, A] minus A becomes [header, empty] with a
            // full refresh, and the method returns early.
            if(size == 0){
                int position = -1;
                for(Object object : mGreetingList){
                    if(object instanceof GreetingHeader){
                        position = mGreetingList.indexOf(object);
                        break;
                    }
                }
                if(position != -1){
                    GreetingHeader header = new GreetingHeader();
                    header.setGreetingSize(size);
                    header.setManageButtonVisible(false);
                    mGreetingList.set(position, header);
                    mGreetingList.add(new GreetingEmpty(false));
                    mGreetingAdapter.notifyDataSetChanged();
                }
                return;
            }
           // Otherwise only the removed row is animated out. The header is replaced with the new
           // count, e.g. [header(3), A, B, C] minus B gives header(2), but that row is not
           // notified, so it shows the count when next bound, as onResume does with
           // notifyItemChanged(0).
           mGreetingAdapter.notifyItemRemoved(index);
           // update header
           int position = -1;
            for(Object object : mGreetingList){
                if(object instanceof GreetingHeader){
                    position = mGreetingList.indexOf(object);
                    break;
                }
            }
            if(position != -1){
                GreetingHeader header = new GreetingHeader();
                header.setGreetingSize(size);
                header.setManageButtonVisible(true);
                mGreetingList.set(position, header);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingCreateEvent(final GreetingCreateEvent event){
        Logger.d("==greetinig== 后台渲染更新数据");
        // Create and update events are handled identically: the row with the same greetingId is
        // replaced by the event's object and rebound. Rows or events whose greetingId is null
        // never match, and only the first match is replaced.
        GreetingInfo greetingInfo = event.getGreetingInfo();
        for(Object object : mGreetingList){
            if(object instanceof GreetingInfo){
                GreetingInfo info = (GreetingInfo) object;
                if(greetingInfo.getGreetingId() != null && info.getGreetingId() != null && greetingInfo.getGreetingId().equals(info.getGreetingId())){
                    int position = mGreetingList.indexOf(object);
                    mGreetingList.set(position, greetingInfo);
                    mGreetingAdapter.notifyItemChanged(position);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingUpdateEvent(final GreetingUpdateEvent event){
        Logger.d("==greetinig== 后台渲染更新数据");
        // Same matching and replacement as onGreetingCreateEvent.
        GreetingInfo greetingInfo = event.getGreetingInfo();
        for(Object object : mGreetingList){
            if(object instanceof GreetingInfo){
                GreetingInfo info = (GreetingInfo) object;
                if(greetingInfo.getGreetingId() != null && info.getGreetingId() != null && greetingInfo.getGreetingId().equals(info.getGreetingId())){
                    int position = mGreetingList.indexOf(object);
                    mGreetingList.set(position, greetingInfo);
                    mGreetingAdapter.notifyItemChanged(position);
                    break;
                }
            }
        }
    }


    private void goToOptionActivity() {
        Intent intent = new Intent(CreationActivity.this, OptionActivity.class);
        // The GREETING_FROM extra distinguishes creation from the edit mode that onGreetingClick
        // sends.
        intent.putExtra("com.telmetia.boomoji.greeting.creation.option.GREETING_FROM",
                "com.telmetia.boomoji.greeting.creation.option.GREETING_CREATE");
        startActivity(intent);
    }

    private void goToManageActivity() {
        Intent intent = new Intent(CreationActivity.this, ManageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGreetingClick(GreetingInfo greetingInfo) {
        Intent intent = new Intent(CreationActivity.this, OptionActivity.class);
        intent.putExtra("com.telmetia.boomoji.greeting.creation.option.GREETING_FROM",
                "com.telmetia.boomoji.greeting.creation.option.GREETING_EDIT");
        // The edited greeting travels as a fastjson string rather than a Parcelable.
        intent.putExtra("com.telmetia.boomoji.greeting.creation.option.GREETING_INFO", JSON.toJSONString(greetingInfo));
        startActivity(intent);
    }

    @Override
    public void showGreetings(List<GreetingInfo> greetingInfoList) {
        mLoadingPb.setVisibility(View.GONE);
        mGreetingInfoList = greetingInfoList;
        mGreetingList.clear();
        mGreetingAdapter.notifyDataSetChanged();
        GreetingHeader header = new GreetingHeader();
        // The header carries the count of delivered greetings with the manage button visible; the
        // greeting rows follow it, so position 0 is the header.
        header.setGreetingSize(mGreetingInfoList.size());
        header.setManageButtonVisible(true);
        mGreetingList.add(header);
        mGreetingAdapter.notifyDataSetChanged();
        mGreetingList.addAll(greetingInfoList);
        mGreetingAdapter.setItems(mGreetingList);
        mGreetingListRv.setAdapter(mGreetingAdapter);


        // If the Home scene is already loaded and the screen is resumed, a render task for the
        // whole list is queued, but only when the task manager is idle, so pending work is not
        // restarted; if the scene is still loading, loadSceneAssetsComplete queues it instead,
        // and while paused onResume queues it.
        if(mIsSenceLoaded && mIsResumed) {
            //渲染Gif
            if(BoomojiTaskManager.getInstance().getSize() == 0){
                unityclass.getMunityclass().stopRecordingGif();
                BoomojiTaskManager.getInstance().clearAllTask();
                GreetingCreateTask task = new GreetingCreateTask(mGreetingInfoList);
                BoomojiTaskManager.getInstance().addTask(task);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        // Stopping the recording and clearing queued tasks halts preview rendering while the
        // screen is in the background; onResume queues a fresh task.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        Log.e("onresume", "onresume focuc111");


        // The Unity player is reattached to this layout and Home requested on every resume, not
        // just the first.
        initUnity();

        if(mIsSenceLoaded){
            mUnityPlayer.resume();
            if(mGreetingAdapter != null){
                // Rebinds the header row at position 0.
                mGreetingAdapter.notifyItemChanged(0);
            }
            // Unlike showGreetings, this restarts rendering whether or not tasks are pending:
            // recording is stopped, the queue cleared and one task for the full list added.
            if (mGreetingInfoList != null && mGreetingInfoList.size() > 0) {
                unityclass.getMunityclass().stopRecordingGif();
                BoomojiTaskManager.getInstance().clearAllTask();
                GreetingCreateTask task = new GreetingCreateTask(mGreetingInfoList);
                BoomojiTaskManager.getInstance().addTask(task);
            }
        }
        if(mIsFirst){
            mIsFirst = false;
        }




    }

    @Override
    public void showGreetingsEmpty() {
        mLoadingPb.setVisibility(View.GONE);
        mGreetingList.clear();
        mGreetingAdapter.notifyDataSetChanged();
        GreetingHeader header = new GreetingHeader();
        header.setManageButtonVisible(false);
        mGreetingList.add(header);
        mGreetingAdapter.notifyDataSetChanged();
        // false marks the no-greetings variant, true the failure variant used by
        // showGreetingFailure and offline initData.
        mGreetingList.add(new GreetingEmpty(false));
        mGreetingAdapter.setItems(mGreetingList);
        mGreetingListRv.setAdapter(mGreetingAdapter);
        mGreetingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGreetingFailure() {
        mLoadingPb.setVisibility(View.GONE);
        mGreetingList.clear();
        mGreetingAdapter.notifyDataSetChanged();
        GreetingHeader header = new GreetingHeader();
        header.setManageButtonVisible(false);
        mGreetingList.add(header);
        mGreetingAdapter.notifyDataSetChanged();
        mGreetingList.add(new GreetingEmpty(true));
        mGreetingAdapter.setItems(mGreetingList);
        mGreetingListRv.setAdapter(mGreetingAdapter);
        mGreetingAdapter.notifyDataSetChanged();
    }


    private void initUnity(){
        // The scene callback is registered before the scene load is requested, so the completion
        // for Home is not missed.
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);

        if(mUnityPlayer!=null){
            // The player is removed from any current parent first, because a View with a parent
            // cannot be added to another ViewGroup; the indexOfChild check keeps it from being
            // added here twice.
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        if(mGreetingCreationUnity.indexOfChild(mUnityPlayer)==-1) {
            mGreetingCreationUnity.addView(mUnityPlayer);
        }

        mUnityPlayer.requestFocus();
        // Completion is reported to loadSceneAssetsComplete with the scene name.
        unityclass.getMunityclass().SetLoadScene("Home");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // These Unity forwards assume mUnityPlayer was set by initUnity in onResume.
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Release memory when the system is running critically low
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        Log.e("onresume", "onresume focuc");
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }



    private void initGreetingCallback(){
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String sceneName) {
                Logger.d("==greeting== loadSceneAssetsComplete "+sceneName);

                    // Only Home sets mIsSenceLoaded. A render task is queued only when greetings
                    // have arrived and the task manager is idle; if the list is still loading,
                    // showGreetings queues it later.
                    if(sceneName.equals("Home")) {
                        mIsSenceLoaded = true;
                        //渲染Gif
                        if (mGreetingInfoList != null && mGreetingInfoList.size() > 0) {
                            if(BoomojiTaskManager.getInstance().getSize() == 0) {
                                unityclass.getMunityclass().stopRecordingGif();
                                BoomojiTaskManager.getInstance().clearAllTask();
                                GreetingCreateTask task = new GreetingCreateTask(mGreetingInfoList);
                                BoomojiTaskManager.getInstance().addTask(task);
                            }
                        }


                    }
            }

            @Override
            public void GreetPlayFinish(String videoPath) {

            }

        });
    }

    @Override
        public void onBackPressed() {
            super.onBackPressed();
            EventBus.getDefault().post(new GreetingUpdaBus());
        }

    @Override
    protected void onDestroy() {
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    @Override
    public void onRetry() {
        // Re-runs the network check and fetch, rebuilding the rows from scratch.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeEvent(GradeEvent gradeEvent) {
        boolean isLock = gradeEvent.isLock();
        int position = gradeEvent.getPosition();
        LogUtil.e("greeting grade status:"+position + "isLock:"+ isLock);
        // The event's position and lock flag are passed straight to a new
        // GradeInstroDialogFragment.
        GradeInstroDialogFragment instroDialogFragment = GradeInstroDialogFragment.newInstance(position, isLock);
        instroDialogFragment.show(getSupportFragmentManager(), "GradeInstroDialogFragment");

    }

}
