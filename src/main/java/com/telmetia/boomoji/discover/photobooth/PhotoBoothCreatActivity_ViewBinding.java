/*
 * Fills the target activity's view fields from a source view hierarchy and routes clicks on the
 * back, OK and reset image views to the target's onViewClicked. The constructor looks up each
 * required view by id and casts it. The three clickable views are also kept in fields so that
 * unbind can later detach their listeners. unbind nulls every field it set, removes those
 * listeners and forgets the target, and it may run only once per binding.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;

public class PhotoBoothCreatActivity_ViewBinding<T extends PhotoBoothCreatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; okButtonView and
   * resetButtonView play the same role.
   */
  private View backButtonView;

  private View okButtonView;

  private View resetButtonView;

  @UiThread
  public PhotoBoothCreatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlPhotoCreatUnity = Utils.findRequiredViewAsType(source, R.id.rl_photo_creat_unity, "field 'rlPhotoCreatUnity'", RelativeLayout.class);
    target.llUnityHeighView = Utils.findRequiredViewAsType(source, R.id.ll_unity_heigh_view, "field 'llUnityHeighView'", RelativeLayout.class);
    target.llNativeView = Utils.findRequiredViewAsType(source, R.id.ll_native_view, "field 'llNativeView'", LinearLayout.class);
    // Reused for the three clickable views. Each is looked up untyped first so the same instance
    // can get both a typed field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // next main-thread pass, so a quick double tap calls onViewClicked once. All three buttons
    // share that handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nac_btn_ok, "field 'nacBtnOk' and method 'onViewClicked'");
    target.nacBtnOk = Utils.castView(view, R.id.nac_btn_ok, "field 'nacBtnOk'", ImageView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unity_reset, "field 'unityRest' and method 'onViewClicked'");
    target.unityRest = Utils.castView(view, R.id.unity_reset, "field 'unityRest'", ImageView.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotoBoothTitle = Utils.findRequiredViewAsType(source, R.id.ll_photo_booth_title, "field 'llPhotoBoothTitle'", LinearLayout.class);
    target.sbRotate = Utils.findRequiredViewAsType(source, R.id.sb_rotate, "field 'sbRotate'", SeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", SeekBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_creat_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mCreatTabLayout = Utils.findRequiredViewAsType(source, R.id.m_creat_tab_layout, "field 'mCreatTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPhotoCreatUnity = null;
    target.llUnityHeighView = null;
    target.llNativeView = null;
    target.nacBtnBack = null;
    target.nacBtnOk = null;
    target.unityRest = null;
    target.llPhotoBoothTitle = null;
    target.sbRotate = null;
    target.sbDistance = null;
    target.mViewPager = null;
    target.mCreatTabLayout = null;

    // Listeners are detached before the view references are dropped, because the views can outlive
    // this binding and a later click would otherwise still call into the target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;

    this.target = null;
  }
}
