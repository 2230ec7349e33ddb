package com.telmetia.boomoji.Friends.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.FriendsMultipleItemQuickAdapter;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row provider for view type 4, the no-contacts row; it is always hidden.
 */
public class FriendPhoneItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_FRIEND_PHONE;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_contact_no;
    }

    @Override
    public void convert(BaseViewHolder holder, NormalMultipleEntity data, int position) {
        FriendHolder friendHolder = new FriendHolder(holder.getConvertView());
        // Logs the adapter's static contantNo with a timestamp on every bind.
        LOGUtils.LOGE("v==noContacts" + FriendsMultipleItemQuickAdapter.contantNo + "===" + System.currentTimeMillis());
        friendHolder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }

    /**
     * Binding throws if any of these three ids is missing from the layout.
     */
    public class  FriendHolder extends BaseViewHolder{

        @BindView(R.id.contactNo)
        RelativeLayout contactNo;
        @BindView(R.id.image_friend_boomoji)
        SimpleDraweeView imageFriendBoomoji;
        @BindView(R.id.text_friend_setting)
        TextView friendSetting;

        public FriendHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
