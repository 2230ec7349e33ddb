/*
 * Connects SignInActivity's ten view fields to the views of its layout and clears them on unbind.
 * The source view must already hold the inflated layout. unbind must run only once, and after it
 * the activity must not touch these fields.
 */
package com.telmetia.boomoji.user.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.humrousz.sequence.AnimationImageView;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws if its id is missing from source or its view is of another type, so any
   * layout change to these ids breaks binding at once rather than later.
   */
  @UiThread
  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mForgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgotPasswordTextView'", TextView.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mPasswordEditText'", EditText.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.login_error, "field 'mErrorTextView'", TextView.class);
    target.mAgeTextView = Utils.findRequiredViewAsType(source, R.id.age_hint, "field 'mAgeTextView'", TextView.class);
    target.mLoadingButton = Utils.findRequiredViewAsType(source, R.id.loading_button, "field 'mLoadingButton'", LoginLoadingButton.class);
    // The field names mix styles, such as image_welcome_icon_start beside topImageViewStart; the
    // strings passed here appear in the error message when a lookup fails.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mMainLayout'", LinearLayout.class);
    target.image_welcome_icon_start = Utils.findRequiredViewAsType(source, R.id.image_welcome_icon_start, "field 'image_welcome_icon_start'", AnimationImageView.class);
    target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
    target.llPasswordLayout = Utils.findRequiredViewAsType(source, R.id.ll_password_layout, "field 'llPasswordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the activity no longer holds them after unbind.
    target.mForgotPasswordTextView = null;
    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mErrorTextView = null;
    target.mAgeTextView = null;
    target.mLoadingButton = null;
    target.mMainLayout = null;
    target.image_welcome_icon_start = null;
    target.topImageViewStart = null;
    target.llPasswordLayout = null;

    this.target = null;
  }
}
