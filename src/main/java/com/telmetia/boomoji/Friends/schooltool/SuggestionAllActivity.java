/*
 * Shows a scrolling list of suggested friends and reacts to add and hide results for its rows.
 * onCreate binds the views, creates the presenter and registers two broadcast receivers. Each
 * onResume and each matching broadcast calls rushData, which asks the presenter for the list from
 * offset 0; the presenter answers through the View callbacks, which refill or trim the adapter. An
 * add goes onSchoolAdd → addFriend (opens a dialog) → addFriendRequest, which marks the row and
 * then either sends a Follow or uploads a contact phone, depending on whether the entry has a
 * booid. The static WopConstant.isPlaySool is true only between onResume and onStop, onDestroy or
 * the back button.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.dialog.AddSuggestionAllDialog;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.FriendContactsInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionAllAdapter;
import com.telmetia.boomoji.Friends.schooltool.widget.LoadMoreRecyclerView;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.util.InputMethodHelper;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SuggestionAllActivity extends BaseActivityLogin
    implements SuggestionAllContract.View, SuggestionAllAdapter.FriendSchoolClickListener {

  /**
   * Always this activity, used where a Context is needed for inflating views and showing toasts.
   */
  private Context mContext;
  @BindView(R.id.friend_school_recyclerview)
  LoadMoreRecyclerView mSchoolRecycleview;
  @BindView(R.id.bt_back)
  AnonymousZooImageView mBackImageView;
  @BindView(R.id.text_suggestion)
  TextView text_suggestion;
  @BindView(R.id.hide_etittext)
  EditText hide_etittext;
  /**
   * Both receivers are registered in initData and unregistered in onDestroy, so they stay active
   * while the activity is stopped.
   */
  private SuggestionReceiver suggestionReceiver;
  private ContactReceiver mContactReceiver;
  /**
   * Created on the first list delivery; showHideSuccess, showContactlist and setAddRushState
   * dereference it, so they assume a list has already arrived.
   */
  private SuggestionAllAdapter mSuggestionAllAdapter = null;
  private SuggestionAllPresenter mSuggestionPresenter;
  private int contact_count = 0;
  /**
   * The last list the presenter handed to showSchoolLocalSchoolFriend.
   */
  private List<FriendsSchoolBean> schoolAllList = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_school_tool_all);
    // Binding must happen before initView, which uses the bound views.
    ButterKnife.bind(this);
    showStatusBar(Color.argb(50, 0, 0, 0));
    mContext = SuggestionAllActivity.this;
    initView();
    initData();
  }

  private void initView() {
    mSuggestionPresenter = new SuggestionAllPresenter(this);
    mBackImageView.setClickListener(new AnonymousZooImageView.ClickListener() {
      @Override
      public void onClick() {
        // isAppClick/startClick gate repeated taps; the flag is cleared before the activity
        // closes.
        if (isAppClick()) {
          startClick();
          WopConstant.isPlaySool = false;
          closeActivity();
        }
      }
    });
    mSchoolRecycleview.setManager();
    mSchoolRecycleview.setHasFixedSize(true);
    mSchoolRecycleview.setNestedScrollingEnabled(false);
    mSchoolRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Passes every scroll delta on to the LoadMoreRecyclerView's own onScrolled method.
        mSchoolRecycleview.onScrolled(dx, dy);
      }
    });
  }

  /**
   * The contact filter takes three actions and is passed on as a copy made by the IntentFilter
   * copy constructor; the suggestion receiver listens for the resume action only.
   */
  private void initData() {
    mContactReceiver = new ContactReceiver();
    IntentFilter mFilter_contact = new IntentFilter();
    mFilter_contact.addAction("action_suggestions_uploaded");
    mFilter_contact.addAction("action_contact_changed");
    mFilter_contact.addAction("action_contact_uploaded");

    suggestionReceiver = new SuggestionReceiver();
    IntentFilter intentFilterSuggestionResume =
        new IntentFilter("action_suggestions_uploaded_resume");
    registerReceiver(mContactReceiver, new IntentFilter(mFilter_contact));
    registerReceiver(suggestionReceiver, intentFilterSuggestionResume);
  }

  /**
   * Always starts at offset 0 with isFistCome false, so every refresh reloads the list from the
   * beginning instead of appending to it.
   */
  private void rushData() {
    LOGUtils.LOGE(" 初始化 school data  ");
    mSuggestionPresenter.getLocalSchoolFriend(0, false);
  }

  @Override protected void onResume() {
    super.onResume();
    WopConstant.isPlaySool = true;
    LOGUtils.LOGE(" IM - onResume isPlaySool  " + " " + WopConstant.isPlaySool);
    // Reloading on every resume means the list is refreshed each time the screen comes back into
    // view.
    rushData();
  }

  //完成addFriendrequest
  private void handAddFriend(FriendsSchoolBean source_schoolBean) {
    // The nickname is used when it is non-null and non-empty, otherwise the username; e.g. an
    // empty nickname puts the username both into the greeting and into requestName.
    final String mFriendBoomoId = PreferenceManager.getInstance().getRegisterUsername();
    final String mRegisterNickname = PreferenceManager.getInstance().getRegisterNickname();
    String helloMsg = getResources().getString(R.string.s_var_add_hello_msg, mFriendBoomoId);
    if (mRegisterNickname != null && mRegisterNickname.length() > 0) {
      helloMsg = getResources().getString(R.string.s_var_add_hello_msg, mRegisterNickname);
    }
    Follow follow = new Follow();
    follow.setUsername(source_schoolBean.getUsername());
    follow.setMsg(helloMsg);
    follow.setBooid(source_schoolBean.getBooid());
    follow.setRequestName(mFriendBoomoId);
    if (mRegisterNickname != null && mRegisterNickname.length() > 0) {
      follow.setRequestName(mRegisterNickname);
    }
    // The source bean is passed along with the Follow so the presenter's result can be linked back
    // to its row.
    mSuggestionPresenter.friendRequst(follow, source_schoolBean);
  }

  @Override public void showError(Throwable t) {
    ToastUtil.showFailToast(SuggestionAllActivity.this, getResources().getString(R.string.s_common_unable_refresh));
  }

  /**
   * Reverts the add mark that addFriendRequest set on that row before showing the failure toast.
   */
  @Override public void hideSchoolError(Throwable e, int position) {
    setAddRushState(position, false);
    ToastUtil.showFailToast(SuggestionAllActivity.this, getResources().getString(R.string.s_common_unable_refresh));
  }

  @Override public void showHideSuccess(SchoolHideInfo s) {
    // Removes the first user in the result; a remaining item count of 1 is treated as an empty
    // list, which hides the list, shows the empty text and sends the extra "toload" broadcast.
    mSuggestionAllAdapter.removeHide(s.getUsers()[0]);
    mSuggestionAllAdapter.notifyDataSetChanged();
    LOGUtils.LOGE("mSuggestionAllAdapter ==" + mSuggestionAllAdapter.getItemCount());
    LOGUtils.LOGE("mSuggestionAllAdapter ==get" + mSuggestionAllAdapter.getCount());
    if (mSuggestionAllAdapter.getItemCount() == 1) {
      mSchoolRecycleview.setVisibility(View.GONE);
      text_suggestion.setVisibility(View.VISIBLE);
      BooMojiApplication.mContext.sendBroadcast(new Intent("action_suggestions_uploaded_toload"));
    } else {
      text_suggestion.setVisibility(View.GONE);
      mSchoolRecycleview.setVisibility(View.VISIBLE);
    }
    // ContactReceiver in this activity listens for this same action, so when online the broadcast
    // also triggers a reload here.
    BooMojiApplication.mContext.sendBroadcast(new Intent("action_suggestions_uploaded"));
  }

  @Override public void showSchoolLocalSchoolFriend(List<FriendsSchoolBean> schoolBeans) {
    LOGUtils.LOGE("  显示的分页数据   showSchoolLocalSchoolFriend " + schoolBeans.size());
    // The previous list object is emptied before the field switches to the new one.
    if (schoolAllList != null) {
      schoolAllList.clear();
    }
    schoolAllList = schoolBeans;
    mSchoolRecycleview.setVisibility(View.VISIBLE);
    // The first delivery creates the adapter and attaches it with setLoadMoreAdapter; later
    // deliveries refill the existing adapter and redraw it.
    if (mSuggestionAllAdapter == null) {
      mSuggestionAllAdapter = new SuggestionAllAdapter(this);
      mSuggestionAllAdapter.setFriendSchoolClickListener(this);
      mSuggestionAllAdapter.addDate(schoolAllList, true);
      mSchoolRecycleview.setLoadMoreAdapter(mSuggestionAllAdapter);
    } else {
      mSuggestionAllAdapter.setFriendSchoolClickListener(this);
      mSuggestionAllAdapter.addDate(schoolAllList, true);
      mSuggestionAllAdapter.notifyDataSetChanged();
    }
    mSchoolRecycleview.loadingComponent();
  }

  /**
   * Removes the row matching the phone, passing an empty first argument, and applies the same
   * count-of-1 rule as showHideSuccess, but sends no broadcasts.
   */
  @Override public void showContactlist(ContactsMsgInfo infos) {
    LOGUtils.LOGE(" IM ======通讯录推荐好友添加成功  ");
    contact_count = 0;
    mSuggestionAllAdapter.removeHideContact("", infos.getPhone());
    mSuggestionAllAdapter.notifyDataSetChanged();
    LOGUtils.LOGE("mSuggestionAllAdapter ==" + mSuggestionAllAdapter.getItemCount());
    LOGUtils.LOGE("mSuggestionAllAdapter ==get" + mSuggestionAllAdapter.getCount());
    if (mSuggestionAllAdapter.getItemCount() == 1) {
      mSchoolRecycleview.setVisibility(View.GONE);
      text_suggestion.setVisibility(View.VISIBLE);
    } else {
      text_suggestion.setVisibility(View.GONE);
      mSchoolRecycleview.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    WopConstant.isPlaySool = false;
    LOGUtils.LOGE(" IM - onStop isPlaySool  " + " " + WopConstant.isPlaySool);
    // The presenter's onStop is called on every stop, not only when the activity finishes.
    mSuggestionPresenter.onStop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    WopConstant.isPlaySool = false;
    LOGUtils.LOGE(" IM - onDestroy isPlaySool  " + " " + WopConstant.isPlaySool);
    // unregisterReceiver throws for a receiver that is not registered; both are always registered
    // in onCreate.
    unregisterReceiver(mContactReceiver);
    unregisterReceiver(suggestionReceiver);
  }

  /**
   * No paging request is made here even when the device is online.
   */
  @Override public void loadSchoolMore() {
    // The toast shows only when offline.
    if (!isNetworkAvailable()) {
      ToastUtil.showNoNetworkToast(SuggestionAllActivity.this,
          getResources().getString(R.string.s_common_network_disconnected));
    }
  }

  @Override public void onSchoolAdd(FriendsSchoolBean friendsSchoolBean) {
    // The network is checked before the tap guard, so offline taps always show the toast and never
    // consume a click.
    if (isNetworkAvailable()) {
      if (isAppClick()) {
        startClick();
        addFriend(friendsSchoolBean);
      }
    } else {
      ToastUtil.showNoNetworkToast(SuggestionAllActivity.this,
          getResources().getString(R.string.s_common_network_disconnected));
    }
  }

  /**
   * Inflates an edit view, focuses it and raises the keyboard, then shows AddSuggestionAllDialog
   * with an empty string and the tapped bean through the platform fragment manager under the tag
   * "OK".
   */
  private void addFriend(FriendsSchoolBean friendsSchoolBean) {
    InputMethodHelper inputMethodHelper = new InputMethodHelper(mContext);
    LayoutInflater inflater = LayoutInflater.from(mContext);
    View view = inflater.inflate(R.layout.w_me_home_edit_dialog, null);
    final EditText etInput = (EditText) view.findViewById(R.id.meEditNicknameEditNickName);
    etInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    etInput.requestFocus();
    etInput.setFocusable(true);
    inputMethodHelper.showInputMethod(etInput);
    String nickname;
    if (PreferenceManager.getInstance().getRegisterNickname().length() > 0) {
      nickname = PreferenceManager.getInstance().getRegisterNickname();
    } else {
      nickname = PreferenceManager.getInstance().getRegisterUsername();
    }
    etInput.selectAll();
    AddSuggestionAllDialog editInforDialog = AddSuggestionAllDialog.newInstance("", friendsSchoolBean);
    editInforDialog.show(getFragmentManager(), "OK");
  }

  /**
   * Hides the soft keyboard using the window token of the activity's decor view.
   */
  private void closeKey() {
    View view = getWindow().peekDecorView();
    InputMethodManager imm =
        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  //点击动效 还原移除
  private void setAddRushState(int position, boolean b) {
    List<FriendsSchoolBean> msgListTemp = mSuggestionAllAdapter.getMsgList();
    if (msgListTemp.size() > position) {
      FriendsSchoolBean school = msgListTemp.get(position);
      school.setAdd(b);
      mSuggestionAllAdapter.setDate(msgListTemp);
      mSuggestionAllAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Maps a contact into the bean shape with type 5, storing the mcc in the school-name field and
   * the phone in the school-id field, which are the fields addFriendRequest reads back for a
   * contact upload.
   */
  private FriendsSchoolBean contactsToSchoolBean(FriendContactsInfo bean) {
    FriendsSchoolBean school = new FriendsSchoolBean();
    school.setUsername(bean.getContact_name());
    school.setAvatar("");
    school.setBooid("");
    school.setNewSchoolName(bean.getContact_mcc());
    school.setNewSchooleId(bean.getContact_phone());
    school.setType(5);
    school.setSouceType(bean.getContact_delete_state());
    return school;
  }

  /**
   * input is only logged. The row is marked as adding before the request, so hideSchoolError can
   * reset it by position if the request fails.
   */
  public void addFriendRequest(String input, FriendsSchoolBean friendsSchoolBean) {
    LOGUtils.LOGE("/MeNewFriendsVerificationDialog_wop  " + input);
    if (isNetworkAvailable()) {
      setAddRushState(friendsSchoolBean.getPosition(), true);
      // A non-empty booid means an existing account and takes the Follow path; otherwise the entry
      // is treated as a phone contact and its mcc and phone are uploaded.
      if (!TextUtils.isEmpty(friendsSchoolBean.getBooid())) {
        handAddFriend(friendsSchoolBean);
      } else {
        ContactsMsgInfo cAddMessageInfo = new ContactsMsgInfo();
        cAddMessageInfo.setMcc(friendsSchoolBean.getNewSchoolName());
        cAddMessageInfo.setPhone(friendsSchoolBean.getNewSchooleId());
        mSuggestionPresenter.setUploadContactPhone(cAddMessageInfo,friendsSchoolBean.getPosition());
      }
    } else {
      ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
    }
  }

  class SuggestionReceiver extends BroadcastReceiver {
    /**
     * Reloads on the resume action when online and shows a toast when offline; other actions are
     * ignored.
     */
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals("action_suggestions_uploaded_resume")) {
        if (isNetworkAvailable()) {
          rushData();
          Logger.d("收到  friendrequest 收到Accept 请求");
        } else {
          ToastUtil.showNoNetworkToast(SuggestionAllActivity.this,
              getResources().getString(R.string.s_common_network_disconnected));
        }
      }
    }
  }

  class ContactReceiver extends BroadcastReceiver {
    /**
     * Any of the three contact or suggestion actions triggers the same reload as
     * SuggestionReceiver.
     */
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals("action_contact_changed") || action.equals("action_contact_uploaded") ||
          action.equals("action_suggestions_uploaded")) {
        if (isNetworkAvailable()) {
          rushData();
          Logger.d("收到  friendrequest 收到Accept 请求");
        } else {
          ToastUtil.showNoNetworkToast(SuggestionAllActivity.this,
              getResources().getString(R.string.s_common_network_disconnected));
        }
      }
    }
  }


  //初始化Handler
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    // Runs on the main looper; message 0 closes the keyboard for the hidden edit text, and other
    // codes are ignored.
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          KeyboardManagement.closeKeyboard(SuggestionAllActivity.this, hide_etittext);
          break;
      }
    }
  };
}
