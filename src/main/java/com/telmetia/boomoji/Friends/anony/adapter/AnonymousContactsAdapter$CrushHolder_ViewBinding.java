/*
 * Wires a CrushHolder to its layout. The constructor looks up the empty-state text, the nested
 * RecyclerView and the count text by id under source and stores them in the holder's fields.
 * unbind sets those fields back to null. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws when the id is missing from the inflated view.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * @====================================
 * @== 匿名
 */

public class AnonymousContactsAdapter$CrushHolder_ViewBinding<T extends AnonymousContactsAdapter.CrushHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected and refused.
   */
  protected T target;

  @UiThread
  public AnonymousContactsAdapter$CrushHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text_crushe_empty = Utils.findRequiredViewAsType(source, R.id.text_crushe_empty, "field 'text_crushe_empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textCrushe = Utils.findRequiredViewAsType(source, R.id.text_crushe, "field 'textCrushe'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_crushe_empty = null;
    target.recyclerView = null;
    target.textCrushe = null;

    this.target = null;
  }
}
