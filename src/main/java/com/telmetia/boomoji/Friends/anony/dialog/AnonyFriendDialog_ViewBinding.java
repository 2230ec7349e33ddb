/*
 * Links AnonyFriendDialog's annotated fields to views in the inflated layout and sends clicks on
 * the close and OK views to its onClick. The constructor finds each view by id and fails if one is
 * missing or has the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls every field and can run only once.
 */
package com.telmetia.boomoji.Friends.anony.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class AnonyFriendDialog_ViewBinding<T extends AnonyFriendDialog> implements Unbinder {
  protected T target;

  private View view2131756006;

  private View view2131756009;

  @UiThread
  public AnonyFriendDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    view2131756006 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageGuide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'imageGuide'", ImageView.class);
    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    // The same view lookup that fills textOk also provides the view for the click listener.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    view2131756009 = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageClose = null;
    target.imageGuide = null;
    target.guideTitle = null;
    target.guideMessage = null;
    target.textOk = null;

    // Removing the listeners stops the views from holding the dialog through target.
    view2131756006.setOnClickListener(null);
    view2131756006 = null;
    view2131756009.setOnClickListener(null);
    view2131756009 = null;

    this.target = null;
  }
}
