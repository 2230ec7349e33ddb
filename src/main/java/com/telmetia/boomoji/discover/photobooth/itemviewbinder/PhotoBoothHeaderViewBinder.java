/*
 * Renders the single header row of a MultiType list: it inflates item_photo_booth_header and
 * routes taps on its create button and back icon to one PhotoHeaderClickListener passed in by the
 * owner. The PhotoBoothHeader item has no data, so binding only attaches the click handlers. The
 * inner ViewHolder looks up its two views with ButterKnife when it is built.
 */
package com.telmetia.boomoji.discover.photobooth.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothHeader;

import me.drakeet.multitype.ItemViewBinder;

public class PhotoBoothHeaderViewBinder extends ItemViewBinder<PhotoBoothHeader, PhotoBoothHeaderViewBinder.ViewHolder> {

    /**
     * May be null; the click handlers check it on every tap, so taps do nothing without a
     * listener.
     */
    private final PhotoHeaderClickListener photoHeaderClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's params be applied.
        View root = inflater.inflate(R.layout.item_photo_booth_header, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhotoBoothHeader item) {
        // New handlers are set on each bind and replace the earlier ones, so a recycled holder
        // never fires twice.
        holder.btnCreatPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoHeaderClickListener != null)
                    photoHeaderClickListener.onPhotoHeaderClick();
            }
        });
        holder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoHeaderClickListener != null)
                    photoHeaderClickListener.onBackClick();
            }
        });
    }

    /**
     * Callback for the two header actions; the owner of the list implements both.
     */
    public interface PhotoHeaderClickListener {
        public void onPhotoHeaderClick();

        public void onBackClick();
    }


    public PhotoBoothHeaderViewBinder(PhotoHeaderClickListener photoHeaderClickListener) {
        this.photoHeaderClickListener = photoHeaderClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_creat_photo)
        Button btnCreatPhoto;
        @BindView(R.id.iv_tool_bar_left)
        ImageView ivBack;

        ViewHolder(View view) {
            super(view);
            // Fills the two fields below from the view tree; it must run before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
