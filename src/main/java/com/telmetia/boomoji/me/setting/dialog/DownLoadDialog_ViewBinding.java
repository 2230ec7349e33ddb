/*
 * Connects a DownLoadDialog to its inflated layout. The constructor fills the dialog's five view
 * fields by id and fails if a view is missing or has the wrong type. It also routes clicks on
 * text_ok and text_open to the dialog's onClick. unbind undoes all of this and may run only once;
 * a second call throws.
 */
package com.telmetia.boomoji.me.setting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

public class DownLoadDialog_ViewBinding<T extends DownLoadDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the text_ok view so that unbind can detach its listener; the next field does the same
   * for text_open.
   */
  private View view2131756009;

  private View view2131756020;

  @UiThread
  public DownLoadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageGuideFriend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'imageGuideFriend'", AnimationImageView.class);
    target.imageGuide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'imageGuide'", LinearLayout.class);
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    // text_ok is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    view2131756009 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_open, "field 'textOpen' and method 'onClick'");
    target.textOpen = Utils.castView(view, R.id.text_open, "field 'textOpen'", TextView.class);
    view2131756020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageGuideFriend = null;
    target.imageGuide = null;
    target.guideMessage = null;
    target.textOk = null;
    target.textOpen = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listeners that capture it.
    view2131756009.setOnClickListener(null);
    view2131756009 = null;
    view2131756020.setOnClickListener(null);
    view2131756020 = null;

    this.target = null;
  }
}
