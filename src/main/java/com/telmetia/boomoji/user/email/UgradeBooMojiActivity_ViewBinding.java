/*
 * Binds the upgrade screen's views from a source view into the target activity's fields and sends
 * clicks on the sign-up, login, terms and privacy views to its onClick. Those four views get click
 * listeners and are kept in holder fields, while the other nine are only looked up and cast.
 * unbind nulls all thirteen fields, detaches the four listeners and clears target, and it throws
 * if called again.
 */
package com.telmetia.boomoji.user.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class UgradeBooMojiActivity_ViewBinding<T extends UgradeBooMojiActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and relies on that to refuse a second call.
   */
  protected T target;

  /**
   * Holders exist only for views that have listeners, so unbind can detach them.
   */
  private View btnSignUpViewHolder;

  private View tvLoginViewHolder;

  private View btTermsViewHolder;

  private View btPriacyViewHolder;

  @UiThread
  public UgradeBooMojiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the field name in its message if the id is missing or the view is not
    // a TextView.
    target.textLogo = Utils.findRequiredViewAsType(source, R.id.text_logo, "field 'textLogo'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
    btnSignUpViewHolder = view;
    // Debouncing here filters repeat taps before onClick, which adds its own one-second lock on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.txtNameTerms = Utils.findRequiredViewAsType(source, R.id.txt_name_terms, "field 'txtNameTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_terms, "field 'btTerms' and method 'onClick'");
    target.btTerms = Utils.castView(view, R.id.bt_terms, "field 'btTerms'", TextView.class);
    btTermsViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_priacy, "field 'btPriacy' and method 'onClick'");
    target.btPriacy = Utils.castView(view, R.id.bt_priacy, "field 'btPriacy'", TextView.class);
    btPriacyViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener. initData later reads relUpgradeLogin and relLogoUpgrade to size
    // the logo.
    target.llGuideOnePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_one_point, "field 'llGuideOnePoint'", LinearLayout.class);
    target.relLoginSininFirst = Utils.findRequiredViewAsType(source, R.id.rel_login_sinin_first, "field 'relLoginSininFirst'", RelativeLayout.class);
    target.textBooAccount = Utils.findRequiredViewAsType(source, R.id.text_boo_account, "field 'textBooAccount'", TextView.class);
    target.relLogoUpgrade = Utils.findRequiredViewAsType(source, R.id.rel_logo_upgrade, "field 'relLogoUpgrade'", ImageView.class);
    target.relUpgradeLogin = Utils.findRequiredViewAsType(source, R.id.rel_upgrade_login, "field 'relUpgradeLogin'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLogo = null;
    target.textTitle = null;
    target.btnSignUp = null;
    target.tvLogin = null;
    target.llLogin = null;
    target.txtNameTerms = null;
    target.btTerms = null;
    target.btPriacy = null;
    target.llGuideOnePoint = null;
    target.relLoginSininFirst = null;
    target.textBooAccount = null;
    target.relLogoUpgrade = null;
    target.relUpgradeLogin = null;

    // Clearing the listeners lets go of the anonymous classes that capture target.
    btnSignUpViewHolder.setOnClickListener(null);
    btnSignUpViewHolder = null;
    tvLoginViewHolder.setOnClickListener(null);
    tvLoginViewHolder = null;
    btTermsViewHolder.setOnClickListener(null);
    btTermsViewHolder = null;
    btPriacyViewHolder.setOnClickListener(null);
    btPriacyViewHolder = null;

    this.target = null;
  }
}
