/*
 * Binds one game entry to a grid item in a MultiType list. Glide loads the item's icon into
 * sdvImage, and the outcome of that load decides what the item shows and whether it can be
 * clicked. On failure the item gets a gray background and the placeholder view is shown. On
 * success the placeholder is hidden and a click listener is attached that forwards to the
 * GameItemClickListeren given to the constructor; if that listener is null, clicks are dropped.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverGameItemViewBinder extends ItemViewBinder<TabGameModel, DiscoverGameItemViewBinder.ViewHolder> {

    /**
     * Receiver for taps on a loaded game icon; it is checked for null at click time.
     */
    private final GameItemClickListeren gameItemClickListeren;

    public DiscoverGameItemViewBinder (GameItemClickListeren listeren){
        this.gameItemClickListeren = listeren;
    }

    public interface  GameItemClickListeren{
        void  ongameItemClick(View view , TabGameModel tabGameModel , int position);
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed only so the layout params from the XML are kept.
        View root = inflater.inflate(com.telmetia.boomoji.R.layout.item_discover_game_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TabGameModel discoverGameItem) {
        // Because views are recycled, each bind must reset both the click listener and the
        // placeholder. The listener is cleared here and both listener callbacks reset the rest,
        // so a reused holder never keeps the previous item's state.
        holder.sdvImage.setOnClickListener(null);
        // SOURCE keeps the downloaded original in Glide's disk cache rather than transformed
        // copies, so binding the same icon again reads it from disk instead of the network.
        Glide.with(holder.itemView.getContext())
                .load(discoverGameItem.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean  onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Logger.d("==onResourceReady== gif 异常:");
                        holder.sdvImage.setOnClickListener(null);
                        holder.sdvImage.setBackgroundColor(BooMojiApplication.getAppContext().getResources().getColor(com.telmetia.boomoji.R.color.placegray));
                        holder.sdvPlaceImage.setVisibility(View.VISIBLE);
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target after this callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Logger.d("==onResourceReady== gif 加载成功:");
                        // Clears the gray background that a failed earlier load may have left on
                        // this reused view.
                        holder.sdvImage.setBackgroundColor(BooMojiApplication.getAppContext().getResources().getColor(com.telmetia.boomoji.R.color.transparent));
                        holder.sdvPlaceImage.setVisibility(View.GONE);
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click is passed on only when a listener exists and
                                // DevUtil.isClickAllowed() allows it. The position is always passed
                                // as 0, so receivers should not rely on it.
                                if (gameItemClickListeren != null && DevUtil.isClickAllowed()) {
                                    gameItemClickListeren.ongameItemClick(holder.sdvImage, discoverGameItem, 0);
                                }
                            }
                        });
                        // Returning false lets Glide still set the drawable into sdvImage itself.
                        return false;
                    }
                }).into(holder.sdvImage);
    }

    /**
     * Loads the icon with Glide's default options and no listener, and does nothing when the icon
     * is null.
     */
    private void loadProfile( ImageView imageView, TabGameModel discoverGameItem) {
        if (discoverGameItem.getIcon() != null) {
            Glide.with(imageView.getContext())
                    .load(discoverGameItem.getIcon())
                    .into(imageView);
        }
    }

    /**
     * Static, so it holds no reference to the binder; its fields are filled by the generated
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.telmetia.boomoji.R.id.sdv_image)
        ImageView sdvImage;

        @BindView(com.telmetia.boomoji.R.id.sdv_place_image)
        ImageView sdvPlaceImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
