/*
 * Shows search results as RecyclerView rows, one per InviteMessage in a list given through
 * setData. Binding picks each row's display name and sets up its button according to whether the
 * user is the signed-in one, already a contact, flagged by isBeInContacts, or VERIFYING. Button
 * taps are not handled here: they post a FriendSearchEvent on the default EventBus carrying the
 * row position, and refreshData takes such a position to mark that row VERIFYING. Tapping the row
 * body opens a greeting page with a JSON-encoded FriendHomeBean.
 */
package com.telmetia.boomoji.Friends.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.search.data.FriendSearchEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddFriendsSearchAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; setData swaps it without notifying, so callers must trigger a redraw
     * themselves.
     */
    protected List<InviteMessage> mContactList;
    private Context mContext;
    /**
     * Shared by every row's body listener, so the one-second guard spans the whole list rather
     * than each row.
     */
    private long mLastClickTime = 0;

    private LayoutInflater mLayoutInflater;

    public AddFriendsSearchAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty instead of failing.
        return mContactList == null ? 0 : mContactList.size();
    }

    public void setData(List<InviteMessage> dataList) {
        this.mContactList = dataList;
    }

    /**
     * Marks the row at position as VERIFYING and redraws the whole list; a null or empty list is
     * left alone, and a position outside a non-empty list makes List.set throw.
     */
    public void refreshData(int position, InviteMessage inviteMessage) {
        LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   7 ");
        if (mContactList != null && mContactList.size()>0){
            // The status is set on the passed message, which then replaces the entry; on redraw
            // the VERIFYING branch is reached only if neither contact flag matches first.
            inviteMessage.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
            mContactList.set(position,inviteMessage);
            notifyDataSetChanged();
            LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   8 ");
        }
    }

    public void setEasuerList(List<EaseUser> list) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.w_me_friends_search_item, viewGroup, false);
        return new ViewHolerFriend(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only ViewHolerFriend holders.
        ViewHolerFriend viewHolerFriend = (ViewHolerFriend) viewHolder;
        InviteMessage inviteMessage = mContactList.get(i);

        String nickname1 = inviteMessage.getContactName();
        String nickname = inviteMessage.getNickname();
        String username = inviteMessage.getUsername();
        String booid = inviteMessage.getBooid();
        LOGUtils.LOGE("nickname==" + nickname);
        LOGUtils.LOGE("nickname=username=" + username);

        LOGUtils.LOGE("nickname=getIcon=" + inviteMessage.getMoji().getIcon());
        viewHolerFriend.userAvatar.loadAvatar(inviteMessage.getMoji().getIcon(), R.drawable.me_avatar);
        // Rows for anyone but the signed-in user get a contact-state button; the registered name
        // is upper-cased before comparing, so a registered 'bob' matches a row username 'BOB'.
        if (!PreferenceManager.getInstance().getRegisterUsername().toUpperCase().equals(username)) {
            // A non-empty nickname wins; otherwise the raw username is shown.
            if (nickname != null && !nickname.equals("")) {
                viewHolerFriend.username.setText(nickname);
            } else {
                viewHolerFriend.username.setText(username);
            }
            //此用户已经在我的好友关系表中
            if (inviteMessage.isInMyContacts()) {
                viewHolerFriend.newFriendButton.setBackgroundResource(R.drawable.newfriends_btn_added);
                viewHolerFriend.newFriendButton.setText("");
                viewHolerFriend.newFriendButton.setVisibility(View.VISIBLE);

                // For an existing contact the local database entry overrides the name: remark name
                // first, then nickname, then username; if no entry is found the name chosen above
                // stays.
                EaseUser userInfo = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(inviteMessage.getBooid());

                if (userInfo != null) {
                    String remarkName = userInfo.getRemarkName();
                    String nickname2 = userInfo.getNickname();
                    String username2 = userInfo.getUsername();
                    if (remarkName != null && !remarkName.equals("")) {
                        viewHolerFriend.username.setText(remarkName);
                    } else if (nickname2 != null && !nickname2.equals("")) {
                        viewHolerFriend.username.setText(nickname2);
                    } else {
                        viewHolerFriend.username.setText(username2);
                    }
                }

                // Drops any listener left from a recycled holder, so an existing contact's button
                // does nothing when tapped.
                viewHolerFriend.newFriendButton.setOnClickListener(null);
            } else if (!inviteMessage.isInMyContacts() && inviteMessage.isBeInContacts()) {
                //此用户不在我的好友关系表中 但是其他人在我的好友关系表中
                viewHolerFriend.newFriendButton.setVisibility(View.VISIBLE);
                viewHolerFriend.newFriendButton.setBackgroundResource(R.drawable.newfriends_btn_add);
                viewHolerFriend.newFriendButton.setText("");
                // Posts a type 1 event when tapped.
                setButtonAccept(viewHolerFriend.newFriendButton, username, booid, i, false);
            } else if (inviteMessage.getStatus() == InviteMessage.InviteMesageStatus.VERIFYING) {
                viewHolerFriend.newFriendButton.setBackgroundResource(R.drawable.newfriends_btn_gray_bg);
                viewHolerFriend.newFriendButton.setText(mContext.getResources().getString(R.string.s_common_veri));
                viewHolerFriend.newFriendButton.setTextColor(Color.parseColor("#b0b8bf"));
                viewHolerFriend.newFriendButton.setVisibility(View.VISIBLE);
                viewHolerFriend.newFriendButton.setOnClickListener(null);
            } else {
                //此用户不在我的好友关系表中  其他人也不在我的好友关系表中
                viewHolerFriend.newFriendButton.setVisibility(View.VISIBLE);
                viewHolerFriend.newFriendButton.setBackgroundResource(R.drawable.newfriends_btn_add);
                viewHolerFriend.newFriendButton.setText("");
                // Posts a type 0 event that also carries the contact name read from the message.
                setButtonAdd(viewHolerFriend.newFriendButton, username, booid, i, nickname1);
            }

        } else {
            if (nickname != null && !nickname.equals("")) {
                viewHolerFriend.username.setText(nickname);
            } else {
                viewHolerFriend.username.setText(username);
            }
            viewHolerFriend.newFriendButton.setVisibility(View.GONE);
        }

        viewHolerFriend.newFriendButton.setVisibility(View.GONE);
        viewHolerFriend.searchlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a body tap within one second of the previous one on any row; a tap at 5000
                // ms after one at 4400 ms is ignored since 600 < 1000.
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();

                FriendHomeBean friendHomeBean = new FriendHomeBean();
                // inviteMessage is captured at this bind, so the listener opens whichever user the
                // holder was last bound to.
                friendHomeBean.setBooid(inviteMessage.getBooid());
                friendHomeBean.setUsername(inviteMessage.getUsername());
                friendHomeBean.setFriend_type(OpenType.search);
                friendHomeBean.setMessageCount(0);
                // The bean travels to the next page as a JSON string, not as an object.
                String friendHomeBeanStr = JSON.toJSONString(friendHomeBean);
                PageJumpUtil.jumpGreetingShowActivity(mContext, friendHomeBeanStr);
            }
        });
    }


    /**
     * Returns the adapter's own list, so changes made through it show up in the adapter.
     */
    public List<InviteMessage> getMsgList() {
        return mContactList;
    }

    @SuppressLint("CheckResult")
    private void setButtonAdd(View button, final String username, final String booid, final int position, final String contactName) {
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so rapid taps post one event.
        RxView.clicks(button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        FriendSearchEvent mEvent = new FriendSearchEvent();
                        mEvent.setBooid(booid);
                        mEvent.setUsername(username);
                        mEvent.setContactName(contactName);
                        // position is the adapter index at bind time, the same index refreshData
                        // takes.
                        mEvent.setPosition(position);
                        mEvent.setType(0);
                        EventBus.getDefault().post(mEvent);
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void setButtonAccept(View holder, final String mUsername, final String mbooid, final int position, boolean isInviteMessage) {

        RxView.clicks(holder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Same event as setButtonAdd, but with type 1 and no contact name.
                    FriendSearchEvent mEvent = new FriendSearchEvent();
                    mEvent.setBooid(mbooid);
                    mEvent.setUsername(mUsername);
                    mEvent.setPosition(position);
                    mEvent.setType(1);
                    EventBus.getDefault().post(mEvent);
                });

    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when rows move.
        return i;
    }

    /**
     * Holder for one w_me_friends_search_item row; ButterKnife.bind fills the annotated fields
     * through the generated binding class.
     */
    static class ViewHolerFriend extends RecyclerView.ViewHolder {
        @BindView(R.id.searchlayout)
        RelativeLayout searchlayout;
        @BindView(R.id.new_friends_user_head)
        AvatarImageView userAvatar;
        @BindView(R.id.new_friends_user_name)
        TextView username;
        @BindView(R.id.new_friends_bt)
        Button newFriendButton;

        public ViewHolerFriend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
