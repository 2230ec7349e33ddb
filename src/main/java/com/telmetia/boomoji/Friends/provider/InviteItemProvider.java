/*
 * Supplies the invite-entry rows of the friends list and turns a tap on one into an SmSEvent on
 * the default EventBus. convert wraps the row in a new FriendHolder, sizes the avatar as a square
 * from the screen width, then hides the row. Taps are debounced through the static
 * PageJumpUtil.mLastClickTime, which WHItemProvider also reads and writes. An accepted tap in
 * either provider blocks taps in both for CLICK_TIME milliseconds.
 */
package com.telmetia.boomoji.Friends.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.event.SmSEvent;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import org.greenrobot.eventbus.EventBus;

public class InviteItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_INVITE;
    }

    @Override
    public int layout() {
        return R.layout.view_friend_item_invite;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity data, final int position) {
        FriendHolder holder = new FriendHolder(helper.getConvertView());
        // The side length is a quarter of the screen width minus 65 px. On a 1080 px wide screen
        // that is 270 - 65 = 205 px, and integer division drops any remainder first. The layout
        // params are changed in place, so headIcon must already have them from its layout.
        int icon_p = BooMojiApplication.getAppContext().getResources().getDisplayMetrics().widthPixels / 4 - 65;
        ViewGroup.LayoutParams layoutParams = holder.headIcon.getLayoutParams();
        layoutParams.height = icon_p;
        layoutParams.width = icon_p;
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        // The cast throws ClassCastException if this entity's content is not an InviteMessage.
        InviteMessage message = (InviteMessage) data.content;

        long currentTime = System.currentTimeMillis();
        // A tap that comes less than CLICK_TIME ms after the last accepted tap is dropped, without
        // updating the timestamp.
        if (currentTime - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
            return;
        }
        PageJumpUtil.mLastClickTime = System.currentTimeMillis();

        final SmSEvent event = new SmSEvent(message);
        EventBus.getDefault().post(event);
    }

    public class FriendHolder extends BaseViewHolder {
        @BindView(R.id.friend_name)
        TextView name;
        @BindView(R.id.friend_headicon)
        ImageView headIcon;
        @BindView(R.id.view_contacts)
        View view_contacts;

        public FriendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
