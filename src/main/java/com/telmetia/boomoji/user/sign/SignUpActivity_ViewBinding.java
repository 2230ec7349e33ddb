/*
 * Connects SignUpActivity's annotated fields and click handlers to the views under a given root,
 * and unbind undoes both. The constructor looks up each required view by id, casts it and assigns
 * it to the target field. For the sign-up and back buttons it also keeps the view and installs a
 * debouncing listener that forwards to target.onClick. unbind clears every field and both
 * listeners, then drops the target, so a second call throws.
 */
package com.telmetia.boomoji.user.sign;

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
import com.humrousz.sequence.AnimationImageView;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the sign-up button's listener after the target field has been
   * cleared.
   */
  private View view2131755683;

  /**
   * Kept for the same reason for the back icon.
   */
  private View view2131755510;

  @UiThread
  public SignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
    view2131755683 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, and onClick
    // adds its own one-second lock on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onClick'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageWelcomeIconStart = Utils.findRequiredViewAsType(source, R.id.image_welcome_icon_start, "field 'imageWelcomeIconStart'", AnimationImageView.class);
    target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
    target.relSignUp = Utils.findRequiredViewAsType(source, R.id.rel_sign_up, "field 'relSignUp'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageSiginUp = Utils.findRequiredViewAsType(source, R.id.image_sigin_up, "field 'imageSiginUp'", ImageView.class);
    target.textLogo = Utils.findRequiredViewAsType(source, R.id.text_logo, "field 'textLogo'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.txtNameTerms = Utils.findRequiredViewAsType(source, R.id.txt_name_terms, "field 'txtNameTerms'", TextView.class);
    target.btTerms = Utils.findRequiredViewAsType(source, R.id.bt_terms, "field 'btTerms'", TextView.class);
    target.btPriacy = Utils.findRequiredViewAsType(source, R.id.bt_priacy, "field 'btPriacy'", TextView.class);
    target.llGuideOnePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_one_point, "field 'llGuideOnePoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSignUp = null;
    target.llTopBar = null;
    target.ivToolBarLeft = null;
    target.imageWelcomeIconStart = null;
    target.topImageViewStart = null;
    target.relSignUp = null;
    target.textTitle = null;
    target.imageSiginUp = null;
    target.textLogo = null;
    target.tvLogin = null;
    target.llLogin = null;
    target.txtNameTerms = null;
    target.btTerms = null;
    target.btPriacy = null;
    target.llGuideOnePoint = null;

    // The listeners are removed through the stored views, because the target fields were already
    // set to null above.
    view2131755683.setOnClickListener(null);
    view2131755683 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;

    this.target = null;
  }
}
