/*
 * Fills the fragment's tab layout and view pager fields from ids m_tab_layout and m_view_pager in
 * the inflated view, and sets both back to null on unbind.
 */
package com.telmetia.boomoji.discover.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmetia.boomoji.R;

public class StickerFragment_ViewBinding<T extends StickerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StickerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Each lookup throws if its id is missing or the view is of another type, so the bind fails as
    // a whole.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
