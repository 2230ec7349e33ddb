/*
 * Binds a WHItemProvider.HeadHolder to its header row: the constructor finds the bump image, the
 * boocard image and the title layout by id, checking the class of each. unbind sets those three
 * fields and target to null.
 */
package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class WHItemProvider$HeadHolder_ViewBinding<T extends WHItemProvider.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WHItemProvider$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.friendBumpImage = Utils.findRequiredViewAsType(source, R.id.friend_bump_image, "field 'friendBumpImage'", ImageView.class);
    target.friendBoocardImage = Utils.findRequiredViewAsType(source, R.id.friend_boocard_image, "field 'friendBoocardImage'", ImageView.class);
    // The view with id friend_title_rel must be a LinearLayout for this lookup to succeed.
    target.friendTitleRel = Utils.findRequiredViewAsType(source, R.id.friend_title_rel, "field 'friendTitleRel'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendBumpImage = null;
    target.friendBoocardImage = null;
    target.friendTitleRel = null;

    this.target = null;
  }
}
