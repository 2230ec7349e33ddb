/*
 * Wires a ProfileShowActivity to the views in its layout. The constructor finds each required id,
 * casts it to the field's type and stores it on the activity. It also gives eight of those views a
 * debouncing click listener that forwards the clicked view to the activity's single onClick(View).
 * unbind must be called once, after binding. It nulls every bound field, detaches the eight
 * listeners and drops the activity, so the activity is no longer reachable through this object or
 * the views' listeners.
 */
package com.telmetia.boomoji.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.generalview.FontFitTextView;
import com.humrousz.sequence.AnimationImageView;

/**
 * T may be any ProfileShowActivity subclass. The activity fields written here cannot be private,
 * since they are assigned directly.
 */
public class ProfileShowActivity_ViewBinding<T extends ProfileShowActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields keeps one clickable view only so unbind can clear its listener. The
   * listener captures the activity, so leaving it attached would keep the activity referenced from
   * the view.
   */
  private View view7f080140;

  private View view7f080144;

  private View view7f08013b;

  private View view7f080134;

  private View view7f080131;

  private View view7f08026c;

  private View view7f080261;

  private View view7f0802c4;

  /**
   * Must run on the UI thread. source is the root the ids are searched under, and any missing id
   * or mismatched type throws at once with a message naming the field and method.
   */
  @UiThread
  public ProfileShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlProfileShowView = Utils.findRequiredViewAsType(source, R.id.rl_profile_show_view, "field 'rlProfileShowView'", RelativeLayout.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", FontFitTextView.class);
    // For views with a click handler, the view is first found untyped, so the same reference can
    // be cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageButton.class);
    view7f080140 = view;
    // Every listener calls the same onClick with v, so the activity must tell the buttons apart by
    // v's id. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_ins, "field 'navIns' and method 'onClick'");
    target.navIns = Utils.castView(view, R.id.nav_ins, "field 'navIns'", ImageButton.class);
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnDoubleSticks, btnDoubleLens and btnDoubleProfilePhote follow the same pattern, each
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_double_sticks, "field 'btnDoubleSticks' and method 'onClick'");
    target.btnDoubleSticks = Utils.castView(view, R.id.btn_double_sticks, "field 'btnDoubleSticks'", ImageButton.class);
    view7f08013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_lens, "field 'btnDoubleLens' and method 'onClick'");
    target.btnDoubleLens = Utils.castView(view, R.id.btn_double_lens, "field 'btnDoubleLens'", ImageButton.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_profile_phote, "field 'btnDoubleProfilePhote' and method 'onClick'");
    target.btnDoubleProfilePhote = Utils.castView(view, R.id.btn_double_profile_phote, "field 'btnDoubleProfilePhote'", ImageButton.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are bound without listeners, so the activity may change them, but
    // this binding forwards no taps on them.
    target.llNativeButton = Utils.findRequiredViewAsType(source, R.id.ll_native_button, "field 'llNativeButton'", RelativeLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.rlBgViews = Utils.findRequiredViewAsType(source, R.id.rl_bg_view_profile, "field 'rlBgViews'", RelativeLayout.class);
    target.llTopBar5 = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_5, "field 'llTopBar5'", RelativeLayout.class);
    // viewSpace is kept as a plain View with no cast, so a view of any type under that id binds.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // btnDoubleChat is an ImageButton bound without a click listener, unlike the other double
    // buttons.
    target.btnDoubleChat = Utils.findRequiredViewAsType(source, R.id.btn_double_chat, "field 'btnDoubleChat'", ImageButton.class);
    target.rlLoadingProfileView = Utils.findRequiredViewAsType(source, R.id.rl_loading_profile_view, "field 'rlLoadingProfileView'", RelativeLayout.class);
    target.relSticker = Utils.findRequiredViewAsType(source, R.id.rel_sticker, "field 'relSticker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_theater, "field 'btnProfileTheater' and method 'onClick'");
    target.btnProfileTheater = Utils.castView(view, R.id.btn_profile_theater, "field 'btnProfileTheater'", ImageButton.class);
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relTheater = Utils.findRequiredViewAsType(source, R.id.rel_theater, "field 'relTheater'", LinearLayout.class);
    // Like viewSpace, view_theater is bound untyped.
    target.view_theater = Utils.findRequiredView(source, R.id.view_theater, "field 'view_theater'");
    target.relPhotoBooth = Utils.findRequiredViewAsType(source, R.id.rel_photo_booth, "field 'relPhotoBooth'", LinearLayout.class);
    target.relRensens = Utils.findRequiredViewAsType(source, R.id.rel_rensens, "field 'relRensens'", LinearLayout.class);
    target.cameraEffectProfile = Utils.findRequiredViewAsType(source, R.id.camera_effect_profile, "field 'cameraEffectProfile'", FrameLayout.class);
    target.textAddFriend = Utils.findRequiredViewAsType(source, R.id.text_add_friend, "field 'textAddFriend'", TextView.class);
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", AnimationImageView.class);
    // relProfileFail is a RelativeLayout, yet it still forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.rel_profile_fail, "field 'relProfileFail' and method 'onClick'");
    target.relProfileFail = Utils.castView(view, R.id.rel_profile_fail, "field 'relProfileFail'", RelativeLayout.class);
    view7f080261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rel_no_boomoji = Utils.findRequiredViewAsType(source, R.id.rel_no_boomoji, "field 'rel_no_boomoji'", RelativeLayout.class);
    target.edit_hide = Utils.findRequiredViewAsType(source, R.id.edit_hide, "field 'edit_hide'", EditText.class);
    target.text_profile = Utils.findRequiredViewAsType(source, R.id.text_profile, "field 'text_profile'", TextView.class);
    // textAnonyFail is bound as an ImageView, so the layout must hold an ImageView under that id.
    target.textAnonyFail = Utils.findRequiredViewAsType(source, R.id.text_anony_fail, "field 'textAnonyFail'", ImageView.class);
    target.textNoBoomoji = Utils.findRequiredViewAsType(source, R.id.text_no_boomoji, "field 'textNoBoomoji'", TextView.class);
    target.imageNoBoomoji = Utils.findRequiredViewAsType(source, R.id.image_no_boomoji, "field 'imageNoBoomoji'", ImageView.class);
    target.textFriendMeassgae = Utils.findRequiredViewAsType(source, R.id.text_friend_meassgae, "field 'textFriendMeassgae'", TextView.class);
    // This is the last of the eight clickable views. Like relProfileFail, relAddFriend is a layout
    // container used as a button.
    view = Utils.findRequiredView(source, R.id.rel_add_friend, "field 'relAddFriend' and method 'onClick'");
    target.relAddFriend = Utils.castView(view, R.id.rel_add_friend, "field 'relAddFriend'", RelativeLayout.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image_add_friends = Utils.findRequiredViewAsType(source, R.id.image_add_friends, "field 'image_add_friends'", ImageView.class);
    target.rl_show_back = Utils.findRequiredViewAsType(source, R.id.rl_show_back, "field 'rl_show_back'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it too. target is cleared as the final step, so a
   * repeated call fails the null check with an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 34 fields bound in the constructor are reset, so the activity holds no view references
    // after unbinding.
    target.rlProfileShowView = null;
    target.tvTitle4 = null;
    target.nacBtnBack = null;
    target.navIns = null;
    target.btnDoubleSticks = null;
    target.btnDoubleLens = null;
    target.btnDoubleProfilePhote = null;
    target.llNativeButton = null;
    target.llChat = null;
    target.rlBgViews = null;
    target.llTopBar5 = null;
    target.viewSpace = null;
    target.btnDoubleChat = null;
    target.rlLoadingProfileView = null;
    target.relSticker = null;
    target.btnProfileTheater = null;
    target.relTheater = null;
    target.view_theater = null;
    target.relPhotoBooth = null;
    target.relRensens = null;
    target.cameraEffectProfile = null;
    target.textAddFriend = null;
    target.image_guide_friend = null;
    target.relProfileFail = null;
    target.rel_no_boomoji = null;
    target.edit_hide = null;
    target.text_profile = null;
    target.textAnonyFail = null;
    target.textNoBoomoji = null;
    target.imageNoBoomoji = null;
    target.textFriendMeassgae = null;
    target.relAddFriend = null;
    target.image_add_friends = null;
    target.rl_show_back = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the activity.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;

    // Clearing target marks the binding as spent.
    this.target = null;
  }
}
