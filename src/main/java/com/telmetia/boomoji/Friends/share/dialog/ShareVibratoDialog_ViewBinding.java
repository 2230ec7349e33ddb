/*
 * Binds ShareVibratoDialog's view fields: the constructor looks up each required view in the
 * inflated layout, assigns it to the dialog and wires the ok button to the dialog's onClick.
 * unbind reverses all of this and may run only once per binder.
 */
package com.telmetia.boomoji.Friends.share.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ShareVibratoDialog_ViewBinding<T extends ShareVibratoDialog> implements Unbinder {
  protected T target;

  private View textOkView;

  @UiThread
  public ShareVibratoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    target.textFirstAdd = Utils.findRequiredViewAsType(source, R.id.text_first_add, "field 'textFirstAdd'", TextView.class);
    // The ok view is looked up once. It is both cast into textOk and kept in textOkView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    textOkView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one tap triggers a single onClick and dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.text_cancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'text_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideMessage = null;
    target.textFirstAdd = null;
    target.textOk = null;
    target.imageClose = null;
    target.text_cancel = null;

    // Removing the listener stops the view from holding this anonymous listener, which references
    // the dialog.
    textOkView.setOnClickListener(null);
    textOkView = null;

    this.target = null;
  }
}
