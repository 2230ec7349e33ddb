package com.telmetia.boomoji.Friends.provider;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider for view type 7 showing an unread count badge; the row itself is always set to
 * GONE.
 */
public class CrushLoveItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_CRUSHES_LOVE;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_layout_crush_love;
    }

    @Override
    public void convert(final BaseViewHolder holder, NormalMultipleEntity data, int position) {
        FriendHolder friendHolder = new FriendHolder(holder.getConvertView());
        friendHolder.itemView.setVisibility(View.GONE);
        // The stored count is read up to three times; all reads use the same key so the badge
        // stays consistent only if nothing changes it meanwhile.
        if(BooMojiApplication.getLocalData().getInt(Constant.ANONYMOUS_BELICKE)>0){
            String unReadcount = "";
            // Counts above 99 are capped as "99+", e.g. 150 shows "99+" while 42 shows "42".
            if(BooMojiApplication.getLocalData().getInt(Constant.ANONYMOUS_BELICKE)> 99){
                unReadcount = "99+";
            }else{
                unReadcount = BooMojiApplication.getLocalData().getInt(Constant.ANONYMOUS_BELICKE)+"";
            }
            friendHolder.iv_friend_new.setVisibility(View.VISIBLE);
            // The capped text selects the alternate badge background.
            if(unReadcount.equalsIgnoreCase("99+")){
                friendHolder.iv_friend_new.setBackground(BooMojiApplication.getAppContext().getResources().getDrawable(R.drawable.friend_new_message_radbg));
            }else{
                friendHolder.iv_friend_new.setBackground(BooMojiApplication.getAppContext().getResources().getDrawable(R.drawable.friend_new_message_bg));
            }
            friendHolder.iv_friend_new.setText(unReadcount);
        }else{
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            friendHolder.iv_friend_new.setVisibility(View.INVISIBLE);
        }
        friendHolder.image_love_letter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the debounce check runs; this listener never updates the last click
                        // time.
                        if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME)) {
                            return;
                        }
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

    /**
     * Inner class, so each holder keeps a reference to its provider.
     */
    public class  FriendHolder extends BaseViewHolder{

        @BindView(R.id.image_love_letter)
        ConstraintLayout image_love_letter;

        @BindView(R.id.iv_friend_new)
        TextView iv_friend_new;

        public FriendHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
