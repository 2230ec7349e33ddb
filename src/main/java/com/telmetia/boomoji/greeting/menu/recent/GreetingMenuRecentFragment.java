/*
 * Shows the user's most recently sent greetings of one type, at most eight and newest first, in a
 * four-column grid read from an ObjectBox box of RecentInfo records. When the network is up,
 * tapping a cell turns the record into a GreetingInfo, checks the microphone permission and opens
 * OptionActivity. A FriendGreetingEvent whose greeting type matches this fragment's type sends the
 * greeting to the friend named in the arguments, stores or refreshes its recent record and posts
 * GreetingTempSendEvent. The list reloads on resume when this type is the selected one, when the
 * page becomes visible, and on a matching OptionPageSelectedEvent. Event bus registration and
 * pending background work are released in onDestroyView.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.event.FriendGreetingEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ProcessHelp;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.option.GreetingTempSendEvent;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.menu.GreetingMenuFragment;
import com.telmetia.boomoji.greeting.menu.option.OptionPageSelectedEvent;
import com.telmetia.boomoji.greeting.menu.util.AudioPlayer;
import com.telmetia.boomoji.greeting.menu.util.ModelTransformHelper;
import com.telmetia.boomoji.greeting.play.GreetingSendEvent;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class GreetingMenuRecentFragment extends BaseFragment {

    @BindView(R.id.greeting_recent_srv)
    RecyclerView greetingRecentSrv;
    @BindView(R.id.greeting_recent_atv)
    AppCompatTextView greetingRecentAtv;

    Unbinder unbinder;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_FRIEND_USER_NAME = "frinendusername";
    private static final String PARAM_FRIEND_BOO_ID = "friendBooId";
    private String mType;
    private String mFrinedUserName;
    private String mFrinedBooId;
    /**
     * Resource version, read once in onCreate and sent with every greeting.
     */
    private String mGreetingVersion;

    /**
     * Holds the background load and save subscriptions; it is cleared together with the view.
     */
    private CompositeDisposable mCompositeDisposable;


    /**
     * Greeting from the last tap, kept so that the permission result can open it after the grant.
     */
    private GreetingInfo mClickGreetingInfo;
    private Box<RecentInfo> mRecentBox;
    /**
     * Last list shown, patched in place by onRecentInfoChangedEvent.
     */
    private List<RecentInfo> mRecentInfoList;

    private RecentAdapter mAdapter;
    private static final int MIC_PERMISSON_REQUEST_CODE = 1001;

    protected String[] mirPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private AudioPlayer mAudioPlayer = new AudioPlayer();

    public GreetingMenuRecentFragment() {
    }

    /**
     * Values go into the arguments bundle, which survives fragment recreation, rather than into
     * constructor parameters.
     */
    public static GreetingMenuRecentFragment newInstance(String friendBooId, String type, String friendUserName) {
        GreetingMenuRecentFragment fragment = new GreetingMenuRecentFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_FRIEND_BOO_ID, friendBooId);
        args.putString(PARAM_FRIEND_USER_NAME, friendUserName);
        args.putString(PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrinedBooId = getArguments().getString(PARAM_FRIEND_BOO_ID);
            mFrinedUserName = getArguments().getString(PARAM_FRIEND_USER_NAME);
            mType = getArguments().getString(PARAM_TYPE);
        }
        // The int stored under "res_version" is kept as its decimal string; for example, 12
        // becomes "12".
        mGreetingVersion = String.valueOf(BooMojiApplication.getLocalData().getInt("res_version"));
        mCompositeDisposable = new CompositeDisposable();
        // Registered here so events arrive before a view exists. onDestroyView unregisters and
        // onResume registers again.
        registerEventBus();
        Logger.d("recent===onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greeting_menu_recent, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        Logger.d("recent===onCreateView");
        return view;
    }

    private void initView() {
        // The box is opened with the view; getRecentList relies on onCreateView having run and
        // saveOrUpdateRecent opens the box itself when needed.
        mRecentBox = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
        // Four columns, so the eight-item cap fills two rows.
        greetingRecentSrv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        greetingRecentSrv.setHasFixedSize(true);
        greetingRecentSrv.setNestedScrollingEnabled(false);
        mAdapter = new RecentAdapter();
        greetingRecentSrv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, greetingInfo, position) -> {
            // The toast shows only when offline.
            if (!AppUtil.isNetworkAvailable(view.getContext())) {
                ToastUtil.showNoNetworkToast(view.getContext(), getResources().getString(R.string.s_common_network_disconnected));
                return;
            }
                // Kept in a field because a permission request may interrupt the flow before
                // OptionActivity opens.
                mClickGreetingInfo = ModelTransformHelper.transformToGreetingInfo(greetingInfo);
                openRecorder(mClickGreetingInfo);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGreetingEvent(FriendGreetingEvent friendGreetingEvent) {
        GreetingInfo greetingInfo = friendGreetingEvent.boomojiList;
        // Every subscribed recent fragment receives the event, but only the one whose mType equals
        // the greeting's type sends it; fragments of other types ignore it.
        if (mType.equals(greetingInfo.getGreetingType())) {

            LogUtil.e("send greeting start send infos:" + greetingInfo.getResName() + greetingInfo.getVoiceUrl());
            // Sent with the friend id and name from the arguments and with the resource version
            // read in onCreate.
            ProcessHelp
                    .getInstance()
                    .sendGreeting(mFrinedBooId, mFrinedUserName, greetingInfo.getVoiceUrl(), greetingInfo.getResName(), mGreetingVersion);


            saveOrUpdateRecent(greetingInfo);
            // Posted right after the save is queued, not after it completes.
            EventBus.getDefault()
                    .post(new GreetingTempSendEvent());
        }
    }

    private void saveOrUpdateRecent(GreetingInfo greetingInfo) {
        // Runs on the io scheduler. The emitted value is ignored and a failure is only logged.
        // When mType is "1", nothing is stored but true is still emitted.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            if (!"1".equals(mType)) {
                if (null == mRecentBox) {
                    mRecentBox = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
                }
                // Records are matched by resName. A repeat send only refreshes the timestamp,
                // which moves the record to the front of the newest-first list; for example,
                // resending X stored at t0 puts X first. A new name is converted into a new
                // record, and put stores the record in either case.
                RecentInfo recentInfo = mRecentBox.query().equal(RecentInfo_.resName, greetingInfo.getResName()).build().findFirst();
                if (null != recentInfo) {
                    recentInfo.setTimestamp(System.currentTimeMillis());
                } else {
                    recentInfo = ModelTransformHelper.transformToRecentInfo(greetingInfo);
                }
                mRecentBox.put(recentInfo);
            }
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                }, throwable -> {
                    LogUtil.e("save recent greeting failed: " + throwable);
                }));
    }


    /**
     * fly animation
     *
     * @param view trigger view
     * @param path greeting path
     */
    private void notifySendAnim(View view, String path) {
        // Posts the view's on-screen x and y, together with the path, in a GreetingSendEvent.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        EventBus.getDefault()
                .post(new GreetingSendEvent(location[0], location[1], path));
    }


    /**
     * checks the microphone permission before opening the option page
     */
    private void openRecorder(GreetingInfo greetingInfo) {
        checkMirPermission(greetingInfo);
    }

    private void checkMirPermission(GreetingInfo greetingInfo) {
        // If the permission is held, the local voice path is cleared before OptionActivity opens
        // with request code 101. Otherwise the tap ends here and onRequestPermissionsResult
        // continues it.
        if (EasyPermissions.hasPermissions(getActivity(), mirPermissions)) {
            greetingInfo.setLocalVoicePath(null);
            OptionActivity.startActivityForResult(this, greetingInfo, 101);
        } else {
            requestPermission(mirPermissions, MIC_PERMISSON_REQUEST_CODE);
        }
    }

    private void requestPermission(final String[] permissions, final int requestCode) {
        // Only the permissions returned as denied are requested; if that list is null or empty, no
        // request is made.
        List gNeedPermissions = DevUtil.findDeniedPermissions(permissions, BooMojiApplication.getAppContext(), getActivity());
        if (gNeedPermissions != null && gNeedPermissions.size() > 0) {
            // Using the fragment's requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions((String[]) gNeedPermissions.toArray(new String[gNeedPermissions.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MIC_PERMISSON_REQUEST_CODE:
                // A refusal shows a dialog whose setting action opens the app's system details
                // page. That result comes back through onActivityResult with the same code, which
                // only calls super.
                if (!PermissonUtils.verifyPermissions(grantResults)) {
                    DevUtil devUtil = new DevUtil();
                    devUtil.showMissingPermissionDialog(getActivity(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_mcpe),
                            getResources().getString(R.string.s_allow_access_micro));
                    devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                        @Override
                        public void setting() {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    // On a grant, opens the tapped greeting kept in mClickGreetingInfo, started
                    // from the host activity.
                    OptionActivity.startActivityForResult(getActivity(), mClickGreetingInfo, 101);
                }
                break;
        }
    }

    private void getRecentList() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            // Sorted newest first by timestamp and capped at eight; with twelve records, only the
            // eight newest are shown.
            List<RecentInfo> list = mRecentBox.query().orderDesc(RecentInfo_.timestamp).build().find();
            if (null == list) {
                list = new ArrayList<>();
            }

            if (list != null && list.size() > 8) {
                list = list.subList(0, 8);
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentInfos -> {
                    // A non-empty result replaces the shown list. All tasks in BoomojiTaskManager
                    // are cleared before a RecentInfoTask for the new list is queued.
                    if (recentInfos.size() > 0) {
                        mRecentInfoList = recentInfos;
                        mAdapter.setList(recentInfos);

                        RecentInfoTask recentInfoTask = new RecentInfoTask(mRecentInfoList);
                        BoomojiTaskManager.getInstance().clearAllTask();
                        BoomojiTaskManager.getInstance().addTask(recentInfoTask);

                        greetingRecentSrv.setVisibility(View.VISIBLE);
                        greetingRecentAtv.setVisibility(View.INVISIBLE);
                    } else {
                        // An empty result hides the grid and shows the text view instead.
                        greetingRecentSrv.setVisibility(View.INVISIBLE);
                        greetingRecentAtv.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // On failure, the views keep their previous state.
                    LogUtil.e("load recent greetings failed: " + throwable);
                }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // On resume, only the page whose type equals the currently selected type, ignoring case,
        // reloads.
        if (mType.equalsIgnoreCase(GreetingMenuFragment.sCurrentSelectedType)) {
            getRecentList();
        }
        // Registers again when onDestroyView has unregistered while the fragment itself survived.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.d("recent===onResume, "+mType.equalsIgnoreCase(GreetingMenuFragment.sCurrentSelectedType));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mCompositeDisposable is null until onCreate runs, so a visibility call made before
            // then loads nothing.
            if (null != mCompositeDisposable) {
                getRecentList();
            }
        }
        Logger.d("recent===setUserVisibleHint, isVisibleToUser: "+isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentInfoChangedEvent(RecentInfoChangedEvent recentInfoChangedEvent) {
        RecentInfo recentInfo = recentInfoChangedEvent.getRecentInfo();
        // Finds the first shown record with the same uid, replaces it, and redraws only that cell
        // with the new record as payload. Events for records that are not shown are ignored.
        if (mRecentInfoList != null && mRecentInfoList.size() > 0) {
            if (null != recentInfo) {
                for (RecentInfo info : mRecentInfoList) {
                    if (recentInfo.getUid().equals(info.getUid())) {
                        int index = mRecentInfoList.indexOf(info);
                        if (index != -1 && index < mRecentInfoList.size()) {
                            mRecentInfoList.set(index, recentInfo);
                            mAdapter.notifyItemChanged(index, recentInfo);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionPageSelectedEvent(OptionPageSelectedEvent optionPageSelectedEvent) {
        // Reloads only when the event's type equals this fragment's type, compared
        // case-sensitively, unlike the check in onResume.
        if (optionPageSelectedEvent.getType().equals(mType)) {
            getRecentList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("recent===onDestroyView");
        // clear disposes pending loads and saves, so no callback touches the unbound views. Unlike
        // dispose, clear leaves the container usable for a later view.
        mCompositeDisposable.clear();
        unregisterEventBus();
        // Unbinding comes last, after the subscriptions that use the views are gone.
        unbinder.unbind();
    }

    /**
     * Guarded because EventBus throws when an already registered subscriber registers again.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Stops playback when isForceStop is set or position is -1. It then plays the item's local
     * voice file if position is within the adapter and the path is not empty. For example,
     * position 2 of 5 with isForceStop false starts the new clip without stopping first.
     */
    private void playAudio(Context context, int position, boolean isForceStop) {
        if (isForceStop || -1 == position) {
            mAudioPlayer.stop();
        }

        if (-1 != position && position < mAdapter.getItemCount()) {
            RecentInfo recentInfo = mAdapter.getItem(position);
            if (!TextUtils.isEmpty(recentInfo.getLocalVoicePath())) {
                mAudioPlayer.paly(context, recentInfo.getLocalVoicePath());
            }
        }
    }
}
