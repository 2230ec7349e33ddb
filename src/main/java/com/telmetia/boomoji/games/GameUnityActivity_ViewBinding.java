/*
 * Butter Knife view binding for GameUnityActivity: the constructor puts the Unity parent layout
 * into the activity's field, and unbind clears it.
 */
package com.telmetia.boomoji.games;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmetia.boomoji.R;

public class GameUnityActivity_ViewBinding<T extends GameUnityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GameUnityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RelativeLayout.
    target.unityParentLayout = Utils.findRequiredViewAsType(source, R.id.unity_parent_layout, "field 'unityParentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unityParentLayout = null;

    this.target = null;
  }
}
