/*
 * Binds TextContactItem rows of a MultiType list. Each holder inflates the same
 * view_mobile_item_empty layout as EmptyItemViewBinder, and binding copies the item's contact text
 * into friends_title.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Draws the no-results row of a contacts search.
 */
public class TextContactItemViewBinder extends ItemViewBinder<TextContactItem, TextContactItemViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Shares the empty row's layout, so the no-results text looks the same; false leaves
        // adding the view to the RecyclerView.
        View view = inflater.inflate(R.layout.view_mobile_item_empty, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull TextContactItem item) {
        holder.title.setText(item.contact);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @NonNull private final TextView title;

        Holder(@NonNull View itemView) {
            super(itemView);
            // Found once when the holder is made and reused on every bind.
            title = itemView.findViewById(R.id.friends_title);
        }
    }
}
