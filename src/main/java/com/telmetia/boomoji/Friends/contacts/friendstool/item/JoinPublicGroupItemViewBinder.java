/*
 * Draws the row for a JoinPublicGroupItem in a multi-type RecyclerView list. onCreateViewHolder
 * inflates the join-group row into a GroupHolder, whose icon and name fields ButterKnife fills.
 * onBindViewHolder sets the public-group icon and attaches a click listener. The listener drops
 * any tap that comes within 1000 ms of the last accepted one.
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

public class JoinPublicGroupItemViewBinder extends ItemViewBinder<JoinPublicGroupItem, JoinPublicGroupItemViewBinder.GroupHolder> {

    /**
     * Last accepted tap time in milliseconds. It is kept per binder instance and so is shared by
     * all the rows it draws; it starts at 0, so the first tap always passes.
     */
    private long mLastClickTime = 0;
    private int page;

    public JoinPublicGroupItemViewBinder(int page) {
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
    protected void onBindViewHolder(@NonNull GroupHolder holder, @NonNull JoinPublicGroupItem joinGroup) {
        holder.publicGroupJoinIv.setImageResource(R.drawable.group_icon_publicgroup);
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


    /**
     * JoinPublicGroupItemViewBinder$GroupHolder_ViewBinding fills these fields when
     * ButterKnife.bind runs in the constructor.
     */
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
