/*
 * Links a PhotoBoothHeaderViewBinder.ViewHolder to its views. The constructor finds each view by
 * id in the inflated row and stores it in the holder's fields; unbind clears those fields and the
 * stored target, and it may be called only once.
 */
package com.telmetia.boomoji.discover.photobooth.itemviewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class PhotoBoothHeaderViewBinder$ViewHolder_ViewBinding<T extends PhotoBoothHeaderViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoBoothHeaderViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws when the id is missing from the row or the view has a different
    // type, so these ids must stay in item_photo_booth_header.
    target.btnCreatPhoto = Utils.findRequiredViewAsType(source, R.id.btn_creat_photo, "field 'btnCreatPhoto'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_tool_bar_left, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCreatPhoto = null;
    target.ivBack = null;

    this.target = null;
  }
}
