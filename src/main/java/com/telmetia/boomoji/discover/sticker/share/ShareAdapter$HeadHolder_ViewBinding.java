/*
 * Fills a ShareAdapter.HeadHolder's icon and name fields from the friend_headicon and friend_name
 * views of its item view, and clears them again on unbind. findRequiredViewAsType fails if either
 * view is absent or has another type.
 */
package com.telmetia.boomoji.discover.sticker.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * @Description: HeadHolder_ViewBinding
 */

public class ShareAdapter$HeadHolder_ViewBinding<T extends ShareAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendHeadicon = null;
    target.friendName = null;
  }
}
