/*
 * Shows the add-friends screen: it binds its views, shows the user's handle, and sends taps on the
 * search, scan, code, share and contacts entries to other screens. Every tap goes through
 * onViewClick, which uses a shared flag and a delayed handler message to ignore further taps for
 * one second. The embedded SuggestionView follows this activity's lifecycle callbacks. Between
 * onResume and onStop the activity listens on the default EventBus so it can hide the loading
 * indicator and show network toasts for that view.
 */
package com.telmetia.boomoji.Friends.addfriends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.mobile.MobileContactsActivity;
import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingContactEvent;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionNoNetEvent;
import com.telmetia.boomoji.Friends.schooltool.data.SuggestionOpenSchoolEvent;
import com.telmetia.boomoji.Friends.search.AddFriendsSearchActivity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.me.setting.code.BooCodeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendsActivity extends BaseActivityLogin {
    @BindView(R.id.meFriendsSearchTipName)
    TextView meFriendsSearchTipName;
    @BindView(R.id.bt_back)
    AnonymousZooImageView mBackView;
    @BindView(R.id.addfriends_search)
    View mSearchView;
    @BindView(R.id.scanboocode)
    View mScanCodeView;
    @BindView(R.id.myboocode)
    View mBooCodeView;
    @BindView(R.id.shareboocode)
    View mShareView;
    @BindView(R.id.mobile_contact_rl)
    View mobile_contact_rl;

    @BindView(R.id.title_view)
    View title_view;
    @BindView(R.id.add_contact_sug)
    SuggestionView addContactSug;

    /**
     * Intent extra key whose string value tells onCreate where the screen was opened from;
     * FROM_GREETING is the only value it checks for, ignoring case.
     */
    public static final String COME_FROM = "com.telmetia.boomoji.Friends.addfriends.COME_FROM";

    public static final String FROM_GREETING = "com.telmetia.boomoji.Friends.addfriends.FROM_GREETING";

    private String mFrom;
    /**
     * Debounce window in milliseconds: after an accepted tap, handler clears the shared click flag
     * this long afterwards.
     */
    private final int CLICK_TIME = 1000;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                WopConstant.isonclick = false;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_add_frineds);
        // Binding must come before initSuggestion, initView and initData, because all three use
        // the bound fields.
        ButterKnife.bind(this);
        addContactSug.initSuggestion(savedInstanceState,this, "03");
        initView();
        initData();
        mFrom = getIntent().getStringExtra(COME_FROM);
        // When the screen is opened from a greeting, swipe-to-dismiss is turned off; a missing
        // extra leaves it on.
        if (mFrom != null && mFrom.equalsIgnoreCase(FROM_GREETING)) {
            setSwipeBackEnable(false);
        }
    }


    private void initView() {
        showStatusBar(Color.argb(50, 0, 0, 0));
        // On a notched screen the title's top margin becomes the notch height plus 10,
        // which keeps it clear of the cutout; the cast requires the title to sit in a
        // LinearLayout.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_view.getLayoutParams();
            params.setMargins(0, getNotchHeight(this) + 10, 0, 0);
            title_view.setLayoutParams(params);
        }
        // These views send their taps to onViewClick; the back button also gets its own listener
        // below, which closes the screen directly.
        setOnClickViews(mSearchView, mScanCodeView, mBooCodeView, mBackView, mShareView, mobile_contact_rl);

        mBackView.setClickListener(new AnonymousZooImageView.ClickListener() {
            @Override
            public void onClick() {
                closeActivity();
            }
        });
    }

    private void initData() {
        meFriendsSearchTipName.setText("@" + PreferenceManager.getInstance().getRegisterUsername());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back, and the default EventBus refuses to
        // register the same subscriber twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addContactSug.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        addContactSug.onPause(isFinishing());
    }

    @Override
    protected void onViewClick(View view) {
        // Example: a tap at 0 ms sets the flag and schedules message 0 for 1000 ms later; a second
        // tap at 400 ms is dropped; at 1000 ms handleMessage clears the flag. The flag is static
        // in WopConstant, so any other code that checks it is blocked too.
        if (!WopConstant.isonclick) {
            WopConstant.isonclick = true;
            handler.sendEmptyMessageDelayed(0, CLICK_TIME);
            if (view == mSearchView) {
                startSearch();
            }

            if (view == mScanCodeView) {
                PageJumpUtil.jumpQrCodeActivity(this);
            }

            if (view == mBooCodeView) {
                startBooCode();
            }

            if (view == mShareView) {
                sendMessage();
            }

            if (view == mobile_contact_rl) {
                startMobileContact();
            }
        }
    }

    private void startMobileContact() {
        Intent mobileIntent = new Intent(this, MobileContactsActivity.class);
        intentTo(mobileIntent);
    }

    private void sendMessage() {
        PageJumpUtil.jumpBumpActivity(this);
        DipperStatisticsHelper.eventEntreBump("Boomoji_friend_banner");
    }

    private void startSearch() {
        Intent searchIntent = new Intent(this, AddFriendsSearchActivity.class);
        intentTo(searchIntent);
    }

    private void startBooCode() {
        Intent intent = new Intent(this, BooCodeActivity.class);
        intentTo(intent);
    }

    /**
     * Runs on the main thread so it can hide the loader and show a toast: the disconnected text
     * when there is no network, otherwise the unable-to-refresh text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionNoNetEvent(SuggestionNoNetEvent event) {
        hideKPLoading();
        if (event.isNoNet()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_unable_refresh));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingContactEvent(LoadingContactEvent loadingContactEvent) {
        hideKPLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionOpenSchoolEvent(SuggestionOpenSchoolEvent suggestionOpenSchoolEvent) {
        suggestionOpenSchoolEvent.isShow();

    }

    @Override
    protected void onStop() {
        super.onStop();
        addContactSug.onStop(this);
        // After this, events posted while the screen is stopped are not delivered; onResume
        // registers again.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        addContactSug.onDestroy(this);
        EventBus.getDefault().unregister(this);
    }
}
