/*
 * Shows friends in a RecyclerView, one view_friend_fragment_item row per BoomojiList entry. An
 * entry with an empty booid is drawn as an add-friend button instead of a friend. Callers replace,
 * append or swap entries through setData, addData, setPositionData and setDataList, and each sends
 * the matching RecyclerView change notice so onBindViewHolder redraws the affected rows. Clicks
 * are throttled through the static PageJumpUtil.mLastClickTime, which WhItemViewBinder also
 * writes.
 */
package com.telmetia.boomoji.Friends.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.RotationView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.pubnubsdk.util.LOGUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class FriendAdapter extends RecyclerView.Adapter {

    private Items items;
    private Context context;
    private boolean scrollState = false;
    /**
     * Holds the rows. setData swaps in the caller's own list object, and the add methods append
     * into whichever list is current.
     */
    private List<BoomojiList> list = new ArrayList<>();
    private BoomojiList mBoomojiList = new BoomojiList();

    /**
     * Stores the list by reference without copying it, so later changes the caller makes only show
     * after another notify call. An unmodifiable list passed here makes a later addData throw.
     */
    public void setData(List<BoomojiList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setScrolling(boolean scrollStates){
        this.scrollState = scrollStates;
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it skip the adapter's change
     * notices.
     */
    public List<BoomojiList> getDataList(){
        return list;
    }

    /**
     * Replaces one row in place and rebinds only that row. position must be within 0..size-1, or
     * List.set throws.
     */
    public  void setDataList(int position,BoomojiList boomojiList){
        list.set(position,boomojiList);
        notifyItemChanged(position);
    }

    public FriendAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_friend_fragment_item,parent,false);
        view.setLayoutParams(view.getLayoutParams());
        return new HeadHolder(view);
    }

    /**
     * Appends to the end and reports only the new range, so existing rows keep their views. For
     * example, 10 rows plus 4 new ones notify an insert at 10 with count 4, and an empty input
     * notifies count 0.
     */
    public void addData(List<BoomojiList> list){
        int rangeStart = this.list.size();
        this.list.addAll(list);
        int rangeEnd = this.list.size();
        Log.e("addData","...showInvite....load data   ---- rangeStart：  "+rangeStart+"     rangeEnd  ： "+rangeEnd);
        notifyItemRangeInserted(rangeStart,rangeEnd - rangeStart);
    }

    public void setPositionData(List<BoomojiList> list){
        int rangeStart = this.list.size();
        this.list.addAll(list);
        int rangeEnd = this.list.size();
        Log.e("addData","...showInvite....load data   ---- rangeStart：  "+rangeStart+"     rangeEnd  ： "+rangeEnd);
        notifyItemRangeInserted(rangeStart,rangeEnd - rangeStart);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeadHolder myHolder = (HeadHolder) holder;
        // The tile side is a quarter of the screen width minus 50 pixels, recomputed on every
        // bind. On a 1080-pixel-wide screen that is 1080 / 4 - 50 = 220 pixels, used for both
        // width and height.
        int mWidth = BooMojiApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int screenWidth = mWidth / 4 - 50;
        ViewGroup.LayoutParams params = myHolder.relNewFriend.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        myHolder.relNewFriend.setLayoutParams(params);

        final BoomojiList msg = list.get(position);
        String icon = msg.getMoji().getIcon();
        String nickname = msg.getNickname();
        String mobile = msg.getUsername();
        String remarkName = msg.getRemarkName();
        // The shown name falls back from remarkName to nickname to username, skipping null or
        // empty values. For example, an empty remark and the nickname "Ann" give "Ann", and all
        // three empty give an empty name.
        String booName;
        if (remarkName != null && !remarkName.equals("")) {
            booName = remarkName;
        } else if (nickname != null && !nickname.equals("")) {
            booName = nickname;
        } else if (mobile != null && !mobile.equals("")) {
            booName = mobile;
        } else {
            booName = "";
        }

        // The spinner follows the entry's showLoading flag on every bind, so a recycled view never
        // keeps the previous entry's rotation.
        if ( msg.isShowLoading())
            myHolder.friendsGreetingLoadingRv.startRotation();
        else
            myHolder.friendsGreetingLoadingRv.stopRotation();

        LOGUtil.e("FriendAdapter==+booName==  "+booName + "msg.getUnreadMsgCount()== "+msg.getUnreadMsgCount());

        // A non-empty booid marks a real friend. The empty string marks the add-friend tile, which
        // hides the avatar and badge and shows the localized add-friend label.
        if (!msg.getBooid().equals("")) {
            myHolder.boomojiAddFriend.setVisibility(View.GONE);
            myHolder.friendHeadicon.setVisibility(View.VISIBLE);
            myHolder.friendName.setText(booName);
            int isGreating = msg.getIs_boomoji_greating_count();
            // Counts from 1 to 99 show the number itself, and anything above shows "99+", so 150
            // displays as "99+". Zero or less hides the badge, and the new-friend image is hidden
            // in every branch.
            if (isGreating > 0) {
                myHolder.friendsGreatingCount.setVisibility(View.VISIBLE);
                if (msg.getIs_boomoji_greating_count() > 0 && msg.getIs_boomoji_greating_count() <= 99) {
                    myHolder.friendsGreatingCount.setText(msg.getIs_boomoji_greating_count() + "");
                    myHolder.imageNewFriend.setVisibility(View.GONE);
                } else if (msg.getIs_boomoji_greating_count() > 99) {
                    myHolder.friendsGreatingCount.setText("99+");
                    myHolder.imageNewFriend.setVisibility(View.GONE);
                }
                myHolder.imageNewFriend.setVisibility(View.GONE);
            } else {
                myHolder.friendsGreatingCount.setVisibility(View.GONE);
                myHolder.imageNewFriend.setVisibility(View.GONE);
            }
            EaseUserUtils.setInviteUserAvatar(myHolder.friendLayout.getContext(), icon, myHolder.friendHeadicon);
        } else {
            myHolder.friendLayout.setVisibility(View.VISIBLE);
            myHolder.friendName.setVisibility(View.VISIBLE);
            myHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_add_frd));
            myHolder.boomojiAddFriend.setVisibility(View.VISIBLE);
            myHolder.friendHeadicon.setVisibility(View.GONE);
            myHolder.imageNewFriend.setVisibility(View.GONE);
            myHolder.friendsGreatingCount.setVisibility(View.GONE);
        }



        // Each bind installs a new listener in place of the old one. It reads the row at the
        // position captured at bind time and ignores taps that arrive within
        // PageJumpUtil.CLICK_TIME of the last recorded tap.
        myHolder.relNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoomojiList boomojiList =list.get(position);
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) return;
                if (!boomojiList.getBooid().equals("")) {

                    // Only friend taps record the tap time. Add-friend taps pass the throttle
                    // check but leave the timestamp unchanged.
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();

                    //Friend item: open the greeting page
                    FriendHomeBean friendHomeBean = new FriendHomeBean();
                    friendHomeBean.setBooid(boomojiList.getBooid());
                    friendHomeBean.setUsername(boomojiList.getUsername());
                    friendHomeBean.setFriend_type(OpenType.contacts);
                    friendHomeBean.setMessageCount(boomojiList.getUnreadMsgCount());
                    friendHomeBean.setGreetingPosition(position);
                    // The opened page receives the friend's booid, username, unread count and row
                    // position as one JSON string.
                    String beanJson = JSON.toJSONString(friendHomeBean);

                    FriendsUtil friendsUtil = new FriendsUtil();
                    // An isJsonChange value of 1 is reset to 0 and triggers uploadBooFriendInvite
                    // for this booid before the page opens, so each set flag causes one upload.
                    if (boomojiList.getIsJsonChange() == 1) {
                        boomojiList.setIsJsonChange(0);
                        friendsUtil.uploadBooFriendInvite(boomojiList.getBooid(), false);

                    }
                    // Friends with pending greetings open the greeting play page, and others open
                    // the greeting show page.
                    if (boomojiList.getIs_boomoji_greating_count() > 0) {
                        PageJumpUtil.jumpGreetingPlayActivity(myHolder.friendLayout.getContext(), beanJson);
                    } else {
                        PageJumpUtil.jumpGreetingShowActivity(myHolder.friendLayout.getContext(), beanJson);
                    }
                } else {//Add a friend button
                    PageJumpUtil.jumpAddFriendActivity(myHolder.friendLayout.getContext());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<BoomojiList> getItemList() {
        return list;
    }

    /**
     * Holds the eight views of one row. ButterKnife.bind fills these fields through
     * FriendAdapter$HeadHolder_ViewBinding, so they must stay non-private.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_headicon)
        ImageView friendHeadicon;
        @BindView(R.id.boomoji_add_friend)
        RelativeLayout boomojiAddFriend;
        @BindView(R.id.friends_greeting_loading_rv)
        RotationView friendsGreetingLoadingRv;
        @BindView(R.id.rel_newFriend)
        RelativeLayout relNewFriend;
        @BindView(R.id.friend_name)
        TextView friendName;
        @BindView(R.id.image_new_friend)
        ImageView imageNewFriend;
        @BindView(R.id.friends_greating_count)
        TextView friendsGreatingCount;
        @BindView(R.id.friend_layout)
        RelativeLayout friendLayout;


        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
