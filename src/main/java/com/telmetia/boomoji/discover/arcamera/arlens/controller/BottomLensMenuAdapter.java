/*
 * Draws each lens row from the fields of its lens object and leaves all state changes to the
 * listener. A tap does not change issel or the download fields here, so the listener must update
 * the data and rebind. The selected badge of the last bound selected row is kept in a field, so
 * setInitView can hide it later.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;

import java.util.ArrayList;

/**
 * The lens menu of the AR camera. Each row shows the lens icon and its state badges: selected
 * (issel above -1), downloading (isload), new (isnew 1), not downloaded (isdownload 0) and failed
 * (isdownload 2). Row 0 is the "no lens" item. A tap hands the lens, its position and the row
 * view to the listener; the row drawn as selected is handed back through selView.
 */
public class BottomLensMenuAdapter extends RecyclerView.Adapter<BottomLensMenuAdapter.LensHolder> {

    public interface OnItemClickListener {
        void onItemClick(lens data, int position, View view);

        void selView(ImageView view);
    }

    /**
     * setList keeps the caller's list object, so the listener's changes to lens fields show on the
     * next bind.
     */
    private ArrayList<lens> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * The selection badge of the most recently bound row with issel above -1; it is replaced on
     * each such bind.
     */
    private ImageView mSelView;

    public void setList(ArrayList<lens> list) {
        mList = list != null ? list : new ArrayList<lens>();
        notifyDataSetChanged();
    }

    /**
     * Forgets the row drawn as selected, for when the menu switches to another tab.
     */
    public void setInitView() {
        if (mSelView != null) {
            mSelView.setVisibility(View.INVISIBLE);
        }
        mSelView = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public LensHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lens_menu, parent, false);
        return new LensHolder(view);
    }

    @Override
    public void onBindViewHolder(final LensHolder holder, int position) {
        final lens data = mList.get(position);
        if (!TextUtils.isEmpty(data.icon)) {
            holder.sdvMenu.setImageURI(data.icon);
        }
        // While a lens loads, its icon is dimmed and the spinner hides the new, failed and
        // download badges.
        holder.sdvMenu.setAlpha(data.isload ? 0.4f : 1f);
        holder.sdvLoading.setVisibility(data.isload ? View.VISIBLE : View.GONE);
        // New and failed badges are checked separately, so a lens with isnew 1 and isdownload 2
        // shows both.
        holder.sdvNew.setVisibility(data.isnew == 1 && !data.isload ? View.VISIBLE : View.GONE);
        holder.sdvError.setVisibility(data.isdownload == 2 && !data.isload ? View.VISIBLE : View.GONE);
        // Example: isdownload 0 and isload false shows the download badge at position 3, but never
        // at position 0, the "no lens" row.
        holder.sdvDownload.setVisibility(position != 0 && data.isdownload == 0 && !data.isload ? View.VISIBLE : View.GONE);
        if (data.issel > -1) {
            mSelView = holder.sdvSel;
            holder.sdvSel.setVisibility(View.VISIBLE);
            // This runs on every bind of a selected row, including when it scrolls back into view,
            // so selView can be called repeatedly for the same badge.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.selView(holder.sdvSel);
            }
        } else {
            holder.sdvSel.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because the bound position may be stale; NO_POSITION during
                // removal skips the tap.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(pos), pos, holder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class LensHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvMenu;
        ImageView sdvSel;
        LensLoadingControl sdvLoading;
        ImageView sdvNew;
        SimpleDraweeView sdvError;
        ImageView sdvDownload;

        LensHolder(View itemView) {
            super(itemView);
            sdvMenu = (SimpleDraweeView) itemView.findViewById(R.id.sdv_menu);
            sdvSel = (ImageView) itemView.findViewById(R.id.sdv_sel);
            sdvLoading = (LensLoadingControl) itemView.findViewById(R.id.sdv_loading);
            sdvNew = (ImageView) itemView.findViewById(R.id.sdv_new);
            sdvError = (SimpleDraweeView) itemView.findViewById(R.id.sdv_error);
            sdvDownload = (ImageView) itemView.findViewById(R.id.sdv_download);
        }
    }
}
