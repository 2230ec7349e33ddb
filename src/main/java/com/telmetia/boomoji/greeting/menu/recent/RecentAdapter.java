/*
 * Fills a RecyclerView with RecentInfo rows taken from a list, inflating one option layout per
 * row. On each bind, if the row's first-sequence path is set and the file exists, Glide loads that
 * file into the image view. The row gets a click listener only once that load succeeds. In every
 * other case the image falls back to a placeholder and the row is not clickable. Every row shows
 * its name, and the position passed to touchPosition gets a highlight background. Clicks go to the
 * listener given to setOnItemClickListener.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.util.FileUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

   /**
    * Starts empty so getItemCount returns 0 before setList is called; a null list passed to
    * setList would make getItemCount throw.
    */
   private List<RecentInfo> mList = new ArrayList<>();

   /**
    * -1 matches no adapter position, so no row is highlighted until touchPosition is called.
    */
   private int touchPosition = -1;

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_greeting_menu_option_greeting, parent, false);
      return new ViewHolder(view);
   }


   @Override
   public void onBindViewHolder(final ViewHolder holder, int position) {
      final RecentInfo info = mList.get(position);
      // A null or empty path shows the placeholder and removes any listener left on a recycled
      // holder.
      if (TextUtils.isEmpty(info.getFirstSequencePath())) {
         holder.itemView.setOnClickListener(null);
         // Glide.clear cancels a load still pending for this recycled view, which could otherwise
         // replace the placeholder when it finished.
         Glide.clear(holder.greetingCreationOptionSdv);
         holder.greetingCreationOptionSdv.setImageResource(R.drawable.profile_placehold);
      } else {
         holder.itemView.setTag(info.getFirstSequencePath());
         if (FileUtil.isFileExists(info.getFirstSequencePath())) {

            // The item only becomes clickable once its preview has loaded
            holder.itemView.setOnClickListener(null);
            // DiskCacheStrategy.SOURCE caches the file's source data rather than the transformed
            // image.
            Glide.with(holder.itemView.getContext())
                 .load(new File(info.getFirstSequencePath()))
                 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                 .listener(new RequestListener<File, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                       // Returning false lets Glide handle the failure as usual; the listener is
                       // set only in onResourceReady, so a row whose image fails to load stays
                       // unclickable.
                       return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                       Logger.d("==onResourceReady== gif 加载成功:" + model.getName());
                       // The lambda captures the position from this bind, not the holder's current
                       // adapter position. Returning false below lets Glide put the drawable into
                       // the view itself.
                       holder.itemView.setOnClickListener(v -> {
                          // A click passes only when the listener is set and
                          // DevUtil.isClickAllowed(2000) returns true.
                          if (mOnItemClickListener != null && DevUtil.isClickAllowed(2000)) {
                             mOnItemClickListener.onItemClick(holder.greetingCreationOptionSdv, info, position);
                          }
                       });
                       return false;
                    }
                 })
                 .into(holder.greetingCreationOptionSdv);
         } else {
            holder.itemView.setOnClickListener(null);
            Glide.clear(holder.greetingCreationOptionSdv);
            holder.greetingCreationOptionSdv.setImageResource(R.drawable.profile_placehold);
         }
      }
      holder.greetingCreationOptionActv.setText(info.getShowName());

      // Both branches set a background, so a recycled holder drops a highlight that belonged to
      // another position.
      if (touchPosition == position) {
         holder.greetingCreationOptionSdv.setBackgroundResource(R.drawable.greeting_menu_sticker_touch_bg);
      } else {
         holder.greetingCreationOptionSdv.setBackgroundColor(Color.WHITE);
      }

   }


   @Override
   public int getItemCount() {
      return mList.size();
   }

   /**
    * Keeps the caller's list by reference and redraws all rows; later changes to that list appear
    * only after another notify.
    */
   public void setList(List<RecentInfo> list) {
      mList = list;
      notifyDataSetChanged();
   }

   public RecentInfo getItem(int i) {
      return mList.get(i);
   }

   /**
    * Only records the position; the adapter is not notified, so the highlight appears the next
    * time rows are bound.
    */
   public void touchPosition(int position) {
      touchPosition = position;
   }

   class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.greeting_creation_option_sdv)
      AppCompatImageView greetingCreationOptionSdv;
      @BindView(R.id.greeting_creation_option_actv)
      AppCompatTextView  greetingCreationOptionActv;
      @BindView(R.id.greeting_creation_option_lock_aciv)
      AppCompatImageView greetingCreationOptionLockAciv;
      @BindView(R.id.greeting_creation_option_recorded_aciv)
      AppCompatImageView greetingCreationOptionRecordedAciv;
      @BindView(R.id.greeting_creation_option_selected_aciv)
      AppCompatImageView greetingCreationOptionSelectedAciv;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   interface OnItemClickListener {
      void onItemClick(AppCompatImageView head, RecentInfo info, int position);
   }

   OnItemClickListener mOnItemClickListener;

   public void setOnItemClickListener(OnItemClickListener listener) {
      mOnItemClickListener = listener;
   }


}
