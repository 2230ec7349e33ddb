/*
 * Fills a RecyclerView with friend-invitation rows, one InviteMessage per row, and passes user
 * actions to a FriendClickListener supplied by the screen. The caller hands in the list with
 * setDate. Binding reads each message's where_friend value, its status and its in-flight flags
 * (deleting, accepting, adding) to choose between an Accept button, an Add button for a phone
 * contact, or a progress spinner. All button and row clicks share one timestamp, so a tap anywhere
 * briefly blocks taps everywhere else in the list. The removal methods edit the same list and
 * redraw all rows.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.app.Activity;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class NewFriendsAdapter extends RecyclerView.Adapter {
    private Activity mContext = null;
    private List<InviteMessage> msgList = null;
    private LayoutInflater mLayoutInflater;
    private FriendClickListener mFriendClickListener;
    /**
     * Time in milliseconds of the last recorded tap on any row, shared by every click handler. For
     * example, an Accept tap at 10000 makes an Ignore tap at 11200 return early, because 1200 is
     * under 1500.
     */
    private long mLastClickTime = 0;

    public NewFriendsAdapter(Activity context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setFriendClickListener(FriendClickListener friendClickListener) {
        mFriendClickListener = friendClickListener;
    }

    /**
     * Stores the caller's list object without notifying the RecyclerView, so the caller must
     * trigger a refresh. Later removals change this same list.
     */
    public void setDate(List<InviteMessage> msgListData) {
        msgList = msgListData;
    }

    public List<InviteMessage> getMsgList() {
        return msgList;
    }

    /**
     * Finds the listed item whose booid equals m's and removes it, so a different object with the
     * same booid still removes the row. If several items match, the last one wins; if none match,
     * m itself is passed to remove. msgList must be non-null or the loop throws.
     */
    public void remove(InviteMessage m) {
        InviteMessage mm = m;
        for (InviteMessage msg : msgList) {
            if (msg.getBooid().equals(m.getBooid())) {
                mm = msg;
            }
        }
        msgList.remove(mm);
        notifyDataSetChanged();
    }

    /**
     * Uses the same lookup as remove, but by booid alone. With no match it removes a freshly
     * created InviteMessage, so whether anything is removed then depends on InviteMessage
     * equality. All rows are redrawn either way.
     */
    public void removeHide(String booid) {
        InviteMessage mm = new InviteMessage();
        for (InviteMessage msg : msgList) {
            if (msg.getBooid().equals(booid)) {
                mm = msg;
            }
        }
        msgList.remove(mm);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.boochat_my_newfriends, parent, false);
        return new ViewHolerNewFriend(view);
    }

    /**
     * Needs API 21 because it calls Context.getDrawable.
     */
    @RequiresApi(api = 21)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolerNewFriend viewHolder = (ViewHolerNewFriend) holder;
        InviteMessage msg = msgList.get(position);
        // The position is saved on the message so the click handlers below can log the row they
        // were bound to.
        msg.setPosiiton(position);
        String nickname = msg.getNickname();
        String username = msg.getUsername();
        //空处理
        if (nickname == null || nickname.equals("")) {
            if (username != null && !username.equals("")) {
                nickname = username;
            } else {
                nickname = "";
            }
        }
        viewHolder.addfriendIcon.setImageResource(R.drawable.my_active_newfriend);
        // While a delete is in flight, the ignore icon and its label are hidden and a spinner
        // takes their place; otherwise the reverse. Setting both states every time also resets
        // recycled rows.
        if (msg.isDeleleing()) {
            viewHolder.mBoochatMyIgnore.setVisibility(View.GONE);
            viewHolder.itemView.findViewById(R.id.boochat_my_ignore_word).setVisibility(View.GONE);
            viewHolder.progressBarIgnore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBarIgnore.setVisibility(View.GONE);
            viewHolder.mBoochatMyIgnore.setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.boochat_my_ignore_word).setVisibility(View.VISIBLE);
        }

        //ui  2  被添加
        if (msg.getWhere_friend() == 2) {
            viewHolder.headIcon.loadAvatar(msg.getAvatar(), R.drawable.me_avatar);
            viewHolder.name.setText(nickname);
            viewHolder.newfriendiconButton.setText(mContext.getResources().getString(R.string.s_c_accept));
            viewHolder.newfriendiconButton.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.newfriendiconButton.setBackground(mContext.getDrawable(R.drawable.accaptedoradd2x));
            viewHolder.contact.setText(msg.getReason());
            // During an accept, the button is swapped for a spinner on the add_bg background. The
            // else branch clears that background so a recycled row does not keep it.
            if (msg.isAccepting()) {
                viewHolder.frameLayoutOption.setBackground(mContext.getResources().getDrawable(R.drawable.add_bg));
                viewHolder.newfriendiconButton.setVisibility(View.GONE);
                viewHolder.progressBarNewfriendicon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.frameLayoutOption.setBackground(null);
                viewHolder.newfriendiconButton.setVisibility(View.VISIBLE);
                viewHolder.progressBarNewfriendicon.setVisibility(View.GONE);
            }

            viewHolder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps within 1000 ms of the last recorded tap from any row. The time
                    // is stamped before the listener check, so a tap then dropped for a pending
                    // delete still restarts the window.
                    if ((System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    Logger.d("响应事件position=1" + msg.getPosiiton());
                    if (mFriendClickListener != null && !msg.isDeleleing()) {
                        mFriendClickListener.onAccpet(msg);

                    }
                }
            });
        } else {
            viewHolder.headIcon.loadAvatar(msg.getAvatar(), R.drawable.me_avatar);
            viewHolder.name.setText(nickname);
            if ((msg.getStatus()).equals(InviteMessage.InviteMesageStatus.ACCEPT)) {
                viewHolder.newfriendiconButton.setText(mContext.getResources().getString(R.string.s_c_accept));
                viewHolder.newfriendiconButton.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.newfriendiconButton.setBackground(mContext.getDrawable(R.drawable.accaptedoradd2x));
                viewHolder.contact.setText(msg.getReason());
                if (msg.isAccepting()) {
                    viewHolder.frameLayoutOption.setBackground(mContext.getResources().getDrawable(R.drawable.add_bg));
                    viewHolder.newfriendiconButton.setVisibility(View.GONE);
                    viewHolder.progressBarNewfriendicon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.frameLayoutOption.setBackground(null);
                    viewHolder.newfriendiconButton.setVisibility(View.VISIBLE);
                    viewHolder.progressBarNewfriendicon.setVisibility(View.GONE);
                }

                viewHolder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((System.currentTimeMillis() - mLastClickTime) < 1000) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        Logger.d("Boochat", "响应事件position=2" + msg.getPosiiton());
                        if (mFriendClickListener != null && !msg.isDeleleing()) {
                            mFriendClickListener.onAccpet(msg);

                        }
                    }
                });
            } else {
                //联系人
                String contactName = msg.getContactName();
                String phone = msg.getPhone();
                // The contact label falls back to the phone number when the contact name is null
                // or empty. For example, name "" with phone "555" shows the mobile-contact label
                // followed by ": 555".
                if (contactName == null || contactName.equals("")) {
                    contactName = phone;
                }

                viewHolder.contact.setText(mContext.getResources().getString(R.string.s_mobile_contact) + ": " + contactName);
                viewHolder.newfriendiconButton.setText(mContext.getResources().getString(R.string.s_add));
                viewHolder.newfriendiconButton.setTextColor(mContext.getResources().getColor(R.color.m33AEFF));
                viewHolder.newfriendiconButton.setBackground(mContext.getDrawable(R.drawable.newfriendsschool2x));
                // The Add flow uses the adding flag, not accepting, to decide when to show the
                // spinner.
                if (msg.isAdding()) {
                    viewHolder.frameLayoutOption.setBackground(mContext.getResources().getDrawable(R.drawable.newfriendsschool2x));
                    viewHolder.newfriendiconButton.setVisibility(View.GONE);
                    viewHolder.progressBarNewfriendicon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.frameLayoutOption.setBackground(null);
                    viewHolder.newfriendiconButton.setVisibility(View.VISIBLE);
                    viewHolder.progressBarNewfriendicon.setVisibility(View.GONE);
                }

                viewHolder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((System.currentTimeMillis() - mLastClickTime) < 1000) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        Logger.d("Boochat", "响应事件position=3" + msg.getPosiiton());
                        if (mFriendClickListener != null && !msg.isDeleleing()) {
                            // Add rows go to onAdd rather than onAccpet, and are still blocked
                            // while a delete is pending.
                            mFriendClickListener.onAdd(msg);

                        }
                    }
                });
            }
        }


        //头像点击
        viewHolder.headIcon.setClickListener(msg.getBooid(), msg.getUsername(), msg.getNickname(), OpenType.des);

        //忽略好友
        viewHolder.mBoochatMyIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore uses a longer 1500 ms window and stamps the time before the adding and
                // accepting checks, so a refused tap still delays the next tap on any row.
                if ((System.currentTimeMillis() - mLastClickTime) < 1500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();


                LOGUtils.LOGE(" delete -mFriendClickListener 1  booid = " + msg.getBooid());
                //addeding 的时候不能删除
                if (msg.isAdding()) {
                    return;
                }
                //accpeing 的时候不能删除
                if (msg.isAccepting()) {
                    return;
                }
                if (mFriendClickListener != null) {
                    LOGUtils.LOGE(" delete -mFriendClickListener  booid = " + msg.getBooid());
                    mFriendClickListener.onDeleteClick(msg);

                }
            }
        });

        // Tapping the row body packs the booid and username into a FriendHomeBean with a zero
        // message count. The bean is serialized to JSON with fastjson and handed to PageJumpUtil
        // as the data for the next screen.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((System.currentTimeMillis() - mLastClickTime) < 1500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                FriendHomeBean friendHomeBean = new FriendHomeBean();
                friendHomeBean.setBooid(msg.getBooid());
                friendHomeBean.setUsername(msg.getUsername());
                friendHomeBean.setFriend_type(OpenType.des);
                friendHomeBean.setMessageCount(0);
                String intentData = JSON.toJSONString(friendHomeBean);
                PageJumpUtil.jumpGreetingShowActivity(mContext, intentData);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDate has supplied a list.
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * Callbacks for the three row actions, each receiving the row's InviteMessage. The adapter
     * calls them only when a listener has been set.
     */
    public interface FriendClickListener {
        void onAccpet(InviteMessage msg);

        void onAdd(InviteMessage msg);

        void onDeleteClick(InviteMessage msg);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * NewFriendsAdapter$ViewHolerNewFriend_ViewBinding, so each id here must exist in
     * boochat_my_newfriends.
     */
    static class ViewHolerNewFriend extends RecyclerView.ViewHolder {
        @BindView(R.id.boochat_my_layout)
        LinearLayout layout;
        @BindView(R.id.boochat_my_newfriendicon_button)
        TextView newfriendiconButton;
        @BindView(R.id.boochat_my_newfriends_headicon)
        AvatarImageView headIcon;
        @BindView(R.id.boochat_my_addfriendicon)
        ImageView addfriendIcon;
        @BindView(R.id.boochat_my_close)
        ImageView close;
        @BindView(R.id.boochat_my_newfriends_name)
        TextView name;
        @BindView(R.id.boochat_my_ignore_button)
        ImageView mBoochatMyIgnore;
        @BindView(R.id.boochat_my_newfriends_contact)
        TextView contact;
        @BindView(R.id.frameLayoutOption)
        FrameLayout frameLayoutOption;
        @BindView(R.id.progressBarIgnore)
        ProgressBar progressBarIgnore;
        @BindView(R.id.progressBarNewfriendicon)
        ProgressBar progressBarNewfriendicon;

        public ViewHolerNewFriend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
