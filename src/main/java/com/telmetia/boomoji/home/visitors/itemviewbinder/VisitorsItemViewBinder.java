/*
 * Renders one visitor entry in a MultiType list and routes taps to a listener supplied at
 * construction. Each row shows an avatar or placeholder, a display name, the visit time, and
 * greeting and home streak badges. onCreateViewHolder inflates the row, and ViewHolder binds its
 * views once. onBindViewHolder refills those views for each item and replaces the click listeners,
 * since holders are reused across items. A row tap calls onVisitorClick with booid and username,
 * and a badge tap calls onfriendClick with the whole item. All taps pass through
 * DevUtil.isClickAllowed and are dropped when the listener is null.
 */
package com.telmetia.boomoji.home.visitors.itemviewbinder;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.friendhome.widget.StrokeTextView;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import me.drakeet.multitype.ItemViewBinder;

public class VisitorsItemViewBinder extends ItemViewBinder<VisitorsListModel.UsersBean, VisitorsItemViewBinder.ViewHolder> {


    /**
     * May be null, and every click handler checks it before calling.
     */
    private final VisitorItemClickListener visitorsItemViewBinder;


    /**
     * A row tap reports onVisitorClick and a badge tap reports onfriendClick.
     */
    public interface VisitorItemClickListener {
        void onVisitorClick(String booId, String name);

        void onfriendClick(VisitorsListModel.UsersBean object);


    }

    public VisitorsItemViewBinder(VisitorItemClickListener visitorsItemViewBinder) {
        this.visitorsItemViewBinder = visitorsItemViewBinder;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_visitors, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitorsListModel.UsersBean item) {
        String avatar = item.getAvatar();
        // With no avatar the placeholder is shown; name, time and badges are set either way.
        if (avatar != null) {
            EaseUserUtils.setInviteUserAvatar(holder.friendsHeadicon.getContext(), avatar, holder.friendsHeadicon);
        } else {
            holder.friendsHeadicon.setImageResource(R.drawable.profile_placehold);
        }
        String userName = "";
        // The font is loaded from assets on every bind and applied to both badges.
        Typeface name = Typeface.createFromAsset(BooMojiApplication.getAppContext().getAssets(), "fonts/avenir_text.ttf");
        holder.text_greeting_count.setTypeface(name);
        holder.text_home_count.setTypeface(name);
        // A non-empty nickname wins, then a non-empty username, else the empty string. A nickname
        // of "" with a username of "u1" shows "u1".
        if (item.getNickname() != null && !item.getNickname().equals("")) {
            userName = item.getNickname();
        } else if (item.getUsername() != null && !item.getUsername().equals("")) {
            userName = item.getUsername();
        }

        holder.tvFriendsname.setText(userName);
        holder.tvVisitorTime.setText(DevUtil.vistorToDate(item.getTimestamp()));
        // Badges appear only for streaks above 1 and are capped at "x99": 5 shows "x5", 150 shows
        // "x99", and 1 hides the badge. The explicit GONE clears a VISIBLE state left by the
        // holder's previous item.
        if (item.getBj_streaks().getGreeting() > 1) {
            if (item.getBj_streaks().getGreeting() > 99){
                holder.text_greeting_count.setVisibility(View.VISIBLE);
                holder.text_greeting_count.setText("x" + "99");
            } else {
                holder.text_greeting_count.setVisibility(View.VISIBLE);
                holder.text_greeting_count.setText("x" + item.getBj_streaks().getGreeting());
            }
        } else {
            holder.text_greeting_count.setVisibility(View.GONE);
        }
        // Same rule and cap as the greeting badge, applied to the home streak.
        if (item.getBj_streaks().getHome() > 1) {
            if (item.getBj_streaks().getHome() > 99){
                holder.text_home_count.setVisibility(View.VISIBLE);
                holder.text_home_count.setText("x" + "99");
            } else {
                holder.text_home_count.setVisibility(View.VISIBLE);
                holder.text_home_count.setText("x" + item.getBj_streaks().getHome());
            }
        } else {
            holder.text_home_count.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind so they capture this item rather than the holder's
        // previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClickAllowed gates each tap so quick repeats do not fire several callbacks.
                if (null != visitorsItemViewBinder && DevUtil.isClickAllowed()) {
                    // Passes username, not the nickname chosen for display above.
                    visitorsItemViewBinder.onVisitorClick(item.getBooid(), item.getUsername());
                }
            }
        });
        // Both badges report the same callback with the full item.
        holder.text_greeting_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != visitorsItemViewBinder && DevUtil.isClickAllowed()) {
                    visitorsItemViewBinder.onfriendClick(item);
                }
            }
        });
        holder.text_home_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != visitorsItemViewBinder && DevUtil.isClickAllowed()) {
                    visitorsItemViewBinder.onfriendClick(item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friends_headicon)
        ImageView friendsHeadicon;
        @BindView(R.id.tv_visitor_time)
        TextView tvVisitorTime;
        @BindView(R.id.tv_friends_name)
        TextView tvFriendsname;
        @BindView(R.id.ll_home_title)
        RelativeLayout ll_home_title;
        @BindView(R.id.text_home_count)
        StrokeTextView text_home_count;
        @BindView(R.id.text_greeting_count)
        StrokeTextView text_greeting_count;
        @BindView(R.id.rel_friend_ship)
        RelativeLayout rel_friend_ship;

        /**
         * Binding happens once per holder here, so onBindViewHolder can use the fields directly.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
