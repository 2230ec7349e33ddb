/*
 * Keeps the selected tab as an index in the adapter, not in the group data. Binding compares each
 * position with it to set the selected state and opacity. A tap moves the index, rebinds every row
 * and then tells the listener.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.grouplensdata;

import java.util.ArrayList;

/**
 * The lens group tabs of the AR camera: one icon per group, the selected one at full opacity. A
 * tap selects the group and hands it to the listener.
 */
public class BottomLensTabAdapter extends RecyclerView.Adapter<BottomLensTabAdapter.TabHolder> {

    public interface OnItemClickListener {
        void onItemClick(grouplensdata data, int position);
    }

    private ArrayList<grouplensdata> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * setList does not reset this index; one past the end marks no tab.
     */
    private int mSelIndex = 0;

    public void setList(ArrayList<grouplensdata> list) {
        mList = list != null ? list : new ArrayList<grouplensdata>();
        notifyDataSetChanged();
    }

    /**
     * No rebind is triggered here, so call it before setList or notify the adapter yourself.
     */
    public void setselindex(int selindex) {
        this.mSelIndex = selindex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lens_tab, parent, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        grouplensdata data = mList.get(position);
        // With no group or an empty icon, no image is set, and the holder keeps any image it
        // already had.
        if (data.group != null && !TextUtils.isEmpty(data.group.icon)) {
            holder.sdvImage.setImageURI(data.group.icon);
        }
        // The selected flag lets state-list drawables of the row mark the tab, alongside the
        // opacity.
        holder.itemView.setSelected(position == mSelIndex);
        holder.sdvImage.setAlpha(position == mSelIndex ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row in the middle of removal gives NO_POSITION and is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelIndex = pos;
                // A full rebind is needed because both the old and the new tab change look.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvImage;

        TabHolder(View itemView) {
            super(itemView);
            sdvImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        }
    }
}
