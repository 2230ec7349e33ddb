/*
 * Binds each GreetingInfo into a list row that shows its display name and a thumbnail. The
 * thumbnail is loaded with Glide from the file at the greeting's first sequence path. If that path
 * is null or the file does not exist, the row shows the type_placehold drawable. Row taps go to
 * the GreetingClickListener given at construction, but only when DevUtil.isClickAllowed() permits
 * them.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class GreetingViewBinder
    extends ItemViewBinder<GreetingInfo, GreetingViewBinder.ViewHolder> {

  final GreetingClickListener mGreetingClickListener;

  public GreetingViewBinder(GreetingClickListener greetingClickListener) {
    super();
    mGreetingClickListener = greetingClickListener;
  }

  @NonNull @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    final View view =
        inflater.inflate(R.layout.item_greeting_creation_create_rv_greetings, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GreetingInfo greetingInfo) {
    holder.greetingNameActv.setText(greetingInfo.getShowName());
    // The path may be null; that case and the missing-file case both end in the same placeholder
    // image.
    String path = greetingInfo.getFirstSequencePath();

    if (path != null) {
      Log.e("onBindViewHolder", "onBindViewHolder is not null:" + path);
      File file = new File(path);

      // Checking that the file exists first sends a missing file to the local placeholder instead
      // of to a Glide load.
      if (file.exists()) {
        Log.e("onBindViewHolder", "onBindViewHolder is not null");
        Glide.with(holder.itemView.getContext())
            .load(file)
            .into(holder.avatarAciv);
      } else {
        Log.e("onBindViewHolder", "onBindViewHolder is  null");
        // The image is set explicitly in every branch, so a recycled row never keeps the image of
        // the greeting it showed before.
        holder.avatarAciv.setImageResource(R.drawable.type_placehold);
      }
    } else {
      Log.e("onBindViewHolder", "onBindViewHolder is  null");
      holder.avatarAciv.setImageResource(R.drawable.type_placehold);
    }

    // The click is forwarded only when DevUtil.isClickAllowed() returns true, which throttles
    // repeated taps.
    holder.itemView.setOnClickListener(view -> {
      if (DevUtil.isClickAllowed()) {
        // greetingInfo is captured fresh at each bind, so a recycled row always reports the
        // greeting it currently shows.
        mGreetingClickListener.onGreetingClick(greetingInfo);
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView avatarAciv;
    AppCompatTextView greetingNameActv;

    ViewHolder(View itemView) {
      super(itemView);
      avatarAciv =
          itemView.findViewById(R.id.greeting_creation_create_item_avatar_aciv);
      greetingNameActv = itemView.findViewById(R.id.greeting_creation_create_item_name_actv);
    }
  }

  /**
   * Implemented by the list's owner to receive the GreetingInfo of the row that was tapped.
   */
  interface GreetingClickListener {

    void onGreetingClick(GreetingInfo greetingInfo);
  }
}
