/*
 * Connects the activity's views and clicks. The constructor finds each required view in source,
 * casts it and assigns it to the target's field, and attaches DebouncingOnClickListener instances
 * that pass back, search and send clicks to target.onClick. unbind undoes this by clearing the
 * fields and removing the listeners, and it may succeed only once.
 */
package com.telmetia.boomoji.Friends.anony;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.anony.widget.SideBar;
import com.telmetia.boomoji.R;

public class AnonymousContactsActivity_ViewBinding<T extends AnonymousContactsActivity> implements Unbinder {
  /**
   * Held until unbind runs. A null value here means the bindings have already been cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131755334;

  private View view2131755335;

  private View view2131755338;

  @UiThread
  public AnonymousContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view2131755334 = view;
    // The debouncing listener ignores a click that comes right after one already handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onClick'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProfileShow = Utils.findRequiredViewAsType(source, R.id.ll_profile_show, "field 'llProfileShow'", LinearLayout.class);
    target.rvWhallRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_whall_recycler_view, "field 'rvWhallRecyclerView'", RecyclerView.class);
    target.sildBar = Utils.findRequiredViewAsType(source, R.id.sild_bar, "field 'sildBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.text_send_love, "field 'textSendLove' and method 'onClick'");
    target.textSendLove = Utils.castView(view, R.id.text_send_love, "field 'textSendLove'", TextView.class);
    view2131755338 = view;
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
    // A second call to unbind throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.imageSearch = null;
    target.llProfileShow = null;
    target.rvWhallRecyclerView = null;
    target.sildBar = null;
    target.textSendLove = null;

    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;

    this.target = null;
  }
}
