/*
 * Binds the download activity's image, back button, progress bar and progress text by id, and
 * routes back-button clicks to onViewClicked; the constructor sets the fields and unbind nulls
 * them and detaches the listener.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiVirfilmDownloadActivity_ViewBinding<T extends BoomojiVirfilmDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131755334;

  @UiThread
  public BoomojiVirfilmDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing from the bound layout, so each of these
    // views must exist there.
    target.ivLoadingVrfilmBg = Utils.findRequiredViewAsType(source, R.id.iv_loading_vrfilm_bg, "field 'ivLoadingVrfilmBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", AppCompatImageView.class);
    view2131755334 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pbSlideVrfilmProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_slide_vrfilm_progressbar, "field 'pbSlideVrfilmProgressbar'", ProgressBar.class);
    target.tvLoadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tvLoadingProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLoadingVrfilmBg = null;
    target.nacBtnBack = null;
    target.pbSlideVrfilmProgressbar = null;
    target.tvLoadingProgress = null;

    view2131755334.setOnClickListener(null);
    view2131755334 = null;

    this.target = null;
  }
}
