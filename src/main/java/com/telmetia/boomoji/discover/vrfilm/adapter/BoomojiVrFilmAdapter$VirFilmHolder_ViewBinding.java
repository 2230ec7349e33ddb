/*
 * Connects each widget field of a friend-row holder to the matching child of the row view and
 * clears those fields again on unbind. The constructor looks up every id in the source view and
 * casts it to the field's widget type. If an id is missing or has the wrong type, the lookup
 * throws, and the quoted field description names the failing field. unbind may run once per
 * binding.
 */
package com.telmetia.boomoji.discover.vrfilm.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomProgressBar;

public final class BoomojiVrFilmAdapter$VirFilmHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BoomojiVrFilmAdapter.VirFilmHolder target;

  @UiThread
  public BoomojiVrFilmAdapter$VirFilmHolder_ViewBinding(BoomojiVrFilmAdapter.VirFilmHolder target,
      View source) {
    this.target = target;

    target.imageViewFriend = Utils.findRequiredViewAsType(source, R.id.image_view_friend, "field 'imageViewFriend'", ImageView.class);
    target.imageTopRetry = Utils.findRequiredViewAsType(source, R.id.image_top_retry, "field 'imageTopRetry'", ImageView.class);
    target.relRole = Utils.findRequiredViewAsType(source, R.id.rel_role, "field 'relRole'", RelativeLayout.class);
    target.tvAnonyLove = Utils.findRequiredViewAsType(source, R.id.tv_anony_love, "field 'tvAnonyLove'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.role_progress = Utils.findRequiredViewAsType(source, R.id.role_progress, "field 'role_progress'", CustomProgressBar.class);
  }

  @Override
  public void unbind() {
    BoomojiVrFilmAdapter.VirFilmHolder target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled so that this binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.imageViewFriend = null;
    target.imageTopRetry = null;
    target.relRole = null;
    target.tvAnonyLove = null;
    target.rlLayout = null;
    target.role_progress = null;
  }
}
