/*
 * Draws the row for a JoinInviteGroupCodeItem in a multi-type RecyclerView list.
 * onCreateViewHolder inflates the join-group row into a GroupHolder, whose fields ButterKnife
 * fills. onBindViewHolder sets the invite-code icon and attaches a click listener to the whole
 * row. The listener ignores any tap that comes within one second of the last accepted tap, using a
 * timestamp kept on the binder.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

public class JoinInviteGroupCodeItemViewBinder extends ItemViewBinder<JoinInviteGroupCodeItem, JoinInviteGroupCodeItemViewBinder.GroupHolder> {

    /**
     * Time of the last accepted tap in milliseconds. A single value serves every row this binder
     * draws, so a tap on one row blocks taps on all others for the next second; it starts at 0, so
     * the first tap passes.
     */
    private long mLastClickTime = 0;
    private int page;

    public JoinInviteGroupCodeItemViewBinder(int page) {
        this.page = page;

    }

    @NonNull
    @Override
    protected GroupHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_join_public_group_item, parent, false);
        return new GroupHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull GroupHolder holder, @NonNull JoinInviteGroupCodeItem groupCodeItem) {
        // JoinPublicGroupItemViewBinder inflates the same layout, so this icon is what sets the
        // two rows apart.
        holder.publicGroupJoinIv.setImageResource(R.drawable.group_icon_invitecode);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.publicGroupJoinIv)
        ImageView publicGroupJoinIv;
        @BindView(R.id.tname)
        TextView tname;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
