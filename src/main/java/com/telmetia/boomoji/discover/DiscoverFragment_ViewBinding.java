/*
 * Attaches a DiscoverFragment's view fields to the views found in a given root and wires the four
 * tiles' clicks to its onViewClicked; unbind reverses this. The constructor looks up each view by
 * id, casts it into the fragment's field and keeps its own reference to each clickable view so
 * unbind can clear the listener later.
 */
package com.telmetia.boomoji.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.youth.banner.Banner;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  /**
   * Becomes null once unbind runs, which marks the binding as cleared.
   */
  protected T target;

  private View rlProfilePicView;

  private View rlVrFilmView;

  private View rlBoomojiStickersView;

  private View rlAeCameraView;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the root; the description string is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_profile_pic, "field 'rlProfilePic' and method 'onViewClicked'");
    target.rlProfilePic = Utils.castView(view, R.id.rl_profile_pic, "field 'rlProfilePic'", RelativeLayout.class);
    rlProfilePicView = view;
    // The debouncing listener drops clicks that arrive too close together across all bound views.
    // onViewClicked then applies its own isClickAllowed check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vr_film, "field 'rlVrFilm' and method 'onViewClicked'");
    target.rlVrFilm = Utils.castView(view, R.id.rl_vr_film, "field 'rlVrFilm'", RelativeLayout.class);
    rlVrFilmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_boomoji_stickers, "field 'rlBoomojiStickers' and method 'onViewClicked'");
    target.rlBoomojiStickers = Utils.castView(view, R.id.rl_boomoji_stickers, "field 'rlBoomojiStickers'", RelativeLayout.class);
    rlBoomojiStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ar_camera, "field 'rlAeCamera' and method 'onViewClicked'");
    target.rlAeCamera = Utils.castView(view, R.id.rl_ar_camera, "field 'rlAeCamera'", RelativeLayout.class);
    rlAeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The banner gets no click listener here, so no view reference is kept for it.
    target.discoverBanner = Utils.findRequiredViewAsType(source, R.id.discover_banner, "field 'discoverBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlProfilePic = null;
    target.rlVrFilm = null;
    target.rlBoomojiStickers = null;
    target.rlAeCamera = null;
    target.discoverBanner = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // it.
    rlProfilePicView.setOnClickListener(null);
    rlProfilePicView = null;
    rlVrFilmView.setOnClickListener(null);
    rlVrFilmView = null;
    rlBoomojiStickersView.setOnClickListener(null);
    rlBoomojiStickersView = null;
    rlAeCameraView.setOnClickListener(null);
    rlAeCameraView = null;

    this.target = null;
  }
}
