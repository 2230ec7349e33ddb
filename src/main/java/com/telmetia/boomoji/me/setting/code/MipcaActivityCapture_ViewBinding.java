/*
 * Binds the scanner activity's views: the constructor looks up each view in source, stores it in
 * the matching field, and gives the two icon views debouncing click listeners that call the
 * activity's onClick. unbind clears those fields and listeners and can run only once.
 */
package com.telmetia.boomoji.me.setting.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.zxing.view.ViewfinderView;

public class MipcaActivityCapture_ViewBinding<T extends MipcaActivityCapture> implements Unbinder {
  protected T target;

  /**
   * Keep the two clickable views so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View view2131755372;

  private View view2131755373;

  @UiThread
  public MipcaActivityCapture_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is missing or has the wrong type, so a layout
    // without these ids fails at bind time.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.buttonVideo = Utils.findRequiredViewAsType(source, R.id.button_video, "field 'buttonVideo'", ImageView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    // Fetched as a plain View first so the same reference can hold the listener and be cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.viewfinderView = null;
    target.buttonVideo = null;
    target.buttonBack = null;
    target.ivCode = null;
    target.ivAvatar = null;

    // Removing the listeners drops their references to the target so the activity can be
    // collected.
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;

    this.target = null;
  }
}
