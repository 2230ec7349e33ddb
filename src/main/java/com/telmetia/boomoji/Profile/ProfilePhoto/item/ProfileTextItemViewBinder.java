/*
 * Provides a list binder for TextModel items that inflates the item_profile_text layout. Binding
 * puts no data from the model on the view, so each row shows the layout as inflated. The holder
 * keeps no view references.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.TextModel;
import com.telmetia.boomoji.R;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class ProfileTextItemViewBinder extends ItemViewBinder<TextModel, ProfileTextItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_profile_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, final @NonNull TextModel model) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Loads a local file into the image view with Glide and shows the placeholder drawable until
     * the image is ready. Null or empty paths are ignored.
     */
    private void loadProfile(AppCompatImageView sdvProfile, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(sdvProfile.getContext())
                    .load(new File(url))
                    .placeholder(R.drawable.profile_placehold)
                    .into(sdvProfile);
        }
    }



}
