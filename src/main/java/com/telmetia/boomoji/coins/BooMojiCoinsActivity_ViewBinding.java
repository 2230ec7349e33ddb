/*
 * Looks up each required view in the inflated layout and stores it in a field of the target
 * activity, then attaches debounced click listeners that forward to the activity's onViewClicked
 * handlers. The constructor fills everything in one pass and keeps the clickable views in its own
 * fields. unbind later uses those fields to remove the listeners and null out every binding. The
 * two calls must come in that order, and unbind may run only once, because it clears target and
 * refuses a second call.
 */
package com.telmetia.boomoji.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.EasyRecyclerView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.CheckBoxSample;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

public class BooMojiCoinsActivity_ViewBinding<T extends BooMojiCoinsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind, which doubles as the
   * already-unbound marker.
   */
  protected T target;

  /**
   * Clickable views are kept separately from the activity's fields so unbind can detach their
   * listeners even where the activity holds no field for them.
   */
  private View rlLoadingView;

  private View payChoiceLayoutView;

  private View tvView;

  private View homeGiftsBackView;

  private View closeView;

  private View dialogCommitView;

  private View alipayClView;

  private View wchatClView;

  /**
   * Must run on the main thread. Every lookup is "required", so ButterKnife throws if an id is
   * absent from the layout or has the wrong type, and the described field name goes into that
   * error message.
   */
  @UiThread
  public BooMojiCoinsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a click
    // listener.
    View view;
    target.buttomDialogIv = Utils.findRequiredViewAsType(source, R.id.buttom_dialog_iv, "field 'buttomDialogIv'", SimpleDraweeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.treasureBoxLoggedInSizeTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_logged_in_size_tv, "field 'treasureBoxLoggedInSizeTv'", TextView.class);
    target.coinsTreasureBoxOneIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_one_iv, "field 'coinsTreasureBoxOneIv'", ImageView.class);
    target.coinsTreasureBoxTwoIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_two_iv, "field 'coinsTreasureBoxTwoIv'", ImageView.class);
    target.coinsTreasureBoxQuestionTwoIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_two_iv, "field 'coinsTreasureBoxQuestionTwoIv'", ImageView.class);
    target.coinsTreasureBoxThreeIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_three_iv, "field 'coinsTreasureBoxThreeIv'", ImageView.class);
    target.coinsTreasureBoxQuestionThreeIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_three_iv, "field 'coinsTreasureBoxQuestionThreeIv'", ImageView.class);
    target.coinsTreasureBoxFourIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_four_iv, "field 'coinsTreasureBoxFourIv'", ImageView.class);
    target.coinsTreasureBoxQuestionFourIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_four_iv, "field 'coinsTreasureBoxQuestionFourIv'", ImageView.class);
    target.coinsBuyTitleTv = Utils.findRequiredViewAsType(source, R.id.coins_buy_title_tv, "field 'coinsBuyTitleTv'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.coinsTreasureBoxQuestionOneIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_one_iv, "field 'coinsTreasureBoxQuestionOneIv'", ImageView.class);
    // For clickable views the plain lookup comes first and the cast second, so the same View
    // object can be stored for listener removal and also assigned, typed, to the activity.
    view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onViewClicked'");
    target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    rlLoadingView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so double taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each anonymous listener captures the target activity, which is why unbind must clear the
        // listeners as well as the fields.
        target.onViewClicked(p0);
      }
    });
    target.treasureBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_title_tv, "field 'treasureBoxTitleTv'", TextView.class);
    target.coinsTreasureBoxLayout = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_layout, "field 'coinsTreasureBoxLayout'", ConstraintLayout.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBoxSample.class);
    target.wchatCheckbox = Utils.findRequiredViewAsType(source, R.id.wchat_checkbox, "field 'wchatCheckbox'", CheckBoxSample.class);
    view = Utils.findRequiredView(source, R.id.pay_choice_layout, "field 'payChoiceLayout' and method 'onViewClicked'");
    target.payChoiceLayout = Utils.castView(view, R.id.pay_choice_layout, "field 'payChoiceLayout'", RelativeLayout.class);
    payChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollow = Utils.findRequiredViewAsType(source, R.id.scrollow, "field 'scrollow'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_gifts_back_iv, "field 'homeGiftsBackIv' and method 'onViewClicked'");
    target.homeGiftsBackIv = Utils.castView(view, R.id.home_gifts_back_iv, "field 'homeGiftsBackIv'", AppCompatImageView.class);
    homeGiftsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this calls the no-argument onViewClicked overload and drops
        // the clicked view, so the activity must declare both overloads.
        target.onViewClicked();
      }
    });
    target.homeGiftsTitleTv = Utils.findRequiredViewAsType(source, R.id.home_gifts_title_tv, "field 'homeGiftsTitleTv'", AppCompatTextView.class);
    target.recentVisitorsTopBar = Utils.findRequiredViewAsType(source, R.id.recent_visitors_top_bar, "field 'recentVisitorsTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payChangeTv = Utils.findRequiredViewAsType(source, R.id.pay_change_tv, "field 'payChangeTv'", TextView.class);
    target.alipayIcon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipayIcon'", ImageView.class);
    target.wchatIcon = Utils.findRequiredViewAsType(source, R.id.wchat_icon, "field 'wchatIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_commit_tv, "field 'dialogCommitTv' and method 'onViewClicked'");
    target.dialogCommitTv = Utils.castView(view, R.id.dialog_commit_tv, "field 'dialogCommitTv'", TextView.class);
    dialogCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel_boomoji_coin = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_coin, "field 'rel_boomoji_coin'", RelativeLayout.class);
    // The Alipay and WeChat containers are only click targets: the activity gets no field for
    // them, and the binder's own fields are their only handle.
    view = Utils.findRequiredView(source, R.id.alipay_cl, "method 'onViewClicked'");
    alipayClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wchat_cl, "method 'onViewClicked'");
    wchatClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means a previous unbind already finished, since the last step clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field releases the views from the activity so they can be collected once the
    // layout is gone; after this the activity must not touch them.
    target.buttomDialogIv = null;
    target.banner = null;
    target.treasureBoxLoggedInSizeTv = null;
    target.coinsTreasureBoxOneIv = null;
    target.coinsTreasureBoxTwoIv = null;
    target.coinsTreasureBoxQuestionTwoIv = null;
    target.coinsTreasureBoxThreeIv = null;
    target.coinsTreasureBoxQuestionThreeIv = null;
    target.coinsTreasureBoxFourIv = null;
    target.coinsTreasureBoxQuestionFourIv = null;
    target.coinsBuyTitleTv = null;
    target.easyRecyclerView = null;
    target.coinsTreasureBoxQuestionOneIv = null;
    target.rlLoading = null;
    target.treasureBoxTitleTv = null;
    target.coinsTreasureBoxLayout = null;
    target.alipayCheckbox = null;
    target.wchatCheckbox = null;
    target.payChoiceLayout = null;
    target.errorText = null;
    target.tv = null;
    target.scrollow = null;
    target.homeGiftsBackIv = null;
    target.homeGiftsTitleTv = null;
    target.recentVisitorsTopBar = null;
    target.closeIv = null;
    target.payChangeTv = null;
    target.alipayIcon = null;
    target.wchatIcon = null;
    target.dialogCommitTv = null;
    target.rel_boomoji_coin = null;

    // Removing each listener breaks the view-to-activity reference held by the captured target,
    // and nulling the binder's field then drops the view itself.
    rlLoadingView.setOnClickListener(null);
    rlLoadingView = null;
    payChoiceLayoutView.setOnClickListener(null);
    payChoiceLayoutView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    homeGiftsBackView.setOnClickListener(null);
    homeGiftsBackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    dialogCommitView.setOnClickListener(null);
    dialogCommitView = null;
    alipayClView.setOnClickListener(null);
    alipayClView = null;
    wchatClView.setOnClickListener(null);
    wchatClView = null;

    // Cleared last so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
