/*
 * Draws a TextItem title as a section row in a RecyclerView list. onCreateViewHolder inflates the
 * row, and TextHolder finds its title view directly by id. onBindViewHolder then styles and fills
 * that view according to the page given to the constructor.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

public class TextItemViewBinder extends ItemViewBinder<TextItem, TextItemViewBinder.TextHolder> {
    private int page;

    public TextItemViewBinder(int page) {
        this.page = page;
    }

    @NonNull
    @Override
    protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_mobile_item_text, parent, false);
        return new TextHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextHolder holder, @NonNull TextItem e) {

        // Color and bold are set in every branch because a recycled row keeps its previous paint.
        // Page 1 or 3 gives bold m29CE85, page 0 gives bold m33AEFF, and any other page, such as
        // 2, gives plain m29CE85.
        if(page ==3||page==1){
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.m29CE85));
            holder.title.getPaint().setFakeBoldText(true);
        }else if(page ==0){
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.m33AEFF));
            holder.title.getPaint().setFakeBoldText(true);
        }
        else{
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.m29CE85));
            holder.title.getPaint().setFakeBoldText(false);
        }

        holder.title.setText(e.title);

        // On each bind, logs the holder's adapter position and the adapter at error level.
        LOGUtils.LOGE("position: "+getPosition(holder));
        LOGUtils.LOGE("adapter: "+getAdapter());
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        @NonNull private final TextView title;

        TextHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.friends_title);

        }
    }
}
