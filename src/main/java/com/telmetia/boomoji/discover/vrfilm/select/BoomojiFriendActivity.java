/*
 * Shows a chooser where the user picks who fills one slot: themselves, an entry from a "crush"
 * list, or an entry from a friend list. It parses the people already chosen from the launching
 * intent's JSON and two JSON lists stored in shared preferences. It marks list entries that match
 * an already-chosen person and fills two recycler views with them. A pick arrives either as a
 * BoomojiCrushEvent or BoomojiFriendEvent on EventBus, or as a click on the own-user row. Each
 * path serializes a BoomojiFriendInfo to JSON, returns it with the slot position through
 * setResult, and closes. The shared isonclick flag and the main-looper handler drop repeat picks
 * for one second, and the same handler turns adapter clicks on 500 ms after data is set.
 */
package com.telmetia.boomoji.discover.vrfilm.select;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.event.BoomojiCrushEvent;
import com.telmetia.boomoji.discover.vrfilm.event.BoomojiFriendEvent;
import com.telmetia.boomoji.discover.vrfilm.select.adapter.BoomojiCrushAdapter;
import com.telmetia.boomoji.discover.vrfilm.select.adapter.BoomojiFriendAdapter;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoomojiFriendActivity extends BaseActivityLogin {

    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.boomoji_me)
    TextView boomojiMe;
    @BindView(R.id.image_me_avater)
    ImageView imageMeAvater;
    @BindView(R.id.text_me_name)
    TextView textMeName;
    @BindView(R.id.boomoji_my_crush)
    TextView boomojiMyCrush;
    @BindView(R.id.crush_recycleview)
    RecyclerView crushRecycleview;
    @BindView(R.id.boomoji_friend)
    TextView boomojiFriend;
    @BindView(R.id.friend_recycleview)
    RecyclerView friendRecycleview;
    @BindView(R.id.rel_me_boomoji)
    RelativeLayout relMeBoomoji;
    @BindView(R.id.text_no_friend)
    TextView textNoFriend;
    @BindView(R.id.text_icon)
    TextView textIcon;
    @BindView(R.id.text_have_fun)
    TextView textHaveFun;
    @BindView(R.id.rel_no_friends)
    RelativeLayout relNoFriends;
    @BindView(R.id.nest_view)
    NestedScrollView nestView;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    /**
     * Slot index read from the launch intent (0 when absent) and copied unchanged into every
     * result intent, so the caller can tell which slot the pick fills.
     */
    private int position ;

    /**
     * Shared by all three pick paths: the first pick sets it, later picks return early, and the
     * CLICK_HANDLE message clears it CLICK_TIME ms later.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 1000;
    private BoomojiCrushAdapter mCrushAdapter;
    private BoomojiFriendAdapter mFriendAdapter;
    /**
     * People already chosen, parsed from the intent. initView and initRecycle both iterate it, so
     * it is parsed before they are called.
     */
    private List<BoomojiFriendInfo> mBoomojiListInfo = new ArrayList<>();




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated layout uses it.
        this.setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_boomoji_friends);
        // Binding must follow setContentView because it looks up views in the inflated layout;
        // every @BindView field is null until this line.
        ButterKnife.bind(this);
        // Color.argb(50,0,0,0) is black at alpha 50 of 255, a mostly transparent status bar tint.
        showStatusBar(Color.argb(50,0,0,0));

        LOGUtils.LOGE("count == BBBBBBB");

        // A positive getNotchHeight result is used as the title bar's top margin, pushing it below the
        // cutout; zero leaves the layout as inflated.
        if (getNotchHeight(this) >0) {
            LinearLayout.LayoutParams relTitleLayoutParams = (LinearLayout.LayoutParams) relTitle.getLayoutParams();
            relTitleLayoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            relTitle.setLayoutParams(relTitleLayoutParams);
        }

        setSwipeBackEnable(false);
        // The contains check keeps this activity from being added to CacheActivity's list twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        Intent intent = getIntent();
        position = intent.getIntExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_ACTICITY,0);
        String boomojiListInfo = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_SELECTION_FRIEND);
        // A missing or empty extra leaves mBoomojiListInfo as an empty list.
        if(boomojiListInfo != null && !boomojiListInfo.equals("")) {
             mBoomojiListInfo = JSONUtils.fromJson(boomojiListInfo, new TypeToken<ArrayList<BoomojiFriendInfo>>() {
            });
        }

        initView();
        initRecycle();

    }

    private void initView() {
        // Display name falls back from nickname to username to an empty string; onClick repeats
        // the same choice.
        String userName = "";
        if (PreferenceManager.getInstance()
                .getRegisterNickname()!=null && !PreferenceManager.getInstance().getRegisterNickname().equals("")) {
            userName = PreferenceManager.getInstance().getRegisterNickname();
        } else if (PreferenceManager.getInstance().getRegisterUsername() != null && !PreferenceManager.getInstance().getRegisterUsername().equals("")) {
            userName = PreferenceManager.getInstance().getRegisterUsername();
        }

        textMeName.setText(userName);
        String userAvart = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        LOGUtils.LOGE("userAvart===" + userAvart);
        EaseUserUtils.setInviteUserAvatar(this,userAvart,imageMeAvater);
        // isSelect becomes true if any chosen entry has the current user's booid; the loop does
        // not break early. When true, the own row is disabled and greyed (alpha 0.6), so it no
        // longer receives clicks.
        boolean isSelect = false;
        for(int i=0;i<mBoomojiListInfo.size();i++){
            if(mBoomojiListInfo.get(i).getBooid().equals(PreferenceManager.getInstance().getRegisterBooId())){
                isSelect = true;
            }
        }
        if(isSelect){
            relMeBoomoji.setEnabled(false);
            textMeName.setTextColor(getResources().getColor(R.color.m929292));
            relMeBoomoji.setBackgroundColor(getResources().getColor(R.color.white));
            imageMeAvater.setAlpha(0.6f);
        }else{
            relMeBoomoji.setEnabled(true);
            imageMeAvater.setAlpha(1.0f);
        }

    }

    private int friendsCount = 0;

    /**
     * Builds both lists from stored JSON, marks entries already chosen, schedules adapter clicks
     * on, and shows the empty panel when neither list adds to friendsCount.
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        crushRecycleview.setLayoutManager(layoutManager);
        mCrushAdapter = new BoomojiCrushAdapter(this);
        crushRecycleview.setAdapter(mCrushAdapter);
        // Nested scrolling is off so the lists scroll with the enclosing NestedScrollView rather
        // than on their own, and they are kept non-focusable so they do not take focus when laid
        // out.
        crushRecycleview.setHasFixedSize(true);
        crushRecycleview.setNestedScrollingEnabled(false);
        crushRecycleview.setFocusable(false);
        LinearLayoutManager friendManager = new LinearLayoutManager(this);
        friendRecycleview.setLayoutManager(friendManager);
        mFriendAdapter = new BoomojiFriendAdapter(this);
        friendRecycleview.setAdapter(mFriendAdapter);
        friendRecycleview.setHasFixedSize(true);
        friendRecycleview.setNestedScrollingEnabled(false);
        friendRecycleview.setFocusable(false);

        // The friend list is stored under SELECT_NEW_VRFILM_FRIEND. A null or empty parse result
        // hides the friend recycler.
        String contactAnonymousId = SharedPreferencesUtil.share().getString(SELECT_NEW_VRFILM_FRIEND);
        LOGUtils.LOGE("boomoji 好友 : " + contactAnonymousId);
        List<BoomojiFriendInfo> anonymous = JSONUtils.fromJson(contactAnonymousId, new TypeToken<ArrayList<BoomojiFriendInfo>>() {
        });

        if (anonymous != null && anonymous.size()>0) {
            for(int i=0;i<anonymous.size();i++){
                friendsCount += anonymous.size();
                // Every entry's new-friend flag is cleared to 0 before display.
                anonymous.get(i).setNewFriend(0);
                for(int j=0;j<mBoomojiListInfo.size();j++){
                    // An entry is marked selected only when both avatar and booid match a chosen
                    // entry. For example, the same booid with a different avatar stays unselected.
                    if(mBoomojiListInfo.get(j).getAvatar().equals(anonymous.get(i).getAvatar()) && mBoomojiListInfo.get(j).getBooid().equals(anonymous.get(i).getBooid())){
                        anonymous.get(i).setIsSelected(1);
                    }

                }

            }
            mFriendAdapter.setData(anonymous);
            // CLICK_FRIENDS arrives 500 ms later and calls mFriendAdapter.setEnableClick(true).
            mHandler.sendEmptyMessageDelayed(CLICK_FRIENDS,500);
            friendRecycleview.setVisibility(View.VISIBLE);
        } else {
            friendRecycleview.setVisibility(View.GONE);
        }

        // The second list, stored under SELECT_UPLOAD_VRFILM_CONTACT, feeds the crush adapter with
        // the same clearing and matching rules.
        String contactId = SharedPreferencesUtil.share().getString(SELECT_UPLOAD_VRFILM_CONTACT);
        LOGUtils.LOGE("Boomoji 的匹配好友 : " + contactId);
        List<BoomojiFriendInfo> contactInfos = JSONUtils.fromJson(contactId, new TypeToken<ArrayList<BoomojiFriendInfo>>() {
        });

        if (contactInfos != null && contactInfos.size()>0) {
            friendsCount += contactInfos.size();
            for(int i=0;i<contactInfos.size();i++){
                contactInfos.get(i).setNewFriend(0);
                for(int j=0;j<mBoomojiListInfo.size();j++){
                    if(mBoomojiListInfo.get(j).getAvatar().equals(contactInfos.get(i).getAvatar()) && mBoomojiListInfo.get(j).getBooid().equals(contactInfos.get(i).getBooid())){
                        contactInfos.get(i).setIsSelected(1);
                    }

                }

            }
            mCrushAdapter.setData(contactInfos);
            mHandler.sendEmptyMessageDelayed(CLICK_SHOW_CRUSH,500);
            crushRecycleview.setVisibility(View.VISIBLE);
        } else {
            // An empty crush list hides its header boomojiMyCrush as well. The friend branch
            // leaves its header boomojiFriend visible.
            boomojiMyCrush.setVisibility(View.GONE);
            crushRecycleview.setVisibility(View.GONE);
        }

        // friendsCount is only compared with zero here: the empty-state panel shows only when
        // neither branch added to it.
        if (friendsCount == 0) {
            relNoFriends.setVisibility(View.VISIBLE);
        } else {
            relNoFriends.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED to the caller; the pending
        // transition slides the screen out toward the top.
        finish();
        overridePendingTransition(0, R.anim.slide_out_from_top);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, and EventBus throws when an
        // already-registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Result extras: SELECT_NEW_FRIEND carries the picked person as JSON, and
     * SELECT_NEW_CRUSH_POSITION carries the slot. The two final keys name the preference entries
     * read in initRecycle.
     */
    public static String SELECT_NEW_FRIEND = "select_new_boomoji_friend";
    public static String SELECT_NEW_CRUSH_POSITION = "select_position";
    public static String SELECT_NEW_CRUSH_FRIEND = "select_new_crushfriend";
    public static final String SELECT_NEW_VRFILM_FRIEND = "select_new_virfilm_friend";
    public static final String SELECT_UPLOAD_VRFILM_CONTACT = "select_anonymous_virfilm_friend_contact";

    /**
     * Picks an entry from the crush list: serializes the event's BoomojiFriendInfo with fastjson
     * and returns it with the slot as RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrushEvent(BoomojiCrushEvent event) {
        if(isonclick){
            return;
        }
        isonclick = true;
        // Clears isonclick after 1000 ms, so a second event within that second is dropped.
        mHandler.sendEmptyMessageDelayed(CLICK_HANDLE,CLICK_TIME);
        BoomojiFriendInfo localContactsInfo = event.getLocalContactsInfo();
        String playInfo = JSON.toJSONString(localContactsInfo);
        LOGUtils.LOGE("count == CCCCCCC");
        Intent intent = new Intent();
        intent.putExtra(SELECT_NEW_FRIEND, playInfo);
        intent.putExtra(SELECT_NEW_CRUSH_POSITION,position);
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendEvent(BoomojiFriendEvent event) {
        if(isonclick){
            return;
        }
        isonclick = true;

        mHandler.sendEmptyMessageDelayed(CLICK_HANDLE,CLICK_TIME);
        BoomojiFriendInfo localContactsInfo = event.getLocalContactsInfo();
        String playInfo = JSON.toJSONString(localContactsInfo);
        LOGUtils.LOGE("count == DDDDDDDDDD");
        Intent intent = new Intent();
        intent.putExtra(SELECT_NEW_CRUSH_POSITION,position);
        intent.putExtra(SELECT_NEW_FRIEND, playInfo);
        setResult(RESULT_OK, intent);
        closeActivity();
    }


    /**
     * image_cancel closes without a result. rel_me_boomoji returns the current user, built from
     * stored profile data, guarded by the same isonclick flag.
     */
    @OnClick({R.id.image_cancel, R.id.rel_me_boomoji})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.image_cancel) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_from_top);

        } else if (i == R.id.rel_me_boomoji) {
            if(isonclick){
                return;
            }
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(CLICK_HANDLE,CLICK_TIME);
            // The second setBooname overwrites the first, so booname ends up as the
            // nickname-or-username choice computed above.
            BoomojiFriendInfo friendInfo = new BoomojiFriendInfo();
            String userName = "";
            if (PreferenceManager.getInstance().getRegisterNickname() != null && !PreferenceManager.getInstance().getRegisterNickname().equals("")) {
                userName = PreferenceManager.getInstance().getRegisterNickname();
            } else if (PreferenceManager.getInstance().getRegisterUsername() != null && !PreferenceManager.getInstance().getRegisterUsername().equals("")) {
                userName = PreferenceManager.getInstance().getRegisterUsername();
            }
            friendInfo.setBooname(PreferenceManager.getInstance().getRegisterUsername());
            friendInfo.setBooid(PreferenceManager.getInstance().getRegisterBooId());
            friendInfo.setBooname(userName);
            friendInfo.setNickname(PreferenceManager.getInstance().getRegisterNickname());
            String userAvart = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
            // The user's JSON is read from local data under the user's own booid as the key.
            String userJson =  BooMojiApplication.getLocalData().getString(PreferenceManager.getInstance().getRegisterBooId());
            friendInfo.setAvatar(userAvart);
            friendInfo.setJson(userJson);
            String playInfo = JSON.toJSONString(friendInfo);
            Intent intent = new Intent();
            intent.putExtra(SELECT_NEW_CRUSH_POSITION,position);
            intent.putExtra(SELECT_NEW_FRIEND, playInfo);
            setResult(RESULT_OK, intent);
            LOGUtils.LOGE("count == EEEEEEEEEEEE");
            finish();
            overridePendingTransition(0, R.anim.slide_out_from_top);
        }
    }

    /**
     * what codes for mHandler: CLICK_HANDLE resets the pick flag, and the other two enable clicks
     * on the crush and friend adapters.
     */
    private final int CLICK_HANDLE = 0;
    private final int CLICK_SHOW_CRUSH = 9090;
    private final int CLICK_FRIENDS = 9091;

    // Re-enables clicks on this screen and its adapters after their delays.
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, the same thread as onClick and the MAIN-mode subscribers, so
        // isonclick is only read and written on one thread. Unknown codes fall through and are
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLICK_HANDLE:
                    isonclick = false;
                    break;

                case CLICK_SHOW_CRUSH:
                    mCrushAdapter.setEnableClick(true);
                    break;

                case CLICK_FRIENDS:
                    mFriendAdapter.setEnableClick(true);
                    break;
            }

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
