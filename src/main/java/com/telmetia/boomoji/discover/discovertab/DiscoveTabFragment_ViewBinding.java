/*
 * Wires DiscoveTabFragment's header, toolbar and list views from the source view into the
 * fragment's fields. Eleven image views, six in the header and five in the toolbar, get debounced
 * listeners that all call the same onViewClicked(View), so the fragment must tell them apart by
 * view id. The text views, containers, toolbar, app bar and ScRecyclerView are only looked up.
 * unbind clears every field and listener and may run only once.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;

public class DiscoveTabFragment_ViewBinding<T extends DiscoveTabFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so that unbind can detach its listener; the text
   * views and containers have no such field because they get no listener.
   */
  private View view2131755533;

  private View view2131755534;

  private View view2131755536;

  private View view2131755537;

  private View view2131755538;

  private View view2131755539;

  private View view2131755541;

  private View view2131755542;

  private View view2131755543;

  private View view2131755544;

  private View view2131755545;

  /**
   * Runs on the UI thread, and every lookup is a required one, so a layout lacking any of these
   * ids fails here instead of leaving a field null.
   */
  @UiThread
  public DiscoveTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.discover_camera_iv, "field 'discoverCameraIv' and method 'onViewClicked'");
    // castView checks that the found view is an AppCompatImageView and reports the field name if
    // it is not.
    target.discoverCameraIv = Utils.castView(view, R.id.discover_camera_iv, "field 'discoverCameraIv'", AppCompatImageView.class);
    view2131755533 = view;
    // The listener passes on the clicked view itself, so one handler serves all eleven buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; only the camera image view reacts to taps.
    target.discoverCameraTv = Utils.findRequiredViewAsType(source, R.id.discover_camera_tv, "field 'discoverCameraTv'", AppCompatTextView.class);
    // The sticker entry has an image view but no bound text view.
    view = Utils.findRequiredView(source, R.id.discover_sticker_iv, "field 'discoverStickerIv' and method 'onViewClicked'");
    target.discoverStickerIv = Utils.castView(view, R.id.discover_sticker_iv, "field 'discoverStickerIv'", AppCompatImageView.class);
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Theater, photo and game follow the same find, cast, store and listen steps as camera.
    view = Utils.findRequiredView(source, R.id.discover_theater_iv, "field 'discoverTheaterIv' and method 'onViewClicked'");
    target.discoverTheaterIv = Utils.castView(view, R.id.discover_theater_iv, "field 'discoverTheaterIv'", AppCompatImageView.class);
    view2131755536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_photo_iv, "field 'discoverPhotoIv' and method 'onViewClicked'");
    target.discoverPhotoIv = Utils.castView(view, R.id.discover_photo_iv, "field 'discoverPhotoIv'", AppCompatImageView.class);
    view2131755537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_game_iv, "field 'discoverGameIv' and method 'onViewClicked'");
    target.discoverGameIv = Utils.castView(view, R.id.discover_game_iv, "field 'discoverGameIv'", AppCompatImageView.class);
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last header button; the toolbar row has no matching view for it.
    view = Utils.findRequiredView(source, R.id.discover_boomojiins_iv, "field 'discoverBoomojiinsIv' and method 'onViewClicked'");
    target.discoverBoomojiinsIv = Utils.castView(view, R.id.discover_boomojiins_iv, "field 'discoverBoomojiinsIv'", AppCompatImageView.class);
    view2131755539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for the fragment's own use; its clicks are not handled here.
    target.discoverBoomojiinsTv = Utils.findRequiredViewAsType(source, R.id.discover_boomojiins_tv, "field 'discoverBoomojiinsTv'", AppCompatTextView.class);
    // Typed as ConstraintLayout, so the element with this id must be one or a subclass.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", ConstraintLayout.class);
    // The toolbar row repeats camera through game under separate ids, so the two copies reach
    // onViewClicked with different view ids.
    view = Utils.findRequiredView(source, R.id.discover_toolbar_camera_iv, "field 'discoverToolbarCameraIv' and method 'onViewClicked'");
    target.discoverToolbarCameraIv = Utils.castView(view, R.id.discover_toolbar_camera_iv, "field 'discoverToolbarCameraIv'", AppCompatImageView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_sticker_iv, "field 'discoverToolbarStickerIv' and method 'onViewClicked'");
    target.discoverToolbarStickerIv = Utils.castView(view, R.id.discover_toolbar_sticker_iv, "field 'discoverToolbarStickerIv'", AppCompatImageView.class);
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_theater_iv, "field 'discoverToolbarTheaterIv' and method 'onViewClicked'");
    target.discoverToolbarTheaterIv = Utils.castView(view, R.id.discover_toolbar_theater_iv, "field 'discoverToolbarTheaterIv'", AppCompatImageView.class);
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_photo_iv, "field 'discoverToolbarPhotoIv' and method 'onViewClicked'");
    target.discoverToolbarPhotoIv = Utils.castView(view, R.id.discover_toolbar_photo_iv, "field 'discoverToolbarPhotoIv'", AppCompatImageView.class);
    view2131755544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_game_iv, "field 'discoverToolbarGameIv' and method 'onViewClicked'");
    target.discoverToolbarGameIv = Utils.castView(view, R.id.discover_toolbar_game_iv, "field 'discoverToolbarGameIv'", AppCompatImageView.class);
    view2131755545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups are independent of one another, so their order does not change the result.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The list view must be an ScRecyclerView or a subclass, or the typed lookup throws.
    target.recyclerViewDiscoverTab = Utils.findRequiredViewAsType(source, R.id.recycler_view_discover_tab, "field 'recyclerViewDiscoverTab'", ScRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so that the null check and the clearing use one reference.
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
    target.discoverCameraIv = null;
    target.discoverCameraTv = null;
    target.discoverStickerIv = null;
    target.discoverTheaterIv = null;
    target.discoverPhotoIv = null;
    target.discoverGameIv = null;
    target.discoverBoomojiinsIv = null;
    target.discoverBoomojiinsTv = null;
    target.collapsingToolbar = null;
    target.discoverToolbarCameraIv = null;
    target.discoverToolbarStickerIv = null;
    target.discoverToolbarTheaterIv = null;
    target.discoverToolbarPhotoIv = null;
    target.discoverToolbarGameIv = null;
    target.toolbar = null;
    target.appbar = null;
    target.recyclerViewDiscoverTab = null;

    // Removing each listener breaks the link from the view back to this binding and the fragment.
    view2131755533.setOnClickListener(null);
    view2131755533 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755536.setOnClickListener(null);
    view2131755536 = null;
    view2131755537.setOnClickListener(null);
    view2131755537 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755539.setOnClickListener(null);
    view2131755539 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755544.setOnClickListener(null);
    view2131755544 = null;
    view2131755545.setOnClickListener(null);
    view2131755545 = null;

    // Cleared last, so a second unbind trips the check at the top.
    this.target = null;
  }
}
