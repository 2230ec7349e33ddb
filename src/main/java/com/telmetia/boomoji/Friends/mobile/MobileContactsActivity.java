/*
 * Runs the screen that lists phone contacts matched to app users, plus contacts who can be
 * invited, with a search box above the list. onCreate builds the views and a MobilePresenter.
 * rushData, the search box and the contact broadcast receiver ask the presenter for data, and the
 * presenter answers through the MobileContract.View callbacks, which replace or append rows in one
 * MultiTypeAdapter. Row taps arrive as MobileEvent posts on EventBus, and permission results
 * arrive as PermissionEvent posts. Registration happens in onResume and removal in onStop, so
 * events are only handled while the screen is in front. Several flags, such as countSize,
 * searchFriendsNull and isShowLoading, carry state from one callback to the next.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.dialog.AddMobileContactsDialog;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.mobile.data.EmptyItem;
import com.telmetia.boomoji.Friends.mobile.data.EmptyItemViewBinder;
import com.telmetia.boomoji.Friends.mobile.data.FriendItem;
import com.telmetia.boomoji.Friends.mobile.data.FriendItemViewBinder;
import com.telmetia.boomoji.Friends.mobile.data.InviteItem;
import com.telmetia.boomoji.Friends.mobile.data.InviteItemViewBinder;
import com.telmetia.boomoji.Friends.mobile.data.MobileEvent;
import com.telmetia.boomoji.Friends.mobile.data.TextContactItem;
import com.telmetia.boomoji.Friends.mobile.data.TextContactItemViewBinder;
import com.telmetia.boomoji.Friends.mobile.data.TextItem;
import com.telmetia.boomoji.Friends.mobile.data.TextItemViewBinder;
import com.telmetia.boomoji.Friends.mobile.util.PhoneManagement;
import com.telmetia.boomoji.Friends.phone.SettingPhoneActivity;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingContactEvent;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionNoNetEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.InputMethodHelper;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileContactsActivity extends BaseActivityLogin implements TextWatcher, TextView.OnEditorActionListener, MobileContract.View {

    @BindView(R.id.bt_back)
    ImageView mBackImageView;
    @BindView(R.id.hide_etittext)
    EditText hide_etittext;
    @BindView(R.id.et_search_txt)
    EditText et_search_txt;
    @BindView(R.id.iv_search_txt_close)
    ImageView iv_search_txt_close;
    @BindView(R.id.friend_recyclerview)
    RecyclerView friendRecyclerview;
    @BindView(R.id.image_friend_boomoji)
    SimpleDraweeView imageFriendBoomoji;
    @BindView(R.id.permission_layout)
    RelativeLayout mPermissionLayout;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.text_friend_setting)
    TextView textFriendSetting;
    @BindView(R.id.title_view)
    View title_view;
    @BindView(R.id.view_premission)
    View view_premission;

    /**
     * Set to this activity in onCreate and used as the Context for the keyboard, inflater and
     * dialog calls.
     */
    private Context mContext;
    /**
     * Row index passed to sendMessage when a SEND_SMS grant arrives in setPermissionEvent; it is
     * set to the tapped row by inviteFriend.
     */
    private int inviatePosition = 0;
    private MobilePresenter mMobilePresenter;
    private MultiTypeAdapter mMultiTypeAdapter = null;
    /**
     * Result code that onActivityResult requires, together with request code 109, before it
     * rechecks the contacts permission.
     */
    public final static int quanxian_10001 = 10001;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set by showSearchFriends when the friend search returned no rows, and read later by
     * showSearchContacts to decide whether to show the "no results" row.
     */
    private boolean searchFriendsNull = false;

    /**
     * True from onCreate until the search box is cleared or a permission is denied; rushData shows
     * the loading view and starts the timeout only while it is set.
     */
    private boolean isShowLoading = false;
    private ContactReceiver mContactReceiver;
    /**
     * Public static flags that are not assigned in this class; showContacts reads friendSizeEmpty
     * to decide whether a short contact list becomes the empty-state row.
     */
    public static boolean friendSizeEmpty = false;
    public static boolean inviteSizeEmpty = false;

    private String path = "";

    /**
     * Size of the last list passed to showContacts; the delayed handler message reads it to decide
     * whether to hide the loading view.
     */
    private int countSize = 0;

    /**
     * Main-looper handler used as a 60-second loading timeout. rushData and the permission paths
     * post message 0 with that delay after showing the loading view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The loading view is hidden only if isNetworkAvailable() is true and
                    // showContacts has not yet reported any rows (countSize is still 0); any other
                    // result leaves it as it is.
                    if (MobileContactsActivity.this.isNetworkAvailable() && countSize == 0) {
                        MobileContactsActivity.this.hideKPLoading();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_mobile);
        ButterKnife.bind(this);
        this.mContext = this;
        // Clears the stored contact reminders before any list is loaded, so the first load starts
        // from a clean reminder state.
        BoomDBManager.getInstance(this).deleteLoacalContactsRemind();
        // Must be set before initData runs, because rushData reads it to decide whether to show
        // loading.
        isShowLoading = true;
        // initView has to run first: it creates mMobilePresenter, and initData calls it straight
        // away.
        initView();
        initData();
    }

    /**
     * Turns on the shared WopConstant.isPlaySool flag, which the back button, onStop and onDestroy
     * turn off again. If the search box already holds text, that query is run (upper-cased and
     * trimmed). Otherwise rushData loads the full list.
     */
    private void initData() {
        WopConstant.isPlaySool = true;
        LOGUtils.LOGE(" IM - onResume isPlaySool   " + WopConstant.isPlaySool);
        if (this.mMultiTypeAdapter != null && this.mMultiTypeAdapter.getItems().size() > 0) {
            this.mMultiTypeAdapter.notifyDataSetChanged();
        }

        String var_search = MobileContactsActivity.this.et_search_txt.getText().toString().toUpperCase().trim();
        if (var_search.length() > 0) {
            mMobilePresenter.getSearch(var_search);
        } else {
            this.rushData();
        }
    }

    private void initView() {

        BooMojiUtils.loadRefreshLoading(this, imageFriendBoomoji, R.raw.friend_invite);
        // On notched screens, the title bar's top margin becomes the notch height, plus 10.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title_view.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this) + 10, 0, 0);
            title_view.setLayoutParams(layoutParams);
        }

        // Tints the status bar with black at alpha 50 of 255, which is about 20% opacity.
        this.showStatusBar(Color.argb(50, 0, 0, 0));

        // The cursor stays hidden until the search box is clicked or touched, and it is hidden
        // again whenever the list scrolls. onTouch returns false so the normal focus and click
        // handling still runs.
        this.et_search_txt.setCursorVisible(false);
        this.et_search_txt.addTextChangedListener(this);
        this.et_search_txt.setOnEditorActionListener(this);
        this.et_search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileContactsActivity.this.et_search_txt.setCursorVisible(true);
            }
        });
        this.et_search_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MobileContactsActivity.this.et_search_txt.setCursorVisible(true);
                return false;
            }
        });

        this.mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppClick()) {
                    startClick();
                    WopConstant.isPlaySool = false;
                    KeyboardManagement.closeKeyboard(MobileContactsActivity.this.mContext, MobileContactsActivity.this.et_search_txt);

                    closeActivity();
                }
            }
        });

        this.mMobilePresenter = new MobilePresenter(this);

        this.setOnClickViews(this.textFriendSetting, this.iv_search_txt_close);

        // Any change in scroll state closes the soft keyboard, so it never stays open over the
        // list.
        this.friendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardManagement.closeKeyboard(MobileContactsActivity.this.mContext, MobileContactsActivity.this.et_search_txt);
                MobileContactsActivity.this.et_search_txt.setCursorVisible(false);
            }
        });

        // Every row object placed in the items list must be one of these five registered classes,
        // because MultiTypeAdapter picks a binder by the item's class.
        this.mMultiTypeAdapter = new MultiTypeAdapter();
        this.mMultiTypeAdapter.register(TextItem.class, new TextItemViewBinder());
        this.mMultiTypeAdapter.register(EmptyItem.class, new EmptyItemViewBinder());
        this.mMultiTypeAdapter.register(FriendItem.class, new FriendItemViewBinder());
        this.mMultiTypeAdapter.register(InviteItem.class, new InviteItemViewBinder());
        this.mMultiTypeAdapter.register(TextContactItem.class, new TextContactItemViewBinder());

        friendRecyclerview.setAdapter(this.mMultiTypeAdapter);
        friendRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is declared because the RecyclerView's own bounds do not depend on how many
        // rows the adapter holds.
        friendRecyclerview.setHasFixedSize(true);
        friendRecyclerview.setNestedScrollingEnabled(false);

        // Registered only for "action_contact_changed"; onDestroy unregisters it.
        mContactReceiver = new ContactReceiver();
        this.registerReceiver(mContactReceiver, new IntentFilter("action_contact_changed"));

        //avoid edittext no closed
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(MobileContactsActivity.this, MobileContactsActivity.this.et_search_txt);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    /**
     * Loads the list only when READ_CONTACTS is granted and a non-empty registered phone is
     * stored. Otherwise it hides the search bar and shows the permission prompt layout.
     */
    private void rushData() {
        if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)
                && (PreferenceManager.getInstance().getRegisterPhone() != null
                && !PreferenceManager.getInstance().getRegisterPhone().equals(""))) {
            mPermissionLayout.setVisibility(View.GONE);
            view_premission.setVisibility(View.VISIBLE);

            // When isNetworkAvailable() returns true, the presenter fetches contacts remotely,
            // with the 60-second loading timeout armed first. When it returns false, local
            // messages are loaded and a no-network toast is shown.
            if (isNetworkAvailable()) {
                if (isShowLoading) {
                    showKPLoading();
                    mHandler.sendEmptyMessageDelayed(0, 60000);
                }

                mMobilePresenter.getBoomojiContacts();
            } else {
                mMobilePresenter.loadLocalMessage();
                ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else {
            searchLayout.setVisibility(View.GONE);
            mPermissionLayout.setVisibility(View.VISIBLE);
            view_premission.setVisibility(View.GONE);
        }
    }

    /**
     * The close icon empties the search box, which triggers afterTextChanged and so reloads local
     * messages. The settings text starts the phone-or-permission flow.
     */
    @Override
    protected void onViewClick(View v) {
        if (v == this.iv_search_txt_close) {
            et_search_txt.setText("");
            KeyboardManagement.closeKeyboard(mContext, et_search_txt);
        } else if (v == this.textFriendSetting) {
            this.getContactPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Routes row taps by event type: 0 opens the add-friend dialog, 1 sends an invite, and 2 opens
     * the friend's greeting page. The event position indexes the adapter's current items, so the
     * row there must be a FriendItem for types 0 and 2 and an InviteItem for type 1, or the cast
     * fails. Each branch runs only when isAppClick() allows it, and it calls startClick() before
     * acting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)     //在主线程中运行
    public void onMobileEventEventEvent(MobileEvent event) {
        if (event.getType() == 0) {
            if (isAppClick()) {
                startClick();
                KeyboardManagement.closeKeyboard(mContext, et_search_txt);
                addFriend(event);
            }
        }

        if (event.getType() == 1) {
            if (isAppClick()) {
                startClick();
                KeyboardManagement.closeKeyboard(mContext, et_search_txt);
                inviteFriend(event);
            }
        }

        if (event.getType() == 2) {
            if (isAppClick()) {
                startClick();
                KeyboardManagement.closeKeyboard(mContext, et_search_txt);

                // Only booid and username are copied from the row; the type is fixed to
                // OpenType.contacts and the message count to 0 before the bean is serialized to
                // JSON for the next page.
                int position = event.getPosition();
                FriendItem friend = (FriendItem) mMultiTypeAdapter.getItems().get(position);
                FriendHomeBean bean = new FriendHomeBean();
                bean.setBooid(friend.inviteMessage.getBooid());
                bean.setUsername(friend.inviteMessage.getUsername());
                bean.setFriend_type(OpenType.contacts);
                bean.setMessageCount(0);
                String json = JSON.toJSONString(bean);
                PageJumpUtil.jumpGreetingShowActivity(mContext, json);
            }
        }
    }


    /**
     * Ends loading and picks the toast text: the network-disconnected string when isNoNet() is
     * true, otherwise the timeout message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionNoNetEvent(SuggestionNoNetEvent event) {
        this.hideKPLoading();
        if (event.isNoNet()) {
            ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        } else {
            ToastUtil.showNoNetworkToast(MobileContactsActivity.this, "Request timed out,please try again.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice when onResume runs again without onStop
        // in between; onStop unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Text that is only whitespace shows the close icon but sends no search, because the trimmed
     * query is empty. Clearing the box turns off isShowLoading and reloads local messages instead
     * of the full contact fetch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        LOGUtils.LOGE(" mobile .......afterTextChanged.......  " + s);
        if (length > 0) {
            iv_search_txt_close.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.VISIBLE);

            String var_search = MobileContactsActivity.this.et_search_txt.getText().toString().toUpperCase().trim();
            if (var_search.length() > 0) {
                mMobilePresenter.getSearch(var_search);
            }
        } else {
            isShowLoading = false;
            mMobilePresenter.loadLocalMessage();
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
        }
    }

    /**
     * Send, search and Enter are consumed (true is returned) even when the box is empty, so the
     * keyboard's default action never runs for them. This path upper-cases the text without
     * trimming it.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEND)
                || (actionId == EditorInfo.IME_ACTION_SEARCH)
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String var_search = MobileContactsActivity.this.et_search_txt.getText().toString().toUpperCase();
            if (var_search.length() > 0) {
                mMobilePresenter.getSearch(var_search);
            }
            return true;
        }
        return false;
    }

    /**
     * If no phone is registered, SettingPhoneActivity opens with request code 109, which
     * onActivityResult checks. If a phone exists but READ_CONTACTS is missing, the permission is
     * requested. If both are present, nothing happens.
     */
    private void getContactPermission() {
        if (PreferenceManager.getInstance().getRegisterPhone() == null || PreferenceManager.getInstance().getRegisterPhone().equals("")) {
            Intent it = new Intent();
            it.setClass(this, SettingPhoneActivity.class);
            startActivityForResult(it, 109);
            this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        } else {
            if (!PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.READ_CONTACTS, true);
            }
        }
    }


    /**
     * Handles three outcomes: a return from system settings, a granted permission and a denial.
     * For READ_CONTACTS, the list UI is revealed and, when isNetworkAvailable() is true, the
     * CONTACT_PERMISSION_CHANGED broadcast asks for the contacts to be reloaded. A granted
     * SEND_SMS sends the invite for the row at inviatePosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent permissionEvent) {
        // The settings path reacts only if READ_CONTACTS is granted now; if it is still missing,
        // nothing changes.
        if (permissionEvent.isSetting()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSetting");
            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                Logger.d("权限发生变化，开始上传通讯录");
                mPermissionLayout.setVisibility(View.GONE);
                view_premission.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                if (isNetworkAvailable()) {
                    this.showKPLoading();
                    mHandler.sendEmptyMessageDelayed(0, 60000);
                    sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                } else {
                    ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        } else if (permissionEvent.isGranted()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSuccess");
            if (permissionEvent.getName().equals(Manifest.permission.READ_CONTACTS)) {
                mPermissionLayout.setVisibility(View.GONE);
                view_premission.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                if (isNetworkAvailable()) {
                    this.showKPLoading();
                    handler.sendEmptyMessageDelayed(9999, 60000);
                    sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                } else {
                    ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            } else if (permissionEvent.getName().equals(Manifest.permission.SEND_SMS)) {
                this.sendMessage(inviatePosition);
            }
        } else {
            LOGUtils.LOGE("PermissionBaseUtil.......onNoGranted");
            // A denial stops any later rushData call from showing the loading view.
            isShowLoading = false;
        }
    }

    /**
     * Every result goes to PermissionBaseUtil first. Only the phone-setup return (request 109 with
     * result quanxian_10001) continues. There, a granted permission reveals the list and triggers
     * a reload only when a phone is now stored; a missing permission asks for it again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionBaseUtil.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == 109 && resultCode == quanxian_10001) {
            LOGUtils.LOGE(" friends onActivityResult .....  ");
            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                mPermissionLayout.setVisibility(View.GONE);
                view_premission.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);

                if (isNetworkAvailable()) {
                    if (PreferenceManager.getInstance().getRegisterPhone() != null
                            && !PreferenceManager.getInstance().getRegisterPhone().equals("")) {

                        this.showKPLoading();
                        mHandler.sendEmptyMessageDelayed(0, 60000);
                        sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                    }
                } else {
                    ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            } else {
                PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.READ_CONTACTS, false);
            }
        }

    }


    /**
     * 监听通讯录
     */
    class ContactReceiver extends BroadcastReceiver {

        /**
         * Reacts to either contact action by fetching contacts from the presenter. The loading
         * view is shown before the throttle check, so a broadcast that arrives within
         * PageJumpUtil.CLICK_TIME of the last accepted one returns with loading still visible. The
         * timestamp lives in a static field of PageJumpUtil, so other callers that use it share
         * the same window.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_contact_changed") ||
                    intent.getAction().equals("action_contact_uploaded")) {
                if (isNetworkAvailable()) {
                    if (PreferenceManager.getInstance().getRegisterPhone() != null
                            && !PreferenceManager.getInstance().getRegisterPhone().equals("")) {

                        MobileContactsActivity.this.showKPLoading();
                        LOGUtils.LOGE(".......ContactReceiver");

                        // Example: with CLICK_TIME at 1000 ms, a second broadcast 400 ms after the
                        // first returns here without fetching.
                        if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                            return;
                        }
                        PageJumpUtil.mLastClickTime = System.currentTimeMillis();

                        mMobilePresenter.getBoomojiContacts();
                    }
                } else {
                    MobileContactsActivity.this.hideKPLoading();
                    ToastUtil.showNoNetworkToast(MobileContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        }
    }

    /**
     * Only hides loading; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingContactEvent(LoadingContactEvent emptyFriendEvent) {
        this.hideKPLoading();
    }

    /**
     * Builds the follow request. requestName starts as the registered username and is replaced by
     * the nickname when one is set; for example, username "u1" with nickname "Amy" sends "Amy".
     * The row position is passed on to the presenter with the request.
     */
    public void handAddFriend(String msg, InviteMessage inviteMessage, int position) {
        String fromId = PreferenceManager.getInstance().getRegisterUsername();
        String register_name = PreferenceManager.getInstance().getRegisterNickname();
        Follow follow = new Follow();
        follow.setUsername(inviteMessage.getUsername());
        follow.setMsg(msg);
        follow.setBooid(inviteMessage.getBooid());
        follow.setRequestName(fromId);
        if (register_name != null && register_name.length() > 0) {
            follow.setRequestName(register_name);
        }
        mMobilePresenter.friendRequst(follow, inviteMessage, position);
    }

    /**
     * Shows AddMobileContactsDialog for the tapped FriendItem, with a greeting built from the
     * s_var_add_hello_msg format. The nickname fills the greeting and the username is used when
     * the nickname is empty. getRegisterNickname must not return null here, since length() is
     * called on it.
     */
    private void addFriend(MobileEvent event) {
        int position = event.getPosition();
        FriendItem friend = (FriendItem) mMultiTypeAdapter.getItems().get(position);
        InviteMessage inviteMessage = friend.inviteMessage;

        InputMethodHelper inputMethodHelper = new InputMethodHelper(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.w_me_home_edit_dialog, null);
        EditText editText = (EditText) view.findViewById(R.id.meEditNicknameEditNickName);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.requestFocus();
        editText.setFocusable(true);
        inputMethodHelper.showInputMethod(editText);

        String var_nickname = PreferenceManager.getInstance().getRegisterNickname().length() > 0 ? PreferenceManager.getInstance().getRegisterNickname() : PreferenceManager.getInstance().getRegisterUsername();
        String var_hello_msg = String.format(getResources().getString(R.string.s_var_add_hello_msg), var_nickname);
        editText.selectAll();

        AddMobileContactsDialog.newInstance(var_hello_msg, inviteMessage, position).show(getFragmentManager(), "OK");
    }

    /**
     * Replaces all rows with the presenter's list and ends loading.
     */
    @Override
    public void showFriends(Items list) {
        this.hideKPLoading();
        LOGUtils.LOGE("...showFriends....items " + list.size());
        this.mMultiTypeAdapter.setItems(list);
        this.mMultiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Records whether the friend search was empty before replacing the rows. showSearchContacts
     * depends on that flag, so this must be called first for the same query.
     */
    @Override
    public void showSearchFriends(Items list) {
        LOGUtils.LOGE("...showSearchFriends....items " + list.size());
        this.hideKPLoading();
        if (list.size() == 0) {
            this.searchFriendsNull = true;
        } else {
            this.searchFriendsNull = false;
        }
        this.mMultiTypeAdapter.setItems(list);
        this.mMultiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * countSize is recorded before anything else so the timeout handler can see it. Two or more
     * rows are appended after the rows already shown; for example, 5 friend rows plus 3 contact
     * rows gives 8. A list of 0 or 1 rows is dropped. If friendSizeEmpty is set, all rows are
     * replaced by a single empty-state item and the search bar is hidden.
     */
    @Override
    public void showContacts(Items list) {
        LOGUtils.LOGE("...showContacts....items " + list.size());
        countSize = list.size();
        if (list.size() > 1) {
            friendRecyclerview.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);

            Items items = new Items();
            items.addAll(this.mMultiTypeAdapter.getItems());
            items.addAll(list);
            this.hideKPLoading();
            this.mMultiTypeAdapter.setItems(items);
            this.mMultiTypeAdapter.notifyDataSetChanged();
        } else {
            // When friendSizeEmpty is false, a short list leaves the screen and the loading view
            // as they were.
            if (friendSizeEmpty) {
                friendRecyclerview.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                Items items = new Items();
                items.add(new EmptyItem(mContext.getResources().getString(R.string.s_mobile_cont_empty)));

                this.mMultiTypeAdapter.setItems(items);
                this.mMultiTypeAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Non-empty contact matches are appended to the friend search rows already shown. With no
     * contact matches, the "no results" row replaces everything only if the friend search was
     * empty too; otherwise the friend rows stay.
     */
    @Override
    public void showSearchContacts(Items list) {
        LOGUtils.LOGE(" ....... showSearchContacts....items " + list.size());
        this.hideKPLoading();

        if (list.size() > 0) {
            Items items = new Items();
            items.addAll(this.mMultiTypeAdapter.getItems());
            items.addAll(list);

            this.mMultiTypeAdapter.setItems(items);
            this.mMultiTypeAdapter.notifyDataSetChanged();

        } else if (this.searchFriendsNull) {
            Items items = new Items();
            TextContactItem textItem = new TextContactItem(mContext.getResources().getString(R.string.s_common_no_results));
            items.add(textItem);

            this.mMultiTypeAdapter.setItems(items);
            this.mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the FriendItem at position as VERIFYING. The status is changed on the same object the
     * adapter already holds, so the copied list with set at the same index only swaps in a new
     * list reference before the full refresh.
     */
    @Override
    public void removeFriendResult(int position) {

        LOGUtils.LOGE("remove friends position = " + position);
        this.hideKPLoading();
        FriendItem friendItem = (FriendItem) mMultiTypeAdapter.getItems().get(position);
        InviteMessage inviteMessage = friendItem.inviteMessage;

        inviteMessage.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);

        Items items = new Items();
        items.addAll(mMultiTypeAdapter.getItems());
        items.set(position, friendItem);

        this.mMultiTypeAdapter.setItems(items);
        this.mMultiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Ends loading before passing the error to ExceptionHandler, so a failed request never leaves
     * the spinner showing.
     */
    @Override
    public void showError(Throwable error) {
        this.hideKPLoading();
        ExceptionHandler.handException(error, MobileContactsActivity.this);
    }

    /**
     * Stops event delivery and clears the RxJava subscriptions, then tells the presenter to stop,
     * so no callbacks from work started on this screen are handled while it is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        WopConstant.isPlaySool = false;
        LOGUtils.LOGE(" IM - onStop isPlaySool   " + WopConstant.isPlaySool);

        compositeDisposable.clear();

        mMobilePresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WopConstant.isPlaySool = false;
        LOGUtils.LOGE(" IM - onDestroy isPlaySool   " + WopConstant.isPlaySool);

        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mContactReceiver);
    }

    /**
     * Builds the invite text from the s_invite_sms string plus a store link chosen by
     * AppUtil.getGoogleVersion. If a sticker GIF path is found, the GIF goes out with the text;
     * otherwise a plain SMS is composed to the contact's phone.
     */
    private void inviteFriend(MobileEvent event) {
        inviatePosition = event.getPosition();
        InviteItem invirte = (InviteItem) mMultiTypeAdapter.getItems().get(event.getPosition());

        path = isShowGif();
        String var_msg;
        LOGUtils.LOGE("path====" + path);
        if (AppUtil.getGoogleVersion(this)) {
            var_msg = getResources().getString(R.string.s_invite_sms) + "https://invite-one.example/app";
        } else {
            var_msg = getResources().getString(R.string.s_invite_sms) + "https://invite-two.example/app";
        }
        LogUtil.e("firststickers  pathssss:" + path);
        // isShowGif returns "" when no sticker is available, so an empty path selects the
        // text-only branch.
        if (!"".equals(path) && path != null) {
            LOGUtils.LOGE("path====" + path + "msg.getPhone()==" + invirte.inviteMessage.getPhone());
            shareSticker(var_msg, path, invirte.inviteMessage.getPhone());
        } else {
            shareSticker(var_msg, invirte.inviteMessage.getPhone());
        }
    }

    private void shareSticker(String text, String path, String Phone) {

        Uri imageUri;
        if (Build.VERSION.SDK_INT <= 23) {
            File file = new File(path);
            imageUri = Uri.fromFile(file);
        } else {
            File file = new File(path);
            imageUri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), file);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setPackage(DevUtil.getMsmPack());

        shareIntent.putExtra("sms_body", text);
        shareIntent.putExtra("address", Phone);

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        shareIntent.setType("image/gif");

        startActivity(shareIntent);
    }

    /**
     * Opens an SMS compose screen for the "smsto:" Uri of the given number, with the text
     * prefilled.
     */
    private void shareSticker(String text, String Phone) {

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Phone));
        sendIntent.putExtra("sms_body", text);
        startActivity(sendIntent);
    }

    /**
     * Returns the local GIF path of the first "recommend" sticker for the stored sex value, or ""
     * when no sticker types exist, no sticker is found or it has no local path. The stored SEX
     * value must be numeric text, because Integer.valueOf is applied to it for the type query.
     */
    private String isShowGif() {
        StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
        String var_sex = BooMojiApplication.getLocalData().getString(Constant.SEX);

        // only look up the first "recommend" sticker when any sticker type exists
        if (stickerProviderDelegate.queryStickerTypes(BooMojiApplication.getAppContext(), Integer.valueOf(var_sex)).size() > 0) {
            LogUtil.e("firststickers type:" + "recommend");
            StickerModel stickerModel = stickerProviderDelegate.queryStickersfirst(BooMojiApplication.getAppContext(), "recommend", var_sex);

            if (stickerModel != null && stickerModel.getLocalGifPath() != null) {
                String path = stickerModel.getLocalGifPath();
                LogUtil.e("firststickers path:" + path);
                if (path != null) {
                    return path;
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Invites the contact at position by SMS. It ends loading and marks the row as reminded
     * (is_remind = 1) both in memory and in the local contacts table, which uses contact name and
     * phone as keys. It then builds the message, reports the invite through InviteMark, bumps the
     * matching user record and hands the message to PhoneManagement.
     */
    private void sendMessage(int position) {

        this.hideKPLoading();
        InviteItem invirte = (InviteItem) mMultiTypeAdapter.getItems().get(position);

        invirte.inviteMessage.setIs_remind(1);

        Items items = new Items();
        items.addAll(mMultiTypeAdapter.getItems());
        items.set(position, invirte);

        // setItems is called without a notify call; the modified row object is the same one the
        // adapter already shows.
        mMultiTypeAdapter.setItems(items);

        ContentValues values = new ContentValues();
        values.put("is_remind", 1);
        BoomDBManager.getInstance(this).updateLoacalContacts(invirte.inviteMessage.getContactName(), invirte.inviteMessage.getPhone(), values);

        // Placeholders are replaced in order, @username first and then @link. For username "amy",
        // the text becomes "Add me on BOO! Username: @amy" followed by the store link chosen by
        // AppUtil.getGoogleVersion.
        String var_msg = "Add me on BOO! Username: @username @link".replaceAll("@username", "@" + PreferenceManager.getInstance().getRegisterUsername());
        if (AppUtil.getGoogleVersion(this)) {
            var_msg = var_msg.replaceAll("@link", "https://invite-one.example/app");
        } else {
            var_msg = var_msg.replaceAll("@link", "https://invite-two.example/app");
        }

        new InterfaceManagement().InviteMark(getApplicationContext(), invirte.inviteMessage.getPhone(), invirte.inviteMessage.getMcc());

        // The user record is looked up by the contact name and phone joined together; if none
        // exists, only the SMS is sent.
        EaseUser user = BoomDBManager.getInstance(this.getApplicationContext()).getUserInfo(invirte.inviteMessage.getContactName() + invirte.inviteMessage.getPhone());
        if (user != null) {
            ContentValues values1 = new ContentValues();
            values1.put("haveMsg", 1);
            // For an existing record, reMsgNumber goes up by one (for example, 2 becomes 3),
            // haveMsg is set to 1 and last_msg_time to now.
            values1.put("reMsgNumber", user.getReMsgNumber() + 1);
            values1.put("last_msg_time", System.currentTimeMillis());
            BoomDBManager.getInstance(getApplicationContext()).updateContact(user.getUsername(), values1);
        }
        LOGUtils.LOGE("sms========" + var_msg);
        PhoneManagement.doSendSMSTo(this, invirte.inviteMessage.getPhone(), var_msg);
    }
}
