/*
 * Holds the views of one suggestion row, filled by ButterKnife.bind from the item view, so each id
 * named in @BindView must exist in the inflated row layout. The fields are public because
 * SuggestionAllAdapter sets their text, listeners and visibility directly.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class CommonRcViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.boochat_my_layout)
    public LinearLayout layout;
    @BindView(R.id.boochat_my_newfriendicon_button)
    public TextView newfriendiconButton;
    @BindView(R.id.boochat_my_newfriends_headicon)
    public AvatarImageView headIcon;
    @BindView(R.id.boochat_my_newfriends_name)
    public TextView name;
    @BindView(R.id.boochat_my_newfriends_contact)
    public TextView contact;
    @BindView(R.id.progressBarNewfriendicon)
    public ProgressBar progressBarNewfriendicon;
    public CommonRcViewHolder(View itemView) {
        super(itemView);
        // Runs in the constructor so the fields are set before the adapter binds the row.
        ButterKnife.bind(this, itemView);
    }
}
