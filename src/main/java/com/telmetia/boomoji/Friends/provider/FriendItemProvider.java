package com.telmetia.boomoji.Friends.provider;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider for view type 5; an entry with an empty booid renders as the add-friend tile.
 */
public class FriendItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {
    /**
     * These annotations are unused by convert(), which fetches each view from the holder, so the
     * fields hold the last row bound.
     */
    @BindView(R.id.friend_headicon)
    ImageView friendHeadicon;
    @BindView(R.id.rel_newFriend)
    RelativeLayout relNewFriend;
    @BindView(R.id.friend_name)
    TextView friendName;
    @BindView(R.id.image_new_friend)
    ImageView imageNewFriend;
    @BindView(R.id.friends_greating_count)
    TextView friends_greating_count;
    @BindView(R.id.friend_layout)
    RelativeLayout friendLayout;
    @BindView(R.id.boomoji_add_friend)
    ImageView boomoji_add_friend;

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_FRIEND;
    }

    @Override
    public int layout() {
        return R.layout.view_friend_fragment_item;
    }

    @Override
    public void convert(BaseViewHolder holder, NormalMultipleEntity data, int position) {
        friendHeadicon = holder.getView(R.id.friend_headicon);
        relNewFriend = holder.getView(R.id.rel_newFriend);
        friendName = holder.getView(R.id.friend_name);
        imageNewFriend = holder.getView(R.id.image_new_friend);
        friends_greating_count = holder.getView(R.id.friends_greating_count);
        friendLayout = holder.getView(R.id.friend_layout);
        boomoji_add_friend = holder.getView(R.id.boomoji_add_friend);

        DisplayMetrics dm = BooMojiApplication.getAppContext().getResources().getDisplayMetrics();
        // Tile side is a quarter of the screen width minus 50 px, e.g. 1080 / 4 - 50 = 220.
        int width = dm.widthPixels / 4 - 50;
        ViewGroup.LayoutParams layoutParams = relNewFriend.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        relNewFriend.setLayoutParams(layoutParams);

        // data.content must be a BoomojiList, or the cast throws.
        BoomojiList business = (BoomojiList) data.content;
        // getMoji() must be non-null for every entry, including the add-friend tile.
        String icon = business.getMoji().getIcon();
        String nickname = business.getNickname();
        String username = business.getUsername();
        String remarkName = business.getRemarkName();
        // Display name priority: remark name, then nickname, then username; null or empty values
        // are skipped, and if all are missing the name is empty.
        String chatName = "";
        if (remarkName != null && !remarkName.equals("")) {
            chatName = remarkName;
        } else if (nickname != null && !nickname.equals("")) {
            chatName = nickname;
        } else if (username != null && !username.equals("")) {
            chatName = username;
        }
        // getBooid() must be non-null; an empty string marks the add-friend tile.
        if (!business.getBooid().equals("")) {
            boomoji_add_friend.setVisibility(View.GONE);
            friendHeadicon.setVisibility(View.VISIBLE);
            friendName.setText(chatName);
            // Bubble only for a positive unread count; zero or negative hides it.
            if(business.getUnreadMsgCount()>0){
                imageNewFriend.setVisibility(View.VISIBLE);
                imageNewFriend.setImageResource(R.drawable.friend_message_bubble);
            }else{
                imageNewFriend.setVisibility(View.GONE);
            }
            EaseUserUtils.setInviteUserAvatar(friendLayout.getContext(), icon, friendHeadicon);
        } else {
            // The add-friend branch resets every view it touches, since a recycled holder may
            // still show a friend's state.
            friendLayout.setVisibility(View.VISIBLE);
            friendName.setVisibility(View.VISIBLE);
            friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_add_frd));
            boomoji_add_friend.setVisibility(View.VISIBLE);
            friendHeadicon.setVisibility(View.GONE);
            imageNewFriend.setVisibility(View.GONE);
            friends_greating_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        BoomojiList boomojiList = (BoomojiList) data.content;
        // Shared debounce; the time is recorded only for friend taps, not for add-friend taps.
        if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME)) {
            return;
        }
        if (!boomojiList.getBooid().equals("")) {
            PageJumpUtil.mLastClickTime = System.currentTimeMillis();
            FriendsUtil friendsUtil = new FriendsUtil();
            // A flag of 1 is reset to 0 on tap.
            if (boomojiList.getIsJsonChange() == 1) {
                boomojiList.setIsJsonChange(0);
                NormalMultipleEntity normalMultipleEntity = new NormalMultipleEntity(NormalMultipleEntity.SINGLE_FRIEND, boomojiList);


            }
        } else {  //加好友
            // Uses the last bound row's layout for its context, which is the same activity for
            // every row.
            PageJumpUtil.jumpAddFriendActivity(friendLayout.getContext());
        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        return true;
    }
}
