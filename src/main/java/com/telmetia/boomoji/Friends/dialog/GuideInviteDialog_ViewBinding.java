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

/**
 * Wires a GuideInviteDialog to the views of its layout and undoes that on request. The constructor
 * looks up each required view by id, checks its type, and fills the dialog's fields. It also hooks
 * the ok view's taps to onClick. unbind nulls every field, detaches the listener, and refuses a
 * second call.
 */
public class GuideInviteDialog_ViewBinding<T extends GuideInviteDialog> implements Unbinder {
  protected T target;

  private View textOkView;

  @UiThread
  public GuideInviteDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", SimpleDraweeView.class);
    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    // If text_ok is absent, findRequiredView throws with this description, which names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    // The constructor keeps its own reference to the ok view because unbind clears the dialog's
    // textOk before removing the listener.
    textOkView = view;
    // The debouncing listener merges rapid repeated taps into one onClick call.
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
    // Once unbind has run, target is null, and any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_guide_friend = null;
    target.guideTitle = null;
    target.guideMessage = null;
    target.textOk = null;
    target.imageClose = null;

    // Clearing the listener breaks the link from the view back to the dialog.
    textOkView.setOnClickListener(null);
    textOkView = null;

    this.target = null;
  }
}
