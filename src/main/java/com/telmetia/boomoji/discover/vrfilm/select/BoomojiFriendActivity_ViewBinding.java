/*
 * Connects BoomojiFriendActivity's @BindView fields and its onClick method to the inflated layout,
 * and undoes that on unbind. The constructor looks up each id in source and casts it to the
 * field's type; ButterKnife's Utils throws, quoting the given description, when an id is missing
 * or has the wrong type. rel_me_boomoji and image_cancel both forward clicks to target.onClick,
 * which dispatches by view id. unbind nulls every field and detaches both listeners, and a second
 * call throws.
 */
package com.telmetia.boomoji.discover.vrfilm.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiFriendActivity_ViewBinding<T extends BoomojiFriendActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners. image_cancel has no field on the activity, so
   * this is its only reference.
   */
  private View relMeBoomojiView;

  private View imageCancelView;

  @UiThread
  public BoomojiFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
    target.boomojiMe = Utils.findRequiredViewAsType(source, R.id.boomoji_me, "field 'boomojiMe'", TextView.class);
    target.imageMeAvater = Utils.findRequiredViewAsType(source, R.id.image_me_avater, "field 'imageMeAvater'", ImageView.class);
    target.textMeName = Utils.findRequiredViewAsType(source, R.id.text_me_name, "field 'textMeName'", TextView.class);
    target.boomojiMyCrush = Utils.findRequiredViewAsType(source, R.id.boomoji_my_crush, "field 'boomojiMyCrush'", TextView.class);
    target.crushRecycleview = Utils.findRequiredViewAsType(source, R.id.crush_recycleview, "field 'crushRecycleview'", RecyclerView.class);
    target.boomojiFriend = Utils.findRequiredViewAsType(source, R.id.boomoji_friend, "field 'boomojiFriend'", TextView.class);
    target.friendRecycleview = Utils.findRequiredViewAsType(source, R.id.friend_recycleview, "field 'friendRecycleview'", RecyclerView.class);
    // rel_me_boomoji is both a field and a click source, so it is fetched as a plain View, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rel_me_boomoji, "field 'relMeBoomoji' and method 'onClick'");
    target.relMeBoomoji = Utils.castView(view, R.id.rel_me_boomoji, "field 'relMeBoomoji'", RelativeLayout.class);
    relMeBoomojiView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely; the
    // activity's one-second isonclick flag applies on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textNoFriend = Utils.findRequiredViewAsType(source, R.id.text_no_friend, "field 'textNoFriend'", TextView.class);
    target.textIcon = Utils.findRequiredViewAsType(source, R.id.text_icon, "field 'textIcon'", TextView.class);
    target.textHaveFun = Utils.findRequiredViewAsType(source, R.id.text_have_fun, "field 'textHaveFun'", TextView.class);
    target.relNoFriends = Utils.findRequiredViewAsType(source, R.id.rel_no_friends, "field 'relNoFriends'", RelativeLayout.class);
    target.nestView = Utils.findRequiredViewAsType(source, R.id.nest_view, "field 'nestView'", NestedScrollView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    // image_cancel is bound for its click only; the description names just the method.
    view = Utils.findRequiredView(source, R.id.image_cancel, "method 'onClick'");
    imageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCancel = null;
    target.boomojiMe = null;
    target.imageMeAvater = null;
    target.textMeName = null;
    target.boomojiMyCrush = null;
    target.crushRecycleview = null;
    target.boomojiFriend = null;
    target.friendRecycleview = null;
    target.relMeBoomoji = null;
    target.textNoFriend = null;
    target.textIcon = null;
    target.textHaveFun = null;
    target.relNoFriends = null;
    target.nestView = null;
    target.relTitle = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listener classes.
    relMeBoomojiView.setOnClickListener(null);
    relMeBoomojiView = null;

    imageCancelView.setOnClickListener(null);
    imageCancelView = null;
  }
}
