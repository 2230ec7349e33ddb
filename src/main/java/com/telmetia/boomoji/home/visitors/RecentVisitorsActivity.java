/*
 * Shows the recent visitors of one home. onCreate reads the home's booid and an optional friend
 * name from the launching Intent. When the network is up, it asks VisitorsPressenter for up to 50
 * visitors, then builds a RecyclerView backed by a MultiTypeAdapter. The presenter calls back
 * showVisitorsData on the main thread, which fills in the total count and the adapter items. Item
 * clicks come back through VisitorItemClickListener: a visitor tap opens FriendsHomeActivity and
 * closes this screen, and a streak tap opens FriendsShipDialog.
 */
package com.telmetia.boomoji.home.visitors;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.home.visitors.itemviewbinder.VisitorsItemViewBinder;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;
import com.telmetia.boomoji.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RecentVisitorsActivity extends BaseActivityLogin implements VisitorsManager.View, VisitorsItemViewBinder.VisitorItemClickListener {

    @BindView(R.id.recent_visitors_back_iv)
    AppCompatImageView recentVisitorsBackIv;

    @BindView(R.id.recent_visitors_title_tv)
    AppCompatTextView recentVisitorsTitleTv;

    @BindView(R.id.tv_total_vistor)
    TextView tvTotalVistor;
    @BindView(R.id.recent_visitors_rv)
    RecyclerView recentVisitorsRv;
    /**
     * Intent extra keys. VISITORSBOOID carries the booid of the home whose visitors are listed.
     * Whether VISITORS_FRIEND is present decides, in onVisitorClick, if the friend_show_visit flag
     * is passed on.
     */
    public static final String VISITORSBOOID = "visitorsbooid";
    public static final String VISITORS_FRIEND = "visitorsbooid_friend";

    /**
     * Holds the list last shown. showVisitorsData replaces this reference with the reply's own
     * list, so after a load this field and the adapter items point at the same list.
     */
    private List<VisitorsListModel.UsersBean> usersBeans = new ArrayList();
    private MultiTypeAdapter mAdapter;
    private VisitorsItemViewBinder mVisitorsItemViewBinder;
    private VisitorsPressenter visitorsPressenter;
    private String booId;
    private String visit_friend_name;
    private InterfaceManagement mInterfaceManagement;
    /**
     * Result of the last connectivity check; it is set and read only in initData.
     */
    private boolean isnet = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_recent_visitors);
        // Binding must come after setContentView because it looks up views in the inflated layout;
        // the @BindView fields stay null until this call.
        ButterKnife.bind(this);
        showStatusBar(Color.rgb(0, 0, 0));
        setSwipeBackEnable(false);
        visitorsPressenter = new VisitorsPressenter(this);
        mInterfaceManagement = new InterfaceManagement();
        booId = getIntent().getStringExtra(VISITORSBOOID);
        visit_friend_name = getIntent().getStringExtra(VISITORS_FRIEND);
        // The request goes out before initVisitorRv creates mAdapter. This works because the reply
        // is posted to the main thread and so runs only after onCreate has returned.
        initData(booId);
        // Starts with an empty count so no text shows until the server reply sets the total.
        initVisitorNum("");
        initVisitorRv();
    }

    private void initData(String booId) {
        isnet = mInterfaceManagement.isNetworkConnected(this);
        if (isnet) {
            // Asks for at most 50 visitors. With no network no request is made, and the list and
            // count stay empty.
            visitorsPressenter.getVisitorsList(booId, 50);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    private void initVisitorNum(String totalvisitor) {
        tvTotalVistor.setText(totalvisitor);
    }

    private void initVisitorRv() {
        mAdapter = new MultiTypeAdapter();
        mVisitorsItemViewBinder = new VisitorsItemViewBinder(this);
        // Only UsersBean is registered, so every item handed to setItems must be a UsersBean.
        mAdapter.register(VisitorsListModel.UsersBean.class, mVisitorsItemViewBinder);
        recentVisitorsRv.setHasFixedSize(true);
        recentVisitorsRv.setNestedScrollingEnabled(false);
        recentVisitorsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recentVisitorsRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.recent_visitors_back_iv)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    public void showAccessData(VisitorsModel visitorsModel) {

    }

    @Override
    public void showVisitorsData(VisitorsListModel visitorsModel) {
        LOGUtils.LOGE("#########visitors result" + visitorsModel.getTotal());
        // The total is shown as the server sends it, separate from the length of the users list.
        initVisitorNum(visitorsModel.getTotal() + "");
        usersBeans.clear();
        // The clear only empties the previous list; the field then takes the reply's list, which
        // the adapter shows as is.
        usersBeans = visitorsModel.getUsers();
        // An empty reply hides the RecyclerView instead of showing an empty one, while the total
        // text above is still updated.
        if (usersBeans.size() > 0) {
            recentVisitorsRv.setVisibility(android.view.View.VISIBLE);
            mAdapter.setItems(usersBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            recentVisitorsRv.setVisibility(android.view.View.GONE);
        }

    }

    @Override
    public void showError() {

    }

    @Override
    public void onVisitorClick(String booid, String username) {
        FriendHomeBean mFriendHomeBean = new FriendHomeBean();
        mFriendHomeBean.setBooid(booid);
        mFriendHomeBean.setUsername(username);
        mFriendHomeBean.setFriend_type(OpenType.contacts);
        String friendhomebean = JSON.toJSONString(mFriendHomeBean);
        Intent intent = new Intent(RecentVisitorsActivity.this, FriendsHomeActivity.class);
        intent.putExtra("friend_show_name", friendhomebean);
        // If the VISITORS_FRIEND extra is missing, FriendsHomeActivity gets the friend_show_visit
        // flag. Any value, even an empty string, leaves the flag out.
        if (visit_friend_name == null) {
            intent.putExtra("friend_show_visit", "friend_show_visit");
        }
        startActivity(intent);
        // Sets RESULT_OK before finishing, so a caller that started this screen for a result
        // learns that a visitor's home was opened.
        RecentVisitorsActivity.this.setResult(RESULT_OK);
        finish();
        // The transition is overridden right after finish so the slide animation replaces the
        // default one.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    @Override
    public void onfriendClick(VisitorsListModel.UsersBean usersBean) {
        FriendShipBean friendShipBean = new FriendShipBean();
        // The dialog name prefers the nickname and falls back to the username when the nickname is
        // null or empty.
        if (!(usersBean.getNickname() == null || usersBean.getNickname().equals(""))) {
            friendShipBean.setBoo_name(usersBean.getNickname());
        } else {
            friendShipBean.setBoo_name(usersBean.getUsername());
        }
        friendShipBean.setBooid(usersBean.getBooid());
        // Streak counts come from getBj_streaks. For homes other than the signed-in user's, the
        // presenter has already set them to zero.
        friendShipBean.setHomeCount(usersBean.getBj_streaks().getHome());
        friendShipBean.setGreetingCount(usersBean.getBj_streaks().getGreeting());
        friendShipBean.setUser_avater(usersBean.getAvatar());
        FriendsShipDialog.newInstance(JSON.toJSONString(friendShipBean)).show(getFragmentManager(), "");
    }
}
