/*
 * Renders a FriendItem as a row for a contact who can be added, and turns its clicks into app
 * actions. onCreateViewHolder inflates the row and FriendHolder binds its views. onBindViewHolder
 * fills text and images from the item's InviteMessage and attaches listeners. The add button posts
 * a MobileEvent of type 0 on the default EventBus, while a tap on the row hands the friend as JSON
 * to PageJumpUtil.jumpGreetingShowActivity. Both listeners share one click timestamp for the whole
 * binder.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class FriendItemViewBinder extends ItemViewBinder<FriendItem, FriendItemViewBinder.FriendHolder> {

    /**
     * Time of the last accepted click in milliseconds, shared by every row and both listeners this
     * binder creates; starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    @NonNull
    @Override
    protected FriendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_mobile_item_boo, parent, false);
        return new FriendHolder(root);
    }

    /**
     * Context.getDrawable(int) needs API 21 and View.setBackground needs API 16, which these
     * annotations cover.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull final FriendHolder holder, @NonNull FriendItem item) {

        final InviteMessage msg = item.inviteMessage;
        String remarkName = msg.getRemarkName();
        String nickName = msg.getNickname();
        String username = msg.getUsername();
        String name = "";
        // The display name falls back from remark name to nickname to username, skipping null or
        // empty values; a null remark name and nickname "Ann" gives "Ann", and all three empty
        // gives an empty name.
        if (remarkName != null && !remarkName.equals("")) {
            name = remarkName;
        } else {
            if (nickName != null && !nickName.equals("")) {
                name = nickName;
            } else {
                if (username != null && !username.equals("")) {
                    name = username;
                } else
                    name = "";
            }
        }
        holder.addfriendIcon.setImageResource(R.drawable.my_active_newfriend);
        holder.headIcon.loadAvatar(msg.getMoji().getIcon(), R.drawable.me_avatar);
        holder.name.setText(name);
        String contactName = msg.getContactName();
        String phone = msg.getPhone();
        // A non-empty contact name replaces the phone number, so the line reads the label, a
        // colon, then that name.
        if (contactName != null && !contactName.equals("")) {
            phone = contactName;
        }
        holder.contact.setText(holder.itemView.getContext().getResources().getString(R.string.s_mobile_contacts) + ": " + phone);

        // A request already being verified gets a grey label, no background and a no-op listener;
        // the empty listener matters because holders are recycled and would otherwise keep the add
        // listener from an earlier binding.
        if (msg.getStatus().equals(InviteMessage.InviteMesageStatus.VERIFYING)) {
            holder.newfriendiconButton.setText(holder.itemView.getContext().getResources().getString(R.string.s_request_sent));
            holder.newfriendiconButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.mAEB6BD));
            holder.newfriendiconButton.setBackground(null);
            holder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.newfriendiconButton.setText(holder.itemView.getContext().getResources().getString(R.string.s_add));
            holder.newfriendiconButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.m33AEFF));
            holder.newfriendiconButton.setBackground(holder.itemView.getContext().getDrawable(R.drawable.newfriendsschool2x));
            holder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops clicks within 1000 ms of the last accepted one.
                    if (System.currentTimeMillis() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();

                    MobileEvent event = new MobileEvent();
                    event.setType(0);
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later moves in the adapter.
                    event.setPosition(getPosition(holder));
                    EventBus.getDefault().post(event);
                }
            });
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a 1500 ms window against the same timestamp as the add button, so tapping
                // Add at 0 ms and the row at 1200 ms ignores the row tap.
                if (System.currentTimeMillis() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // Packs the friend's booid, username, unread count and the contacts open type into
                // a FriendHomeBean, then passes it on as a fastjson string.
                FriendHomeBean bean = new FriendHomeBean();
                bean.setBooid(msg.getBooid());
                bean.setUsername(msg.getUsername());
                bean.setFriend_type(OpenType.contacts);
                bean.setMessageCount(msg.getUnreadMsgCount());
                String jsonString = JSON.toJSONString(bean);
                PageJumpUtil.jumpGreetingShowActivity(holder.itemView.getContext(), jsonString);
            }
        });
    }

    /**
     * Fields stay package-visible because the matching _ViewBinding class assigns and clears them
     * directly.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.boochat_my_newfriends_contact)
        TextView contact;

        FriendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
