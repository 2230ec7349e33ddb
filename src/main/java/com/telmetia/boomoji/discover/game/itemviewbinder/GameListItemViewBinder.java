/*
 * Renders each TabGameModel in the game list as an image that Glide loads from its icon, with a
 * placeholder view shown until the load settles. The load outcome decides whether the item is
 * interactive. On success the placeholder hides, the background turns transparent and a click
 * listener forwards taps to the GameItemClickListeren. On failure the placeholder stays over a
 * gray background and any listener is removed. GameListActivity implements the interface and
 * passes itself when it registers this binder with the adapter.
 */
package com.telmetia.boomoji.discover.game.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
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

public class GameListItemViewBinder extends ItemViewBinder<TabGameModel, GameListItemViewBinder.ViewHolder> {
    /**
     * May be null; the click handler checks it before forwarding.
     */
    private final GameItemClickListeren gameItemClickListeren;

    public GameListItemViewBinder(GameItemClickListeren gameItemClickListeren) {
        this.gameItemClickListeren = gameItemClickListeren;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View root = inflater.inflate(R.layout.item_game_list_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TabGameModel discoverGameItem) {
        holder.sdvImage.setOnClickListener(null);
        holder.sdvPlaceImage.setVisibility(View.VISIBLE);

        // Holders are recycled, so both callbacks set the listener, placeholder and background
        // explicitly instead of inheriting the previous item's state. SOURCE caches the downloaded
        // original rather than resized copies.
        Glide.with(holder.itemView.getContext()).load(discoverGameItem.getIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Logger.d("==onResourceReady== gif 异常:");
                        holder.sdvImage.setOnClickListener(null);
                        holder.sdvPlaceImage.setVisibility(View.VISIBLE);
                        holder.sdvImage.setBackgroundColor(BooMojiApplication.getAppContext().getResources().getColor(R.color.placegray));
                        // Returning false lets Glide carry on with its normal handling after this
                        // callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        Logger.d("==onResourceReady== gif 加载成功:");

                        holder.sdvImage.setBackgroundColor(BooMojiApplication.getAppContext().getResources().getColor(R.color.transparent));
                        holder.sdvPlaceImage.setVisibility(View.GONE);
                        // Only clickable once the image has loaded
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // isClickAllowed gates repeated taps, and the index passed on is
                                // always 0 here, not the adapter position.
                                if (gameItemClickListeren != null && DevUtil.isClickAllowed()) {
                                    gameItemClickListeren.ongameItemClick(holder.sdvImage, discoverGameItem, 0);
                                }
                            }
                        });
                        return false;
                    }
                }).into(holder.sdvImage);

    }

    private void loadProfile(ImageView sdvImage, TabGameModel icon) {
        if (icon.getIcon() != null) {
            Glide.with(sdvImage.getContext()).load(icon.getIcon()).into(sdvImage);
        }
    }

    /**
     * Holds the two image views that ButterKnife finds in item_game_list_item; the Glide callbacks
     * read them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        ImageView sdvImage;
        @BindView(R.id.sdv_place_image)
        ImageView sdvPlaceImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for taps on a loaded item; it receives the tapped image view, its model and an
     * index.
     */
    public interface GameItemClickListeren {

        void ongameItemClick(View sdvImage, TabGameModel discoverGameItem, int i);
    }
}
