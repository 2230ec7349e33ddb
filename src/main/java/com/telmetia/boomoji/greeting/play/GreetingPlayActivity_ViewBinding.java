/*
 * Binds nine view fields of a GreetingPlayActivity to views looked up by id inside a source view,
 * and clears them again. The constructor resolves every field at once, so all of them are set
 * before the activity uses any. unbind nulls the same fields and then drops the target, which
 * makes a second unbind call throw.
 */
package com.telmetia.boomoji.greeting.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GreetingPlayActivity_ViewBinding<T extends GreetingPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GreetingPlayActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind later clears the same instance that the constructor
    // filled.
    this.target = target;
    // findRequiredViewAsType fails at once if the id is missing from source or the view has
    // another type; the quoted text names the field in that error.
    target.greetingReplayAciv = Utils.findRequiredViewAsType(source, R.id.greeting_replay_aciv, "field 'greetingReplayAciv'", AppCompatImageView.class);
    target.greetingMessageOnBooActv = Utils.findRequiredViewAsType(source, R.id.greeting_message_on_boo_actv, "field 'greetingMessageOnBooActv'", AppCompatTextView.class);
    target.greetingBottomMenuFl = Utils.findRequiredViewAsType(source, R.id.greeting_bottom_menu_fl, "field 'greetingBottomMenuFl'", FrameLayout.class);
    target.greetingUnityRl = Utils.findRequiredViewAsType(source, R.id.greeting_unity_rl, "field 'greetingUnityRl'", FrameLayout.class);
    target.greetingPlayClose = Utils.findRequiredViewAsType(source, R.id.greeting_play_close, "field 'greetingPlayClose'", AppCompatImageView.class);
    target.greetingPlayCount = Utils.findRequiredViewAsType(source, R.id.greeting_play_count, "field 'greetingPlayCount'", AppCompatTextView.class);
    target.rl_loading_view = Utils.findRequiredViewAsType(source, R.id.rl_greeting_play_loading, "field 'rl_loading_view'", RelativeLayout.class);
    target.boochat_count = Utils.findRequiredViewAsType(source, R.id.boochat_count, "field 'boochat_count'", TextView.class);
    target.ll_boochat_message = Utils.findRequiredViewAsType(source, R.id.ll_boochat_message, "field 'll_boochat_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.greetingReplayAciv = null;
    target.greetingMessageOnBooActv = null;
    target.greetingBottomMenuFl = null;
    target.greetingUnityRl = null;
    target.greetingPlayClose = null;
    target.greetingPlayCount = null;
    target.rl_loading_view = null;
    target.boochat_count = null;
    target.ll_boochat_message = null;
    // The target reference is cleared last, after its fields, so that the check above catches any
    // later call.
    this.target = null;
  }
}
