/*
 * Binds the views of a video list screen to fields of the given activity: each required id is
 * looked up in the source view and cast to its declared widget type. The back image view also gets
 * a debouncing click listener that calls the activity's onViewClicked. unbind clears the five
 * fields, detaches that listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image view so unbind can remove its click listener after the target's fields
   * have been nulled.
   */
  private View view2131755880;

  @UiThread public VideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_list_back_aciv, "field 'videoListBackAciv' and method 'onViewClicked'");
    target.videoListBackAciv = Utils.castView(view, R.id.video_list_back_aciv, "field 'videoListBackAciv'", AppCompatImageView.class);
    view2131755880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.videoListTitleTv = Utils.findRequiredViewAsType(source, R.id.video_list_title_tv, "field 'videoListTitleTv'", AppCompatTextView.class);
    target.videoListTopRl = Utils.findRequiredViewAsType(source, R.id.video_list_top_rl, "field 'videoListTopRl'", RelativeLayout.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", ScRecyclerView.class);
    target.rlunity = Utils.findRequiredViewAsType(source, R.id.rl_unity, "field 'rlunity'", RelativeLayout.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // Nulling target at the end turns a repeated unbind into this exception instead of a silent
    // second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoListBackAciv = null;
    target.videoListTitleTv = null;
    target.videoListTopRl = null;
    target.rvVideoList = null;
    target.rlunity = null;

    view2131755880.setOnClickListener(null);
    view2131755880 = null;

    this.target = null;
  }
}
