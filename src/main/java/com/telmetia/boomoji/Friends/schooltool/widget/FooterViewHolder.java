/*
 * Holds the footer row's label, spinner and container, which loadDataFooter toggles to show
 * loading or to hide the footer. ButterKnife.bind fills them from the inflated footer layout.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_foot)
    public TextView tv_foot;
    @BindView(R.id.progressBar3)
    public ProgressBar progressBar3;
    @BindView(R.id.footer_layout)
    public RelativeLayout footer_layout;


    public FooterViewHolder(View headerView) {
        super(headerView);
        ButterKnife.bind(this, headerView);
    }
}
