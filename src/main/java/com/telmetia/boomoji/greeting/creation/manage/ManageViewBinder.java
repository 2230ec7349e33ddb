/*
 * Binds each GreetingInfo to a list row showing its thumbnail and display name, and forwards row
 * taps to the GreetingInfoListener, which ManageActivity implements to refresh that row.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class ManageViewBinder extends ItemViewBinder<GreetingInfo, ManageViewBinder.ViewHolder> {

    /**
     * Receives row taps.
     */
    private final GreetingInfoListener mGreetingInfoListener;

    public ManageViewBinder(GreetingInfoListener greetingInfoListener) {
        mGreetingInfoListener = greetingInfoListener;
    }

    interface GreetingInfoListener {
        void onGreetingClick(GreetingInfo greetingInfo);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_greeting_creation_manage_rv_greetings, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull GreetingInfo greetingInfo) {
        // The thumbnail is loaded with Glide from the file at the first sequence path; a null path
        // or a missing file shows the placeholder instead, so every branch sets an image for the
        // recycled row.
        String firstSequencePath = greetingInfo.getFirstSequencePath();
        if (firstSequencePath != null) {
            File file = new File(firstSequencePath);
            if (file.exists()) {
                Glide.with(viewHolder.itemView.getContext()).load(file).into(viewHolder.avatarAciv);
            } else {
                Glide.with(viewHolder.itemView.getContext()).load(R.drawable.type_placehold).into(viewHolder.avatarAciv);
            }
        } else {
            Glide.with(viewHolder.itemView.getContext()).load(R.drawable.type_placehold).into(viewHolder.avatarAciv);
        }
        // The listener is set again on every bind so that a tap reports the item this recycled row
        // currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            mGreetingInfoListener.onGreetingClick(greetingInfo);
        });
        viewHolder.greetingNameActv.setText(greetingInfo.getShowName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView menuAciv;
        AppCompatImageView avatarAciv;
        AppCompatTextView greetingNameActv;

        /**
         * Looks up the row's views once, when the holder is created.
         */
        ViewHolder(View itemView) {
            super(itemView);
            menuAciv =itemView.findViewById(R.id.greeting_creation_manage_item_menu_aciv);
            avatarAciv = itemView.findViewById(R.id.greeting_creation_manage_item_avatar_aciv);
            greetingNameActv = itemView.findViewById(R.id.greeting_creation_manage_item_name_actv);
        }
    }

}
