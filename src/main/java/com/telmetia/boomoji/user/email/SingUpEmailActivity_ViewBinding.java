/*
 * Looks up the email sign-up screen's views by id inside a source view, stores them in the target
 * activity's fields, and sends clicks on five of them to the target's single onClick method. The
 * constructor runs on the UI thread after the layout exists. unbind reverses every step and may
 * run only once, because a second call finds target already null and throws.
 */
package com.telmetia.boomoji.user.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

public class SingUpEmailActivity_ViewBinding<T extends SingUpEmailActivity> implements Unbinder {
  /**
   * Held until unbind clears it, and a null value means the bindings have been released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener later. The other ViewHolder fields below follow
   * the same pattern.
   */
  private View ivToolBarLeftViewHolder;

  private View inputTextEmailViewHolder;

  private View txtErrorEmailViewHolder;

  private View mLoadingButtonedViewHolder;

  private View txtLoginInViewHolder;

  @UiThread
  public SingUpEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing from source
    // or the view has the wrong type. A layout change therefore fails here instead of leaving a
    // null field to fail later.
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onClick'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    ivToolBarLeftViewHolder = view;
    // Every clickable view forwards to the same target.onClick, which has to tell them apart by
    // view id. The debouncing listener drops rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a holder get no listener, so unbind only needs to null their target
    // fields.
    target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.input_text_email, "field 'inputTextEmail' and method 'onClick'");
    target.inputTextEmail = Utils.castView(view, R.id.input_text_email, "field 'inputTextEmail'", EditText.class);
    inputTextEmailViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtEmailNumber = Utils.findRequiredViewAsType(source, R.id.txt_email_number, "field 'txtEmailNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_error_email, "field 'txtErrorEmail' and method 'onClick'");
    target.txtErrorEmail = Utils.castView(view, R.id.txt_error_email, "field 'txtErrorEmail'", TextView.class);
    txtErrorEmailViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_continued, "field 'mLoadingButtoned' and method 'onClick'");
    target.mLoadingButtoned = Utils.castView(view, R.id.bt_continued, "field 'mLoadingButtoned'", LoadingButton.class);
    mLoadingButtonedViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmailSigin = Utils.findRequiredViewAsType(source, R.id.ll_email_sigin, "field 'llEmailSigin'", LinearLayout.class);
    target.circleViewPoll = Utils.findRequiredViewAsType(source, R.id.circle_view_poll, "field 'circleViewPoll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_login_in, "field 'txtLoginIn' and method 'onClick'");
    target.txtLoginIn = Utils.castView(view, R.id.txt_login_in, "field 'txtLoginIn'", TextView.class);
    txtLoginInViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToolBarLeft = null;
    target.topImageViewStart = null;
    target.inputTextEmail = null;
    target.txtEmailNumber = null;
    target.txtErrorEmail = null;
    target.mLoadingButtoned = null;
    target.llEmailSigin = null;
    target.circleViewPoll = null;
    target.txtLoginIn = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    ivToolBarLeftViewHolder.setOnClickListener(null);
    ivToolBarLeftViewHolder = null;
    inputTextEmailViewHolder.setOnClickListener(null);
    inputTextEmailViewHolder = null;
    txtErrorEmailViewHolder.setOnClickListener(null);
    txtErrorEmailViewHolder = null;
    mLoadingButtonedViewHolder.setOnClickListener(null);
    mLoadingButtonedViewHolder = null;
    txtLoginInViewHolder.setOnClickListener(null);
    txtLoginInViewHolder = null;

    // Cleared last so that a second unbind call trips the guard above.
    this.target = null;
  }
}
