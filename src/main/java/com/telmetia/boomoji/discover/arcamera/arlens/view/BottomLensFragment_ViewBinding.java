/*
 * Binds the views of a BottomLensFragment layout into the target's fields and wires two click
 * handlers, then unbinds them again. The constructor finds each id under source and fails with an
 * exception naming the field if a view is missing or has the wrong type. The views with click
 * handlers are kept in this object's own fields so that unbind can detach their listeners later.
 * The constructor runs first and unbind runs once, after which the object is spent.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;

public class BottomLensFragment_ViewBinding<T extends BottomLensFragment> implements Unbinder {
  protected T target;

  /**
   * The btn_lens view, kept so that unbind can clear its click listener.
   */
  private View view2131756036;

  /**
   * The btn_ar_cancel view, kept so that unbind can clear its click listener.
   */
  private View view2131756033;

  @UiThread
  public BottomLensFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", MyRecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
    target.rvMenulay = Utils.findRequiredViewAsType(source, R.id.rv_menulay, "field 'rvMenulay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lens, "field 'btnLens' and method 'onViewClicked'");
    target.btnLens = Utils.castView(view, R.id.btn_lens, "field 'btnLens'", Button.class);
    // The reference is kept here because target.btnLens is nulled in unbind before the listener is
    // removed.
    view2131756036 = view;
    // A debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The lens button calls the no-argument onViewClicked overload.
        target.onViewClicked();
      }
    });
    target.rbRecorder = Utils.findRequiredViewAsType(source, R.id.rb_recorder, "field 'rbRecorder'", NewRecordButton.class);
    target.rvBomlay = Utils.findRequiredViewAsType(source, R.id.rv_bomlay, "field 'rvBomlay'", RelativeLayout.class);
    target.rvLay = Utils.findRequiredViewAsType(source, R.id.rv_lay, "field 'rvLay'", RelativeLayout.class);
    target.bottomRcy = Utils.findRequiredViewAsType(source, R.id.bottom_rcy, "field 'bottomRcy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ar_cancel, "field 'btnArCancel' and method 'onViewClicked'");
    target.btnArCancel = Utils.castView(view, R.id.btn_ar_cancel, "field 'btnArCancel'", ImageButton.class);
    view2131756033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cancel button calls the overload that takes the clicked view, so the fragment can
        // tell which view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", MyRecyclerView.class);
    target.rlfilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlfilter'", RelativeLayout.class);
    target.btnfilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnfilter'", Button.class);
    target.rlfilterRecycler = Utils.findRequiredViewAsType(source, R.id.rl_filterRecycler, "field 'rlfilterRecycler'", RelativeLayout.class);
    target.btnarcamerachange = Utils.findRequiredViewAsType(source, R.id.btn_ar_camerachange, "field 'btnarcamerachange'", ImageButton.class);
    target.tvdoublets = Utils.findRequiredViewAsType(source, R.id.tv_doublets, "field 'tvdoublets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTab = null;
    target.rvMenu = null;
    target.rvMenulay = null;
    target.btnLens = null;
    target.rbRecorder = null;
    target.rvBomlay = null;
    target.rvLay = null;
    target.bottomRcy = null;
    target.btnArCancel = null;
    target.rvFilter = null;
    target.rlfilter = null;
    target.btnfilter = null;
    target.rlfilterRecycler = null;
    target.btnarcamerachange = null;
    target.tvdoublets = null;

    // The listeners are removed through the stored references because the target fields were
    // already set to null above.
    view2131756036.setOnClickListener(null);
    view2131756036 = null;
    view2131756033.setOnClickListener(null);
    view2131756033 = null;

    // This is cleared last, so the already-cleared check fires on any later call.
    this.target = null;
  }
}
