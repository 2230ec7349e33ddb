/*
 * Binds one ShoppingCartData row to an item view for the cart's MultiTypeAdapter, showing its icon
 * and price. The icon is loaded with Glide from a URL when the path starts with "http" and from a
 * local file otherwise. Both loads scale with FitCenter and then round the corners with radius 8.
 * A missing local file leaves the placeholder drawable.
 */
package com.telmetia.boomoji.character.shoppingcart;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.ShoppingCartData;
import com.telmetia.boomoji.home.homeunity.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class ShoppingCartViewBinder extends ItemViewBinder<ShoppingCartData, ShoppingCartViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shopping_cart, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShoppingCartData item) {
        // The "http" prefix also matches "https" addresses; any other value is treated as a file
        // path.
        if (item.getIconUrl().startsWith("http")) {
            Glide.with(holder.itemView.getContext()).load(Uri.parse(item.getIconUrl()))
                    .placeholder(R.drawable.placehold)
                    .transform(new BitmapTransformation[]{new FitCenter(BooMojiApplication.getAppContext()), new GlideRoundTransform(BooMojiApplication.getAppContext(), 8)})
                    .into(holder.characterAciv);
        } else {
            // With no matching file, no load happens and the view shows the placeholder.
            if (new File(item.getIconUrl()).exists()) {
                Glide.with(holder.itemView.getContext()).load(new File(item.getIconUrl()))
                        .placeholder(R.drawable.placehold)
                        .transform(new BitmapTransformation[]{new FitCenter(BooMojiApplication.getAppContext()), new GlideRoundTransform(BooMojiApplication.getAppContext(), 8)})
                        .into(holder.characterAciv);
            } else {
                // Clearing cancels any Glide request still bound to this recycled view, so an
                // older item's icon cannot load over the placeholder.
                Glide.clear(holder.characterAciv);
                holder.characterAciv.setImageResource(R.drawable.placehold);
            }
        }
        // Shows the item's price as a plain number; the discount field is not used here.
        holder.countActv.setText(String.valueOf(item.getPrice()));
    }

    /**
     * Caches the icon and price views found in item_shopping_cart so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView characterAciv;
        private AppCompatTextView countActv;

        ViewHolder(View itemView) {
            super(itemView);
            characterAciv = itemView.findViewById(R.id.greeting_creation_option_sdv);
            countActv = itemView.findViewById(R.id.greeting_creation_option_actv);
        }
    }
}
