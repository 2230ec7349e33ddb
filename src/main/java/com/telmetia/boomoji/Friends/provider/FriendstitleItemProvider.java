/*
 * Supplies the friends-title row type of a multi-type list: viewType and layout tell the adapter
 * which entity type uses which layout, and convert binds each row. Each convert wraps the row view
 * in a new FriendHolder, which binds its views, then sets the row to GONE so it takes no space in
 * the list.
 */
package com.telmetia.boomoji.Friends.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class FriendstitleItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_FRIEND_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_layout_friends_title;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity data, final int position) {
        FriendHolder holder = new FriendHolder(helper.getConvertView());
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {

    }

    /**
     * Returning true reports the long press as handled, so nothing else acts on it.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }

    public class FriendHolder extends BaseViewHolder {
        @BindView(R.id.tab_contact)
        TextView tab_contact;
        @BindView(R.id.image_view_friend)
        ImageView image_view_friend;

        public FriendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
