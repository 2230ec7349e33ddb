/*
 * Drives a screen of suggested school friends and contacts shown in a horizontal list. onResume
 * asks SuggestionPresenter for the locally stored suggestions, which come back through
 * showSchoolLocalSchoolFriend and replace schoolAllList. The adapter's add and delete callbacks
 * mark the row pending, then check connectivity and a shared click gate before handing the request
 * to the presenter; the error callbacks clear the pending flag. A broadcast receiver and an
 * EventBus subscriber trigger relationship refreshes or list reloads, and failures are reported by
 * posting SuggestionNoNetEvent.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingRelationShip;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionAdapter;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionNoNetEvent;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.widget.SwipeRecyclerView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("WrongConstant")
public class SuggestionActivity extends SwipeBackActivity implements SuggestionContract.View,
		SuggestionAdapter.FriendSchoolClickListener {
	/**
	 * These are the rows currently shown. Each presenter result replaces the whole list, and the
	 * add/delete state helpers index it by allPosition.
	 */
	private List<FriendsSchoolBean> schoolAllList = new ArrayList<>();
	private SuggestionAdapter mNewSchoolAdapter = null;
	private String title = "";
	@BindView(R.id.txt_suggestion_school)
	TextView txt_suggestion_school;
	@BindView(R.id.txt_suggestion_school_seeall)
	TextView txt_suggestion_school_seeall;
	@BindView(R.id.suggestion_school_recyclerview)
	SwipeRecyclerView mSchoolRecycleview;
	@BindView(R.id.suggestions_table_layout)
	RelativeLayout suggestionsTableLayout;
	@BindView(R.id.suggestions_layout)
	LinearLayout suggestionsLayout;
	private ContactReceiver mContactReceiver;
	private SuggestionPresenter mSuggestionPresenter;
	/**
	 * Time of the last accepted see-all click, used by the two-second guard in initView.
	 */
	private long mLastClickTime = 0;
	/**
	 * Set when showContactlist finds the list empty and requests a reload; cleared whenever a
	 * non-empty list arrives.
	 */
	private boolean isRecommand = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		setContentView(R.layout.view_school_tool);
		// Binding must come before initView and every later callback, since they all touch the
		// bound fields.
		ButterKnife.bind(this);
		title = getIntent().getStringExtra("com.telmetia.boomoji.Friends.schooltool.title");
		initView();
		initData();
		EventBus.getDefault().register(this);
	}

	private void initView() {
		mSuggestionPresenter = new SuggestionPresenter(this);
		setOnClickViews(txt_suggestion_school_seeall);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mSchoolRecycleview.setLayoutManager(layoutManager);
		mSchoolRecycleview.setHasFixedSize(true);
		mSchoolRecycleview.setNestedScrollingEnabled(false);
		txt_suggestion_school_seeall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//防止2秒以内过度点击
				if (System.currentTimeMillis() - mLastClickTime < 2000) {
					return;
				}
				// Example: a first click at t=5000 passes because 5000 - 0 >= 2000, and it stamps
				// 5000. A second click at t=6500 gives 1500 and is dropped; one at t=7000 passes.
				mLastClickTime = System.currentTimeMillis();
				Intent intent = new Intent(SuggestionActivity.this, SuggestionAllActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_normal_100, R.anim.alpha_normal_100);
			}
		});
	}

	private void initData() {
		// The receiver stays registered until onDestroy unregisters it, so these two calls must
		// stay paired.
		mContactReceiver = new ContactReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_contact_changed");
		intentFilter.addAction("action_suggestions_uploaded");
		intentFilter.addAction("action_suggestions_uploaded_resume");
		intentFilter.addAction("action_suggestions_uploaded_toload");
		registerReceiver(mContactReceiver, new IntentFilter(intentFilter));
	}

	private void loadData() {
		// Runs on every onResume. It shows the table and header, then asks the presenter for local
		// suggestions with firstCome false. showSchoolLocalSchoolFriend may hide these views again
		// when the list is empty.
		suggestionsLayout.setVisibility(View.VISIBLE);
		suggestionsTableLayout.setVisibility(View.VISIBLE);
		LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- suggestionsTableLayout===222222");
		txt_suggestion_school.setVisibility(View.VISIBLE);
		txt_suggestion_school_seeall.setVisibility(View.VISIBLE);
		mSuggestionPresenter.getLocalSchoolFriend(false);
		LOGUtils.LOGE("SuggestionActivity ----- 00000000000");
	}

	/**
	 * View点击
	 */
	protected void onViewClick(View view) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
		setSwipeBackEnable(false);
		LOGUtils.LOGE("...............onResume....................Suggestionactivity............");
	}

	/**
	 * 网络是否已连接
	 */
	protected boolean isNetworkAvailable() {
		// Returns true when the device is connected, so every caller below proceeds on true and
		// reports a missing connection on false.
		return new InterfaceManagement().isNetworkConnected(this);
	}

	/**
	 * Wraps the single booid in a SchoolHideInfo users array and asks the presenter to hide it,
	 * passing allPosition, an empty string and false. Both onSchoolDelete and
	 * FriendSchoolDeleteDialog call this method.
	 */
	public void deleteSchoolFriend(String booid, int allPosition) {
		if (isNetworkAvailable()) {
			SchoolHideInfo schoolHideInfo = new SchoolHideInfo();
			schoolHideInfo.setUsers(new String[]{booid});
			mSuggestionPresenter.hideSchoolFriends(schoolHideInfo, "", allPosition, false);
		} else {
			EventBus.getDefault().post(new SuggestionNoNetEvent(true));
		}
	}

	private void handAddFriend(FriendsSchoolBean friendsSchoolBean, int allPosition) {
		// The greeting and the request name prefer the nickname and fall back to the registered
		// username. With username "u1" and an empty nickname, both use "u1"; with nickname "Nick",
		// both use "Nick".
		String username = PreferenceManager.getInstance().getRegisterUsername();
		String nickname = PreferenceManager.getInstance().getRegisterNickname();
		String request_msg = getResources().getString(R.string.s_var_add_hello_msg, username);
		if (nickname != null && nickname.length() > 0) {
			request_msg = getResources().getString(R.string.s_var_add_hello_msg, nickname);
		}
		Follow follow = new Follow();
		follow.setUsername(friendsSchoolBean.getUsername());
		follow.setMsg(request_msg);
		follow.setBooid(friendsSchoolBean.getBooid());
		follow.setRequestName(username);
		if (nickname != null && nickname.length() > 0) {
			follow.setRequestName(nickname);
		}
		// allPosition goes along with the request, and friendRequstError receives a position back
		// so it can clear that row's add flag.
		mSuggestionPresenter.friendRequst(follow, friendsSchoolBean, allPosition);
	}

	@Override
	public void hideSchoolSuccess() {

	}

	@Override
	public void hideSchoolError() {
		LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- hideSchoolError===");
		// Keeps the section and its title visible but hides the list and the see-all link.
		suggestionsLayout.setVisibility(View.VISIBLE);
		suggestionsTableLayout.setVisibility(View.VISIBLE);
		LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- suggestionsTableLayout===111111");
		txt_suggestion_school.setVisibility(View.VISIBLE);
		txt_suggestion_school_seeall.setVisibility(View.GONE);
		mSchoolRecycleview.setVisibility(View.GONE);
	}

	@Override
	public void showError(final Throwable e) {
		// The error callbacks post false, while the connectivity checks post true.
		EventBus.getDefault().post(new SuggestionNoNetEvent(false));
	}

	@Override
	public void friendRequstError(final Throwable e, int allPosition) {
		LOGUtils.LOGE("friendRequstError ----------- all school size = " + schoolAllList.size() + "   position = " + allPosition);
		// Clears the pending add flag set in onSchoolAdd; setAddRushState ignores positions
		// outside the current list.
		setAddRushState(allPosition, false);
		EventBus.getDefault().post(new SuggestionNoNetEvent(false));
	}

	@Override
	public void deleteError(final Throwable e, int allPosition) {
		LOGUtils.LOGE("friendRequstError ----------- all school size = " + schoolAllList.size() + "   position = " + allPosition);
		setDeleteRushState(allPosition, false);
		EventBus.getDefault().post(new SuggestionNoNetEvent(false));
	}

	@Override
	public void addError(final Throwable e, int allPosition) {
		LOGUtils.LOGE("friendRequstError ----------- all school size = " + schoolAllList.size() + "   position = " + allPosition);
		setAddRushState(allPosition, false);
		EventBus.getDefault().post(new SuggestionNoNetEvent(false));
	}

	/**
	 * 显示学校好友列表
	 */
	@Override
	public void showSchoolLocalSchoolFriend(List<FriendsSchoolBean> schoolListInfo, boolean firstCome) {
		// Replaces the shown list with the presenter's list. The list counts as non-empty only
		// when it has rows and the first row's username is not empty; otherwise the table, list,
		// title and see-all are all hidden.
		LOGUtils.LOGE("SuggestionActivity ----- listInfo===" + schoolListInfo.size());
		if (schoolAllList != null) {
			schoolAllList.clear();
		}
		schoolAllList = schoolListInfo;
		Log.e("wop", "localInviteContatcts===schoolAllList" + schoolAllList.size());
		if (schoolAllList.size() > 0 && !TextUtils.isEmpty(schoolAllList.get(0).getUsername())) {
			suggestionsLayout.setVisibility(View.VISIBLE);
			suggestionsTableLayout.setVisibility(View.VISIBLE);
			txt_suggestion_school.setVisibility(View.VISIBLE);
			txt_suggestion_school_seeall.setVisibility(View.VISIBLE);
			mSchoolRecycleview.setVisibility(View.VISIBLE);
			if (schoolAllList.get(0).getUsername() != null && !TextUtils.isEmpty(schoolAllList.get(0).getUsername())) {
				// The adapter is created once, on the first non-empty result, and is afterwards
				// reused through setDate and notifyDataSetChanged.
				if (mNewSchoolAdapter == null) {
					mNewSchoolAdapter = new SuggestionAdapter(this);
					mNewSchoolAdapter.setFriendSchoolClickListener(this);
					mNewSchoolAdapter.setDate(schoolAllList);
					mSchoolRecycleview.setAdapter(mNewSchoolAdapter);
				} else {
					mNewSchoolAdapter.setDate(schoolAllList);
					mNewSchoolAdapter.notifyDataSetChanged();
				}
			}
			isRecommand = false;
		} else {
			suggestionsLayout.setVisibility(View.VISIBLE);
			LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- suggestionsTableLayout===0000");
			suggestionsTableLayout.setVisibility(View.GONE);
			mSchoolRecycleview.setVisibility(View.GONE);
			txt_suggestion_school.setVisibility(View.GONE);
			txt_suggestion_school_seeall.setVisibility(View.GONE);
			LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- suggestionsTableLayout===66666" + firstCome);
			if (firstCome && isRecommand) {
			}
		}
	}

	@Override
	public void showContactlist(ContactsMsgInfo contactsMsgInfo) {
		LOGUtils.LOGE(" IM ======通讯录推荐好友添加成功  ");
		LOGUtils.LOGE(" IM ======通讯录推荐好友添加成功  ");
		// After a successful contact upload, that phone is removed from the adapter with an empty
		// booid. If schoolAllList is then empty, the toload broadcast makes this activity's own
		// ContactReceiver reload the local list.
		mNewSchoolAdapter.removeHideContact("", contactsMsgInfo.getPhone());
		mNewSchoolAdapter.notifyDataSetChanged();
		LOGUtils.LOGE("mSuggestionAllAdapter ==" + mNewSchoolAdapter.getItemCount());
		if (schoolAllList.size() == 0) {
			isRecommand = true;
			BooMojiApplication.mContext.sendBroadcast(new Intent("action_suggestions_uploaded_toload"));
		} else {
			isRecommand = false;
		}
	}

	/**
	 * 设置点击
	 */
	protected void setOnClickViews(View... views) {
		// Clicks on each view are throttled to the first per second and dispatched to onViewClick;
		// the subscriptions are collected in compositeDisposable.
		for (final View view : views) {
			compositeDisposable.add(
					RxView.clicks(view)
							.throttleFirst(1, TimeUnit.SECONDS)
							.subscribe(new Consumer<Object>() {
								@Override
								public void accept(Object o) throws Exception {
									onViewClick(view);
								}
							})
			);
		}
	}

	/**
	 * Field initializers run at construction, so this already exists when initView calls
	 * setOnClickViews from onCreate, even though it is declared later.
	 */
	protected CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected void onStop() {
		super.onStop();
		LOGUtils.LOGE("...............onStop....................Suggestionactivity............");
		// Forwards the stop to the presenter; onResume calls loadData again when the screen
		// returns.
		mSuggestionPresenter.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LOGUtils.LOGE("...............onDestroy....................Suggestionactivity............");
		unregisterReceiver(mContactReceiver);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onSchoolAdd(FriendsSchoolBean friendsSchoolBean, int allPosition) {
		LOGUtils.LOGE("onSchoolAdd ----------- all school size = " + schoolAllList.size() + "   position = " + allPosition);
		// The row is marked pending before any check, and in this method the offline branch and
		// a closed click gate clear the flag again.
		setAddRushState(allPosition, true);
		if (isNetworkAvailable()) {
			// isAppClick and startClick form a 200 ms gate shared through WopConstant, so a second
			// add or delete inside that window sends nothing.
			if (isAppClick()) {
				startClick();
				// With a booid, a friend request is sent. Without one, the row is handled as a
				// contact: newSchooleId is used as the phone and newSchoolName as the mcc, and the
				// bean's own getPosition is passed instead of allPosition.
				if (!TextUtils.isEmpty(friendsSchoolBean.getBooid())) {
					handAddFriend(friendsSchoolBean, allPosition);
				} else {
					ContactsMsgInfo contactsMsgInfo = new ContactsMsgInfo();
					contactsMsgInfo.setMcc(friendsSchoolBean.getNewSchoolName());
					contactsMsgInfo.setPhone(friendsSchoolBean.getNewSchooleId());
					mSuggestionPresenter.setUploadContactPhone(contactsMsgInfo, friendsSchoolBean.getPosition());
				}
			} else {
				setAddRushState(allPosition, false);
			}
		} else {
			setAddRushState(allPosition, false);
			EventBus.getDefault().post(new SuggestionNoNetEvent(true));
		}
	}

	@Override
	public void onSchoolDelete(FriendsSchoolBean friendsSchoolBean, int allPosition) {
		LOGUtils.LOGE("onSchoolDelete ----------- all school size = " + schoolAllList.size() + "   position = " + allPosition);
		// Works like onSchoolAdd, with the delete flag set first, then the connectivity check and
		// the shared gate. Rows without a booid go to the presenter's contact deletion instead of
		// the hide request.
		setDeleteRushState(allPosition, true);
		if (isNetworkAvailable()) {
			if (isAppClick()) {
				startClick();
				if (!TextUtils.isEmpty(friendsSchoolBean.getBooid())) {
					deleteSchoolFriend(friendsSchoolBean.getBooid(), allPosition);
				} else {
					// 删除通讯录联系人
					ContactsMsgInfo contactsMsgInfo = new ContactsMsgInfo();
					contactsMsgInfo.setMcc(friendsSchoolBean.getNewSchoolName());
					contactsMsgInfo.setPhone(friendsSchoolBean.getNewSchooleId());
					mSuggestionPresenter.showDeleteContactlist(contactsMsgInfo);
				}
			} else {
				setDeleteRushState(allPosition, false);
			}
		} else {
			setDeleteRushState(allPosition, false);
			EventBus.getDefault().post(new SuggestionNoNetEvent(true));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRelationShipEvent(LoadingRelationShip loadingRelationShip) {
		// Runs on the main thread and reloads relationships only while connected; otherwise it
		// does nothing.
		if (isNetworkAvailable()) {
			mSuggestionPresenter.getRelationShip();
		}
	}

	/**
	 * 接收通讯录改变消息的广播接收者
	 */
	class ContactReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Change actions refresh relationships when connected, or post
			// SuggestionNoNetEvent(true) when not. The resume and toload actions show the table
			// again and reload the local list.
			if (intent.getAction().equals("action_contact_uploaded") || intent.getAction().equals("action_suggestions_uploaded")
					|| intent.getAction().equals("action_contact_changed")) {
				if (isNetworkAvailable()) {
					mSuggestionPresenter.getRelationShip();
					LOGUtils.LOGE("mPermissionSchoolLayout===9999999999");
				} else {
					EventBus.getDefault().post(new SuggestionNoNetEvent(true));
				}
			}
			if (intent.getAction().equals("action_suggestions_uploaded_resume") || intent.getAction().equals("action_suggestions_uploaded_toload")) {
				suggestionsTableLayout.setVisibility(View.VISIBLE);
				LOGUtils.LOGE("showSchoolLocalSchoolFriend ----- suggestionsTableLayout===33333");
				// Header visibility follows the list as it stands before the reload. The reload
				// result then sets it again through showSchoolLocalSchoolFriend.
				if (schoolAllList.size() > 0) {
					txt_suggestion_school.setVisibility(View.VISIBLE);
					txt_suggestion_school_seeall.setVisibility(View.VISIBLE);
				} else {
					txt_suggestion_school.setVisibility(View.GONE);
					txt_suggestion_school_seeall.setVisibility(View.GONE);
				}
				mSuggestionPresenter.getLocalSchoolFriend(false);
			}
		}
	}

	private void setAddRushState(int allPosition, boolean state) {
		// Bounds check: with three rows, allPosition 3 is ignored instead of throwing. The whole
		// list is then pushed back to the adapter and redrawn.
		if (schoolAllList.size() > allPosition) {
			schoolAllList.get(allPosition).setAdd(state);
			mNewSchoolAdapter.setDate(schoolAllList);
			mNewSchoolAdapter.notifyDataSetChanged();
		}
	}

	private void setDeleteRushState(int allPosition, boolean state) {
		// Same bounds check and redraw as setAddRushState, applied to the delete flag.
		if (schoolAllList.size() > allPosition) {
			schoolAllList.get(allPosition).setDelele(state);
			mNewSchoolAdapter.setDate(schoolAllList);
			mNewSchoolAdapter.notifyDataSetChanged();
		}
	}

	public void startClick() {
		// Closes the shared gate and queues message 0 to reopen it after CLICK_TIME. A tap at t=0
		// closes it, a tap at t=150 ms finds it closed, and one at t=250 ms passes.
		WopConstant.isonclick = true;
		handler.sendEmptyMessageDelayed(0, CLICK_TIME);
	}

	private final int CLICK_TIME = 200;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, the
	 * main thread, so the flag is cleared there.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				WopConstant.isonclick = false;
			}
		}
	};

	/**
	 * 判断是否可以点击
	 */
	public boolean isAppClick() {
		// True when the gate is open, that is, when nothing has set WopConstant.isonclick within
		// the last CLICK_TIME milliseconds.
		return !WopConstant.isonclick;
	}
}
