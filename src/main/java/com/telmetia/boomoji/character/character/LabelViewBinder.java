/*
 * Binds Label items in a RecyclerView list, loading each label's image from its URL into the
 * item's banner view with Glide.
 */
package com.telmetia.boomoji.character.character;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.model.Label;
import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class LabelViewBinder extends ItemViewBinder<Label, LabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_character_label, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Label label) {

        // The image loads asynchronously, so it can appear after the bind returns; loading into a
        // reused holder's view replaces any request still pending for that view.
        Glide.with(holder.itemView.getContext()).load(Uri.parse(label.getUrl())).into(holder.banner);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView banner;
        private AppCompatTextView name;

        ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.character_banner_aciv);
            name = itemView.findViewById(R.id.character_actv);
        }
    }
}
