/*
 * MultiType item binder that shows each Banner as the keyboard footer layout. It makes the whole
 * row clickable with a single listener given at construction.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<Banner, BannerViewBinder.ViewHolder> {

    /**
     * Shared by every bound row, so one handler serves all footers.
     */
    public final View.OnClickListener onClickListener;

    public BannerViewBinder(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected BannerViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.stickers_keyboard_footer, parent, false);
        return new BannerViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewBinder.ViewHolder holder, @NonNull Banner item) {
        // Banner carries no data, so binding only attaches the click listener.
        holder.itemView.setOnClickListener(onClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
