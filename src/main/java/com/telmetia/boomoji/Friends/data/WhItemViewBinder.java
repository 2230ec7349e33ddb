/*
 * Renders WhItem entries for a MultiType list. onCreateViewHolder inflates view_friend_item_wh,
 * and onBindViewHolder sizes the head icon to the constructor's tmp value, shows a name and loads
 * the avatar. The click handler only updates the shared PageJumpUtil.mLastClickTime throttle,
 * which also makes FriendAdapter ignore taps that follow within CLICK_TIME.
 */
package com.telmetia.boomoji.Friends.data;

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

import com.telmetia.boomoji.Friends.service.model.FriendInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

public class WhItemViewBinder extends ItemViewBinder<WhItem, WhItemViewBinder.FriendHolder> {
    /**
     * Side length in pixels for the head icon, applied to both width and height on every bind.
     */
    private int tmp = 0;

    public WhItemViewBinder(int tmp) {
        this.tmp = tmp;
    }

    @NonNull
    @Override
    protected FriendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_friend_item_wh, parent, false);
        return new FriendHolder(root);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull final FriendHolder holder, @NonNull WhItem item) {
        LogUtil.d("onBindViewHolder-1", "position: " +getPosition(holder)+ ", WhItem: "+item);
        FriendInfo whInfo = item.friendInfo;
        String icon = whInfo.getUser().getAvatar();
        String nickName = whInfo.getUser().getNickname();
        String mobile = whInfo.getUser().getUsername();
        // The name falls back from nickname to username and stays empty when both are null or
        // empty.
        String booName = "";
        if (nickName != null && !nickName.equals("")) {
            booName = nickName;
        } else if (mobile != null && !mobile.equals("")) {
            booName = mobile;
        }

        // Setting the changed params back on the view makes it lay out again at the new size.
        ViewGroup.LayoutParams params = holder.headIcon.getLayoutParams();
        params.width = tmp;
        params.height = tmp;
        holder.headIcon.setLayoutParams(params);

        holder.name.setText(booName);
        EaseUserUtils.setFriendUserAvatar(holder.itemView.getContext(), icon, holder.headIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within CLICK_TIME of the last recorded tap are ignored. Otherwise the tap
                // time is recorded and nothing else happens.
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime <PageJumpUtil.CLICK_TIME ) return;
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
            }
        });

    }

    /**
     * Its fields are package-private so that FriendHolder_ViewBinding can assign them.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_layout)
        LinearLayout layout;
        @BindView(R.id.friend_headicon)
        ImageView headIcon;
        @BindView(R.id.friend_name)
        TextView name;

        FriendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
