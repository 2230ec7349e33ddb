/*
 * Shows the friends screen through a FriendsToolView and passes each lifecycle step on to it, with
 * isFinishing() telling it whether the activity is ending. The back button and the start of a
 * swipe-back gesture close the keyboard held by hideEd; the add button opens the add-friend
 * screen. From onStart to onDestroy the activity listens on EventBus. Friend events for page 0
 * look the user up in the local database and open the greeting screen with a JSON FriendHomeBean,
 * and FriendShipBean events open a dialog.
 */
package com.telmetia.boomoji.Friends.contacts;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.contacts.event.FriendEvent;
import com.telmetia.boomoji.Friends.contacts.friendstool.FriendsToolView;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseActivityLogin {

    @BindView(R.id.add_menu)
    AnonymousZooImageView mAddMenuImageView;

    @BindView(R.id.bt_back)
    AnonymousZooImageView mBack;

    @BindView(R.id.friendtool)
    FriendsToolView friendtool;

    @BindView(R.id.title_view)
    LinearLayout titleView;

    @BindView(R.id.hideEd)
    EditText hideEd;

    private Context mContext;

    private boolean mStateSaved;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateSaved = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friend_layout);
        ButterKnife.bind(this);
        mContext = this;
        // On a notched screen, the title bar is pushed down by the notch height, plus 5.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            llp.setMargins(0, getNotchHeight(this) + 5, 0, 0);
            titleView.setLayoutParams(llp);
        }
        // Builds the list [1, 3] that goes to initFriendsTool with 0 and 1. This runs after
        // ButterKnife.bind, because friendtool is null before binding.
        ArrayList<Integer> titles = new ArrayList<>();
        titles.add(1);
        titles.add(3);
        friendtool.initFriendsTool(savedInstanceState, this, 0,titles,1);
        initView();
    }

    private void initView() {
        showStatusBar(Color.argb(50, 0, 0, 0));
        setOnClickViews(mBack,mAddMenuImageView);
        mAddMenuImageView.setClickListener(new AnonymousZooImageView.ClickListener() {
            @Override
            public void onClick() {
                if (isAppClick()) {
                    startClick();
                    PageJumpUtil.jumpAddFriendActivity(ContactsActivity.this);
                }
            }
        });
        mBack.setClickListener(new AnonymousZooImageView.ClickListener() {
            @Override
            public void onClick() {
                if (isAppClick()) {
                    startClick();
                    // The keyboard is closed before closeActivity so it is not left showing once
                    // the screen goes away.
                    KeyboardManagement.closeKeyboard(ContactsActivity.this,hideEd);
                    closeActivity();
                }
            }
        });
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Closing on edge touch hides the keyboard as soon as a swipe-back begins, before
                // the screen slides away.
                KeyboardManagement.closeKeyboard(ContactsActivity.this,hideEd);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing() tells the view whether this pause is the activity ending.
        friendtool.onPause(isFinishing());
    }

    @Override
    public void onStart() {
        super.onStart();
        mStateSaved = false;
        // onStart runs on every return to the foreground, and the isRegistered check keeps
        // EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mStateSaved = false;
        friendtool.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        friendtool.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardManagement.closeKeyboard(this,hideEd);
        friendtool.onDestory(isFinishing());
        // Unregistering here rather than in onStop keeps events arriving while the activity is
        // stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and handles page 0 events only. Types 0 and 2 open the greeting
     * screen, and type 1 only reads the user record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendEvent(FriendEvent eventMessage) {
        if(eventMessage.getPage() == 0){
            // isAppClick() is checked only once the type matches, because && stops at the first
            // false.
            if(eventMessage.getType() == 0 && isAppClick()){
                startClick();
                EaseUser easeUser = BoomDBManager.getInstance(this).getUserInfo(eventMessage.getBooid());
                // A booid missing from the local database opens nothing.
                if(easeUser != null){
                    FriendHomeBean friendHomeBean = new FriendHomeBean();
                    friendHomeBean.setBooid(easeUser.getBooid());
                    friendHomeBean.setUsername(easeUser.getUsername());
                    friendHomeBean.setFriend_type(OpenType.des);
                    friendHomeBean.setMessageCount(0);
                    // The bean goes to the greeting screen as a fastjson string, with the message
                    // count set to 0.
                    String jsonStr = JSON.toJSONString(friendHomeBean);
                    PageJumpUtil.jumpGreetingShowActivity(mContext, jsonStr);
                }
            }else if(eventMessage.getType() == 1 && isAppClick()){
                startClick();
                BoomDBManager.getInstance(this).getUserInfo(eventMessage.getBooid());
            }else if(eventMessage.getType() == 2 && isAppClick()){
                startClick();
                EaseUser easeUser = BoomDBManager.getInstance(this).getUserInfo(eventMessage.getBooid());
                if(easeUser != null){
                    FriendHomeBean friendHomeBean = new FriendHomeBean();
                    friendHomeBean.setBooid(easeUser.getBooid());
                    friendHomeBean.setUsername(easeUser.getUsername());
                    friendHomeBean.setFriend_type(OpenType.des);
                    friendHomeBean.setMessageCount(0);
                    String jsonStr = JSON.toJSONString(friendHomeBean);
                    PageJumpUtil.jumpGreetingShowActivity(mContext, jsonStr);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendShipEvent(FriendShipBean eventMessage) {
        // The event bean is serialized to JSON for newInstance, and the dialog is shown through
        // the framework fragment manager with an empty tag. Nothing is shown once state is saved.
        if (mStateSaved) {
            return;
        }
        FriendsShipDialog newInstance = FriendsShipDialog.newInstance(JSON.toJSONString(eventMessage));
        newInstance.show(getFragmentManager(),"");
    }
}
