/*
 * Draws one group row with its name, its avatar loaded through EaseUserUtils, and a background
 * chosen from isTop and the item's isGroupTable flag. A row tap posts a FriendEvent of type 1
 * carrying the page, the holder's position and the group id. It shares the 1000 ms throttle in the
 * static PageJumpUtil.mLastClickTime with the friend rows, so a tap on one row type can suppress a
 * tap on the other.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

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

import com.telmetia.boomoji.Friends.contacts.event.FriendEvent;
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.GroupInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GroupItemViewBinder extends ItemViewBinder<GroupItem, GroupItemViewBinder.GroupHolder> {

    private int page;

    public GroupItemViewBinder(int page) {
        this.page =page;
    }

    @NonNull
    @Override
    protected GroupHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.sendto_layout_groups, parent, false);
        return new GroupHolder(root);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull final GroupHolder holder, @NonNull GroupItem item) {
        final GroupInfo groupInfo = item.groupInfo;
        String groupName = groupInfo.getName();
        holder.userName.setText(groupName);
        EaseUserUtils.setCodeUserAvatar(holder.itemView.getContext(), groupInfo.getAvatar(), holder.userAvatar);
        // The top background is used only when isGroupTable is false and isTop is true. Every
        // other combination gets the plain one. Both branches set the background because holders
        // are recycled.
        if(item.isGroupTable || !groupInfo.isTop()) {
            holder.sendto_layout.setBackgroundResource(R.drawable.item_chatlist_bg);
        } else {
            holder.sendto_layout.setBackgroundResource(R.drawable.item_chatlist_top_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                FriendEvent event =new FriendEvent();
                // Type 1 is all that distinguishes this event from a friend row's type 0.
                event.setType(1);
                event.setPage(page);
                event.setPosition(getPosition(holder));
                // The group id travels in the same booid field that friend rows fill with a user's
                // id.
                event.setBooid(groupInfo.getGroupId());
                EventBus.getDefault().post(event);
            }
        });
    }

    static class GroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sendto_layout)
        LinearLayout sendto_layout;
        @BindView(R.id.iv_user_avatar)
        ImageView userAvatar;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_mark)
        TextView userMark;
        @BindView(R.id.user_head2)
        TextView userHead2;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
