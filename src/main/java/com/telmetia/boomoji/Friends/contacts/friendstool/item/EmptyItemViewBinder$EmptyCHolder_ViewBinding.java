/*
 * Finds the four views of an empty-state row holder by id, checks each against its type, and
 * writes them into the holder's fields. unbind nulls those fields and the stored target. Binding
 * must come first, and unbinding twice throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class EmptyItemViewBinder$EmptyCHolder_ViewBinding<T extends EmptyItemViewBinder.EmptyCHolder>
  implements Unbinder {
  protected T target;

  @UiThread
  public EmptyItemViewBinder$EmptyCHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the inflated
    // layout must contain all four ids before the holder can be built.
    target.mAddContactIv = Utils.findRequiredViewAsType(source, R.id.add_contact_iv, "field 'mAddContactIv'", ImageView.class);
    target.mAddContactTv = Utils.findRequiredViewAsType(source, R.id.add_contact_tv, "field 'mAddContactTv'", TextView.class);
    target.mAddContactBt = Utils.findRequiredViewAsType(source, R.id.add_contact_btn, "field 'mAddContactBt'", TextView.class);
    target.joinnPublicGroupBt = Utils.findRequiredViewAsType(source, R.id.join_public_group_btn, "field 'joinnPublicGroupBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddContactIv = null;
    target.mAddContactTv = null;
    target.mAddContactBt = null;
    target.joinnPublicGroupBt = null;

    this.target = null;
  }
}
