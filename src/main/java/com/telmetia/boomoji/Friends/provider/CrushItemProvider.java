package com.telmetia.boomoji.Friends.provider;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider for view type 8; the row is always hidden and shows a placeholder name.
 */
public class CrushItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    private RelativeLayout layout;
    private ImageView headIcon;
    private TextView name;
    private ImageView image_new_friend;
    private ImageView friend_anony;

    /**
     * Must be distinct from the other providers' types, which are 4 to 7 here.
     */
    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_CRUSHES;
    }

    @Override
    public int layout() {
        return R.layout.view_anonymous_love;
    }

    @Override
    public void convert(BaseViewHolder holder, NormalMultipleEntity data, int position) {
        // Views are fetched afresh on every bind because recycled holders may belong to another
        // row; the fields hold only the last row bound.
        layout =  holder.getView(R.id.friend_layout);
        headIcon =  holder.getView(R.id.friend_headicon);
        name =  holder.getView(R.id.friend_name);
        image_new_friend =  holder.getView(R.id.image_new_friend);
        friend_anony = holder.getView(R.id.friend_anony);
        layout.setVisibility(View.GONE);
        DisplayMetrics dm = BooMojiApplication.getAppContext().getResources().getDisplayMetrics();
        // Avatar side is a quarter of the screen width minus 65 px, e.g. 1080 / 4 - 65 = 205.
        // Narrow screens below 260 px would give a negative size.
        int width = dm.widthPixels/4-65;
        ViewGroup.LayoutParams layoutParams = headIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        headIcon.setLayoutParams(layoutParams);
        name.setText("???");
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        // Shared debounce: a tap within CLICK_TIME of the last recorded tap in any provider is
        // ignored.
        if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
            return;
        }
        PageJumpUtil.mLastClickTime = System.currentTimeMillis();
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }
}
