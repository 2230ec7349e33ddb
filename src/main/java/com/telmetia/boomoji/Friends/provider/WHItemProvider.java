/*
 * Supplies the header row of the friends list, which has two image buttons. The bump image posts a
 * BoomojiBumpEvent and the boocard image posts a FriendBoocodeEvent, both on the default EventBus,
 * where subscribers decide what happens. Both buttons share the static debounce timestamp in
 * PageJumpUtil with the invite rows, so any accepted tap starts a new CLICK_TIME window for all of
 * them. convert leaves this row visible.
 */
package com.telmetia.boomoji.Friends.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.event.BoomojiBumpEvent;
import com.telmetia.boomoji.Friends.event.FriendBoocodeEvent;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import org.greenrobot.eventbus.EventBus;

public class WHItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_WH;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_layout_wh;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity data, final int position) {
        // Listeners are set again on every convert call, which replaces the previous ones on
        // reused views rather than adding to them.
        HeadHolder holder = new HeadHolder(helper.getConvertView());
        holder.friendBumpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final long currentTime = System.currentTimeMillis();
                // If the last accepted tap was at t, a tap at t + CLICK_TIME - 1 returns here. A
                // tap at t + CLICK_TIME goes through, because the check is strictly less than.
                if (currentTime - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();

                final BoomojiBumpEvent event = new BoomojiBumpEvent();
                EventBus.getDefault().post(event);
            }
        });
        holder.friendBoocardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final long currentTime = System.currentTimeMillis();
                if (currentTime - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();

                final FriendBoocodeEvent event = new FriendBoocodeEvent();
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * The row itself has no tap action; only the two image listeners post events.
     */
    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }

    public class HeadHolder extends BaseViewHolder {


        @BindView(R.id.friend_title_rel)
        LinearLayout friendTitleRel;
        @BindView(R.id.friend_bump_image)
        ImageView friendBumpImage;
        @BindView(R.id.friend_boocard_image)
        ImageView friendBoocardImage;

        public HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
