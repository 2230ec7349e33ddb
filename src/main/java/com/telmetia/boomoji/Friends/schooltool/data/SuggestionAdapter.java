/*
 * RecyclerView adapter that shows a list of FriendsSchoolBean suggestions, one row layout per
 * item, each with an avatar, a display name, a reason line chosen from the bean's type and count,
 * and add and ignore buttons. Taps on those buttons go to a FriendSchoolClickListener set by the
 * caller, together with the bean and its bound position. While a bean's isAdd or isDelele flag is
 * set, the row shows a progress bar and blocks the other button. The list is the caller's own
 * object: setDate stores it and the remove methods change it in place.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {

    private FriendSchoolClickListener mFriendClickListener;
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Time in milliseconds of the last accepted tap in any row; both buttons of every row share
     * it, so a tap less than 1000 ms after the previous accepted one is dropped. Example: accepted
     * at 5000, a tap at 5800 is dropped, one at 6000 passes.
     */
    private long mLastClickTime = 0;
    /**
     * Null until setDate; getItemCount treats null as empty, but the remove methods iterate it and
     * so need setDate to have been called first.
     */
    private List<FriendsSchoolBean> msgList = null;

    public SuggestionAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    public void setFriendSchoolClickListener(FriendSchoolClickListener mFriendsClickListener) {
        this.mFriendClickListener = mFriendsClickListener;
    }

    /**
     * Stores the list itself, not a copy, and does not notify the adapter, so the RecyclerView
     * shows the new data only after a notify call.
     */
    public void setDate(List<FriendsSchoolBean> list) {
        msgList = list;
    }

    /**
     * Picks the last element whose booid equals the argument's, so each list element needs a
     * non-null booid; when nothing matches, the argument itself is passed to remove, which leaves
     * the list unchanged unless it holds that object. Then all rows rebind.
     */
    public void remove(FriendsSchoolBean friendsBean) {
        FriendsSchoolBean mfriendsDBbean = friendsBean;
        for (FriendsSchoolBean friendsDBbean : msgList) {
            if (friendsDBbean.getBooid().equals(friendsBean.getBooid()))
                mfriendsDBbean = friendsDBbean;
        }
        msgList.remove(mfriendsDBbean);
       notifyDataSetChanged();
    }

    /**
     * Same booid lookup against a plain id string; when nothing matches, the target passed to
     * remove is a new bean that was not taken from the list.
     */
    public void removeHide(String id) {
        FriendsSchoolBean chatBean = new FriendsSchoolBean();
        for (FriendsSchoolBean friendsDBbean : msgList) {
            if (friendsDBbean.getBooid().equals(id))
                chatBean = friendsDBbean;
        }
        msgList.remove(chatBean);
        notifyDataSetChanged();
    }

    /**
     * Acts only when booid is null or empty, then removes the last element whose getNewSchooleId
     * equals name; unlike the other removals it does not notify the adapter.
     */
    public void removeHideContact(String booid, String name) {
        if (TextUtils.isEmpty(booid)) {
            FriendsSchoolBean chatBean = new FriendsSchoolBean();
            for (FriendsSchoolBean friendsDBbean : msgList) {
                if (friendsDBbean.getNewSchooleId().equals(name))
                    chatBean = friendsDBbean;
            }
            msgList.remove(chatBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout; viewType is not consulted.
        View itemViewNewFriendsgs = mLayoutInflater.inflate(R.layout.boochat_my_newfriends_suggestion, parent, false);
        return new ViewHolerNewFriend(itemViewNewFriendsgs);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolerNewFriend viewHolertNewFriend = (ViewHolerNewFriend) holder;
        final FriendsSchoolBean msg = msgList.get(position);
        Log.e("msg.getMoji_icon()", "msg.getMoji_icon()==111  " + msg.getMoji_icon());
        // Any type except 13 shows the nickname, or the username when the nickname is empty, or ""
        // when both are empty; type 13 always shows the username.
        if (msg.getType() != 13) {
            String nickname = msg.getNickname();
            String username = msg.getUsername();
            if (!TextUtils.isEmpty(nickname)) {
                msg.setNickname(nickname);
            } else if (!TextUtils.isEmpty(username)) {
                nickname = username;
            } else {
                nickname = "";
            }
            viewHolertNewFriend.headIcon.loadAvatar(msg.getMoji_icon(),R.drawable.me_avatar);
            viewHolertNewFriend.name.setText(nickname);
        } else {
            viewHolertNewFriend.headIcon.loadAvatar(msg.getMoji_icon(),R.drawable.me_avatar);
            viewHolertNewFriend.name.setText(msg.getUsername());
        }
        // Default reason text, kept when the type matches none of the branches below, for example
        // type 2.
        viewHolertNewFriend.contact.setText(mContext.getResources().getString(R.string.s_school_frd));
        if (msg.getType() == 1) {
            // A count of exactly 1 uses the singular string; any other count, 0 included, goes
            // through the plural format. Example: type 1 with count 4 passes "4" to String.format
            // with s_var_mutual_friends.
            if (msg.getCount() == 1) {
                viewHolertNewFriend.contact.setText(mContext.getResources().getString(R.string.s_1_mutual_friend));
            } else {
                String countContact = mContext.getResources().getString(R.string.s_var_mutual_friends);
                viewHolertNewFriend.contact.setText(String.format(countContact, String.valueOf(msg.getCount())));
            }
        } else if (msg.getType() == 3) {
            if (msg.getCount() == 1) {
                viewHolertNewFriend.contact.setText(mContext.getResources().getString(R.string.s_1_same_group));
            } else {
                String count = mContext.getResources().getString(R.string.s_var_same_groups);
                viewHolertNewFriend.contact.setText(String.format(count, String.valueOf(msg.getCount())));
            }
        } else if (msg.getType() == 5) {
            viewHolertNewFriend.contact.setText(mContext.getResources().getString(R.string.s_same_grade));
        } else if (msg.getType() == 7) {
            viewHolertNewFriend.contact.setText(mContext.getResources().getString(R.string.s_school_frd));
        } else if (msg.getType() == 9) {
            // Types 9, 11 and 13 show fixed English text instead of a string resource.
            viewHolertNewFriend.contact.setText("Mutual Friends");
        } else if (msg.getType() == 11) {
            viewHolertNewFriend.contact.setText("Mutual Friends");
        } else if (msg.getType() == 13) {
            viewHolertNewFriend.contact.setText("Mutual Friends");
        }
        // While an add is pending, the add button gets the add_bg background and its progress bar
        // shows.
        if (msg.isAdd()) {
            viewHolertNewFriend.newfriendiconButton.setBackground(mContext.getResources().getDrawable(R.drawable.add_bg));
            viewHolertNewFriend.progressBarNewfriendicon.setVisibility(View.VISIBLE);
        } else {
            viewHolertNewFriend.newfriendiconButton.setBackground(mContext.getResources().getDrawable(R.drawable.suggestions_icon_add));
            viewHolertNewFriend.progressBarNewfriendicon.setVisibility(View.GONE);
        }
        // While a delete is pending, the ignore button is hidden and its progress bar takes its
        // place.
        if (msg.isDelele()) {
            viewHolertNewFriend.mBoochatMyIgnore.setVisibility(View.GONE);
            viewHolertNewFriend.progressBarIgnore.setVisibility(View.VISIBLE);
        } else {
            viewHolertNewFriend.progressBarIgnore.setVisibility(View.GONE);
            viewHolertNewFriend.mBoochatMyIgnore.setVisibility(View.VISIBLE);
        }

        viewHolertNewFriend.headIcon.setClickListener(msg.getBooid(), msg.getUsername(), msg.getNickname(), OpenType.suggestion);
        viewHolertNewFriend.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reports the position captured when this row was bound, which matches
                // the list only if the row has been rebound since the list last changed.
                if (System.currentTimeMillis() - mLastClickTime >= 1000) {
                    mLastClickTime = System.currentTimeMillis();
                    LOGUtils.LOGE("响应事件position=2=2222222===" + position);
                    // Add is refused while a delete is pending for this bean; the throttle time
                    // has already been updated, so the refused tap still blocks taps for the next
                    // second.
                    if (mFriendClickListener != null && !msg.isDelele()) {
                        mFriendClickListener.onSchoolAdd(msg, position);
                    }
                }
            }
        });
        viewHolertNewFriend.mBoochatMyIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - mLastClickTime >= 1000) {
                    mLastClickTime = System.currentTimeMillis();
                    // Likewise, ignore is refused while an add is pending for this bean.
                    if (mFriendClickListener != null && !msg.isAdd()) {
                        mFriendClickListener.onSchoolDelete(msg, position);
                        LOGUtils.LOGE("响应事件position=22233333333333====" + position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows before setDate.
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * ButterKnife.bind fills these fields through
     * SuggestionAdapter$ViewHolerNewFriend_ViewBinding, which assigns them from the same package,
     * so they stay package-visible and non-final.
     */
    static class ViewHolerNewFriend extends RecyclerView.ViewHolder {

        @BindView(R.id.boochat_my_layout)
        RelativeLayout layout;
        @BindView(R.id.boochat_my_newfriends_headicon)
        AvatarImageView headIcon;
        @BindView(R.id.boochat_my_newfriends_name)
        TextView name;
        @BindView(R.id.boochat_my_ignore_button)
        ImageView mBoochatMyIgnore;
        @BindView(R.id.boochat_my_newfriendicon_button)
        ImageView newfriendiconButton;
        @BindView(R.id.boochat_my_newfriends_contact)
        TextView contact;
        @BindView(R.id.progressBarIgnore)
        ProgressBar progressBarIgnore;
        @BindView(R.id.progressBarNewfriendicon)
        ProgressBar progressBarNewfriendicon;

        public ViewHolerNewFriend(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the two row buttons; each method receives the row's bean and the position
     * captured when the row was bound.
     */
    public interface FriendSchoolClickListener {
        void onSchoolAdd(FriendsSchoolBean bean, int position);

        void onSchoolDelete(FriendsSchoolBean bean, int position);

    }

}
