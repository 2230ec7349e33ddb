/*
 * Shows one greeting type as a four-column grid loaded from ObjectBox, covered by a lock panel
 * when the user has too few friends for that type. mType comes from the arguments newInstance
 * builds and gates the page-selected, refresh and send handlers, so instances for different types
 * can be registered together and each reacts only to its own type. Data loads off the main thread
 * on resume or on a matching event, and each load rebuilds the adapter and queues a GreetingTask.
 * A tap passes network, lock and microphone checks before OptionActivity opens, and sending
 * happens when a matching FriendGreetingEvent arrives.
 */
package com.telmetia.boomoji.greeting.menu.option;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.event.FriendGreetingEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ProcessHelp;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory_;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.option.GreetingChangedEvent;
import com.telmetia.boomoji.greeting.creation.option.GreetingTask;
import com.telmetia.boomoji.greeting.creation.option.GreetingTempSendEvent;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.menu.GreetingMenuFragment;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo_;
import com.telmetia.boomoji.greeting.menu.util.AudioPlayer;
import com.telmetia.boomoji.greeting.menu.util.ModelTransformHelper;
import com.telmetia.boomoji.greeting.play.GreetingSendEvent;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class OptionFragment extends android.app.Fragment implements OptionGreetingViewBinder.GreetingInfoClickListener
        , View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate; the arguments must carry a numeric type,
     * since onResume and initGreetingSticker use mType without a null check.
     */
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_FRIEND_BOO_ID = "friendBooId";
    private static final String PARAM_FRIEND_USER_NAME = "frinendusername";

    /**
     * Request code for the microphone permission request and for the app-settings screen opened by
     * startAppSettings.
     */
    private static final int MIC_PERMISSON_REQUEST_CODE = 1001;

    /**
     * Indexed in step with FRIENDS_COUNT: entry i is the lock icon for the tab that needs
     * FRIENDS_COUNT[i] friends.
     */
    private static final int[] NORMAL_ICONS = {R.drawable.greeting_creation_grade_3_normal
            , R.drawable.greeting_creation_grade_5_normal
            , R.drawable.greeting_creation_grade_7_normal
            , R.drawable.greeting_creation_grade_10_normal
            , R.drawable.greeting_creation_grade_20_normal
            , R.drawable.greeting_creation_grade_30_normal
    };

    private static final int[] SELECTED_ICONS = {R.drawable.greeting_creation_grade_3_selected
            , R.drawable.greeting_creation_grade_5_selected
            , R.drawable.greeting_creation_grade_7_selected
            , R.drawable.greeting_creation_grade_10_selected
            , R.drawable.greeting_creation_grade_20_selected
            , R.drawable.greeting_creation_grade_30_selected
    };

    /**
     * Friends needed to unlock tab types 3 to 8, in order; initGreetingSticker maps type t to
     * index t - 3, so type 5 needs 7 friends.
     */
    private static final int[] FRIENDS_COUNT = {3, 5, 7, 10, 20, 30};
    private AppCompatImageView mLockAciv;
    private AppCompatTextView mDescriptionActv;
    private AppCompatButton mButtonAcb;

    private View mView;
    private String mType;
    private RecyclerView mGreetingRv;
    private MultiTypeAdapter mGreetingMultiTypeAdater;
    private List<GreetingInfo> mGreetingInfos = new ArrayList<>();

    /**
     * Boxes are taken at construction, so the application's BoxStore must already be open when the
     * fragment is instantiated.
     */
    private final Box<GreetingInfo> mGreetingInfoBox =
            BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);

    private Box<RecentInfo> mRecentBox = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
    private CompositeDisposable mCompositeDisposable;
    private final Box<ActivityModel> mActivityModelBox =
            BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    private final Box<GreetingCategory> mGreetingCategory = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);


    private String mFrinedBooId;
    private String mFriendsUserName;
    /**
     * The local resource version, stored as an int and turned into a String, which is passed with
     * every greeting sent from this tab.
     */
    private String mGreetingVersion;
    private LinearLayout mLockLl;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OptionFragment.
     */
    public static Fragment newInstance(String type, String friendBooId, String friendUserName) {
        // Arguments go in a Bundle rather than constructor parameters so the platform can restore
        // them when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);
        bundle.putString(PARAM_FRIEND_BOO_ID, friendBooId);
        bundle.putString(PARAM_FRIEND_USER_NAME, friendUserName);
        Fragment tabFragment = new OptionFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    private OptionGreetingViewBinder mOptionGreetingViewBinder;
    /**
     * The greeting last passed to sendGreetingSticker; it is set even when the permission check
     * stops the flow.
     */
    private GreetingInfo mClickGreetingInfo;
    private AudioPlayer mAudioPlayer = new AudioPlayer();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per fragment creation, so a later change to res_version is not seen until the
        // fragment is created again.
        mGreetingVersion = String.valueOf(BooMojiApplication.getLocalData().getInt("res_version"));
        if (getArguments() != null) {
            mType = getArguments().getString(PARAM_TYPE);
            mFrinedBooId = getArguments().getString(PARAM_FRIEND_BOO_ID);
            mFriendsUserName = getArguments().getString(PARAM_FRIEND_USER_NAME);
        }
        // Created here rather than in onCreateView and only cleared in onDestroyView, so the same
        // container serves every view the fragment builds.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_greeting_option_greeting, container, false);

        initView();

        // Registration follows initView, so events that call initData find the RecyclerView and
        // lock views already bound; onDestroyView undoes it.
        registerEventBus();
        return mView;
    }

    private void initView() {
        mGreetingRv = mView.findViewById(R.id.greeting_option_rv);
        mLockLl = mView.findViewById(R.id.greeting_creation_option_lock_ll);
        mDescriptionActv = mView.findViewById(R.id.greeting_creation_sticker_text_actv);
        mLockAciv = mView.findViewById(R.id.greeting_creation_option_lock_aciv);
        mButtonAcb = mView.findViewById(R.id.greeting_creation_sticker_acb);
        mButtonAcb.setOnClickListener(this);

        // Four columns per row; setHasFixedSize tells the RecyclerView that item changes don't
        // resize it, and nested scrolling is turned off so it takes no part in a parent's nested
        // scroll.
        mGreetingRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGreetingRv.setHasFixedSize(true);
        mGreetingRv.setNestedScrollingEnabled(false);

        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
    }

    /**
     * Runs on the main thread after each load; it builds a fresh binder and adapter around infos
     * and then sets the lock panel for the tab type.
     */
    private void initGreetingSticker(List<GreetingInfo> infos) {
        mOptionGreetingViewBinder = new OptionGreetingViewBinder(
                this);
        mGreetingMultiTypeAdater = new MultiTypeAdapter();
        mGreetingMultiTypeAdater.setItems(infos);
        mGreetingMultiTypeAdater.register(GreetingInfo.class, mOptionGreetingViewBinder);
        mGreetingRv.setAdapter(mGreetingMultiTypeAdater);
        //加锁列表
        int typeValue = Integer.parseInt(mType);
        // Types below 3 never show the lock panel, types 3 to 8 call showLockView with the type
        // minus 3, and any higher type leaves the panel's visibility unchanged.
        if (typeValue < 3) {
            mLockLl.setVisibility(View.GONE);
        } else {
            if (typeValue == 3) {
                showLockView(0);
            }
            if (typeValue == 4) {
                showLockView(1);
            }
            if (typeValue == 5) {
                showLockView(2);
            }
            if (typeValue == 6) {
                showLockView(3);
            }
            if (typeValue == 7) {
                showLockView(4);
            }
            if (typeValue == 8) {
                showLockView(5);
            }
        }
    }

    private void initData() {
        // The query runs on the io scheduler and results and errors arrive on the main thread,
        // which also covers calls from refreshList's background handler.
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            Query<GreetingInfo> query = mGreetingInfoBox
                    .query()
                    .equal(GreetingInfo_.greetingType, mType)
                    .equal(GreetingInfo_.visible, true)
                    .build();
            List list = new ArrayList<>();
            List<GreetingInfo> infos = query.find();
            // Type 1 is narrowed to the category linked to the first stored ActivityModel; with no
            // ActivityModel or no matching category, the list comes back empty.
            if (mType.equalsIgnoreCase("1")) {
                if (mActivityModelBox.getAll().size() > 0) {
                    ActivityModel activityModel = mActivityModelBox.getAll().get(0);
                    GreetingCategory greetingCategory = mGreetingCategory.query().equal(GreetingCategory_.activityId, activityModel.getUid()).build().findFirst();
                    for (GreetingInfo greetingInfo : infos) {
                        // The category is null-checked for each item, so a missing category keeps
                        // nothing; getCategoryId must not be null, or equals throws.
                        if (greetingCategory != null && greetingInfo.getCategoryId().equals(greetingCategory.getUid())) {
                            list.add(greetingInfo);
                        }
                    }
                }
            } else {
                list.addAll(infos);
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfoQuery -> {
                    // The new list replaces the old one, and onGreetingChangedEvent later edits it
                    // in place.
                    mGreetingInfos = greetingInfoQuery;
                    Logger.d("==greeting== loadSceneAssetsComplete  get data done");
                    initGreetingSticker(mGreetingInfos);
                    GreetingTask task = new GreetingTask(mGreetingInfos);
                    // Every task queued in BoomojiTaskManager is dropped, including any queued by
                    // other option tabs, before the GreetingTask for this list is added.
                    BoomojiTaskManager.getInstance().clearAllTask();
                    BoomojiTaskManager.getInstance().addTask(task);
                }, throwable -> {
                    // A failed query is only logged; the list and adapter keep their previous
                    // contents.
                    Logger.d("==greeting== 获取greeting 失败");
                }));
    }

    private void showLockView(int position) {
        // Example: position 2 needs 7 friends. With a maximum friend count of 5, the panel shows
        // the formatted text for 7 and NORMAL_ICONS[2]; with 7 or more, it is hidden.
        if (PreferenceManager.getInstance().getMaxFriendCount() >= FRIENDS_COUNT[position]) {
            mLockLl.setVisibility(View.GONE);
        } else {
            String friendsDes = getResources().getString(R.string.s_var_frd_greeting);
            String addText = getResources().getString(R.string.s_add_frd);
            // The required count is passed as a String, so the format string's placeholder must
            // accept text.
            String showText = String.format(friendsDes, String.valueOf(FRIENDS_COUNT[position]));
            mDescriptionActv.setText(showText);
            mButtonAcb.setText(addText);
            mLockLl.setVisibility(View.VISIBLE);
            mLockAciv.setImageResource(NORMAL_ICONS[position]);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionPageSelectedEvent(OptionPageSelectedEvent event) {
        // Every OptionFragment receives this event; only the one whose type matches reloads.
        if (event.getType().equals(mType)) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingChangedEvent(GreetingChangedEvent event) {
        GreetingInfo greetingInfo = event.getGreetingInfo();
        // Matches by uid rather than by type, so any tab holding the greeting updates its row; the
        // first match wins.
        if (mGreetingInfos.size() > 0 && greetingInfo != null) {
            for (GreetingInfo infos : mGreetingInfos) {
                if (greetingInfo.getUid().equals(infos.getUid())) {
                    int index = mGreetingInfos.indexOf(infos);
                    if (index != -1 && index < mGreetingInfos.size()) {
                        // indexOf finds the slot by equals, and the new item is passed as the
                        // change payload so the binder can update the row partially.
                        mGreetingInfos.set(index, greetingInfo);
                        mGreetingMultiTypeAdater.notifyItemChanged(index, greetingInfo);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sCurrentSelectedType is a shared static, so only the currently selected tab reloads on
        // resume; the other tabs wait for a page-selected event.
        if (mType.equalsIgnoreCase(GreetingMenuFragment.sCurrentSelectedType)) {
            Logger.d("onResume===mType: " + mType);
            initData();
        }
    }

    @Override
    public void onGreetingClick(AppCompatImageView imageView, GreetingInfo greetingInfo) {
        // When AppUtil.isNetworkAvailable returns false, the click stops here with the
        // no-network toast.
        boolean netWorkAvailable = AppUtil.isNetworkAvailable(imageView.getContext());
        if (!netWorkAvailable) {
            ToastUtil.showNoNetworkToast(imageView.getContext(), getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        boolean isInActivity = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        // Lock type 0 sends directly. Type 1 shows the lock dialog only while ACTIVITYBOO is false
        // and otherwise falls through to sending, type 2 compares lockStatus with the friend
        // count, and any other type sends.
        if (greetingInfo.getLockType() == 0) {
            sendGreetingSticker(imageView, greetingInfo);
        } else if (greetingInfo.getLockType() == 1 && !isInActivity) {
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
        } else if (greetingInfo.getLockType() == 2) {
            // Example: lockStatus 10 with 7 friends opens HomeGiftsActivity, while lockStatus 5
            // with 7 friends sends.
            int currentCount = PreferenceManager.getInstance().getMaxFriendCount();
            if (greetingInfo.getLockStatus() <= currentCount) {
                sendGreetingSticker(imageView, greetingInfo);
            } else {
                startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
            }
        } else {
            sendGreetingSticker(imageView, greetingInfo);
        }
    }

    private void sendGreetingSticker(AppCompatImageView imageView, GreetingInfo greetingInfo) {
        Logger.d("sendGreetingSticker======,greetingInfo: " + greetingInfo.getVoiceUrl());
        // While the tab's lock panel is shown, no greeting in it can be sent, whatever its own
        // lock type.
        if (mLockLl.getVisibility() == View.VISIBLE) return;

        mClickGreetingInfo = greetingInfo;
        openRecorder(greetingInfo);
    }

    private void notifySendAnim(View view, String url) {
        // getLocationOnScreen fills location with the view's x and y in screen pixels, which
        // GreetingSendEvent carries along with the url.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        EventBus.getDefault().post(new GreetingSendEvent(location[0], location[1], url));
    }

    /**
     * Shows no dialog itself. It only checks the permission and then opens OptionActivity.
     */
    private void openRecorder(GreetingInfo info) {
        // Without the microphone permission, this tap only requests it; OptionActivity opens on a
        // later tap once it is granted.
        checkMirPermission(info);
        LogUtil.e("send greeting info:" + info.getResName());
    }

    /**
     * mirPermissions holds only RECORD_AUDIO and is what checkMirPermission checks and requests.
     */
    protected String[] mirPermissions = {
            Manifest.permission.RECORD_AUDIO
    };
    protected String[] needPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 检查麦克风权限
     */
    private void checkMirPermission(GreetingInfo info) {
        if (EasyPermissions.hasPermissions(getActivity(), mirPermissions)) {
            // The local voice path is cleared before OptionActivity opens with request code 101,
            // so playAudio has nothing to play for this greeting until a new path is set.
            info.setLocalVoicePath(null);
            OptionActivity.startActivityForResult(this, info, 101);
        } else {
            requestPermission(mirPermissions, MIC_PERMISSON_REQUEST_CODE);
        }
    }

    private void requestPermission(String[] permissions, int requestCode) {
        List<String> deniedPermissions = DevUtil.findDeniedPermissions(permissions, BooMojiApplication.getAppContext(), getActivity());
        // Only permissions that are still denied are requested; a null or empty result asks for
        // nothing.
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            // The request goes through the activity, so its result is delivered to the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void startAppSettings() {
        // Opens this app's system details page, where the user can grant the permission by hand;
        // the package: URI selects the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, MIC_PERMISSON_REQUEST_CODE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGreetingEvent(FriendGreetingEvent booMojiEvent) {
        GreetingInfo boomojiList = booMojiEvent.boomojiList;
        // Every registered OptionFragment receives the event, and only the one whose type equals
        // the greeting's type sends it.
        if (mType.equals(boomojiList.getGreetingType())) {
            LogUtil.e("send greeting start send infos:" + boomojiList.getResName() + boomojiList.getVoiceUrl());
            // The send uses the friend id and name from the arguments and the resource version
            // read in onCreate.
            ProcessHelp.getInstance().sendGreeting(mFrinedBooId, mFriendsUserName, boomojiList.getVoiceUrl(), boomojiList.getResName(), mGreetingVersion);
            // The greeting is queued for the recent box before GreetingTempSendEvent is posted;
            // the write itself runs later on the io thread.
            saveOrUpdateRecent(boomojiList);
            EventBus.getDefault().post(new GreetingTempSendEvent());
        }
    }

    private void saveOrUpdateRecent(GreetingInfo boomoji) {
        // The work runs as a side effect on the io scheduler; nothing is emitted, and an error
        // reaches the empty handler and is dropped.
        mCompositeDisposable.add(Observable.create(emitter -> {
            // Type 1 greetings are never added to the recent box.
            if (!"1".equals(mType)) {
                // Entries are keyed by resName. An existing entry only gets a new timestamp;
                // otherwise one is built from the greeting. Both are marked with greetingType
                // "recent".
                RecentInfo recentInfo = mRecentBox.query().equal(RecentInfo_.resName, boomoji.getResName()).build().findFirst();
                if (recentInfo != null) {
                    recentInfo.setTimestamp(System.currentTimeMillis());
                    recentInfo.setGreetingType("recent");
                } else {
                    recentInfo = ModelTransformHelper.transformToRecentInfo(boomoji);
                    recentInfo.setGreetingType("recent");
                }
                // put inserts the new entry or updates the found one by its id.
                mRecentBox.put(recentInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emitter -> {

                }, throwable -> {

                }));
    }


    /**
     * Delivered on a background thread; initData still hands its result to the main thread, so the
     * adapter is only touched there.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshList(RefreshOptionEvent event) {
        if (mType.equals(event.getType())) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels loads still in flight, so their callbacks won't touch the views being
        // destroyed; unlike dispose, clear lets the next onCreateView add new work.
        mCompositeDisposable.clear();
        unregisterEventBus();
        super.onDestroyView();
    }

    private void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so this check keeps a
        // recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void playAudio(Context context, int position, boolean isStop) {
        // Position -1 or isStop stops playback, and a valid position then plays that item's local
        // voice path if it is set. Example: position 2 with isStop true stops first, then plays
        // item 2's path. The adapter must already exist, so this works only after a load.
        if (isStop || -1 == position) {
            mAudioPlayer.stop();
        }

        if (-1 != position) {
            if (mGreetingMultiTypeAdater.getItemCount() > position) {
                Object item = mGreetingMultiTypeAdater.getItems().get(position);
                if (item instanceof GreetingInfo) {
                    GreetingInfo greetingInfo = (GreetingInfo) item;
                    String path = greetingInfo.getLocalVoicePath();
                    if (!TextUtils.isEmpty(path)) {
                        mAudioPlayer.paly(context, path);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-friends button uses this listener, so any click opens AddFriendsActivity.
        startActivity(new Intent(getActivity(), AddFriendsActivity.class));
    }
}
