package com.telmetia.boomoji.Friends.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider for view type 6; the title row is always hidden.
 */
public class CrushtitleItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_CRUSHES_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_layout_crush_title;
    }

    @Override
    public void convert(final BaseViewHolder holder, NormalMultipleEntity data, int position) {
        FriendHolder friendHolder = new FriendHolder(holder.getConvertView());
        friendHolder.itemView.setVisibility(View.GONE);
        // data.content must be non-null, or toString() throws.
        friendHolder.tab_mycrushe.setText(data.content.toString());
        friendHolder.image_my_crashe.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME)) {
                            return;
                        }
                        // Records the tap time so other debounced clicks within CLICK_TIME are
                        // ignored.
                        PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    }
                }
        );
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }

    public class  FriendHolder extends BaseViewHolder{

        @BindView(R.id.image_my_crashe)
        ImageView image_my_crashe;
        @BindView(R.id.tab_mycrushe)
        TextView tab_mycrushe;

        public FriendHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
