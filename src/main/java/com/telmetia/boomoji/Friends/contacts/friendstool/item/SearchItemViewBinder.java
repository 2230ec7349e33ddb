/*
 * Renders one user search result in a RecyclerView list. onBindViewHolder takes the user from the
 * SearchItem and uses getSearchType to decide whether the remark name, nickname or username
 * matched the search text. It fills the main and secondary lines to show that match, then sets the
 * greeting and home streak counts and the avatar. Tapping either count posts a FriendShipBean on
 * the default EventBus, and tapping the row posts a FriendEvent carrying the constructor's page.
 * All three taps share the one-second debounce timestamp in PageJumpUtil.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.contacts.event.FriendEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchItemViewBinder extends ItemViewBinder<SearchItem, SearchItemViewBinder.SearchHolder> {

    /**
     * Result codes of getSearchType, listed in the order it tests them.
     */
    private static final int REMARKNAME = 1;  //备注
    private static final int NICKNAME = 2; // 昵称
    private static final int USERNAME = 3; //@username

    /**
     * Page index, passed unchanged into each FriendEvent that a row posts.
     */
    private int page;


    public SearchItemViewBinder(int page) {
        this.page = page;
    }

    @NonNull
    @Override
    protected SearchHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_contest_search_item, parent, false);
        return new SearchHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull SearchHolder holder, @NonNull SearchItem searchItem) {
        final EaseUser easeUser = searchItem.easeUser;
        // Only type 1 gets names, streak counters and an avatar. Types 2 and 3 hide the name views
        // and counters and clear the avatar, so a recycled view keeps none of its previous content.
        if (easeUser.getUserType() == 1) {
            String remarkName = easeUser.getRemarkName();
            String nickName = easeUser.getNickname();
            String userName = easeUser.getUsername();

            // Example: remark "Bob", nickname "Anna", search "ANN". The remark does not contain
            // the text but the upper-cased nickname does, so NICKNAME is returned, and the row
            // shows "Bob" with "Nickname:Anna" below it.
            int searchCode = getSearchType(easeUser, searchItem.searchTxt);
            if (searchCode == REMARKNAME) {
                holder.userName.setText(remarkName);
                holder.userMark.setVisibility(View.GONE);
                holder.userName.setVisibility(View.VISIBLE);
            } else if (searchCode == NICKNAME) {
                // The nickname matched, but a non-empty remark still takes the main line, so the
                // matching nickname moves to the secondary line.
                if (remarkName != null && !remarkName.equals("")) {
                    holder.userName.setText(remarkName);
                    holder.userMark.setText("Nickname:"+nickName);
                    holder.userName.setVisibility(View.VISIBLE);
                    holder.userMark.setVisibility(View.VISIBLE);
                } else {
                    holder.userName.setText(nickName);
                    holder.userMark.setVisibility(View.GONE);
                    holder.userName.setVisibility(View.VISIBLE);
                }
            } else if (searchCode == USERNAME) {
                // USERNAME is the fallback when neither name matched, so it is also chosen for
                // users whose remark and nickname are empty. The main line uses the first
                // non-empty of remark and nickname, and the username appears below it prefixed
                // with @.
                if (remarkName != null && !remarkName.equals("")) {
                    holder.userName.setText(remarkName);
                    holder.userMark.setText("@" + userName);
                    holder.userName.setVisibility(View.VISIBLE);
                    holder.userMark.setVisibility(View.VISIBLE);
                } else {
                    if (nickName != null && !nickName.equals("")) {
                        holder.userName.setText(nickName);
                        holder.userMark.setText("@" + userName);
                        holder.userName.setVisibility(View.VISIBLE);
                        holder.userMark.setVisibility(View.VISIBLE);
                    } else {
                        // With no remark and no nickname, the username itself fills the main line
                        // and the secondary line is hidden.
                        holder.userMark.setVisibility(View.GONE);
                        holder.userName.setText(userName);
                        holder.userName.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Counts above 1 are shown as x<count>, capped at x99: 5 shows "x5", 150 shows "x99",
            // and 0 or 1 hides the view.
            if(easeUser.getBjStreaksBean().getGreeting()>1){
                if(easeUser.getBjStreaksBean().getGreeting()>99){
                    holder.text_greeting_count.setVisibility(View.VISIBLE);
                    holder.text_greeting_count.setText("x99");
                }else{
                    holder.text_greeting_count.setVisibility(View.VISIBLE);
                    holder.text_greeting_count.setText("x"+easeUser.getBjStreaksBean().getGreeting());
                }
            }else{
                holder.text_greeting_count.setVisibility(View.GONE);
            }
            // The home count follows the same rule as the greeting count.
            if(easeUser.getBjStreaksBean().getHome()>1){
                if(easeUser.getBjStreaksBean().getHome()>99){
                    holder.text_home_count.setVisibility(View.VISIBLE);
                    holder.text_home_count.setText("x99");
                }else{
                    holder.text_home_count.setVisibility(View.VISIBLE);
                    holder.text_home_count.setText("x"+easeUser.getBjStreaksBean().getHome());
                }
            }else{
                holder.text_home_count.setVisibility(View.GONE);
            }
            EaseUserUtils.setFriendListAvatar(holder.itemView.getContext(), easeUser.getMoji().getIcon(), holder.userAvatar);
        } else if (easeUser.getUserType() == 2) {
            holder.userName.setVisibility(View.GONE);
            holder.userMark.setVisibility(View.GONE);
            holder.text_greeting_count.setVisibility(View.GONE);
            holder.text_home_count.setVisibility(View.GONE);
            holder.userAvatar.setImageDrawable(null);
        } else if (easeUser.getUserType() == 3) {
            holder.userName.setVisibility(View.GONE);
            holder.userMark.setVisibility(View.GONE);
            holder.text_greeting_count.setVisibility(View.GONE);
            holder.text_home_count.setVisibility(View.GONE);
            holder.userAvatar.setImageDrawable(null);
        }
        // Listeners are set again on every bind, replacing those from the row's previous item, so
        // each one closes over the current easeUser.
        holder.text_greeting_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PageJumpUtil.mLastClickTime is a static field shared by every listener in this
                // class and by any other code that updates it, so a tap within 1000 ms of any
                // accepted tap elsewhere is dropped.
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                // The bean copies the user's icon, names, id and both streak counts when the tap
                // happens, not when the row was bound.
                FriendShipBean friendShipBean=new FriendShipBean();
                friendShipBean.setUser_avater(easeUser.getMoji().getIcon());
                friendShipBean.setBoo_name(easeUser.getBooname());
                friendShipBean.setBooid(easeUser.getBooid());
                friendShipBean.setHomeCount(easeUser.getBjStreaksBean().getHome());
                friendShipBean.setGreetingCount(easeUser.getBjStreaksBean().getGreeting());
                EventBus.getDefault().post(friendShipBean);
            }
        });
        // Tapping the home count posts the same bean as the greeting count, so subscribers cannot
        // tell which counter was tapped.
        holder.text_home_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                FriendShipBean friendShipBean=new FriendShipBean();
                friendShipBean.setUser_avater(easeUser.getMoji().getIcon());
                friendShipBean.setBoo_name(easeUser.getBooname());
                friendShipBean.setBooid(easeUser.getBooid());
                friendShipBean.setHomeCount(easeUser.getBjStreaksBean().getHome());
                friendShipBean.setGreetingCount(easeUser.getBjStreaksBean().getGreeting());
                EventBus.getDefault().post(friendShipBean);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < 1000) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                // Type 2 and the constructor's page mark the event. The position is read at tap
                // time through getPosition, so it reflects where the holder sits in the adapter
                // then, not at bind.
                FriendEvent event = new FriendEvent();
                event.setType(2);
                event.setPage(page);
                event.setPosition(getPosition(holder));
                event.setBooid(easeUser.getBooid());
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Tests the remark first, then the nickname. Each is upper-cased and checked with contains
     * against searchtxt as given, and searchtxt itself is not upper-cased, so a search for "ann"
     * does not match "Anna" while "ANN" does. Null or empty names are skipped, and any non-match
     * falls back to USERNAME without testing the username.
     */
    private int getSearchType(EaseUser easeUser, String searchtxt) {
        String remarkName = easeUser.getRemarkName();
        String nickName = easeUser.getNickname();
        if (remarkName != null && !remarkName.equals("") && remarkName.toUpperCase().contains(searchtxt)) {
            return REMARKNAME;   //备注
        }
        if (nickName != null && !nickName.equals("") && nickName.toUpperCase().contains(searchtxt)) {
            return NICKNAME;   // 昵称
        }
        return USERNAME;   // @username
    }

    /**
     * SearchItemViewBinder$SearchHolder_ViewBinding fills these fields when ButterKnife.bind runs
     * in the constructor.
     */
    static class SearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        ImageView userAvatar;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_mark)
        TextView userMark;
        @BindView(R.id.user_head2)
        TextView userHead2;
        @BindView(R.id.text_home_count)
        TextView text_home_count;
        @BindView(R.id.text_greeting_count)
        TextView text_greeting_count;
        @BindView(R.id.rel_friend)
        RelativeLayout rel_friend;

        SearchHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
