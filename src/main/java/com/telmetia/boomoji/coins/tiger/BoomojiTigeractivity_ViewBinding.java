/*
 * Binds the views of a BoomojiTigeractivity layout to that activity's fields and routes seven
 * views' clicks to its onClick. The constructor finds each required view in source by id, casts it
 * to the field's type and stores it on target. For each clickable view it also keeps its own
 * reference and attaches a listener forwarding to target.onClick. unbind reverses this by clearing
 * the fields, detaching the listeners and dropping target, so unbind works once and a second call
 * throws.
 */
package com.telmetia.boomoji.coins.tiger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiTigeractivity_ViewBinding<T extends BoomojiTigeractivity> implements Unbinder {
    /**
     * Set for the life of the binding; null after unbind, which is how the guard there detects an
     * already-cleared binding.
     */
    protected T target;

    /**
     * These private references exist only so unbind can remove the click listeners. The target
     * fields are nulled first, so these remain the handles to those views.
     */
    private View nacBtnBackView;
    private View imageStartGoView;
    private View imageGetCoinView;
    private View imageGetTwoView;
    private View imageAgainView;
    private View imageDoubleView;
    private View imageBannerView;

    /**
     * Any id listed here that is missing from source makes the lookup throw, using the description
     * string to name the field. A view of the wrong class fails the cast. The layout must
     * therefore contain every id with a matching type.
     */
    @UiThread
    public BoomojiTigeractivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
        target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
        nacBtnBackView = view;
        // In ButterKnife this listener type shares one enabled flag across all instances and
        // re-enables it on the main thread. A rapid second tap on any of the seven bound views is
        // therefore ignored rather than handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views call the same onClick with the tapped view, so the activity
                // must tell them apart, for example by id.
                target.onClick(p0);
            }
        });
        // Views without a click handler use the combined find-and-cast call, and no private
        // reference is kept for them.
        target.rel_lucky_tiger = Utils.findRequiredViewAsType(source, R.id.rel_lucky_tiger, "field 'rel_lucky_tiger'", RelativeLayout.class);
        target.rel_tiger_coins = Utils.findRequiredViewAsType(source, R.id.rel_tiger_coins, "field 'rel_tiger_coins'", RelativeLayout.class);
        target.imageTigerTitle = Utils.findRequiredViewAsType(source, R.id.image_tiger_title, "field 'imageTigerTitle'", ImageView.class);
        // The three WheelView slots come from three separate ids, so the layout must declare all
        // three.
        target.slot1 = Utils.findRequiredViewAsType(source, R.id.slot_1, "field 'slot1'", WheelView.class);
        target.slot2 = Utils.findRequiredViewAsType(source, R.id.slot_2, "field 'slot2'", WheelView.class);
        target.slot3 = Utils.findRequiredViewAsType(source, R.id.slot_3, "field 'slot3'", WheelView.class);
        target.llWheelView = Utils.findRequiredViewAsType(source, R.id.ll_wheel_view, "field 'llWheelView'", LinearLayout.class);
        // Follows the same find, cast, store and attach-listener steps as the back button, here
        // casting to TextView.
        view = Utils.findRequiredView(source, R.id.image_start_go, "field 'imageStartGo' and method 'onClick'");
        target.imageStartGo = Utils.castView(view, R.id.image_start_go, "field 'imageStartGo'", TextView.class);
        imageStartGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textTiger = Utils.findRequiredViewAsType(source, R.id.text_tiger, "field 'textTiger'", TextView.class);
        // Cast to ImageView, so the element with this id must be an ImageView even though the
        // field name reads like a layout.
        target.relLuckyBoocoins = Utils.findRequiredViewAsType(source, R.id.rel_lucky_boocoins, "field 'relLuckyBoocoins'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_get_coin, "field 'imageGetCoin' and method 'onClick'");
        target.imageGetCoin = Utils.castView(view, R.id.image_get_coin, "field 'imageGetCoin'", TextView.class);
        imageGetCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_get_two, "field 'imageGetTwo' and method 'onClick'");
        target.imageGetTwo = Utils.castView(view, R.id.image_get_two, "field 'imageGetTwo'", TextView.class);
        imageGetTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rel_luck_sucess = Utils.findRequiredViewAsType(source, R.id.rel_luck_sucess, "field 'rel_luck_sucess'", RelativeLayout.class);
        target.textBoocoins = Utils.findRequiredViewAsType(source, R.id.text_boocoins, "field 'textBoocoins'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_again, "field 'imageAgain' and method 'onClick'");
        target.imageAgain = Utils.castView(view, R.id.image_again, "field 'imageAgain'", TextView.class);
        imageAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relLuckFailed = Utils.findRequiredViewAsType(source, R.id.rel_luck_failed, "field 'relLuckFailed'", RelativeLayout.class);
        target.relDouble = Utils.findRequiredViewAsType(source, R.id.rel_double, "field 'relDouble'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_double, "field 'imageDouble' and method 'onClick'");
        target.imageDouble = Utils.castView(view, R.id.image_double, "field 'imageDouble'", TextView.class);
        imageDoubleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_failed_boocoins = Utils.findRequiredViewAsType(source, R.id.text_failed_boocoins, "field 'text_failed_boocoins'", TextView.class);
        target.relLuckDouble = Utils.findRequiredViewAsType(source, R.id.rel_luck_double, "field 'relLuckDouble'", RelativeLayout.class);
        target.relReadBanner = Utils.findRequiredViewAsType(source, R.id.rel_read_banner, "field 'relReadBanner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_banner, "field 'imageBanner' and method 'onClick'");
        target.imageBanner = Utils.castView(view, R.id.image_banner, "field 'imageBanner'", TextView.class);
        imageBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_banner_boocoins = Utils.findRequiredViewAsType(source, R.id.text_banner_boocoins, "field 'text_banner_boocoins'", TextView.class);
        target.relLuckBanner = Utils.findRequiredViewAsType(source, R.id.rel_luck_banner, "field 'relLuckBanner'", RelativeLayout.class);
        target.imageBackTomorrow = Utils.findRequiredViewAsType(source, R.id.image_back_tomorrow, "field 'imageBackTomorrow'", ImageView.class);
        target.text_double_boocoins = Utils.findRequiredViewAsType(source, R.id.text_double_boocoins, "field 'text_double_boocoins'", TextView.class);
        // Cast to SimpleDraweeView, so the layout must use that image view class for this id.
        target.image_failed = Utils.findRequiredViewAsType(source, R.id.image_failed, "field 'image_failed'", SimpleDraweeView.class);
        target.rel_title_view = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'rel_title_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind one-shot. A second call fails here with a clear message instead of failing
        // later on already-nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, code in the activity that touches any of these fields sees null, so view
        // access must stop once unbind runs.
        target.nacBtnBack = null;
        target.rel_lucky_tiger = null;
        target.rel_tiger_coins = null;
        target.imageTigerTitle = null;
        target.slot1 = null;
        target.slot2 = null;
        target.slot3 = null;
        target.llWheelView = null;
        target.imageStartGo = null;
        target.textTiger = null;
        target.relLuckyBoocoins = null;
        target.imageGetCoin = null;
        target.imageGetTwo = null;
        target.rel_luck_sucess = null;
        target.textBoocoins = null;
        target.imageAgain = null;
        target.relLuckFailed = null;
        target.relDouble = null;
        target.imageDouble = null;
        target.text_failed_boocoins = null;
        target.relLuckDouble = null;
        target.relReadBanner = null;
        target.imageBanner = null;
        target.text_banner_boocoins = null;
        target.relLuckBanner = null;
        target.imageBackTomorrow = null;
        target.text_double_boocoins = null;
        target.image_failed = null;
        target.rel_title_view = null;

        // Each listener is detached before its reference is dropped so the view no longer holds a
        // listener that captures target.
        nacBtnBackView.setOnClickListener(null);
        nacBtnBackView = null;
        imageStartGoView.setOnClickListener(null);
        imageStartGoView = null;
        imageGetCoinView.setOnClickListener(null);
        imageGetCoinView = null;
        imageGetTwoView.setOnClickListener(null);
        imageGetTwoView = null;
        imageAgainView.setOnClickListener(null);
        imageAgainView = null;
        imageDoubleView.setOnClickListener(null);
        imageDoubleView = null;
        imageBannerView.setOnClickListener(null);
        imageBannerView = null;

        // Cleared last, so a later unbind call trips the guard at the top.
        this.target = null;
    }
}
