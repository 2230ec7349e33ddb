/*
 * Binds the six view fields of SettingBindPhoneCodeActivity for ButterKnife. The constructor looks
 * each one up by id in the source view and assigns it to the target, and unbind clears them again.
 * Because target is nulled at the end, unbind may run only once per binding.
 */
package com.telmetia.boomoji.Friends.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SettingBindPhoneCodeActivity_ViewBinding<T extends SettingBindPhoneCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingBindPhoneCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so the layout must contain all six ids.
    target.mccBack = Utils.findRequiredViewAsType(source, R.id.iv_tool_bar_left, "field 'mccBack'", ImageView.class);
    target.mccName = Utils.findRequiredViewAsType(source, R.id.mcc_name, "field 'mccName'", EditText.class);
    target.mccDelete = Utils.findRequiredViewAsType(source, R.id.mcc_iv_delete, "field 'mccDelete'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.meFriendsSearchNoResult = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchNoResult, "field 'meFriendsSearchNoResult'", LinearLayout.class);
    target.relTitleView = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'relTitleView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mccBack = null;
    target.mccName = null;
    target.mccDelete = null;
    target.listView = null;
    target.meFriendsSearchNoResult = null;
    target.relTitleView = null;

    this.target = null;
  }
}
