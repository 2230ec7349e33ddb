/*
 * Binds three layout views of an ArCameraActivity into its fields and clears them again. The
 * constructor looks up each view by id in the source view, and the lookup fails if a view is
 * missing or has the wrong type. unbind nulls those fields and the stored target.
 */
package com.telmetia.boomoji.discover.arcamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ArCameraActivity_ViewBinding<T extends ArCameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArCameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_unity_camera = Utils.findRequiredViewAsType(source, R.id.rl_unity_camera, "field 'rl_unity_camera'", RelativeLayout.class);
    target.camera_effect = Utils.findRequiredViewAsType(source, R.id.camera_effect, "field 'camera_effect'", FrameLayout.class);
    target.rl_bg_views = Utils.findRequiredViewAsType(source, R.id.rl_bg_views, "field 'rl_bg_views'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_unity_camera = null;
    target.camera_effect = null;
    target.rl_bg_views = null;

    this.target = null;
  }
}
