/*
 * Looks up each of HomeDesignActivity's views by id, casts it to the field's type and stores it on
 * the activity. For five clickable views it also installs a debouncing listener that forwards to
 * the activity's onViewClicked. The raw views behind those five are kept in private fields,
 * because unbind() clears the activity's own fields first and still needs them to remove the
 * listeners. The expected order is construct once, then unbind once: a second unbind throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.home.homeunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;

/**
 * Binds HomeDesignActivity's views by id and routes its five clickable views to onViewClicked.
 */
public class HomeDesignActivity_ViewBinding<T extends HomeDesignActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null as the last step of unbind(), which treats null as
   * "already unbound".
   */
  protected T target;
  /**
   * This and the next four fields hold the views that got a click listener, so unbind() can detach
   * each listener even after the matching field on the activity is nulled.
   */
  private View view_nac_btn_back;
  private View view_nac_btn_ok;
  private View view_home_purchase_ll;
  private View view_ll_home_sort;
  private View view_ll_boo_coins;

  @UiThread
  public HomeDesignActivity_ViewBinding(T target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs; otherwise findRequiredView throws because the id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDesignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlHomeDesignUnity = Utils.findRequiredViewAsType(source, R.id.rl_home_design_unity, "field 'rlHomeDesignUnity'", RelativeLayout.class);
    // The lookup and the cast are done as two steps, unlike findRequiredViewAsType, because the
    // uncast View is also needed for the listener and for unbind(). The description string names
    // both the field and the method, so the error raised on a missing id says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view_nac_btn_back = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once. All five views share the same handler, so onViewClicked must tell
    // them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View, so any view type under this id in the layout is accepted.
    target.ivTabLine = Utils.findRequiredViewAsType(source, R.id.iv_tab_line, "field 'ivTabLine'", View.class);
    target.mCreatTabLayout = Utils.findRequiredViewAsType(source, R.id.m_creat_tab_layout, "field 'mCreatTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.home_purchase_ll, "field 'homePurchaseLl' and method 'onViewClicked'");
    target.homePurchaseLl = Utils.castView(view, R.id.home_purchase_ll, "field 'homePurchaseLl'", LinearLayout.class);
    view_home_purchase_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.home_shopping_cart_count, "field 'homeShoppingCartCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.nac_btn_ok, "field 'nacBtnOk' and method 'onViewClicked'");
    target.nacBtnOk = Utils.castView(view, R.id.nac_btn_ok, "field 'nacBtnOk'", ImageView.class);
    view_nac_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNativeView = Utils.findRequiredViewAsType(source, R.id.ll_native_view, "field 'llNativeView'", LinearLayout.class);
    target.tvBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_boo_coins_count, "field 'tvBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_sort, "field 'llHomeSort' and method 'onViewClicked'");
    target.llHomeSort = Utils.castView(view, R.id.ll_home_sort, "field 'llHomeSort'", LinearLayout.class);
    view_ll_home_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boo_coins, "field 'llBooCoins' and method 'onViewClicked'");
    target.llBooCoins = Utils.castView(view, R.id.ll_boo_coins, "field 'llBooCoins'", LinearLayout.class);
    view_ll_boo_coins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHomeDesignTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_design_title, "field 'llHomeDesignTitle'", LinearLayout.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    // The field name and the layout id differ (mViewPager versus m_creat_view_pager), so renaming
    // the id in the layout means changing this lookup too.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_creat_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check is what makes a second call fail fast instead of running the listener removal
    // below on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any code in the activity that reads these fields gets null.
    target.rlHomeDesignUnity = null;
    target.nacBtnBack = null;
    target.ivTabLine = null;
    target.mCreatTabLayout = null;
    target.homePurchaseLl = null;
    target.homeShoppingCartCount = null;
    target.nacBtnOk = null;
    target.llNativeView = null;
    target.tvBooCoinsCount = null;
    target.llHomeSort = null;
    target.tvSortType = null;
    target.llBooCoins = null;
    target.llHomeDesignTitle = null;
    target.relTitle = null;
    target.mViewPager = null;

    // Removing the listeners stops these views from calling back into the activity. It goes
    // through the stored views because the target's fields were nulled just above.
    view_nac_btn_back.setOnClickListener(null);
    view_nac_btn_back = null;
    view_nac_btn_ok.setOnClickListener(null);
    view_nac_btn_ok = null;
    view_home_purchase_ll.setOnClickListener(null);
    view_home_purchase_ll = null;
    view_ll_home_sort.setOnClickListener(null);
    view_ll_home_sort = null;
    view_ll_boo_coins.setOnClickListener(null);
    view_ll_boo_coins = null;

    // Done last, so the state check at the top of this method fires on any later call.
    this.target = null;
  }
}
