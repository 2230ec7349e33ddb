/*
 * Runs the add-friend search screen. Typed text is echoed back as a phone-number or username hint,
 * and a search key sends it to SearchPresenter: digits-only input goes to getUserByPhone and
 * anything else to getUserByName. Results come back through the SearchContact.View callbacks, each
 * gets an ADDED, READD or ADD status, and they are kept in contactList and handed back to the
 * presenter, whose showEasuerList reply builds the list adapter. Row actions arrive as
 * FriendSearchEvent posts on EventBus, which is registered in onResume and unregistered in onStop;
 * the stored event's position tells the later follow or request result which row to refresh. The
 * keyboard opens on resume and closes on scrolling, edge swipes, pausing, leaving or a matching
 * broadcast.
 */
package com.telmetia.boomoji.Friends.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.search.data.FriendSearchEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.InputMethodHelper;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.DialogTypeBase1;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendsSearchActivity extends BaseActivityLogin implements TextWatcher, TextView.OnEditorActionListener, SearchContact.View {

    /**
     * Set to this activity in onCreate and used for resources, keyboard calls and the dialog.
     */
    private Context mContext;

    @BindView(R.id.et_search_txt)
    EditText et_search_txt;

    @BindView(R.id.iv_search_txt_close)
    ImageView iv_search_txt_close;

    /**
     * Created in initView, so every click and callback that reaches it comes after onCreate;
     * onStop forwards to its onStop.
     */
    private SearchPresenter mSearchPresenter;

    @BindView(R.id.meFriendsSearchTipLayout)
    LinearLayout meFriendsSearchTipLayout;
    @BindView(R.id.meFriendsSearchTipName)
    TextView meFriendsSearchTipName;
    @BindView(R.id.meFriendsSearchTipValue)
    TextView meFriendsSearchTipValue;

    @BindView(R.id.meFriendsSearchNoResult)
    LinearLayout meFriendsSearchNoResult;
    @BindView(R.id.meFriendsSearchNoResultText)
    TextView meFriendsSearchNoResultText;

    @BindView(R.id.friend_recyclerview)
    RecyclerView recyclerView;

    /**
     * Rebuilt from scratch on every phone or username result, and read by showEasuerList to choose
     * between the list and the no-result panel.
     */
    protected ArrayList<InviteMessage> contactList;
    /**
     * Replaced by a new adapter on every showEasuerList call; the row refresh callbacks and the
     * RushState helpers act on whichever instance is current.
     */
    private AddFriendsSearchAdapter mAddFriendSearchAdapter;
    /**
     * Registered in initView and set to null once it has unregistered itself, which is what
     * onDestroy checks.
     */
    private SoftReceiver mSoftReceiver;
    @BindView(R.id.meSearchBg)
    ImageView meSearchBg;
    @BindView(R.id.addfriends_cancel)
    View mCancelView;
    @BindView(R.id.rel_title_view)
    View rel_title_view;

    /**
     * The last row action received; its position picks the row that showUsernameResult and
     * showRelationShipResult refresh, so those callbacks depend on an event having arrived first.
     */
    private FriendSearchEvent mFriendSearchEvent;
    /**
     * Set when send is pressed in the add-friend dialog and used only to log elapsed milliseconds
     * when a result arrives; it stays 0 until then.
     */
    private long start = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_me_add_friends_search);
        // Binding has to come before initView, which reads every bound view.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    /**
     * //初始化view的样式
     */
    private void initView() {
        // getNotchHeight gives a top offset; when it is positive, the title bar gets that value as its
        // top margin.
        if(getNotchHeight(this) > 0){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            rel_title_view.setLayoutParams(layoutParams);
        }
        mSearchPresenter = new SearchPresenter(this);
        // Tints the status bar black at alpha 50 out of 255.
        showStatusBar(Color.argb(50, 0, 0, 0));
        // Every result area starts hidden; afterTextChanged and the result callbacks reveal them.
        meFriendsSearchTipLayout.setVisibility(View.GONE);
        meFriendsSearchNoResult.setVisibility(View.GONE);
        iv_search_txt_close.setVisibility(View.GONE);
        findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        et_search_txt.addTextChangedListener(this);
        et_search_txt.setOnEditorActionListener(this);

        setOnClickViews(mCancelView, iv_search_txt_close);

        // Any change of scroll state, including the start of a drag, hides the keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardManagement.closeKeyboard(mContext, et_search_txt);
            }
        });
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(AddFriendsSearchActivity.this, et_search_txt);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
        // The receiver only closes the keyboard and then unregisters itself, so only the first
        // matching broadcast has an effect.
        mSoftReceiver = new SoftReceiver();
        IntentFilter intentFilter = new IntentFilter("com.telmetia.bomoji.AddFriendsSearchActivity");
        registerReceiver(mSoftReceiver, intentFilter);
    }

    /**
     * //初始化view的数据
     */
    private void initData() {
        // Holds an adapter until the first results arrive; the list only gets an adapter in
        // showEasuerList, which replaces this one.
        mAddFriendSearchAdapter = new AddFriendsSearchAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that its own size does not depend on adapter content, and
        // nested scrolling is turned off for the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WopConstant.isPlaySool = false;
        // The isRegistered check avoids a second registration, which EventBus rejects, each time
        // onResume runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Focus and keyboard are requested 500 ms after resume on the main thread, and the field
        // is null-checked first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (et_search_txt != null) {
                    autoOpen(et_search_txt);
                }
            }
        }, 500);

    }

    /**
     * Makes the field focusable, puts the cursor after any existing text (5 characters put it at
     * index 5) and shows the keyboard.
     */
    private void autoOpen(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.length());
        KeyboardManagement.OpenKeyboard(mContext, editText);
    }

    /**
     * matches() needs the whole string to fit, so "0123" is true and "12a" or "+12" is false; the
     * pattern also accepts "", but callers only pass non-empty text.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches() ? true : false;
    }


    @Override
    protected void onViewClick(View v) {
        // The keyboard is closed before the screen is left.
        if (v == mCancelView && et_search_txt != null) {
            KeyboardManagement.closeKeyboard(mContext, et_search_txt);
            closeActivity();
        }
        if (v == iv_search_txt_close) {
            // Clearing the text also fires afterTextChanged with an empty string, which hides the
            // same views; the explicit hides then repeat that.
            et_search_txt.setText("");
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
            meFriendsSearchTipLayout.setVisibility(View.GONE);
            meFriendsSearchNoResult.setVisibility(View.GONE);
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows which kind of search the key will run, with the text in upper case,
        // so "bob" appears under the username hint as "BOB"; no search starts here, and empty text
        // hides every panel and shows the search background again.
        if (s.length() > 0) {
            iv_search_txt_close.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.VISIBLE);
            meFriendsSearchTipLayout.setVisibility(View.VISIBLE);
            iv_search_txt_close.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.VISIBLE);
            meSearchBg.setVisibility(View.GONE);
            if (isNumeric(s.toString())) {
                meFriendsSearchTipName.setText(mContext.getResources().getString(R.string.s_search_phone_num) + ": ");
                meFriendsSearchTipValue.setText(s.toString().toUpperCase());
            } else {
                meFriendsSearchTipName.setText(mContext.getResources().getString(R.string.s_search_username) + ": ");
                meFriendsSearchTipValue.setText(s.toString().toUpperCase());
            }
        } else {
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
            meFriendsSearchTipLayout.setVisibility(View.GONE);
            meFriendsSearchNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            meSearchBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send, Search or a hardware Enter all count as a search; event is null for soft-keyboard
        // actions, which is why it is checked before use.
        boolean action_search = actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        if (action_search == true) {
            // The text is uppercased and then trimmed, so " bob " is searched as "BOB", while a
            // digits-only string such as "12345" goes to getUserByPhone.
            String searchStr = et_search_txt.getText().toString().toUpperCase().trim();
            if (searchStr.length() > 0) {
                if (isNumeric(searchStr)) {
                    // The presenter is called only when isNetworkAvailable() returns true;
                    // otherwise the disconnected toast shows.
                    if (isNetworkAvailable()) {
                        mSearchPresenter.getUserByPhone(searchStr);
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else {
                    if (isNetworkAvailable()) {
                        mSearchPresenter.getUserByName(searchStr);
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }

                }
            }
            // Every search action is consumed, even with empty input, so the IME skips its default
            // handling; other actions return false.
            return true;
        }
        return false;
    }

    @Override
    public void showUserByPhoneResult(final List<InviteMessage> list) {
        // isInMyContacts is checked first, so a user in both contact sets gets ADDED, READD needs
        // only isBeInContacts, and a user in neither gets ADD.
        if (list.size() > 0) {
            // Holds the list's monitor while the statuses are written.
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    final InviteMessage msg = list.get(i);

                    if (msg.isInMyContacts()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                    } else if (msg.isBeInContacts()) {
                        msg.setStatus(InviteMessage.InviteMesageStatus.READD);
                    } else {
                        msg.setStatus(InviteMessage.InviteMesageStatus.ADD);
                    }
                }
            }
        }

        // A new list is made every time, so the previous search's rows are dropped; an empty
        // result leads showEasuerList to the no-result panel.
        contactList = new ArrayList<InviteMessage>();
        contactList.addAll(list);

        // The presenter answers through showEasuerList, which is where the rows are finally shown.
        mSearchPresenter.getEasuerList(contactList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendSearchEvent(FriendSearchEvent event) {
        // The event is stored before dispatch so the result callbacks can find its row; type 0
        // opens the request dialog, type 1 accepts, and any other type is only stored.
        mFriendSearchEvent = event;
        if (event.getType() == 0) {
            addFriend(event);
        }
        if (event.getType() == 1) {
            acceptFriend(event);
        }

    }

    private void acceptFriend(FriendSearchEvent event) {
        KeyboardManagement.closeKeyboard(mContext, et_search_txt);
        // An accept sends the fixed message "Accept" with the row's username and booid; the
        // loading view shown here is hidden by showRelationShipResult or showError.
        Follow follow = new Follow();
        follow.setUsername(event.getUsername());
        follow.setMsg("Accept");
        follow.setBooid(event.getBooid());
        if(isNetworkAvailable()){
            showKPLoading();
            mSearchPresenter.relationShipFollow(follow);
        }else {
            ToastUtil.showNoNetworkToast(this, getResources()
                    .getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * //添加好友
     *
     * @param friendSearchEvent
     */
    private void addFriend(final FriendSearchEvent friendSearchEvent) {
        KeyboardManagement.closeKeyboard(mContext, et_search_txt);
        final InputMethodHelper helper = new InputMethodHelper(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.w_me_home_edit_dialog, null);
        final EditText meEditNicknameEditNickName = dialogView.findViewById(R.id.meEditNicknameEditNickName);
        meEditNicknameEditNickName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        meEditNicknameEditNickName.requestFocus();
        meEditNicknameEditNickName.setFocusable(true);
        helper.showInputMethod(meEditNicknameEditNickName);
        if (PreferenceManager.getInstance().getRegisterNickname().length() > 0) {
            meEditNicknameEditNickName.setText("I am " + PreferenceManager.getInstance().getRegisterNickname());
        } else {
            meEditNicknameEditNickName.setText("I am " + PreferenceManager.getInstance().getRegisterUsername());
        }
        meEditNicknameEditNickName.selectAll();

        String requesHint = mContext.getResources().getString(R.string.s_send_friend_request_1);
        // Button 1 is cancel and only closes the keyboard; button 2 sends the request.
        new DialogTypeBase1(mContext, false, -1,
                getResources().getString(R.string.s_friend_veri),
                requesHint, dialogView, getResources().getString(R.string.s_cancel), DialogTypeBase1.DialogType.RED, getResources().getString(R.string.s_common_send), DialogTypeBase1.DialogType.RED, true, new DialogTypeBase1.OnDialogBackListener() {
            @Override
            public void onButton1Back() {
                KeyboardManagement.closeKeyboard(mContext, meEditNicknameEditNickName);
            }

            @Override
            public void onButton2Back() {
                // This start time is what the result callbacks subtract in their elapsed-time
                // logs.
                start = System.currentTimeMillis();
                KeyboardManagement.closeKeyboard(mContext, meEditNicknameEditNickName);
                String request = meEditNicknameEditNickName.getText().toString();
                LOGUtils.LOGE("/MeNewFriendsVerificationDialog_wop  " + request);
                Follow follow = new Follow();
                follow.setUsername(friendSearchEvent.getUsername());
                follow.setMsg(request);
                follow.setBooid(friendSearchEvent.getBooid());
                String name = PreferenceManager.getInstance().getRegisterUsername();
                String nickName = PreferenceManager.getInstance().getRegisterNickname();
                // requestName uses the same choice as the prefill, nickname or else username, and
                // here a null nickname also falls back to the username.
                if (nickName != null && !nickName.equals("")) {
                    follow.setRequestName(nickName);
                } else {
                    follow.setRequestName(name);
                }
                // As in search, the request goes out only when isNetworkAvailable() returns
                // true; showUsernameResult or showError later hides the loading view.
                if(isNetworkAvailable()){
                    showKPLoading();
                    mSearchPresenter.friendRequest(follow);
                }else {
                    ToastUtil.showNoNetworkToast(AddFriendsSearchActivity.this, getResources()
                            .getString(R.string.s_common_network_disconnected));
                }

            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void showUserByUserNameResult(InviteMessage message) {
        // end-start is the milliseconds since the last dialog send, or the raw current time if no
        // send has happened yet, because start is still 0.
        long end = System.currentTimeMillis();
        Logger.d("search friend time [end-start]=" + (end-start));

        String searchStr = et_search_txt.getText().toString().toUpperCase();
        // Uses the same status order as the phone result; the single user still travels through a
        // one-item contactList.
        if (message.isInMyContacts()) {
            message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        } else if (message.isBeInContacts()) {
            message.setStatus(InviteMessage.InviteMesageStatus.READD);
        } else {
            message.setStatus(InviteMessage.InviteMesageStatus.ADD);
        }

        contactList = new ArrayList<InviteMessage>();
        contactList.add(message);
        mSearchPresenter.getEasuerList(contactList);
    }

    @Override
    public void showUserByUserNameError() {
        String searchStr = et_search_txt.getText().toString().toUpperCase();
        // A failed username lookup shows the no-result panel and hides the list.
        meFriendsSearchNoResult.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEasuerList(List<EaseUser> list) {
        // A fresh adapter gets both contactList and the EaseUser list on each call, so the rows
        // shown always come from the latest search.
        if (contactList != null && contactList.size() > 0) {
            meFriendsSearchNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAddFriendSearchAdapter = new AddFriendsSearchAdapter(mContext);
            mAddFriendSearchAdapter.setData(contactList);
            mAddFriendSearchAdapter.setEasuerList(list);
            recyclerView.setAdapter(mAddFriendSearchAdapter);
        } else {
            meFriendsSearchNoResult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUsernameResult(InviteMessage message) {
        long end = System.currentTimeMillis();
        Logger.d("search friend time [end-start]=" + (end-start) );
        Logger.d("search friend time [start]=" + end);

        // Hides the loading shown by addFriend and replaces the row at the stored event's position
        // with the returned message.
        hideKPLoading();
        mAddFriendSearchAdapter.refreshData(mFriendSearchEvent.getPosition(), message);
    }

    @Override
    public void showRelationShipResult(InviteMessage message) {
        hideKPLoading();
        mAddFriendSearchAdapter.refreshData(mFriendSearchEvent.getPosition(), message);
        // After an accept, "action_contact_changed" is broadcast to any receivers registered for
        // it.
        mContext.sendBroadcast(new Intent("action_contact_changed"));
    }

    @Override
    public void showError(Throwable t) {
        hideKPLoading();
        // The loading view is hidden before the handler reports the failure, so a failed request
        // does not leave it showing.
        ExceptionHandler.handException(t, this);
    }

    @Override
    public void showUserNotFound() {
        meFriendsSearchNoResult.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * //将adding 状态改为正在adding
     *
     * @param position
     */
    private void setAddRushState(int position, boolean state) {
        // Marks the row as adding, sets the adapter's own list back on it and redraws every row; a
        // position at or past the list size is ignored.
        List<InviteMessage> currentList = mAddFriendSearchAdapter.getMsgList();
        if (currentList.size() > position) {
            currentList.get(position).setAdding(state);
            mAddFriendSearchAdapter.setData(currentList);
            mAddFriendSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * //将接受 状态改为正在accept
     *
     * @param position
     */
    private void setAcceptRushState(int position, boolean state) {
        // Same as setAddRushState, but it sets the accepting flag.
        List<InviteMessage> currentList = mAddFriendSearchAdapter.getMsgList();
        if (currentList.size() > position) {
            currentList.get(position).setAccepting(state);
            mAddFriendSearchAdapter.setData(currentList);
            mAddFriendSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        Logger.e("AddFriendsSearchActivity onStop");
        super.onStop();
        // Pairs with the registration in onResume, so row actions are handled only while the
        // screen is started.
        EventBus.getDefault().unregister(this);
        mSearchPresenter.onStop();
    }

    @Override
    protected void onPause() {
        Logger.e("AddFriendsSearchActivity onPause");
        // The keyboard is closed before the activity pauses.
        KeyboardManagement.closeKeyboard(this, et_search_txt);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        Logger.e("AddFriendsSearchActivity onDestroy");
        // Otherwise the receiver registered in initView is removed here, before the activity is
        // destroyed.
        if (mSoftReceiver != null) {
            unregisterReceiver(mSoftReceiver);
        }

        super.onDestroy();
    }

    /**
     * Any broadcast carrying the action set in initView closes the keyboard once, after which the
     * receiver removes itself.
     */
    private class SoftReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            KeyboardManagement.closeKeyboard(AddFriendsSearchActivity.this, et_search_txt);
            unregisterReceiver(this);
            // already unregistered, so onDestroy must not unregister it again
            mSoftReceiver = null;
        }
    }

}
