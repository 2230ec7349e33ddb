/*
 * Wires BoomojiGuideActivity's @BindView fields and its @OnClick method using ButterKnife's
 * Unbinder pattern. The constructor finds each view by id in source, casts it and assigns it to
 * the target. The four clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick, and they are kept in fields so unbind can detach them. unbind nulls every field
 * and listener and may run only once.
 */
package com.telmetia.boomoji.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class BoomojiGuideActivity_ViewBinding<T extends BoomojiGuideActivity> implements Unbinder {
  protected T target;

  private View btnSignUpView;
  private View tvLoginView;
  private View btTermsView;
  private View btPriacyView;

  @UiThread
  public BoomojiGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
    btnSignUpView = view;
    // Adds ButterKnife's own short click debounce on top of the activity's one-second isonclick
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in a single findRequiredViewAsType call.
    target.txtNameTerms = Utils.findRequiredViewAsType(source, R.id.txt_name_terms, "field 'txtNameTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_terms, "field 'btTerms' and method 'onClick'");
    target.btTerms = Utils.castView(view, R.id.bt_terms, "field 'btTerms'", TextView.class);
    btTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_priacy, "field 'btPriacy' and method 'onClick'");
    target.btPriacy = Utils.castView(view, R.id.bt_priacy, "field 'btPriacy'", TextView.class);
    btPriacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llGuideOnePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_one_point, "field 'llGuideOnePoint'", LinearLayout.class);
    target.imageLogoName = Utils.findRequiredViewAsType(source, R.id.image_logo_name, "field 'imageLogoName'", SimpleDraweeView.class);
    target.relBoomojiLogo = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_logo, "field 'relBoomojiLogo'", RelativeLayout.class);
    target.relBooidName = Utils.findRequiredViewAsType(source, R.id.rel_booid_name, "field 'relBooidName'", RelativeLayout.class);
    target.text_splash = Utils.findRequiredViewAsType(source, R.id.text_splash, "field 'text_splash'", TextView.class);
    target.textLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'textLogin'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws before touching the cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSignUp = null;
    target.tvLogin = null;
    target.txtNameTerms = null;
    target.btTerms = null;
    target.btPriacy = null;
    target.llGuideOnePoint = null;
    target.imageLogoName = null;
    target.relBoomojiLogo = null;
    target.relBooidName = null;
    target.text_splash = null;
    target.textLogin = null;
    target.llLogin = null;

    // The listeners are removed so these views no longer hold listeners that reference the target.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btTermsView.setOnClickListener(null);
    btTermsView = null;
    btPriacyView.setOnClickListener(null);
    btPriacyView = null;

    // Clearing target last is what makes a second unbind fail at the check at the top.
    this.target = null;
  }
}
