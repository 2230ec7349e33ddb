/*
 * Finds the fragment's RecyclerView and tip TextView inside the given root view and assigns them
 * to the fragment's fields. There is only a two-argument constructor, so the caller has to pass
 * the fragment's inflated view as the root. unbind() nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.telmetia.boomoji.home.homeunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds HomeDesignFragment's item grid and its "not purchased" tip by id.
 */
public class HomeDesignFragment_ViewBinding<T extends HomeDesignFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDesignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the root view, so both views must
    // exist in the inflated layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUnpurchasedTip = Utils.findRequiredViewAsType(source, R.id.tv_unpurchased_tip, "field 'mTvUnpurchasedTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvUnpurchasedTip = null;

    this.target = null;
  }
}
