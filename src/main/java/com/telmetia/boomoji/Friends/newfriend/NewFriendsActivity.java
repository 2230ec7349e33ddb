/*
 * Shows the list of friend invitations and lets the user accept, add back or delete each entry.
 * ButterKnife binds the views in onCreate. NewFriendsPresenter does the network and local-storage
 * work and reports back through the NewFriendsContract.View callbacks, while the adapter reports
 * row taps through FriendClickListener. Each row action marks its row as in progress with a
 * set*RushState helper before calling the presenter, and the matching error callback clears that
 * mark at the same position. EventBus is registered in onResume and unregistered in onStop, and
 * isClock with a delayed Handler message blocks back navigation while an accept is running.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingContactEvent;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingRelationShip;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionNoNetEvent;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionOpenSchoolEvent;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.DensityUtil;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.Friends.widget.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the adapter's row-click listener, so every result and
 * every tap comes back to this one instance on the UI thread.
 */
public class NewFriendsActivity extends BaseActivityLogin implements NewFriendsContract.View, NewFriendsAdapter.FriendClickListener {

    @BindView(R.id.friend_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.bt_back)
    AnonymousZooImageView mBackImageView;

    @BindView(R.id.add_menu)
    AnonymousZooImageView mAddIamgeView;

    @BindView(R.id.add_contact_layout)
    RelativeLayout mAddContactLayout;

    @BindView(R.id.add_contact_tv)
    TextView add_contact_tv;

    @BindView(R.id.add_contact_btn)
    TextView add_contact_btn;

    @BindView(R.id.friend_sug)
    SuggestionView friendSug;

    @BindView(R.id.title_view)
    LinearLayout titleView;

    /**
     * Created in initView and attached to recyclerView only once a result arrives; the rush-state
     * helpers change its message list in place.
     */
    private NewFriendsAdapter mNewFriendsAdapter = null;

    private NewFriendsPresenter mNewFriendsPresenter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static final String MESSAGE_LIST = "invitemssage_list";

    public static final String BOOMOJI_INVITE_LIST = "boomoji_invite_list";

    private SimpleArrayMap<String, String> mMessageIdArrayMap = new SimpleArrayMap<>();

    private List<InviteMessage> msgs = null;

    /**
     * Set to true when an accept is tapped and reset by handler message 0 two seconds later, or by
     * onResume; while it is true the back key and both title-bar buttons are ignored.
     */
    private boolean isClock = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_new_frineds);
        ButterKnife.bind(this);
        // A positive getNotchHeight value pushes the title bar down by that value, plus 10.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this) + 10, 0, 0);
            titleView.setLayoutParams(layoutParams);
        }
        showStatusBar(Color.argb(50, 0, 0, 0));
        // The saved state, the activity and the literal "01" are passed through unchanged.
        friendSug.initSuggestion(savedInstanceState,this,"01");
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The presenter must exist before initData runs, which is why onCreate calls initView
        // first.
        mNewFriendsPresenter = new NewFriendsPresenter(this);
        setOnClickViews(mBackImageView, mAddIamgeView, add_contact_btn);
        mBackImageView.setClickListener(new AnonymousZooImageView.ClickListener() {
            @Override
            public void onClick() {
                // Both title-bar buttons need isAppClick() and a clear isClock, and they set
                // WopConstant.isPlaySool to false before leaving; onResume sets it back to true.
                if (isAppClick() && !isClock) {
                    startClick();
                    WopConstant.isPlaySool = false;
                    closeActivity();
                }
            }
        });

        mAddIamgeView.setClickListener(new AnonymousZooImageView.ClickListener() {
            @Override
            public void onClick() {
                if (isAppClick() && !isClock) {
                    startClick();
                    WopConstant.isPlaySool = false;
                    gotoAddFriendsUI();
                }

            }
        });

        // Unlike the title-bar buttons, this button checks only isAppClick() and ignores isClock.
        add_contact_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAppClick()) {
                    startClick();
                    WopConstant.isPlaySool = false;
                    NewFriendsActivity.this.gotoAddFriendsUI();
                }
            }
        });

        // The adapter is not set on the RecyclerView here; showRelationShip and
        // showLocalRelationShip call setAdapter after the data is in place.
        mNewFriendsAdapter = new NewFriendsAdapter(this);
        mNewFriendsAdapter.setFriendClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.m262626));
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes whether the activity is finishing, so the suggestion view learns if this pause is
        // final.
        friendSug.onPause(isFinishing());
    }

    /**
     * EventBus delivers this on the main thread; isNoNet() decides between the disconnected string
     * resource and a fixed timeout message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionNoNetEvent(SuggestionNoNetEvent event) {
        hideKPLoading();
        // Stops the loading indicator before either toast is shown.
        if (event.isNoNet()) {
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        } else {
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, "Request timed out,please try again.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingContactEvent(LoadingContactEvent event) {
        hideKPLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionOpenSchoolEvent(SuggestionOpenSchoolEvent event) {
        event.isShow();
    }

    /**
     * Starts the refresh spinner, then takes one of two branches: when isNetworkAvailable()
     * returns true it asks the presenter for relationships, otherwise it loads stored messages and
     * shows the disconnected toast.
     */
    private void initData() {
        recyclerView.setVisibility(View.VISIBLE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        // The list gets 100dp of height while it loads; result callbacks later set 72dp and error
        // callbacks set 0.
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 100));
        swiperefreshlayout.setRefreshing(true);
        if (isNetworkAvailable()) {
            mNewFriendsPresenter.getRelationShip();
        } else {
            mNewFriendsPresenter.loadLocalMessage();
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, getResources().getString(R.string.s_common_network_disconnected));

        }
        // The empty-state layout stays hidden until a callback reports an empty list.
        mAddContactLayout.setVisibility(View.GONE);

    }

    /**
     * Reloads on a LoadingRelationShip event with the same check as initData, but with no
     * stored-message fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationShipEvent(LoadingRelationShip loadingRelationShip) {
        if (isNetworkAvailable()) {
            mNewFriendsPresenter.getRelationShip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check is needed because EventBus throws if a subscriber is registered twice, and
        // onResume can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSwipeBackEnable(true);
        // Clears any accept lock left from before the screen was paused.
        isClock = false;
        friendSug.onResume(this);

        WopConstant.isPlaySool = true;

        LOGUtils.LOGE(" IM - onResume isPlaySool   " + WopConstant.isPlaySool);

    }

    private void gotoAddFriendsUI() {
        Intent intent = new Intent(NewFriendsActivity.this, AddFriendsActivity.class);
        intentTo(intent);
    }

    /**
     * Marks the row at invite.getPosiiton() as deleting, then asks the presenter to update the
     * message. The outcome arrives in showUpdateMessageResult, or in showUpdateMessageError, which
     * clears the mark.
     */
    public void deleteFriend(final InviteMessage invite) {

        if (isNetworkAvailable()) {
            LOGUtils.LOGE(" delete -deleteFriend  booid = " + invite.getBooid());
            setDeleteRushState(invite.getPosiiton(), true);
            mNewFriendsPresenter.updateMesssage(invite);
        } else {
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        }

    }

    /**
     * Builds a Follow with the accept text and a FriendRequest naming the other user. The row is
     * marked as accepting, success comes back in showAccpet, and failure comes back in
     * showAccpetError with the row position.
     */
    private void handleAcceptFriend(InviteMessage message) {

        Follow follow = new Follow();
        follow.setUsername(message.getUsername());
        follow.setMsg(getResources().getString(R.string.s_c_accept ));
        follow.setBooid(message.getBooid());

        LOGUtils.LOGE("handleAcceptFriend ......1 " + message.getBooid());

        FriendRequest mRequest = new FriendRequest();
        mRequest.setOtherusername(follow.getUsername());
        LOGUtils.LOGE("handleAcceptFriend ......relationshipFollow  v v v   " + message.getBooid());

        setAcceptRushState(message.getPosiiton(),true);
        mNewFriendsPresenter.relationshipFollow(mRequest, follow, message);
    }

    /**
     * Both the greeting and the request name use the stored nickname when it is non-null and
     * non-empty, and the register username otherwise. For example, an empty nickname with username
     * "abc" gives a greeting formatted with "abc" and the request name "abc". The row is marked as
     * adding, and addFriendRequstError clears the mark on failure.
     */
    private void handAddFriend(InviteMessage message) {

        String requestUsername = PreferenceManager.getInstance().getRegisterUsername();
        String registerNickName = PreferenceManager.getInstance().getRegisterNickname();
        String defaultMsg = getResources().getString(R.string.s_var_add_hello_msg, requestUsername);

        String msg;

        if (registerNickName != null && registerNickName.length() > 0) {
            msg = getResources().getString(R.string.s_var_add_hello_msg, registerNickName);
        } else {
            msg = defaultMsg;
        }

        Follow follow = new Follow();
        follow.setUsername(message.getUsername());
        follow.setMsg(msg);
        follow.setBooid(message.getBooid());

        follow.setRequestName(requestUsername);
        if (registerNickName != null && registerNickName.length() > 0) {
            follow.setRequestName(registerNickName);
        }
        setAddRushState(message.getPosiiton(), true);
        mNewFriendsPresenter.addFriendRequst(follow, message);
    }

    /**
     * Called when a delete finishes. A null hideInfo only stops the indicators; otherwise the row
     * is removed and the list is either saved or replaced by the empty-state layout.
     */
    @Override

    public void showUpdateMessageResult(SchoolHideInfo hideInfo, int position) {

        LOGUtils.LOGI("AAAAAA=====");
        hideKPLoading();
        swiperefreshlayout.setRefreshing(false);
        if (hideInfo == null) {
            return;
        }

        // Only the first user in hideInfo.getUsers() is removed from the adapter.
        mNewFriendsAdapter.removeHide(hideInfo.getUsers()[0]);
        // Publishes the remaining row count through NewFriendsPresenter's static newFriendsPoint.
        NewFriendsPresenter.newFriendsPoint = mNewFriendsAdapter.getItemCount();

        if (mNewFriendsAdapter.getItemCount() > 0) {
            mNewFriendsPresenter.saveInviteMessages(mNewFriendsAdapter.getMsgList());
            mNewFriendsAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            mAddContactLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUpdateMessageError(Throwable e, int position) {
        ExceptionHandler.handException(e, this);
        setDeleteRushState(position, false);
        LOGUtils.LOGI("AAAAAA====CCccc=");
    }

    /**
     * Orders accepted messages first, newest msg_time first, and puts the rest after them in the
     * order they arrived. For example, [pending A, accepted B at 5, accepted C at 9] becomes [C,
     * B, A].
     */
    @Override
    public void showRelationShip(List<InviteMessage> inviteMessages) {
        hideKPLoading();

        LOGUtils.LOGE("new friends data " + inviteMessages.size());

        if (inviteMessages.size() == 0) {

            recyclerView.setVisibility(View.GONE);
            mAddContactLayout.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.VISIBLE);

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            mAddContactLayout.setVisibility(View.GONE);
            List<InviteMessage> friends = new ArrayList<>();
            for (InviteMessage message : inviteMessages) {
                if (message.getStatus() == InviteMessage.InviteMesageStatus.ACCEPT) {
                    friends.add(message);
                }
            }

            // msg_time is parsed as a long, and the larger time sorts earlier.
            Collections.sort(friends, new Comparator<InviteMessage>() {
                @Override
                public int compare(InviteMessage inviteMessage, InviteMessage inviteMessage1) {

                    if (inviteMessage == null || inviteMessage1 == null) {
                        return 0;
                    } else {
                        if (Long.parseLong(inviteMessage.getMsg_time()) > Long.parseLong(inviteMessage1.getMsg_time())) {
                            return -1;
                        }
                        return Long.parseLong(inviteMessage.getMsg_time()) < Long.parseLong(inviteMessage1.getMsg_time()) ? 1 : 0;
                    }

                }
            });
            // This changes the caller's list: it drops every element equal to an accepted one,
            // then the remaining elements are appended after the sorted accepted ones.
            inviteMessages.removeAll(friends);
            friends.addAll(inviteMessages);
            // The adapter receives the new combined list, and setAdapter then attaches it to the
            // RecyclerView.
            mNewFriendsAdapter.setDate(friends);
            recyclerView.setAdapter(mNewFriendsAdapter);

            if (friends.size() > 0) {
                swiperefreshlayout.setVisibility(View.VISIBLE);
            } else {
                swiperefreshlayout.setVisibility(View.GONE);
            }
        }
        swiperefreshlayout.setRefreshing(false);
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 72));
    }

    /**
     * Applies the same ordering as showRelationShip to stored messages. On an empty list the
     * empty-state layout is shown only when isNetworkAvailable() returns true.
     */
    @Override
    public void showLocalRelationShip(List<InviteMessage> inviteMessages) {
        hideKPLoading();
        LOGUtils.LOGE("new friends data " + inviteMessages.size());
        if (inviteMessages.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                mAddContactLayout.setVisibility(View.VISIBLE);
                swiperefreshlayout.setVisibility(View.VISIBLE);
            }
        } else {
            mAddContactLayout.setVisibility(View.GONE);
            List<InviteMessage> friends = new ArrayList<>();
            for (InviteMessage msg : inviteMessages) {
                if (msg.getStatus() == InviteMessage.InviteMesageStatus.ACCEPT) {
                    friends.add(msg);
                }
            }
            Collections.sort(friends, new Comparator<InviteMessage>() {
                @Override
                public int compare(InviteMessage inviteMessage, InviteMessage inviteMessage1) {
                    if (inviteMessage == null || inviteMessage1 == null) {
                        return 0;
                    } else {
                        if (Long.parseLong(inviteMessage.getMsg_time()) > Long.parseLong(inviteMessage1.getMsg_time())) {
                            return -1;
                        }
                        return 1;
                    }
                }
            });
            inviteMessages.removeAll(friends);
            friends.addAll(inviteMessages);
            mNewFriendsAdapter.setDate(friends);
            recyclerView.setAdapter(mNewFriendsAdapter);

            if (friends.size() > 0) {
                swiperefreshlayout.setVisibility(View.VISIBLE);
            } else {
                swiperefreshlayout.setVisibility(View.GONE);
            }
        }
        swiperefreshlayout.setRefreshing(false);
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 72));
    }

    /**
     * Records the accepted booid in mMessageIdArrayMap and removes the row. It then updates the
     * shared count and either saves the remaining list or shows the empty state.
     */
    @Override
    public void showAccpet(InviteMessage message) {
        mMessageIdArrayMap.put(message.getBooid(), message.getBooid());
        mNewFriendsAdapter.remove(message);
        NewFriendsPresenter.newFriendsPoint = mNewFriendsAdapter.getItemCount();
        if (mNewFriendsAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            mAddContactLayout.setVisibility(View.VISIBLE);
        } else {
            mNewFriendsPresenter.saveInviteMessages(mNewFriendsAdapter.getMsgList());
            mAddContactLayout.setVisibility(View.GONE);
        }
        hideKPLoading();
    }

    /**
     * Removes the row and, like showAccpet, either saves the remaining list or shows the empty
     * state, but it leaves newFriendsPoint unchanged.
     */
    @Override
    public void removeFriendResult(InviteMessage msg) {
        mNewFriendsAdapter.remove(msg);
        Logger.d("添加好友的booid为===========" + msg.getBooid());
        if (mNewFriendsAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            mAddContactLayout.setVisibility(View.VISIBLE);
        } else {
            mNewFriendsPresenter.saveInviteMessages(mNewFriendsAdapter.getMsgList());
            mAddContactLayout.setVisibility(View.GONE);
        }
        hideKPLoading();
    }

    /**
     * Undoes onResume: it unregisters from EventBus and clears the Rx subscriptions. It also stops
     * the presenter and the suggestion view, and onResume registers again when the screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        WopConstant.isPlaySool = false;

        LOGUtils.LOGE(" IM - onStop isPlaySool   " + WopConstant.isPlaySool);

        compositeDisposable.clear();

        mNewFriendsPresenter.onStop();

        friendSug.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        WopConstant.isPlaySool = false;
        LOGUtils.LOGE(" IM - onDestroy isPlaySool   " + WopConstant.isPlaySool);

    }

    /**
     * Locks back navigation for a fixed 2000 ms via isClock and handler message 0, however long
     * the accept request takes.
     */
    @Override
    public void onAccpet(InviteMessage message) {
        if (isNetworkAvailable()) {
            if (isAppClick() && !isClock) {
                startClick();
                isClock = true;
                setSwipeBackEnable(false);
                handler.sendEmptyMessageDelayed(0, 2000);
                handleAcceptFriend(message);
            }
        } else {
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        }

    }


    /**
     * Message 0 re-enables swipe-back and clears isClock, which ends the lock that onAccpet set.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setSwipeBackEnable(true);
                isClock = false;
            }
        }
    };

    /**
     * Consumes the back key by returning true while isClock is set, so the screen cannot close
     * during the accept window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isClock) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike onAccpet, this checks only isAppClick() and does not set isClock.
     */
    @Override
    public void onAdd(InviteMessage message) {
        if (isNetworkAvailable()) {
            if (isAppClick()) {
                startClick();
                handAddFriend(message);
            }
        } else {
            ToastUtil.showNoNetworkToast(NewFriendsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        }

    }

    /**
     * Only opens the confirmation dialog, using the nickname or the username when the nickname is
     * null or empty; the actual delete is not started here.
     */
    @Override
    public void onDeleteClick(final InviteMessage inviteMessage) {
        if (isAppClick()) {
            startClick();
            String name = inviteMessage.getNickname();

            if (name == null || name.equals("")) {
                name = inviteMessage.getUsername();
            }
            LOGUtils.LOGE(" delete - onDeleteClick booid = " + inviteMessage.getBooid());
            FriendDeleteDialog.newInstance(name, inviteMessage).show(getSupportFragmentManager(), getResources().getString(R.string.s_common_del));
        }
    }

    /**
     * Stops the spinner and drops the list's minimum height to 0 before handing the error to
     * ExceptionHandler.
     */
    @Override
    public void showError(Throwable e) {
        swiperefreshlayout.setRefreshing(false);
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 0));
        ExceptionHandler.handException(e, this);
    }

    /**
     * Clears the accepting mark at the reported position so the row can be tapped again.
     */
    @Override
    public void showAccpetError(Throwable e, int position) {
        setAcceptRushState(position,false);
        swiperefreshlayout.setRefreshing(false);
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 0));
        ExceptionHandler.handException(e, this);
    }

    @Override
    public void addFriendRequstError(Throwable e, int position) {

        setAddRushState(position, false);
        swiperefreshlayout.setRefreshing(false);
        recyclerView.setMinimumHeight(DensityUtil.dip2px(this, 0));
        ExceptionHandler.handException(e, this);
    }


    /**
     * Each rush-state helper sets one flag on the item at position in the adapter's list and then
     * refreshes every row. A position at or past the end does nothing; with 3 items, position 3
     * changes nothing.
     */
    private void setAddRushState(int position, boolean isRush) {

        List<InviteMessage> lists = mNewFriendsAdapter.getMsgList();
        if (lists.size() > position) {
            lists.get(position).setAdding(isRush);
            mNewFriendsAdapter.setDate(lists);
            mNewFriendsAdapter.notifyDataSetChanged();
        }
    }

    private void setDeleteRushState(int position, boolean isRush) {

        List<InviteMessage> lists = mNewFriendsAdapter.getMsgList();
        if (lists.size() > position) {
            lists.get(position).setDeleleing(isRush);
            mNewFriendsAdapter.setDate(lists);
            mNewFriendsAdapter.notifyDataSetChanged();
        }
    }

    private void setAcceptRushState(int position, boolean isRush) {

        List<InviteMessage> lists = mNewFriendsAdapter.getMsgList();
        if (lists.size() > position) {
            lists.get(position).setAccepting(isRush);
            mNewFriendsAdapter.setDate(lists);
            mNewFriendsAdapter.notifyDataSetChanged();
        }
    }
}
