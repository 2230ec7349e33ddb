/*
 * Wires an AddMobileContactsDialog to its layout: each view found by id is stored in the dialog's
 * fields, taps on OK and Cancel are forwarded to its onClick, and unbind clears fields and
 * listeners again. The two View fields exist only so unbind can reach the clickable views.
 */
package com.telmetia.boomoji.Friends.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class AddMobileContactsDialog_ViewBinding<T extends AddMobileContactsDialog> implements Unbinder {
  protected T target;

  private View view2131756009;

  private View view2131755445;

  @UiThread
  public AddMobileContactsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    target.textFirstAdd = Utils.findRequiredViewAsType(source, R.id.text_first_add, "field 'textFirstAdd'", TextView.class);
    target.meEditNicknameEditNickName = Utils.findRequiredViewAsType(source, R.id.meEditNicknameEditNickName, "field 'meEditNicknameEditNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    view2131756009 = view;
    // Taps that follow each other too closely are collapsed by the debouncing listener into one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view2131755445 = view;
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
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideMessage = null;
    target.textFirstAdd = null;
    target.meEditNicknameEditNickName = null;
    target.textOk = null;
    target.textCancel = null;

    // Removing the listeners drops the views' references to the dialog held by the anonymous
    // classes.
    view2131756009.setOnClickListener(null);
    view2131756009 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;

    this.target = null;
  }
}
