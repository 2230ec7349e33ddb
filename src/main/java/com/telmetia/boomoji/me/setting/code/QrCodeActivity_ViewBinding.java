/*
 * Binds QrCodeActivity's annotated fields and click handler, in the form ButterKnife generates.
 * The constructor finds each view by id, casts it into the activity's field, and routes clicks on
 * the code and avatar images to onClick through a debouncing listener. unbind reverses all of this
 * and may run only once.
 */
package com.telmetia.boomoji.me.setting.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.view.QrCodeFinderView;
import com.telmetia.boomoji.widget.generalview.ZoomImageView;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  /**
   * These click views are kept so that unbind can detach their listeners.
   */
  private View ivCodeClickView;

  private View ivAvatarClickView;

  @UiThread
  public QrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSurfaceViewStub = Utils.findRequiredViewAsType(source, R.id.qr_code_view_stub, "field 'mSurfaceViewStub'", ViewStub.class);
    target.mQrCodeFinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mQrCodeFinderView'", QrCodeFinderView.class);
    target.buttonVideo = Utils.findRequiredViewAsType(source, R.id.button_video, "field 'buttonVideo'", ZoomImageView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ZoomImageView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeClickView = view;
        // The debouncing listener drops rapid repeated clicks before they reach onClick, on top of
        // the 600 ms check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarClickView = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceViewStub = null;
    target.mQrCodeFinderView = null;
    target.buttonVideo = null;
    target.buttonBack = null;
    target.ivCode = null;
    target.ivAvatar = null;

    // Listeners are cleared so the views no longer hold a reference to the activity.
    ivCodeClickView.setOnClickListener(null);
    ivCodeClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;

    this.target = null;
  }
}
