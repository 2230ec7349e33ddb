/*
 * Fills PhotoBoothActivity's mRecyclerView from the given root view when constructed, and clears
 * it again in unbind. A second unbind throws.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmetia.boomoji.R;

public class PhotoBoothActivity_ViewBinding<T extends PhotoBoothActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoBoothActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a RecyclerView, so a
    // layout missing the list fails right here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_booth, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind twice always reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
