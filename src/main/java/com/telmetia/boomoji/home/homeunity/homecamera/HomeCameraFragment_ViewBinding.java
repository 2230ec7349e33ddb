/*
 * Binds the camera fragment's views from an inflated layout to the fragment's fields and sends
 * clicks on six of those views to the fragment's onClick. The constructor looks up each view by id
 * and checks its type, then attaches a debouncing listener to the clickable ones. It keeps its own
 * reference to each clickable view so that unbind can later detach those listeners. unbind clears
 * every bound field and can succeed only once per binding.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class HomeCameraFragment_ViewBinding<T extends HomeCameraFragment> implements Unbinder {
  /**
   * Points at the bound fragment until unbind sets it to null; a null value is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * This field and the five after it hold the clickable views, kept only so unbind can remove
   * their listeners without looking the views up again.
   */
  private View btnArCancelView;

  private View homeSwitchCheckTvView;

  private View homeTakevideoImageView;

  private View homeTakepictureTextView;

  private View homeTakevideoTextView;

  private View relSwitchPhotoView;

  @UiThread
  public HomeCameraFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_ar_cancel, "field 'btnArCancel' and method 'onClick'");
    target.btnArCancel = Utils.castView(view, R.id.btn_ar_cancel, "field 'btnArCancel'", ImageButton.class);
    btnArCancelView = view;
    // Each anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener; the debouncing base class collapses rapid repeat clicks into a
    // single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_switch_check_tv, "field 'homeSwitchCheckTv' and method 'onClick'");
    target.homeSwitchCheckTv = Utils.castView(view, R.id.home_switch_check_tv, "field 'homeSwitchCheckTv'", CheckedTextView.class);
    homeSwitchCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takevideo_image, "field 'homeTakevideoImage' and method 'onClick'");
    target.homeTakevideoImage = Utils.castView(view, R.id.home_takevideo_image, "field 'homeTakevideoImage'", ImageView.class);
    homeTakevideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takepicture_text, "field 'homeTakepictureText' and method 'onClick'");
    target.homeTakepictureText = Utils.castView(view, R.id.home_takepicture_text, "field 'homeTakepictureText'", TextView.class);
    homeTakepictureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takevideo_text, "field 'homeTakevideoText' and method 'onClick'");
    target.homeTakevideoText = Utils.castView(view, R.id.home_takevideo_text, "field 'homeTakevideoText'", TextView.class);
    homeTakevideoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are found and type-checked in one call and no
    // reference to them is kept here.
    target.relTakePhoto = Utils.findRequiredViewAsType(source, R.id.rel_take_photo, "field 'relTakePhoto'", RelativeLayout.class);
    target.rvLay = Utils.findRequiredViewAsType(source, R.id.rv_lay, "field 'rvLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_switch_photo, "field 'relSwitchPhoto' and method 'onClick'");
    target.relSwitchPhoto = Utils.castView(view, R.id.rel_switch_photo, "field 'relSwitchPhoto'", RelativeLayout.class);
    relSwitchPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.home_record_view = Utils.findRequiredViewAsType(source, R.id.home_record_view, "field 'home_record_view'", CompletedView.class);
    target.home_take_picture_image = Utils.findRequiredViewAsType(source, R.id.home_take_picture_image, "field 'home_take_picture_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the old view tree be released even though the fragment
    // object itself lives on.
    target.btnArCancel = null;
    target.homeSwitchCheckTv = null;
    target.homeTakevideoImage = null;
    target.homeTakepictureText = null;
    target.homeTakevideoText = null;
    target.relTakePhoto = null;
    target.rvLay = null;
    target.relSwitchPhoto = null;
    target.home_record_view = null;
    target.home_take_picture_image = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener.
    btnArCancelView.setOnClickListener(null);
    btnArCancelView = null;
    homeSwitchCheckTvView.setOnClickListener(null);
    homeSwitchCheckTvView = null;
    homeTakevideoImageView.setOnClickListener(null);
    homeTakevideoImageView = null;
    homeTakepictureTextView.setOnClickListener(null);
    homeTakepictureTextView = null;
    homeTakevideoTextView.setOnClickListener(null);
    homeTakevideoTextView = null;
    relSwitchPhotoView.setOnClickListener(null);
    relSwitchPhotoView = null;

    this.target = null;
  }
}
