/*
 * One page of the greeting picker: it shows the greetings of one type string in a four-column grid
 * and lets the user pick one to send to the Unity side. Loading waits for an
 * OptionPageSelectedEvent that carries this page's type. initData then queries ObjectBox on the io
 * scheduler. On the main thread it builds the adapter and lock banner and replaces the task
 * manager's tasks with a GreetingTask for the list. A GreetingChangedEvent updates a single row in
 * place. A click passes onGreetingClick's lock rules before reaching sendGreetinSticker. EventBus
 * registration lasts from onCreateView to onDestroyView, and the disposables are cleared in
 * onDestroy.
 */
package com.telmetia.boomoji.greeting.creation.option;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory_;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionFragment extends Fragment implements OptionGreetingViewBinder.GreetingInfoClickListener, View.OnClickListener {

    /**
     * Banner icons indexed in step with FRIENDS_COUNT: index 0 is the 3-friend tier and index 5 is
     * the 30-friend tier.
     */
    private static final int[] NORMAL_ICONS = {
            R.drawable.greeting_creation_grade_3_normal,
            R.drawable.greeting_creation_grade_5_normal,
            R.drawable.greeting_creation_grade_7_normal,
            R.drawable.greeting_creation_grade_10_normal,
            R.drawable.greeting_creation_grade_20_normal,
            R.drawable.greeting_creation_grade_30_normal,
    };
    private static final int[] SELECTED_ICONS = {
            R.drawable.greeting_creation_grade_3_selected,
            R.drawable.greeting_creation_grade_5_selected,
            R.drawable.greeting_creation_grade_7_selected,
            R.drawable.greeting_creation_grade_10_selected,
            R.drawable.greeting_creation_grade_20_selected,
            R.drawable.greeting_creation_grade_30_selected,
    };

    /**
     * Friend-count thresholds for page types 3 to 8, at indexes 0 to 5. For example, type 6 maps
     * to index 3, which is a threshold of 10 friends.
     */
    private static final int[] FRIENDS_COUNT = {
            3,
            5,
            7,
            10,
            20,
            30
    };
    protected String[] needPermissions = {
            Manifest.permission.RECORD_AUDIO};

    private View mView;
    private OptionGreetingViewBinder mOptionGreetingViewBinder;
    private RecyclerView mGreetingRv;
    private MultiTypeAdapter mGreetingMultiTypeAdater;
    /**
     * Page type read from the arguments. It is used as the greetingType query value and parsed as
     * an int for the lock banner.
     */
    private String mType;
    /**
     * Starts empty, so onGreetingChangedEvent does nothing until the first load. Each load result
     * replaces this field rather than adding to it.
     */
    private List<GreetingInfo> mGreetingInfos = new ArrayList<>();
    private final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    private final Box<GreetingCategory> mGreetingCategory = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    private LinearLayout mLockLl;
    private AppCompatTextView mDescriptionActv;
    private AppCompatButton mButtonAcb;
    private AppCompatImageView mLockAciv;
    private CompositeDisposable mCompositeDisposable;
    private boolean mIsUnityInit = false;

    /**
     * The type is stored under "type" and must parse as an int, because initGreetingSticker calls
     * Integer.parseInt on it.
     */
    public static Fragment newInstance(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        OptionFragment fragment = new OptionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_greeting_creation_option_greeting, container, false);
        // Created before the EventBus registration below, since any event-triggered initData adds
        // its disposable to this container.
        mCompositeDisposable = new CompositeDisposable();
        mType = getArguments().getString("type");
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 视图已在 onCreateView 中初始化
    }

    @Override
    public void onDestroy() {
        // Disposing any pending load stops a late database result from reaching the views of a
        // destroyed fragment.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private void initView() {
        mGreetingRv = (RecyclerView) mView.findViewById(R.id.greeting_creation_option_rv);
        mLockLl = (LinearLayout) mView.findViewById(R.id.greeting_creation_option_lock_ll);
        mDescriptionActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_sticker_text_actv);
        mButtonAcb = (AppCompatButton) mView.findViewById(R.id.greeting_creation_sticker_acb);
        mLockAciv = (AppCompatImageView) mView.findViewById(R.id.greeting_creation_option_lock_aciv);
        mButtonAcb.setOnClickListener(this);
        mGreetingRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGreetingRv.setHasFixedSize(true);
        mGreetingRv.setNestedScrollingEnabled(false);
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
    }

    /**
     * Runs on every load result. It builds a new binder and adapter over the given list, then sets
     * the lock banner from the page type. Types below 3 hide the banner. Types 3 to 8 call
     * showLockView with index type minus 3. Any other type leaves the banner's visibility
     * unchanged.
     */
    private void initGreetingSticker(List<GreetingInfo> greetingInfos) {
        mOptionGreetingViewBinder = new OptionGreetingViewBinder(this);
        mGreetingMultiTypeAdater = new MultiTypeAdapter();
        mGreetingMultiTypeAdater.setItems(greetingInfos);
        mGreetingMultiTypeAdater.register(GreetingInfo.class, mOptionGreetingViewBinder);
        mGreetingRv.setAdapter(mGreetingMultiTypeAdater);

        int type = Integer.parseInt(mType);

        if (type < 3) {
            mLockLl.setVisibility(View.GONE);
        } else {
            if (type == 3) {
                showLockView(0);
            }
            if (type == 4) {
                showLockView(1);
            }

            if (type == 5) {
                showLockView(2);
            }

            if (type == 6) {
                showLockView(3);
            }

            if (type == 7) {
                showLockView(4);
            }

            if (type == 8) {
                showLockView(5);
            }
        }
    }

    /**
     * Hides the banner once the stored maximum friend count reaches the tier threshold. Otherwise
     * it puts the threshold into the description and shows the normal icon. Example: index 2 with
     * a maximum of 6 friends is below 7, so the banner shows with 7 in its text.
     */
    private void showLockView(int index) {
        if (PreferenceManager.getInstance().getMaxFriendCount() >= FRIENDS_COUNT[index]) {
            mLockLl.setVisibility(View.GONE);
        } else {
            String description = getResources().getString(R.string.s_var_frd_greeting);
            String buttonText = getResources().getString(R.string.s_add_frd);

            // The threshold is passed as text, so the resource's placeholder must accept a string
            // argument such as %s.
            String descriptionText = String.format(description, String.valueOf(FRIENDS_COUNT[index]));
            mDescriptionActv.setText(descriptionText);
            mButtonAcb.setText(buttonText);

            mLockLl.setVisibility(View.VISIBLE);
            mLockAciv.setImageResource(NORMAL_ICONS[index]);
        }
    }

    /**
     * Queries visible greetings of this type on the io scheduler and delivers the result on the
     * main thread. Type "1" keeps only greetings whose category id matches the category linked to
     * the first stored ActivityModel. With no stored activity, or no matching category, that list
     * stays empty. Every other type keeps all visible greetings of the type.
     */
    private void initData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            Query<GreetingInfo> query = mGreetingInfoBox.query().equal(GreetingInfo_.greetingType, mType).equal(GreetingInfo_.isShow, true).build();
            List<GreetingInfo> greetingInfos = new ArrayList<>();
            List<GreetingInfo> allGreetings = query.find();
            if (mType.equalsIgnoreCase("1")) {
                if (mActivityModelBox.getAll().size() > 0) {
                    ActivityModel activityModel = mActivityModelBox.getAll().get(0);
                    Query<GreetingCategory> activityQuery = mGreetingCategory.query().equal(GreetingCategory_.activityId, activityModel.getUid()).build();
                    GreetingCategory greetingCategory = activityQuery.findFirst();
                    for (GreetingInfo greetingInfo : allGreetings) {
                        // findFirst() returns null when no category matches the activity, in
                        // which case the list stays empty.
                        if (greetingCategory != null && greetingInfo.getCategoryId().equals(greetingCategory.getUid())) {
                            greetingInfos.add(greetingInfo);
                        }
                    }
                }
            } else {
                greetingInfos.addAll(allGreetings);
            }

            return greetingInfos;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfosResult -> {
                    // The adapter is given this same list object, so later GreetingChangedEvent
                    // edits change what the adapter shows.
                    mGreetingInfos = greetingInfosResult;
                    // 展示创建界面
                    initGreetingSticker(mGreetingInfos);
                    // 创建任务实例
                    GreetingTask greetingTask = new GreetingTask(mGreetingInfos);
                    // Clearing first leaves the task manager holding only this page's task.
                    BoomojiTaskManager.getInstance().clearAllTask();
                    BoomojiTaskManager.getInstance().addTask(greetingTask);
                }, throwable -> {
                    // A failed query or handler is only logged; nothing on screen changes.
                    Logger.d("==greeting== 获取greeting 失败");
                }));
    }

    /**
     * 展示 OptionFragment
     * @param event 当前的显示页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionPageSelectedEvent(OptionPageSelectedEvent event) {
        // Every page receives every selection event. Only the page whose type matches reloads, and
        // it reloads again on each matching selection.
        if (event.getType().equals(mType)) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingChangedEvent(GreetingChangedEvent event) {
        // Swaps in the changed greeting by uid and redraws only that row. A non-empty list means
        // initGreetingSticker has already created the adapter. Only the first uid match is
        // replaced, and the index checks skip the swap when indexOf finds nothing.
        GreetingInfo greetingInfo = event.getGreetingInfo();
        if (mGreetingInfos.size() > 0 && greetingInfo != null) {
            for (GreetingInfo scheduleInfo : mGreetingInfos) {
                if (greetingInfo.getUid().equals(scheduleInfo.getUid())) {
                    int index = mGreetingInfos.indexOf(scheduleInfo);
                    if (index != -1 && index < mGreetingInfos.size()) {
                        mGreetingInfos.set(index, greetingInfo);
                        mGreetingMultiTypeAdater.notifyItemChanged(index, greetingInfo);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop once the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Lock type 0 sends directly. Type 1 opens the lock dialog unless ACTIVITYBOO is set; in that
     * case it falls to the last branch and sends. Type 2 sends when the lock status is at most the
     * maximum friend count and otherwise opens HomeGiftsActivity. For example, status 10 with 10
     * friends sends, while status 10 with 9 friends does not. Any other type sends.
     */
    @Override
    public void onGreetingClick(GreetingInfo greetingInfo) {
        boolean activitybooer = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);

        //锁类型（0：不上锁；1：活动上锁；2：好友数上锁）
        if (greetingInfo.getLockType() == 0) {
            sendGreetinSticker(greetingInfo);
        } else if (greetingInfo.getLockType() == 1 && !activitybooer) {//锁住了
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
        } else if (greetingInfo.getLockType() == 2) {

            int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();//最大好友数
            if (greetingInfo.getLockStatus() <= maxFriendCount) {
                sendGreetinSticker(greetingInfo);
            } else {//锁住了
                startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
            }
        } else {
            sendGreetinSticker(greetingInfo);
        }
    }

    /**
     * The static selected uid is set first, so the binder highlights this item on its next bind
     * even if the method returns early. Nothing else happens while this page's lock banner is
     * visible.
     */
    private void sendGreetinSticker(GreetingInfo greetingInfo) {
        OptionActivity.mSelectedUid = greetingInfo.getUid();

        if (mLockLl.getVisibility() == View.VISIBLE) {
            return;
        }


        ((OptionActivity) getActivity()).showNextView(greetingInfo);


        // 判断资源是否存在
        String localZipPath = greetingInfo.getLocalZipPath();
        // The host moves on to its next view before this check. The grid refresh and the Unity
        // call below happen only if the zip file exists on disk.
        if (localZipPath == null || localZipPath.length() == 0) {
            return;
        } else {
            File file = new File(localZipPath);
            if (!file.exists()) {
                return;
            }
        }

        // Rebinds every row so the highlight moves to the newly selected uid.
        mGreetingMultiTypeAdater.notifyDataSetChanged();


        if (greetingInfo.getLocalZipPath() != null && greetingInfo.getLocalZipPath().length() > 0) {

            // The model name keeps the zip path up to and including its last underscore and
            // appends "male" for SEX "1" or "female" for SEX "2". For example, /x/hello_01.zip
            // becomes /x/hello_male. A path with no underscore yields just "male" or "female". Any
            // other SEX value sends nothing.
            if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                int lastIndex = greetingInfo.getLocalZipPath().lastIndexOf("_");
                String filename = greetingInfo.getLocalZipPath().substring(0, lastIndex + 1);
                filename = filename + "male";
                unityclass.getMunityclass().SendSelectGreetingItem(filename, greetingInfo.getLocalVoicePath());
            }

            if ("2".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                int lastIndex = greetingInfo.getLocalZipPath().lastIndexOf("_");
                String filename = greetingInfo.getLocalZipPath().substring(0, lastIndex + 1);
                filename = filename + "female";
                unityclass.getMunityclass().SendSelectGreetingItem(filename, greetingInfo.getLocalVoicePath());
            }

        }

    }


    @Override
    public void onClick(View v) {
        // The banner button is the only view given this listener, so every click opens the
        // add-friends screen tagged as coming from greetings.
        Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
        intent.putExtra("com.telmetia.boomoji.Friends.addfriends.COME_FROM",
                "com.telmetia.boomoji.Friends.addfriends.FROM_GREETING");
        startActivity(intent);
    }
}
