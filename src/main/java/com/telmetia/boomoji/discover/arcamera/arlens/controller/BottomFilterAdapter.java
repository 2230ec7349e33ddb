/*
 * The selected flag lives in each FilterModel, and setList keeps the caller's list object rather
 * than copying it. Binding reads that flag to show or hide the tick. A tap rewrites every flag
 * through SetSel, rebinds all rows and only then calls the listener.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.arcamera.arlens.model.FilterModel;

import java.util.ArrayList;

/**
 * The filter list of the AR camera: the filter names from boomoji_effects.plist, one of them
 * marked selected. A tap selects that filter and hands it to the listener.
 */
public class BottomFilterAdapter extends RecyclerView.Adapter<BottomFilterAdapter.FilterHolder> {

    public interface OnItemClickListener {
        void onItemClick(FilterModel model, int position, View view);
    }

    private ArrayList<FilterModel> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setList(ArrayList<FilterModel> list) {
        // A null list becomes an empty one, so getItemCount and SetSel need no null checks.
        mList = list != null ? list : new ArrayList<FilterModel>();
        notifyDataSetChanged();
    }

    /**
     * Marks only the filter at position as selected.
     */
    public void SetSel(int position) {
        // Every flag is rewritten, so an out-of-range position such as -1 clears the selection.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setmIsSel(i == position);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lens_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        FilterModel model = mList.get(position);
        holder.textName.setText(model.getDisplay_name());
        // INVISIBLE rather than GONE keeps the tick's space, so the name does not shift when the
        // selection moves.
        holder.imageSel.setVisibility(model.ismIsSel() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound position can go stale after
                // inserts or removals. NO_POSITION means the row is being removed or laid out
                // again.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Selecting first means the listener receives a model already marked selected.
                SetSel(pos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(pos), pos, holder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        TextView textName;
        ImageView imageSel;

        FilterHolder(View itemView) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.text_des);
            imageSel = (ImageView) itemView.findViewById(R.id.image_select);
        }
    }
}
