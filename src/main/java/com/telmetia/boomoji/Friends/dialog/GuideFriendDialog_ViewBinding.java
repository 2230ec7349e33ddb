/*
 * Connects a GuideFriendDialog to its inflated views and later disconnects it. The constructor
 * finds each required view by id, casts it, and stores it in the dialog's package-visible fields.
 * It then routes taps on text_ok to the dialog's onClick. unbind clears those fields and the
 * listener and works only once.
 */
package com.telmetia.boomoji.Friends.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFriendDialog_ViewBinding<T extends GuideFriendDialog> implements Unbinder {
  protected T target;

  private View textOkView;

  @UiThread
  public GuideFriendDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", SimpleDraweeView.class);
    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    // findRequiredView throws if the layout has no text_ok, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    // The ok view is kept here so unbind can remove its listener after the dialog's field has been
    // cleared.
    textOkView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_guide_friend = null;
    target.guideTitle = null;
    target.guideMessage = null;
    target.textOk = null;
    target.imageClose = null;

    // Removing the listener drops its reference to the target, so the view no longer holds the
    // dialog.
    textOkView.setOnClickListener(null);
    textOkView = null;

    this.target = null;
  }
}
