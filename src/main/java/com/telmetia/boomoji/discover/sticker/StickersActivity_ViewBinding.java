/*
 * Binds StickersActivity's views by id when constructed, and sets a debounced click listener on
 * the back button that calls the activity's onViewClicked. Each lookup fails with its descriptive
 * string when a required view is missing. unbind clears the four view fields and the click
 * listener, and it may run only once.
 */
package com.telmetia.boomoji.discover.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class StickersActivity_ViewBinding<T extends StickersActivity> implements Unbinder {
  protected T target;

  private View nacBtnBackView;

  @UiThread
  public StickersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlStickersUnityView = Utils.findRequiredViewAsType(source, R.id.rl_stickers_unity_view, "field 'rlStickersUnityView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", AppCompatImageView.class);
    // The back button view is kept so unbind can remove its click listener later.
    nacBtnBackView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not called several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlStickersUnityView = null;
    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.rlBg = null;

    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;

    this.target = null;
  }
}
