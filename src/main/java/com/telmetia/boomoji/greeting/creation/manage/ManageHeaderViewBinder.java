/*
 * Inflates the fixed header row for ManageHeader items in the MultiTypeAdapter; the item carries
 * no data.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

public class ManageHeaderViewBinder extends ItemViewBinder<ManageHeader, ManageHeaderViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.greeting_creation_manager_header, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind, because the header layout is static and the same for every bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ManageHeader item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
