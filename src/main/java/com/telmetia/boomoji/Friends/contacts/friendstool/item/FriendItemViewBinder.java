/*
 * Draws one friend row: it picks a display name, shows the greeting and home streak badges, loads
 * the avatar, and wires three click handlers that post events on the default EventBus. A row tap
 * posts a FriendEvent of type 0 carrying the page given at construction, the holder's position and
 * the user's booid. A badge tap posts a FriendShipBean with the user's icon, name, id and both raw
 * counts. All three handlers read and write the static PageJumpUtil.mLastClickTime, so a click
 * within 1000 ms of the last accepted one anywhere that uses it is dropped.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.contacts.event.FriendEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;
import com.telmetia.boomoji.user.utils.WopConstant;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class FriendItemViewBinder extends ItemViewBinder<FriendItem, FriendItemViewBinder.FriendHolder> {

    /**
     * Copied into every FriendEvent this binder posts, and not otherwise used here.
     */
    private int page;

    public FriendItemViewBinder(int page) {
        this.page =page;
    }

    @NonNull
    @Override
    protected FriendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_friend_item, parent, false);
        return new FriendHolder(root);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull final FriendHolder holder, @NonNull FriendItem item) {
        final EaseUser easeUser  = item.easeUser;
        String nickName = easeUser.getNickname();
        String username = easeUser.getUsername();
        String remarkName = easeUser.getRemarkName();
        // Name precedence is a non-empty remark name, then a non-empty nickname, then username.
        // For example, remark "" with nickname "Ann" shows Ann.
        if(remarkName!=null && !remarkName.equals("")){
            holder.userName.setText(remarkName);
        }else if(nickName!=null && !nickName.equals("")){
            holder.userName.setText(nickName);
        }else{
            holder.userName.setText(username);
        }

        // This check overrides whatever the chain above chose. username must be non-null here, or
        // equals throws NullPointerException.
        if(username.equals(WopConstant.sendboofimaly)){
            holder.userName.setText(WopConstant.boofimalyNickName);
        }
        // The badge shows only for counts of 2 or more and is capped at 99: greeting 1 hides it,
        // 45 shows "x45" and 150 shows "x99". Both branches set visibility because a recycled
        // holder may carry the previous row's state.
        if(easeUser.getBjStreaksBean().getGreeting()>1){
            if(easeUser.getBjStreaksBean().getGreeting()>99){
                holder.text_greeting_count.setVisibility(View.VISIBLE);
                holder.text_greeting_count.setText("x"+"99");
            }else {
                holder.text_greeting_count.setVisibility(View.VISIBLE);
                holder.text_greeting_count.setText("x" + easeUser.getBjStreaksBean().getGreeting());
            }
        }else {
            holder.text_greeting_count.setVisibility(View.GONE);
        }

        // Same rule as the greeting badge: 0 or 1 hides it, 2 to 99 shows the number, and above 99
        // shows "x99".
        if(easeUser.getBjStreaksBean().getHome()>1){
            if(easeUser.getBjStreaksBean().getHome()>99){
                holder.text_home_count.setVisibility(View.VISIBLE);
                holder.text_home_count.setText("x"+"99");
            }else {
                holder.text_home_count.setVisibility(View.VISIBLE);
                holder.text_home_count.setText("x" + easeUser.getBjStreaksBean().getHome());
            }
        }else {
            holder.text_home_count.setVisibility(View.GONE);
        }

        // getMoji() and, above, getBjStreaksBean() must be non-null, or binding throws
        // NullPointerException.
        EaseUserUtils.setInviteUserAvatar(holder.itemView.getContext(),easeUser.getMoji().getIcon(),holder.userAvatar);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throttle against the shared timestamp. If the last accepted click was at
                    // 5000 ms, a click at 5600 is ignored, while one at 6000 passes because 1000
                    // is not below 1000.
                    if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                        return;
                    }
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    FriendEvent event =new FriendEvent();
                    event.setPage(page);
                    event.setType(0);
                    // The position is read when the row is clicked, not captured at bind time.
                    event.setPosition(getPosition(holder));
                    event.setBooid(easeUser.getBooid());
                    EventBus.getDefault().post(event);
                }
            });

            // Both badge listeners build identical FriendShipBean payloads, so the posted object
            // does not record which badge was tapped.
            holder.text_home_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                        return;
                    }
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    FriendShipBean friendShipBean = new FriendShipBean();
                    friendShipBean.setUser_avater(easeUser.getMoji().getIcon());
                    friendShipBean.setBoo_name(easeUser.getBooname());
                    friendShipBean.setBooid(easeUser.getBooid());

                    // Raw counts are sent here, not the 99-capped text shown on the badge.
                    friendShipBean.setHomeCount(easeUser.getBjStreaksBean().getHome());
                    friendShipBean.setGreetingCount( easeUser.getBjStreaksBean().getGreeting());
                    EventBus.getDefault().post(friendShipBean);

                }
            });

        holder.text_greeting_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                FriendShipBean friendShipBean = new FriendShipBean();
                friendShipBean.setUser_avater(easeUser.getMoji().getIcon());
                friendShipBean.setBoo_name(easeUser.getBooname());
                friendShipBean.setBooid(easeUser.getBooid());

                friendShipBean.setHomeCount(easeUser.getBjStreaksBean().getHome());
                friendShipBean.setGreetingCount( easeUser.getBjStreaksBean().getGreeting());
                EventBus.getDefault().post(friendShipBean);

            }
        });
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them through
     * ButterKnife.bind.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sendto_layout)
        LinearLayout sendto_layout;
        @BindView(R.id.iv_user_avatar)
        AvatarImageView userAvatar;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.user_head2)
        TextView userHead2;
        @BindView(R.id.text_home_count)
        TextView text_home_count;
        @BindView(R.id.text_greeting_count)
        TextView text_greeting_count;
        @BindView(R.id.rel_friend)
        RelativeLayout rel_friend;
        @BindView(R.id.ll_friend)
        LinearLayout ll_friend;

        FriendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
