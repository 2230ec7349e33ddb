/*
 * Shows the user's friends in a four-column grid, with an empty-state layout, a prompt to allow
 * contacts access, and buttons that open other pages. Data arrives through EventBus: a sticky
 * FriendUIEvent makes the presenter load the friend list, and FriendsPresenter hands it back
 * through showMyFriendList. Loading-state events flip per-friend flags in the adapter. Permission
 * results are turned into a local broadcast, which the receiver registered in onCreateView answers
 * by uploading contacts. EventBus is registered in onCreateView and onResume and is unregistered
 * only in onDestroy, so events are still handled while the view is hidden.
 */
package com.telmetia.boomoji.Friends;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.event.DownLoadEvent;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.event.FriendOneUIEvent;
import com.telmetia.boomoji.Friends.event.FriendUIEvent;
import com.telmetia.boomoji.Friends.friendhome.download.MessageDownloadManeger;
import com.telmetia.boomoji.Friends.friendhome.event.DownLoadErrorEvent;
import com.telmetia.boomoji.Friends.friendhome.event.HideLoadingEvent;
import com.telmetia.boomoji.Friends.friendhome.event.ShowLoadingEvent;
import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.im.history.event.HistoryOneMsgEvent;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment extends BaseFragment implements FriendsContract.View {

    @BindView(R.id.rv_contact_recycler_view)
    RecyclerView cRecyclerView;
    @BindView(R.id.friend_title_rel)
    LinearLayout friendTitleRel;
    @BindView(R.id.friend_sug)
    SuggestionView friendSug;
    @BindView(R.id.image_friend_gg)
    ImageView imageFriendGg;
    @BindView(R.id.friend_contact)
    RelativeLayout friend_contact;
    @BindView(R.id.add_contact_iv)
    ImageView addContactIv;
    @BindView(R.id.add_contact_btn)
    TextView addContactBtn;
    @BindView(R.id.join_public_group_btn)
    TextView joinPublicGroupBtn;
    @BindView(R.id.add_contact_layout)
    RelativeLayout mAddContactLayout;
    @BindView(R.id.image_enable_contact)
    ImageView imageEnableContact;
    @BindView(R.id.add_contact_tv)
    TextView addContactTv;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final String packname = "com.telmetia.boochat";
    private View mRootView;
    private FriendAdapter mFriendAdapter;
    private static final String TAG = "FriendsFragment";
    private FriendsPresenter friendsPresenter = null;
    // Uploads the contacts once access to them is granted (the broadcast sent on a grant).
    private BroadcastReceiver mContactPermissionReceiver;
    /**
     * One download manager per fragment, fed message ids from offline-history events on an
     * EventBus background thread.
     */
    private MessageDownloadManeger mMessageDownloadManeger = new MessageDownloadManeger();
    public final static int quanxian_10001 = 10001;
    private final int CLICK_TIME = 1500;
    /**
     * Click lock shared by every case in onClick: a click sets it and queues message 0, which
     * clears it after CLICK_TIME (1500 ms). For example, a tap at 0 ms opens the page, a tap at
     * 800 ms is dropped, and a tap at 1600 ms goes through.
     */
    private boolean isonclick = false;
    private int index = 0;
    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }


    /**
     * Bound to the main looper so the reset runs on the UI thread, the same thread that sets the
     * flag in onClick; messages other than what == 0 are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once per fragment instance and reused when the view is
        // created again, so rows and state already in it survive.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_friends, null);
        }
        ButterKnife.bind(this, mRootView);
        LOGUtils.LOGE("初始化===FriendsFragment");
        friendSug.initSuggestion(savedInstanceState, getActivity(), "03");
        // A reused root may still be attached to the old container; detaching it first avoids the
        // IllegalStateException Android throws when a view that already has a parent is added
        // again.
        if(mRootView != null){
            ViewGroup parent = (ViewGroup)mRootView.getParent();
            if(parent != null){
                parent.removeView(mRootView);
            }
        }
        // onResume registers too, and EventBus throws if the same subscriber registers twice, so
        // both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new presenter is made on every onCreateView; the receiver below reads the field when a
        // broadcast arrives, so it always calls the newest presenter.
        friendsPresenter = new FriendsPresenter(this);
        // Created and registered on the activity only once per fragment instance, and removed in
        // onDestroy; the action matches the broadcast sent from setPermissionEvent.
        if (mContactPermissionReceiver == null) {
            mContactPermissionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    friendsPresenter.uploadContacts();
                }
            };
            getActivity().registerReceiver(mContactPermissionReceiver, new IntentFilter("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
        }
        // Must run after ButterKnife.bind, because initView uses the bound views.
        initView();
        return mRootView;

    }

    private void initView() {
        // Non-scrolling, non-focusable grid, so an enclosing scroll container handles scrolling
        // and the grid does not take focus and jump into view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        cRecyclerView.setLayoutManager(gridLayoutManager);
        mFriendAdapter = new FriendAdapter(getActivity());
        cRecyclerView.setAdapter(mFriendAdapter);
        cRecyclerView.setHasFixedSize(true);
        cRecyclerView.setNestedScrollingEnabled(false);
        cRecyclerView.setFocusable(false);
        // The title bar opens the full friend list (ContactsActivity) with its A-Z side bar.
        friendTitleRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtil.jumpFriends(getActivity());
            }
        });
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
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void
    onResume() {
        super.onResume();
        // Runs on every resume: it refreshes the profile and friend mark and re-checks contacts
        // access, which the user may have changed in system settings while away.
        friendsPresenter.getProfile();
        friendsPresenter.getFriendMark();
        if (Build.VERSION.SDK_INT >= 11) {
            friendSug.onResume(getActivity());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }





    /**
     * The contacts prompt row and its badge are shown only while READ_CONTACTS is not granted.
     */
    private void initData() {
        if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
            friend_contact.setVisibility(View.GONE);
            imageEnableContact.setVisibility(View.GONE);
        } else {
            friend_contact.setVisibility(View.VISIBLE);
            imageEnableContact.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // friendSug is driven through the fragment lifecycle: initSuggestion in onCreateView, then
        // onResume, onPause and onStop are forwarded here.
        super.onStop();
        friendSug.onStop(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        friendSug.onPause(getActivity().isFinishing());
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity, so it has to be unregistered from that same
        // activity before the fragment goes away, or the activity leaks it.
        EventBus.getDefault().unregister(this);
        if (mContactPermissionReceiver != null) {
            getActivity().unregisterReceiver(mContactPermissionReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downLoadEvent(DownLoadEvent event) {
        DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMFRIEND);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri;
        uri = Uri.parse(Constant.BOOMOJI_BANNER_FRIENDS);
        intent.setData(uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downLoadErrorEvent(DownLoadErrorEvent event) {
        ToastUtil.showFailToast(getActivity(), getActivity().getResources().getString(R.string.s_common_unable_refresh));
    }

    @Override
    public void showMyFriendList(List<BoomojiList> list) {
        if (list == null || list.size() <= 0) {
            mAddContactLayout.setVisibility(View.VISIBLE);
            cRecyclerView.setVisibility(View.GONE);
            return;
        }
        friendsPresenter.getFriendMark();
        int size = list.size();
        mFriendAdapter.setData(list);
        cRecyclerView.setVisibility(View.VISIBLE);
        mAddContactLayout.setVisibility(View.GONE);
    }

    // FriendsUtil posts FriendUIEvent sticky, so a fragment that registers after the cache sync
    // still loads the list.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFriendUIEvent(FriendUIEvent event) {
        LOGUtils.LOGE("获取自己的好友列表===1111");
        friendsPresenter.getMyFriendList();
    }

    // The friend list was pulled, accepted or deleted: the boomoji cache is rebuilt, which posts
    // FriendUIEvent to reload the grid.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFriendListDoneEvent(FriendListDoneEvent event) {
        // A failed result leaves the cache and the grid unchanged.
        if (event.success) {
            FriendsUtil.updateBoomojiFriendListCache(event.greetingType);
        }
    }

    /**
     * The name is shared with the sticky handler, but EventBus dispatches by parameter type. ASYNC
     * runs this on a background thread, so nothing here may touch views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFriendUIEvent(HistoryOneMsgEvent event) {
        LOGUtils.LOGE("拉去离线消息===1111");
        if (event.success) {
            mMessageDownloadManeger.receiveMsg(event.msgId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideDownloading(HideLoadingEvent event) {
        List<BoomojiList> list = mFriendAdapter.getItemList();
        for (BoomojiList booMoji : list) {
            if (event.getBooId().equals(booMoji.getBooid())) {
                int index = list.indexOf(booMoji);
                booMoji.setShowLoading(false);
                mFriendAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownloading(ShowLoadingEvent event) {
        List<BoomojiList> list = mFriendAdapter.getItemList();
        for (BoomojiList booMoji : list) {
            if (event.getBooId().equals(booMoji.getBooid())) {
                int index = list.indexOf(booMoji);
                booMoji.setShowLoading(true);
                mFriendAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendOneUIEvent(FriendOneUIEvent friendOneUIEvent) {
        LOGUtils.LOGE(" friends UI ----- FriendOneUIEvent ....start.. " + System.currentTimeMillis());
        if (friendOneUIEvent != null) {
            friendsPresenter.getFriendMark();
            mFriendAdapter.setDataList(friendOneUIEvent.position, friendOneUIEvent.boomojiList);
        }
    }

    /**
     * Rebuilds the friend cache with greeting type 0 only when the adapter holds no friends; a
     * filled grid is left alone.
     */
    public void isSave() {
        List<BoomojiList> list = mFriendAdapter.getDataList();
        if (list == null || list.size() <= 0) {
            FriendsUtil friendsUtil = new FriendsUtil();
            friendsUtil.updateBoomojiFriendListCache(0);
        }
    }

    @Override
    public void showFriendTab(int isParent, int positon) {
        HomeActivity activity = (HomeActivity) getActivity();
        activity.showFriendIndex(isParent, positon);
    }


    @OnClick({R.id.friend_boocard_rel, R.id.friend_bump_rel, R.id.friend_contact, R.id.image_friend_gg, R.id.add_contact_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend_boocard_rel:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    PageJumpUtil.jumpBooCodeActivity(getActivity());
                }
                break;
            case R.id.friend_bump_rel:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    PageJumpUtil.jumpBumpActivity(getActivity());
                    DipperStatisticsHelper.eventEntreBump("Boomoji_friend_banner");
                }
                break;
            case R.id.friend_contact:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    PermissionBaseUtil.getInstance().getPermission(getActivity(), Manifest.permission.READ_CONTACTS, true);
                }
                break;
            case R.id.image_friend_gg:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMFRIEND);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri;
                    uri = Uri.parse(Constant.BOOMOJI_BANNER_FRIENDS);
                    intent.setData(uri);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.add_contact_btn:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    PageJumpUtil.jumpAddFriendActivity(getActivity());
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent permissionEvent) {
        if (permissionEvent.isSetting()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSetting");
            boolean isHavePermission = PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS);
            if (isHavePermission) {
                Logger.d("权限发生变化，开始上传通讯录");
                if (isNetworkAvailable()) {
                    Intent intent = new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED");
                    getActivity().sendBroadcast(intent);
                } else {
                    ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        } else if (permissionEvent.isGranted()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSuccess");
            String name = permissionEvent.getName();
            if (name.equals(Manifest.permission.READ_CONTACTS)) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED");
                    getActivity().sendBroadcast(intent);
                } else {
                    ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        }
    }

}
