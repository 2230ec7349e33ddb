/*
 * Binds the film screen's navigation bar, background, pager, title and index views to fields of
 * the given activity by looking up required ids in the source view and casting each one to its
 * declared type. The back button also gets a debouncing click listener that calls onViewClicked.
 * unbind nulls the six fields, removes that listener and drops the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.widget.VrFilmViewPager;

public class VrFilmActivity_ViewBinding<T extends VrFilmActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can detach its click listener after the fields are nulled.
   */
  private View view2131755334;

  @UiThread public VrFilmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.vpFilm = Utils.findRequiredViewAsType(source, R.id.vp_film, "field 'vpFilm'", VrFilmViewPager.class);
    target.tvVrTitle = Utils.findRequiredViewAsType(source, R.id.tv_vr_title, "field 'tvVrTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.rlBg = null;
    target.vpFilm = null;
    target.tvVrTitle = null;
    target.tvIndex = null;

    view2131755334.setOnClickListener(null);
    view2131755334 = null;

    this.target = null;
  }
}
