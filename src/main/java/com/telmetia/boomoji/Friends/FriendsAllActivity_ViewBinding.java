/*
 * Butter Knife binding for FriendsAllActivity. The constructor assigns the grid RecyclerView and
 * attaches a debounced click listener on the back button that calls onClickBack. unbind clears all
 * of that and may run only once.
 */
package com.telmetia.boomoji.Friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendsAllActivity_ViewBinding<T extends FriendsAllActivity> implements Unbinder {
  protected T target;

  private View nacBtnBackView;

  @UiThread
  public FriendsAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent from the inflated layout, so the layout must contain
    // both views.
    target.whAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_whall_recycler_view, "field 'whAllRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "method 'onClickBack'");
    nacBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whAllRecyclerView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;

    this.target = null;
  }
}
