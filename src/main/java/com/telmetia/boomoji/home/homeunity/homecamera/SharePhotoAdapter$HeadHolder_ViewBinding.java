/*
 * Fills a share-list row holder's icon and name fields from its item view. unbind clears both
 * fields and refuses a second call.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SharePhotoAdapter$HeadHolder_ViewBinding<T extends SharePhotoAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SharePhotoAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks either id or if the view found is not of the expected type.
    target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendHeadicon = null;
    target.friendName = null;

    this.target = null;
  }
}
