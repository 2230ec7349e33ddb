/*
 * Runs a daily three-wheel slot machine that awards coins. The start button draws a prize tier
 * into the field type, using getChance, or getSucessChance after a retry video. It then spins each
 * wheel by an amount that depends on the tier. Each wheel that stops posts a delayed handler
 * message, and updateStatus then compares the wheels and shows the win, banner or loss panel.
 * Rewarded-video callbacks can turn a win into a doubled tier (6–10) or grant one retry, and every
 * claim or back control uploads the amount that type encodes through the presenter.
 * showLuckBoocoins then adds that amount to the locally stored balance and closes the screen.
 */
package com.telmetia.boomoji.coins.tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.widget.OnWheelChangedListener;
import com.telmetia.boomoji.coins.tiger.widget.OnWheelScrollListener;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.telmetia.boomoji.coins.tiger.widget.adapters.AbstractWheelAdapter;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the tiger View contract, so the presenter created in initView has this activity as
 * its view and can report upload results through showLuckBoocoins and showError.
 */
public class BoomojiTigeractivity extends BaseActivityLogin implements BoomojiTigerConstact.View {
    /**
     * The three wheels are bound here by ButterKnife, but the wheel logic below looks them up
     * again by id through getWheel.
     */
    @BindView(R.id.slot_1)
    WheelView slot1;
    @BindView(R.id.slot_2)
    WheelView slot2;
    @BindView(R.id.slot_3)
    WheelView slot3;
    @BindView(R.id.ll_wheel_view)
    LinearLayout llWheelView;
    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.image_tiger_title)
    ImageView imageTigerTitle;
    @BindView(R.id.text_tiger)
    TextView textTiger;
    @BindView(R.id.image_start_go)
    TextView imageStartGo;
    @BindView(R.id.image_again)
    TextView imageAgain;
    @BindView(R.id.rel_luck_failed)
    RelativeLayout relLuckFailed;
    @BindView(R.id.image_double)
    TextView imageDouble;
    @BindView(R.id.image_get_two)
    TextView imageGetTwo;
    @BindView(R.id.text_boocoins)
    TextView textBoocoins;
    @BindView(R.id.image_get_coin)
    TextView imageGetCoin;
    @BindView(R.id.rel_luck_sucess)
    RelativeLayout rel_luck_sucess;
    @BindView(R.id.rel_luck_banner)
    RelativeLayout relLuckBanner;
    @BindView(R.id.image_banner)
    TextView imageBanner;
    @BindView(R.id.text_double_boocoins)
    TextView text_double_boocoins;
    @BindView(R.id.text_banner_boocoins)
    TextView text_banner_boocoins;
    @BindView(R.id.rel_lucky_boocoins)
    ImageView relLuckyBoocoins;
    @BindView(R.id.rel_read_banner)
    ImageView relReadBanner;
    @BindView(R.id.rel_luck_double)
    RelativeLayout relLuckDouble;
    @BindView(R.id.rel_double)
    ImageView relDouble;
    @BindView(R.id.rel_tiger_coins)
    RelativeLayout rel_tiger_coins;
    @BindView(R.id.image_back_tomorrow)
    ImageView imageBackTomorrow;
    /**
     * Prize code shared by every handler. 0 means nothing drawn yet or already played today. 1 to
     * 5 are wins of 10, 20, 30, 50 and 100 coins. 6 to 10 are the same wins after the doubling
     * video; they upload the base amount with is_double true and are credited locally at 20, 40,
     * 60, 100 and 200. 11 is a loss that uploads zero coins.
     */
    private int type = 0;
    /**
     * Created in initView; every coin upload in this screen goes through it.
     */
    private BoomojiTigerPresent mBoomojiTigerPresent = null;
    /**
     * Tap guard. Each handled click and each back press sets it, and handler message 0 clears it
     * CLICK_TIME milliseconds later, so a second tap inside that window is ignored.
     */
    private boolean isonclick = false;
    /**
     * Length in milliseconds of the isonclick debounce window.
     */
    private final int CLICK_TIME = 1000;
    /**
     * Four seconds, the same as the longest scroll time the start branch passes to mixWheel (4000
     * ms for slot_3). During this window isBack blocks both back paths.
     */
    private final int CLICK_LONG_TIME = 1000 * 4;
    /**
     * Pixel size of the square wheel bitmaps. SlotMachineAdapter copies it when it is constructed,
     * so onResume must settle it (180 when the mWidth extra is present) before initWheel builds
     * the adapters.
     */
    private int iconWidth = 120;
    @BindView(R.id.rel_lucky_tiger)
    RelativeLayout rel_lucky_tiger;
    @BindView(R.id.rel_title_view)
    RelativeLayout rel_title_view;
    /**
     * Becomes true only after a retry video from the loss panel plays to the end. While true, the
     * start button draws with getSucessChance and updateStatus shows the banner panel instead of
     * the plain win panel.
     */
    private boolean isFailedBanner = false;
    /**
     * Spin guard. The start button sets it, and message 1002 clears it after CLICK_LONG_TIME, so
     * onBackPressed and the back icon do nothing while the wheels turn.
     */
    private boolean isBack = false;
    /**
     * One flag for all three wheels: any wheel starting sets it and any wheel finishing clears it.
     * It can therefore read false while slower wheels are still moving.
     */
    private boolean wheelScrolled = false;
    @BindView(R.id.text_failed_boocoins)
    TextView text_failed_boocoins;
    @BindView(R.id.image_failed)
    SimpleDraweeView image_failed;
    /**
     * ButterKnife.bind must run before the notch margin and initView, because both use bound
     * fields. initView runs before initData so the presenter and visibility state exist before the
     * typeface pass.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boocoin_tiger);
        ButterKnife.bind(this);
        // getNotchHeight comes from the base activity. When it is positive, the title bar gets a
        // top margin of that height so the cutout does not cover it. A zero height leaves the
        // layout margins as inflated.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel_title_view.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            rel_title_view.setLayoutParams(layoutParams);
        }
        initView();
        initData();
    }

    /**
     * Schedules the diagnostic message 9999 for 500 ms later. It then loads one typeface from the
     * app assets and applies it to every button label and amount label of the win, double, banner
     * and loss panels.
     */
    private void initData(){
        mHandler.sendEmptyMessageDelayed(9999, 500);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/avenir_text.ttf");
        imageBanner.setTypeface(face);
        imageDouble.setTypeface(face);
        imageAgain.setTypeface(face);
        imageGetTwo.setTypeface(face);
        imageGetCoin.setTypeface(face);
        imageStartGo.setTypeface(face);
        text_failed_boocoins.setTypeface(face);
        text_banner_boocoins.setTypeface(face);
        textBoocoins.setTypeface(face);
        text_double_boocoins.setTypeface(face);

    }

    /**
     * Bound to the main looper, so every message runs on the UI thread and may touch views. Codes
     * used: 0 ends the tap guard, 1001 evaluates the spin result, 1002 ends the spin guard, and
     * 9999 logs the current icon width.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage( Message msg ) {

            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                // onScrollingFinished posts this for every wheel 3000 ms after that wheel stops,
                // so one spin can run updateStatus up to three times. Each run recomputes the same
                // result and resets the same panels.
                case 1001:
                    updateStatus();
                    break;
                // Posted by the start button CLICK_LONG_TIME after the spin begins; from here on
                // the back controls work again.
                case 1002:
                    isBack = false;
                    break;
                case 9999:
                    LOGUtil.e("mWidth=iconWidth====" + iconWidth);
                    break;

            }

        }
    };

    /**
     * Creates the presenter and asks it to check eligibility, then branches on the stored tiger
     * flag. True shows the come-back-tomorrow art and hides the wheels, title, hint and start
     * button; false shows the wheels and start button. type is reset to 0 in both branches, so
     * leaving before any spin closes the screen without an upload.
     */
    private void initView() {
        LOGUtil.e("PreferenceManager.getInstance().getTigerState()==" + PreferenceManager.getInstance().getTigerState());
        mBoomojiTigerPresent = new BoomojiTigerPresent(this);
        mBoomojiTigerPresent.checkIsTiger();
        if (PreferenceManager.getInstance().getTigerState()) {
            imageTigerTitle.setVisibility(View.GONE);
            llWheelView.setVisibility(View.GONE);
            imageStartGo.setVisibility(View.GONE);
            textTiger.setVisibility(View.GONE);
            imageBackTomorrow.setVisibility(View.VISIBLE);
            findViewById(R.id.text_back_tomorrow).setVisibility(View.VISIBLE);
            this.type = 0;
            // Swaps the whole coins container to the tomorrow background, in addition to revealing
            // the tomorrow image and text above.
            rel_tiger_coins.setBackground(getResources().getDrawable(R.drawable.lucky_bg_tomorrow));
        } else {
            llWheelView.setVisibility(View.VISIBLE);
            imageStartGo.setVisibility(View.VISIBLE);
            textTiger.setVisibility(View.VISIBLE);
            this.type = 0;
        }

    }

    /**
     * Runs on every resume, not only the first. It sizes the screen from the intent and then
     * rebuilds all three wheels, so each resume creates new adapters and decodes the wheel bitmaps
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String mWidth = getIntent().getStringExtra("mWidth");
        // A non-empty mWidth extra only enlarges the wheel bitmaps to 180 px. Without it, the
        // coins container gets a fixed 360 by 550 size scaled by scaledDensity, for example 1080
        // by 1650 px at 3.0. The margins 10, 80, 20 and 0 are raw pixels and are not scaled.
        if (mWidth != null && !mWidth.equals("")) {
            iconWidth = 180;
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = (int) (360 * getResources().getDisplayMetrics().scaledDensity);
            params.height = (int) (550 * getResources().getDisplayMetrics().scaledDensity);
            params.setMargins(10, 80, 20, 0);
            rel_tiger_coins.setLayoutParams(params);
        }
        // Must come after the iconWidth choice above, because each SlotMachineAdapter reads
        // iconWidth once when it is built.
        initWheel(R.id.slot_1);
        initWheel(R.id.slot_2);
        initWheel(R.id.slot_3);
    }

    /**
     * Initializes wheel
     *
     * @param id
     *            the wheel widget Id
     */
    private void initWheel( int id ) {
        // Each wheel gets its own adapter of five images and starts at item 4, the last image. All
        // three share the same change and scroll listener objects. The wheel is made cyclic and
        // set disabled; the shown code moves it only through mixWheel.
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        //设置当前item
        wheel.setCurrentItem(4);
        //改变监听事件
        wheel.addChangingListener(changedListener);
        //滚动监听事件
        wheel.addScrollingListener(scrolledListener);
        //是否可循环滑动
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    /**
     * Returns wheel by Id
     *
     * @param id
     *            the wheel Id
     * @return the wheel with passed Id
     */
    private WheelView getWheel( int id ) {
        // Looks the wheel up by id on each call rather than using the bound fields. The cast
        // assumes the id belongs to a WheelView in this layout.
        return (WheelView) findViewById(id);
    }


    /**
     * Checks whether all wheels are turned to same Item
     *
     * @return true if all wheels are turned to same Item, false otherwise
     */
    private boolean test() {
        // The win rule: slot_1's current item must equal the items of both other wheels. For
        // example, items 2, 2, 2 win and 0, 1, 2 lose.
        int n = getWheel(R.id.slot_1).getCurrentItem();
        return testWheelValue(R.id.slot_2, n) && testWheelValue(R.id.slot_3, n);
    }

    /**
     * Tests wheel value
     *
     * @param id
     *            the wheel Id
     * @param value
     *            the value to test
     * @return true if wheel is turned to passed value
     */
    private boolean testWheelValue( int id, int value ) {
        return getWheel(id).getCurrentItem() == value;
    }

    /**
     * Updates slotMachine status
     */
    private void updateStatus() {
        // Three outcomes. A match without a retry shows the win panel with a spinning coin. A
        // match after a retry shows the banner panel. No match records a loss and shows the loss
        // panel with an animated image.
        if (test()) {
            LOGUtil.e("抽奖成功====0000" + isFailedBanner);
            // A win reached through the retry video skips the win panel and its double offer. It
            // goes to the banner panel, whose button uploads through the image_banner case.
            if (!isFailedBanner) {
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                imageTigerTitle.setVisibility(View.GONE);
                rel_luck_sucess.setVisibility(View.VISIBLE);
                relLuckFailed.setVisibility(View.GONE);
                String coinsFormat = this.getResources().getString(R.string.s_var_coins);
                // Maps type 1 to 5 onto 10, 20, 30, 50 and 100 in the s_var_coins format; for
                // example, type 3 shows the string formatted with "30". Any other type leaves the
                // previous text.
                if (type == 1) {
                    textBoocoins.setText(String.format(coinsFormat, "10"));
                } else if (type == 2) {
                    textBoocoins.setText(String.format(coinsFormat, "20"));
                } else if (type == 3) {
                    textBoocoins.setText(String.format(coinsFormat, "30"));
                } else if (type == 4) {
                    textBoocoins.setText(String.format(coinsFormat, "50"));
                } else if (type == 5) {
                    textBoocoins.setText(String.format(coinsFormat, "100"));
                }
                // One full linear turn every 4 s around the view's centre, repeating without end.
                // setAnimation attaches it to the coin image behind the win amount.
                RotateAnimation animationUp = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lir = new LinearInterpolator();
                animationUp.setInterpolator(lir);
                animationUp.setDuration(4000);
                animationUp.setRepeatCount(Animation.INFINITE);
                animationUp.setFillAfter(true);
                animationUp.setStartOffset(10);
                relLuckyBoocoins.setAnimation(animationUp);
            } else {
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                imageTigerTitle.setVisibility(View.GONE);
                rel_luck_sucess.setVisibility(View.GONE);
                relLuckFailed.setVisibility(View.GONE);
                String coinsFormat = this.getResources().getString(R.string.s_var_coins);
                LOGUtil.e("type===设置数据==" + type);
                if (type == 1) {
                    text_banner_boocoins.setText(String.format(coinsFormat, "10"));
                } else if (type == 2) {
                    text_banner_boocoins.setText(String.format(coinsFormat, "20"));
                } else if (type == 3) {
                    text_banner_boocoins.setText(String.format(coinsFormat, "30"));
                } else if (type == 4) {
                    text_banner_boocoins.setText(String.format(coinsFormat, "50"));
                } else if (type == 5) {
                    text_banner_boocoins.setText(String.format(coinsFormat, "100"));
                }
                // The banner panel is shown only after its amount text is set for the current
                // type.
                relLuckBanner.setVisibility(View.VISIBLE);
                RotateAnimation animationUp = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lir = new LinearInterpolator();
                animationUp.setInterpolator(lir);
                animationUp.setDuration(4000);
                animationUp.setRepeatCount(Animation.INFINITE);
                animationUp.setFillAfter(true);
                animationUp.setStartOffset(10);
                relReadBanner.setAnimation(animationUp);
            }
        } else {
            LOGUtil.e("抽奖失败====111111111");
            // Records the loss as type 11 so that both back paths and image_banner upload zero
            // coins, and showLuckBoocoins then adds 0 to the balance.
            type = 11;
            imageTigerTitle.setVisibility(View.GONE);
            llWheelView.setVisibility(View.GONE);
            imageStartGo.setVisibility(View.GONE);
            textTiger.setVisibility(View.GONE);
            relLuckFailed.setVisibility(View.VISIBLE);
            // Shows the animated loading drawable inside the loss panel through Fresco.
            loadLoveLetterContacts(image_failed);
            rel_luck_sucess.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the wheel
     *
     * @param id
     *            the wheel Id
     * @param item
     *            the item to scroll to
     * @param time
     *            the time to scroll
     */
    private void mixWheel( int id, int item, int time ) {
        // Disables the start button before scrolling, so a spin cannot be restarted while the
        // wheels move. Only the playadend callbacks of the two video flows re-enable it. item and
        // time go straight to the wheel's scroll call.
        LOGUtil.e("设置数据==0000");
        imageStartGo.setEnabled(false);
        WheelView wheel = getWheel(id);
        wheel.scroll(item, time);
    }

    /**
     * Hides the loading indicator and reads the stored "userboocoins" balance. It writes back the
     * balance plus the amount type stands for, then closes the screen. For example, a balance of
     * 100 with type 7 becomes 140. For type 0 or any value outside 1 to 11, nothing is written
     * before closing.
     */
    @Override
    public void showLuckBoocoins( LuckBoocoinBean luckBoocoinBean ) {
        hideKPLoading();
        long boocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
        if (type == 1) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 10);
        } else if (type == 2) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 20);
        } else if (type == 3) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 30);
        } else if (type == 4) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 50);
        } else if (type == 5) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 100);
        } else if (type == 6) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 20);
        } else if (type == 7) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 40);
        } else if (type == 8) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 60);
        } else if (type == 9) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 100);
        } else if (type == 10) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 200);
        }else if (type == 11) {
            BooMojiApplication.getLocalData().setLong("userboocoins", boocoins + 0);
        }
        closeActivity();
    }

    /**
     * Hides the loading indicator and shows a refresh-failure toast, keeping the screen open. type
     * is untouched, so the same claim can be tried again once the 1 s tap guard expires.
     */
    @Override
    public void showError( Throwable e ) {
        hideKPLoading();
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_unable_refresh));
    }

    /**
     * Same behaviour as the back icon in onClick. The press is ignored during the tap guard or the
     * spin guard. super is not called, so the screen closes only through closeActivity: at once
     * for type 0, or from showLuckBoocoins after an upload.
     */
    @Override
    public void onBackPressed() {
        if (isonclick || isBack) {
            return;
        }
        // The guard is set before any network work, so two presses within 1000 ms send a single
        // upload.
        isonclick = true;
        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
        UploadcoinsBean uploadcoinsBean = new UploadcoinsBean();
        // Amount per type: 1 to 5 send 10, 20, 30, 50 or 100 with is_double false, and 6 to 10
        // send the same bases with is_double true. 11 sends 0 with is_double false.
        if (type == 1) {
            uploadcoinsBean.setCoins(10);
            uploadcoinsBean.setIs_double(false);
            // Each branch checks connectivity first. When offline it shows a toast and the user
            // stays on the screen with type unchanged.
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }

        } else if (type == 2) {
            uploadcoinsBean.setCoins(20);
            uploadcoinsBean.setIs_double(false);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 3) {
            uploadcoinsBean.setCoins(30);
            uploadcoinsBean.setIs_double(false);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 4) {
            uploadcoinsBean.setCoins(50);
            uploadcoinsBean.setIs_double(false);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 5) {
            uploadcoinsBean.setCoins(100);
            uploadcoinsBean.setIs_double(false);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 6) {
            uploadcoinsBean.setCoins(10);
            uploadcoinsBean.setIs_double(true);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }

        } else if (type == 7) {
            uploadcoinsBean.setCoins(20);
            uploadcoinsBean.setIs_double(true);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 8) {
            uploadcoinsBean.setCoins(30);
            uploadcoinsBean.setIs_double(true);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 9) {
            uploadcoinsBean.setCoins(50);
            uploadcoinsBean.setIs_double(true);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (type == 10) {
            uploadcoinsBean.setCoins(100);
            uploadcoinsBean.setIs_double(true);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        }else if (type == 11) {
            uploadcoinsBean.setCoins(0);
            uploadcoinsBean.setIs_double(false);
            if (isNetworkAvailable()) {
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                showKPLoading();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        }
        else if (type==0){
            closeActivity();
        }
    }

    /**
     * Shared by all three wheels, so its callbacks fire once per wheel.
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted( WheelView wheel ) {
            wheelScrolled = true;
        }

        @Override
        public void onScrollingFinished( WheelView wheel ) {
            wheelScrolled = false;
            System.out.println("轮子---->" + wheel.getCurrentItem());
            // The 3000 ms delay lets the stopped wheels stay visible before updateStatus swaps in
            // a result panel. Each wheel posts its own 1001.
            mHandler.sendEmptyMessageDelayed(1001, 3000);
        }
    };
    /**
     * Only logs item changes while wheelScrolled is false; it changes no state.
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged( WheelView wheel, int oldValue, int newValue ) {
            if (!wheelScrolled) {
                System.out.println("轮子item---->" + wheel.getCurrentItem());
            }
        }
    };
    /**
     * One ButterKnife click handler for seven views. Every case except the back icon checks only
     * isonclick, and each case that proceeds starts a fresh 1 s window through message 0.
     */
    @OnClick({R.id.nac_btn_back, R.id.image_start_go, R.id.image_get_coin, R.id.image_get_two, R.id.image_again, R.id.image_double, R.id.image_banner})
    public void onClick( View view ) {
        switch (view.getId()) {
            // Mirrors onBackPressed: it is blocked by either guard, uploads according to type when
            // online, and closes directly for type 0.
            case R.id.nac_btn_back:
                if (isonclick || isBack) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                UploadcoinsBean uploadcoinsBean = new UploadcoinsBean();
                if (type == 1) {
                    uploadcoinsBean.setCoins(10);
                    uploadcoinsBean.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }

                } else if (type == 2) {
                    uploadcoinsBean.setCoins(20);
                    uploadcoinsBean.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 3) {
                    uploadcoinsBean.setCoins(30);
                    uploadcoinsBean.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 4) {
                    uploadcoinsBean.setCoins(50);
                    uploadcoinsBean.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 5) {
                    uploadcoinsBean.setCoins(100);
                    uploadcoinsBean.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 6) {
                    uploadcoinsBean.setCoins(10);
                    uploadcoinsBean.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }

                } else if (type == 7) {
                    uploadcoinsBean.setCoins(20);
                    uploadcoinsBean.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 8) {
                    uploadcoinsBean.setCoins(30);
                    uploadcoinsBean.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 9) {
                    uploadcoinsBean.setCoins(50);
                    uploadcoinsBean.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 10) {
                    uploadcoinsBean.setCoins(100);
                    uploadcoinsBean.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if (type == 11) {
                uploadcoinsBean.setCoins(0);
                uploadcoinsBean.setIs_double(false);
                if (isNetworkAvailable()) {
                    mBoomojiTigerPresent.uploadCoins(uploadcoinsBean);
                    showKPLoading();
                } else {
                    ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
                else if (type==0){
                    closeActivity();
                }
                break;
            // Unlike the back controls, this case does not check isBack; it sets isBack itself and
            // schedules 1002 to clear it after CLICK_LONG_TIME.
            case R.id.image_start_go:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                isBack = true;
                mHandler.sendEmptyMessageDelayed(1002, CLICK_LONG_TIME);
                // A normal draw uses getChance, which can lose. After a finished retry video,
                // getSucessChance is used instead.
                if (!isFailedBanner) {
                    // draw once so the result and the stored type stay consistent
                    int chance = getChance();
                    // Tiers 1 to 5 send the same amount, 50 plus the tier, to all three wheels
                    // from the shared start item 4, which is what gives test() a match. The
                    // durations are staggered at 2000, 3000 and 4000 ms. For example, tier 3 sends
                    // 53 to every wheel. The loss tier sends 51, 52 and 53 to the three wheels.
                    if (chance == 1) {
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 51, 3000);
                        mixWheel(R.id.slot_3, 51, 4000);
                    } else if (chance == 2) {
                        mixWheel(R.id.slot_1, 52, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 52, 4000);
                    } else if (chance == 3) {
                        mixWheel(R.id.slot_1, 53, 2000);
                        mixWheel(R.id.slot_2, 53, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    } else if (chance == 4) {
                        mixWheel(R.id.slot_1, 54, 2000);
                        mixWheel(R.id.slot_2, 54, 3000);
                        mixWheel(R.id.slot_3, 54, 4000);
                    } else if (chance == 5) {
                        mixWheel(R.id.slot_1, 55, 2000);
                        mixWheel(R.id.slot_2, 55, 3000);
                        mixWheel(R.id.slot_3, 55, 4000);
                    } else {
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    }
                } else {
                    // getSucessChance always returns 1 to 5, so every branch here gives the three
                    // wheels equal amounts and no loss branch is needed.
                    int sucessChance = getSucessChance();
                    if (sucessChance == 1) {
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 51, 3000);
                        mixWheel(R.id.slot_3, 51, 4000);
                    } else if (sucessChance == 2) {
                        mixWheel(R.id.slot_1, 52, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 52, 4000);
                    } else if (sucessChance == 3) {
                        mixWheel(R.id.slot_1, 53, 2000);
                        mixWheel(R.id.slot_2, 53, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    } else if (sucessChance == 4) {
                        mixWheel(R.id.slot_1, 54, 2000);
                        mixWheel(R.id.slot_2, 54, 3000);
                        mixWheel(R.id.slot_3, 54, 4000);
                    } else if (sucessChance == 5) {
                        mixWheel(R.id.slot_1, 55, 2000);
                        mixWheel(R.id.slot_2, 55, 3000);
                        mixWheel(R.id.slot_3, 55, 4000);
                    }
                }

                break;
            // Claims the single prize from the win panel. It sets 10, 20, 30, 50 or 100 for type 1
            // to 5 and always sends is_double false. The loading indicator stays until the
            // presenter's result callback hides it.
            case R.id.image_get_coin:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                UploadcoinsBean uploadcoinsBean1 = new UploadcoinsBean();
                if (type == 1) {
                    uploadcoinsBean1.setCoins(10);
                } else if (type == 2) {
                    uploadcoinsBean1.setCoins(20);
                } else if (type == 3) {
                    uploadcoinsBean1.setCoins(30);
                } else if (type == 4) {
                    uploadcoinsBean1.setCoins(50);
                } else if (type == 5) {
                    uploadcoinsBean1.setCoins(100);
                }
                uploadcoinsBean1.setIs_double(false);
                mBoomojiTigerPresent.uploadCoins(uploadcoinsBean1);
                showKPLoading();
                break;
            // Starts the doubling video; goToBanner moves type into 6 to 10 only if the video
            // plays to the end.
            case R.id.image_get_two:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                goToBanner();
                break;
            // Starts the retry video from the loss panel; goToFailedBanner brings the wheels back
            // only if the video finishes.
            case R.id.image_again:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                goToFailedBanner();
                break;
            // Used on the double panel after goToBanner has set type to 6 to 10. It uploads the
            // base amount with is_double true; for example, type 8 sends 30 and is credited as 60
            // locally.
            case R.id.image_double:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                UploadcoinsBean upLoadDouble = new UploadcoinsBean();
                if (type == 6) {
                    upLoadDouble.setCoins(10);
                } else if (type == 7) {
                    upLoadDouble.setCoins(20);
                } else if (type == 8) {
                    upLoadDouble.setCoins(30);
                } else if (type == 9) {
                    upLoadDouble.setCoins(50);
                } else if (type == 10) {
                    upLoadDouble.setCoins(100);
                }
                upLoadDouble.setIs_double(true);
                if (isNetworkAvailable()) {
                    mBoomojiTigerPresent.uploadCoins(upLoadDouble);
                    showKPLoading();
                } else {
                    ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                }

                break;
            // Claim button of the banner panel. It uses the same amount mapping as the back
            // controls, but type 0 does nothing here.
            case R.id.image_banner:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                UploadcoinsBean upLoadBannser = new UploadcoinsBean();
                if (type == 1) {
                    upLoadBannser.setCoins(10);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }

                } else if (type == 2) {
                    upLoadBannser.setCoins(20);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 3) {
                    upLoadBannser.setCoins(30);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 4) {
                    upLoadBannser.setCoins(50);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 5) {
                    upLoadBannser.setCoins(100);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 6) {
                    upLoadBannser.setCoins(10);
                    upLoadBannser.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }

                } else if (type == 7) {
                    upLoadBannser.setCoins(20);
                    upLoadBannser.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 8) {
                    upLoadBannser.setCoins(30);
                    upLoadBannser.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 9) {
                    upLoadBannser.setCoins(50);
                    upLoadBannser.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 10) {
                    upLoadBannser.setCoins(100);
                    upLoadBannser.setIs_double(true);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if (type == 11) {
                    upLoadBannser.setCoins(0);
                    upLoadBannser.setIs_double(false);
                    if (isNetworkAvailable()) {
                        mBoomojiTigerPresent.uploadCoins(upLoadBannser);
                        showKPLoading();
                    } else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * When online, it shows the loading indicator and requests a video. loadad and playadstart
     * hide the indicator, and a failed load shows a toast. If playadend reports success, the wheel
     * view, title, hint and start button come back. isFailedBanner is set so the next spin draws
     * with getSucessChance, and the start button is re-enabled. An unfinished video leaves the
     * loss panel in place. When offline, only a toast is shown.
     */
    private void goToFailedBanner() {
        if (isNetworkAvailable()) {
            showKPLoading();
            vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                @Override
                public void initSDK( boolean scuess, String errmsg ) {
                    Log.e("BoomojiTigeractivity", "scuess==errmsg=" + scuess);
                }

                @Override
                public void loadad( boolean scuess, String errmsg ) {
                    Log.e("BoomojiTigeractivity", "scuess==失败看设置数据=" + scuess);
                    hideKPLoading();
                    if (!scuess) {
                        ToastUtil.showNoNetworkToast(BoomojiTigeractivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }
                }

                @Override
                public void playadstart() {
                    hideKPLoading();
                }

                @Override
                public void playadend( boolean scuess ) {
                    if (scuess) {
                        textTiger.setVisibility(View.GONE);
                        relLuckFailed.setVisibility(View.GONE);
                        rel_luck_sucess.setVisibility(View.GONE);
                        llWheelView.setVisibility(View.VISIBLE);
                        imageStartGo.setVisibility(View.VISIBLE);
                        textTiger.setVisibility(View.VISIBLE);
                        // Set before the start button is re-enabled, so the next tap already takes
                        // the retry branch.
                        isFailedBanner = true;
                        imageStartGo.setEnabled(true);
                        LOGUtil.e("设置数据==1111111111");
                        imageTigerTitle.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Disables the start button, then plays a video much like goToFailedBanner. When playback
     * finishes, it hides the win panel and shows the double panel with a rotating image. It also
     * moves type from 1 to 5 onto 6 to 10 with the doubled amount text; for example, type 2
     * becomes 7 and shows 40.
     */
    private void goToBanner() {
        if (isNetworkAvailable()) {
            imageStartGo.setEnabled(false);
            LOGUtil.e("设置数据==222222222");
            showKPLoading();
            vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                @Override
                public void initSDK( boolean scuess, String errmsg ) {
                    Log.e("BoomojiTigeractivity", "scuess==errmsg=" + scuess);
                }

                @Override
                public void loadad( boolean scuess, String errmsg ) {
                    Log.e("BoomojiTigeractivity", "scuess==加倍看设置数据=" + scuess);
                    hideKPLoading();
                    if (!scuess) {
                        ToastUtil.showNoNetworkToast(BoomojiTigeractivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }
                }

                @Override
                public void playadstart() {
                    hideKPLoading();
                }

                @Override
                public void playadend( boolean scuess ) {
                    if (scuess) {
                        imageStartGo.setEnabled(true);
                        imageTigerTitle.setVisibility(View.GONE);
                        llWheelView.setVisibility(View.GONE);
                        imageStartGo.setVisibility(View.GONE);
                        textTiger.setVisibility(View.GONE);
                        relLuckFailed.setVisibility(View.GONE);
                        rel_luck_sucess.setVisibility(View.GONE);
                        relLuckDouble.setVisibility(View.VISIBLE);

                        RotateAnimation animationUp = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        LinearInterpolator lir = new LinearInterpolator();
                        animationUp.setInterpolator(lir);
                        animationUp.setDuration(4000);
                        animationUp.setRepeatCount(Animation.INFINITE);
                        animationUp.setFillAfter(true);
                        animationUp.setStartOffset(10);
                        relDouble.setAnimation(animationUp);
                        String coinsFormat = BoomojiTigeractivity.this.getResources().getString(R.string.s_var_coins);
                        // The outer instance is named explicitly because the code runs inside the
                        // anonymous listener. Any type outside 1 to 5 is left as it is, and the
                        // text is not changed.
                        if (BoomojiTigeractivity.this.type == 1) {
                            BoomojiTigeractivity.this.type = 6;
                            text_double_boocoins.setText(String.format(coinsFormat, "20"));
                        } else if (BoomojiTigeractivity.this.type == 2) {
                            BoomojiTigeractivity.this.type = 7;
                            text_double_boocoins.setText(String.format(coinsFormat, "40"));
                        } else if (BoomojiTigeractivity.this.type == 3) {
                            BoomojiTigeractivity.this.type = 8;
                            text_double_boocoins.setText(String.format(coinsFormat, "60"));
                        } else if (BoomojiTigeractivity.this.type == 4) {
                            BoomojiTigeractivity.this.type = 9;
                            text_double_boocoins.setText(String.format(coinsFormat, "100"));
                        } else if (BoomojiTigeractivity.this.type == 5) {
                            BoomojiTigeractivity.this.type = 10;
                            text_double_boocoins.setText(String.format(coinsFormat, "200"));
                        }

                    }
                }
            });
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }

    }

    /**
     * 抽奖几率
     */
    private int getChance() {
        // Resets type, then draws count from 0 to 998 with nextInt(999). 0–299 gives type 1 (300
        // values), 300–598 gives type 2 (299), 600–648 gives type 3 (49), 650–658 gives type 4
        // (9), and 660 gives type 5 (1). The remaining 341 values, including 599, 649, 659 and
        // 661–998, give 11. The tier is stored in type and also returned, so the caller's chance
        // always equals type.
        type = 0;
        int count = new Random().nextInt(999);
        if (count >= 0 && count < 300) {
            type = 1;
        } else if (count >= 300 && count < 599) {
            type = 2;
        } else if (count >= 600 && count < 649) {
            type = 3;
        } else if (count >= 650 && count < 659) {
            type = 4;
        } else if (count == 660) {
            type = 5;
        } else {
            type = 11;
        }
        return type;
    }
    /**
     * Draws count from 0 to 660 with nextInt(661); every value falls into a tier. 0–299 gives type
     * 1 (300 values), 300–599 gives type 2 (300), 600–649 gives type 3 (50), 650–659 gives type 4
     * (10), and 660 gives type 5 (1). It never returns 0 or 11.
     */
    private int getSucessChance() {
        type = 0;
        int count = new Random().nextInt(661);
        if (count >= 0 && count < 300) {
            type = 1;
        } else if (count >= 300 && count < 600) {
            type = 2;
        } else if (count >= 600 && count < 650) {
            type = 3;
        } else if (count >= 650 && count < 660) {
            type = 4;
        } else if (count == 660) {
            type = 5;
        }
        return type;
    }
    /**
     * Supplies the five wheel images. Each scaled bitmap is held through a SoftReference so the VM
     * may free it under memory pressure, and getItem reloads any entry that was cleared.
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        /**
         * Copied from iconWidth when the adapter is constructed. A later change to iconWidth does
         * not affect an existing adapter.
         */
        final int IMAGE_WIDTH = iconWidth;
        final int IMAGE_HEIGHT = iconWidth;


        private Context context;
        /**
         * Holds one reference per entry of items, at the same index.
         */
        private List<SoftReference<Bitmap>> images;

        private final int items[] = new int[]{R.drawable.bella_boomoji, R.drawable.charlie_boomoji, R.drawable.max_boomoji, R.drawable.merry_boomoji, R.drawable.boo_boomoji};

        /**
         * A single LayoutParams instance shared by every item view this adapter produces.
         */
        final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        /**
         * Decodes and scales all five images up front, so building a wheel costs five decodes.
         */
        public SlotMachineAdapter( Context context ) {
            this.context = context;
            images = new ArrayList<SoftReference<Bitmap>>(items.length);
            for (int id : items) {
                images.add(new SoftReference<Bitmap>(loadImage(id)));
            }

        }

        /**
         * Decodes the resource at full size and scales it to IMAGE_WIDTH by IMAGE_HEIGHT with
         * filtering. It then recycles the full-size decode so only the scaled copy is kept; for
         * example, an iconWidth of 120 yields a 120 by 120 bitmap.
         */
        private Bitmap loadImage( int id ) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true);
            bitmap.recycle();
            return scaled;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        /**
         * Reuses cachedView when the wheel supplies one; the cast assumes that earlier views came
         * from this method. Every item is centred at 65 times scaledDensity pixels square, for
         * example 195 px at 3.0, whatever the bitmap size. index is expected in 0 to 4, matching
         * getItemsCount.
         */
        @Override
        public View getItem( int index, View cachedView, ViewGroup parent ) {
            ImageView img;
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.width = (int) (65 * getResources().getDisplayMetrics().scaledDensity);
            params.height = (int) (65 * getResources().getDisplayMetrics().scaledDensity);
            img.setLayoutParams(params);
            SoftReference<Bitmap> bitmapRef = images.get(index);
            Bitmap bitmap = bitmapRef.get();
            // A cleared SoftReference means the bitmap was freed. It is decoded again and stored
            // under a new reference, so the next request for this index finds it.
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                images.set(index, new SoftReference<Bitmap>(bitmap));
            }
            img.setImageBitmap(bitmap);
            return img;
        }


    }

    private void loadLoveLetterContacts( SimpleDraweeView image_bg ) {
        try {
            image_bg.setVisibility(View.VISIBLE);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/" + R.drawable.tiger_loading)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
            image_bg.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics and truncates
     * toward zero; for example, 65 dp at density 2.75 is 178.75, which becomes 178.
     */
    public static int dpToPx( Context context, float dp ) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
