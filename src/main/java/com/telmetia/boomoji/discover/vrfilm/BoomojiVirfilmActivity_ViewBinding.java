/*
 * Connects BoomojiVirfilmActivity's fields to views found by id in a source view, and routes
 * clicks on three of them to the activity's onClick. The constructor assigns every field, keeps
 * the three clickable views in its own fields and gives each a debounced listener. unbind must
 * then run once to null the activity's fields, detach those listeners and drop the target. Every
 * lookup is required, and its quoted text names the field and method in the error raised when that
 * view is missing.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiVirfilmActivity_ViewBinding<T extends BoomojiVirfilmActivity> implements Unbinder {
  protected T target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131755334;

  /**
   * Clickable text view bound to relTextButton, kept so unbind can remove its listener.
   */
  private View view2131755470;

  /**
   * Clickable text view bound to relTextDes, kept so unbind can remove its listener.
   */
  private View view2131755471;

  @UiThread
  public BoomojiVirfilmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.flVrflimunity = Utils.findRequiredViewAsType(source, R.id.fl_vrflim_unity, "field 'flVrflimunity'", RelativeLayout.class);
    target.unitytouchview = Utils.findRequiredViewAsType(source, R.id.unitytouchview, "field 'unitytouchview'", RelativeLayout.class);
    // The local view is reused for each clickable lookup before it is cast and stored.
    View view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llProfileShow = Utils.findRequiredViewAsType(source, R.id.ll_profile_show, "field 'llProfileShow'", LinearLayout.class);
    target.rvWhallRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_whall_recycler_view, "field 'rvWhallRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_text_button, "field 'relTextButton' and method 'onClick'");
    target.relTextButton = Utils.castView(view, R.id.rel_text_button, "field 'relTextButton'", TextView.class);
    view2131755470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_text_des, "field 'relTextDes' and method 'onClick'");
    target.relTextDes = Utils.castView(view, R.id.rel_text_des, "field 'relTextDes'", TextView.class);
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flVrflimunity = null;
    target.unitytouchview = null;
    target.nacBtnBack = null;
    target.llProfileShow = null;
    target.rvWhallRecyclerView = null;
    target.relTextButton = null;
    target.relTextDes = null;
    target.relTitle = null;

    // Listeners are detached through the saved references, because the activity's fields were
    // already set to null.
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755470.setOnClickListener(null);
    view2131755470 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;

    this.target = null;
  }
}
