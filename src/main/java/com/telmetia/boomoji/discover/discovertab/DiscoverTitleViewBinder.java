/*
 * Binds DiscoverTitle items for a multitype RecyclerView list. Each row is inflated from
 * item_title, and ButterKnife fills its views in the ViewHolder. Binding shows the title text and
 * makes a tap anywhere on the row's ConstraintLayout pass the item's type string to the listener
 * given at construction.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverTitleViewBinder extends ItemViewBinder<DiscoverTitle, DiscoverTitleViewBinder.ViewHolder> {

    /**
     * Every bound row shares this listener, and it must be non-null because the click handler
     * calls it without a check.
     */
    private final TitleViewBinderClickListen phototBoothClickListener;

    public interface TitleViewBinderClickListen {
        void onDiscoverTitleClick(String type);
    }

    public DiscoverTitleViewBinder(TitleViewBinderClickListen phototBoothClickListener) {
        this.phototBoothClickListener = phototBoothClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View portrait = inflater.inflate(R.layout.item_title, parent, false);
        return new ViewHolder(portrait);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final DiscoverTitle title) {
        holder.sdvMoreTv.setText(title.getTitle());
        // Each bind sets a new listener that replaces the old one, so a recycled row reports the
        // type of the item it shows now.
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               phototBoothClickListener.onDiscoverTitleClick(title.getType());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_more_photo)
        ImageView sdvMoreImage;

        @BindView(R.id.tv_photo)
        TextView sdvMoreTv;

        @BindView(R.id.cl_title_layout)
        ConstraintLayout constraintLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
