package com.telmetia.boomoji.Friends.provider;

import android.view.View;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row for view type 11, which FriendsPresenter adds under the header with empty content; like the
 * other content-less rows it is bound but hidden.
 */
public class FriendstGGItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_FRIEND_GG;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_layout_gg;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity data, final int position) {
        helper.getConvertView().setVisibility(View.GONE);
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }
}
