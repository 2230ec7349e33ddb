/*
 * Runs the coin shop screen, which shows a banner, a three-column grid of six coin packs, a
 * payment-choice sheet and a row of four treasure boxes. getProType fills three parallel arrays,
 * initCreatData turns them into BooCoinsModel items, and initView puts those items in the grid.
 * Tapping a pack opens the sheet, and its confirm button starts alipay or wchatPay. Their
 * callbacks store the result in isSuccess, coin and f_charge, then show CoinsResultFragment at
 * once, or on the next onResume if the screen was stopped meanwhile. Box state comes from
 * CoinsPresenter through the CoinsContract.View callbacks, and initTreasuerBoxView redraws the row
 * from it, driven by matchCountDown's one-second ticks while box one counts down.
 */
package com.telmetia.boomoji.coins;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.EasyRecyclerView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.Contract.CoinsContract;
import com.telmetia.boomoji.coins.adapter.BooCoinsAdapter;
import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;
import com.telmetia.boomoji.coins.fragment.CoinsResultFragment;
import com.telmetia.boomoji.coins.fragment.TreasureBoxFragment;
import com.telmetia.boomoji.coins.model.BooCoinsModel;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;
import com.telmetia.boomoji.coins.presenter.CoinsPresenter;
import com.telmetia.boomoji.coins.tiger.BoomojiTigeractivity;
import com.telmetia.boomoji.coins.tiger.service.PayPresenter;
import com.telmetia.boomoji.coins.util.DateUtil;
import com.telmetia.boomoji.discover.boomojirider.GlideImageLoader;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.home.homeunity.event.OpenHomeEditBus;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.widget.CheckBoxSample;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nx.pay.Caller;
import com.nx.pay.NXPayUtil;
import com.nx.pay.PayType;
import com.nx.pay.googlepay.GooglePayModel;
import com.nx.pay.googlepay.util.IabBroadcastReceiver;
import com.nx.pay.googlepay.util.IabHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own grid item listener (onItem), result-dialog callback and presenter view.
 * The presenter answers init, fetch and open requests by calling initSuccess or initError,
 * getTreasureBaxSuccess or getTreasureBaxError, and openTreasureBaxSuccess or
 * openTreasureBaxError.
 */
public class BooMojiCoinsActivity extends BaseActivityLogin implements BooCoinsAdapter.ItemClick,
        CoinsResultFragment.ActionCallBlack, CoinsContract.View {

    /**
     * ButterKnife binds it in onCreate, and initBanner then looks it up again by the same id
     * before configuring it.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.coins_treasure_box_one_iv)
    ImageView coinsTreasureBoxOneIv;
    @BindView(R.id.coins_treasure_box_two_iv)
    ImageView coinsTreasureBoxTwoIv;
    @BindView(R.id.coins_treasure_box_three_iv)
    ImageView coinsTreasureBoxThreeIv;
    @BindView(R.id.coins_treasure_box_four_iv)
    ImageView coinsTreasureBoxFourIv;
    @BindView(R.id.coins_treasure_box_question_one_iv)
    ImageView coinsTreasureBoxQuestionOneIv;
    @BindView(R.id.coins_treasure_box_question_two_iv)
    ImageView coinsTreasureBoxQuestionTwoIv;
    @BindView(R.id.coins_treasure_box_question_three_iv)
    ImageView coinsTreasureBoxQuestionThreeIv;
    @BindView(R.id.coins_treasure_box_question_four_iv)
    ImageView coinsTreasureBoxQuestionFourIv;
    @BindView(R.id.treasure_box_logged_in_size_tv)
    TextView treasureBoxLoggedInSizeTv;
    @BindView(R.id.treasure_box_title_tv)
    TextView treasureBoxTitleTv;
    @BindView(R.id.coins_treasure_box_layout)
    ConstraintLayout coinsTreasureBoxLayout;
    @BindView(R.id.coins_buy_title_tv)
    TextView coinsBuyTitleTv;
    @BindView(R.id.pay_change_tv)
    TextView payChangeTv;
    @BindView(R.id.home_gifts_back_iv)
    AppCompatImageView homeGiftsBackIv;
    @BindView(R.id.home_gifts_title_tv)
    AppCompatTextView homeGiftsTitleTv;
    @BindView(R.id.recent_visitors_top_bar)
    RelativeLayout recentVisitorsTopBar;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.wchat_icon)
    ImageView wchatIcon;
    @BindView(R.id.alipay_icon)
    ImageView alipayIcon;
    @BindView(R.id.alipay_checkbox)
    CheckBoxSample alipayCheckbox;
    @BindView(R.id.wchat_checkbox)
    CheckBoxSample wchatCheckbox;
    @BindView(R.id.dialog_commit_tv)
    TextView dialogCommitTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.pay_choice_layout)
    RelativeLayout payChoiceLayout;
    @BindView(R.id.buttom_dialog_iv)
    SimpleDraweeView buttomDialogIv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.scrollow)
    NestedScrollView scrollow;
    @BindView(R.id.rel_boomoji_coin)
    RelativeLayout rel_boomoji_coin;

    /**
     * initView creates it on its first call. Later calls keep the same instance and replace its
     * items.
     */
    BooCoinsAdapter adapter;
    /**
     * Rebuilt by initCreatData. Entry i joins coins[i], goodids[i], ps.get(i) and imageDrawable[i]
     * for the same pack.
     */
    List<BooCoinsModel> models;

    /**
     * The pack tapped most recently in onItem. The confirm button reads its goods id, so onItem
     * must run before dialog_commit_tv is pressed.
     */
    private BooCoinsModel mBooCoinsModel;

    /**
     * One icon per pack, indexed in step with coins. It has six entries, so coins may hold at most
     * six packs or initCreatData runs past the end.
     */
    private int[] imageDrawable = {
            R.drawable.coins_1,
            R.drawable.coins_2,
            R.drawable.coins_3,
            R.drawable.coins_4,
            R.drawable.coins_5,
            R.drawable.coins_6
    };

    CoinsPresenter presenter;

    /**
     * Key of the box whose open request is pending. A box click handler sets it just before
     * presenter.openTreasureBax, and openTreasureBaxSuccess switches on it to decide which box to
     * credit and redraw.
     */
    private String treasureBoxName;
    TreasureBoxFragment treasureBoxFragment;
    /**
     * Subscription of the running box-one countdown. disposeMatchCountDown ends it before a new
     * countdown starts and when the activity is destroyed.
     */
    private Disposable mDisposable;
    /**
     * Latest measured width of rel_boomoji_coin in pixels, written by the layout listener from
     * initTiger. It stays 0 until the first layout pass, and the banner's first page reads it.
     */
    private int mWidth;

    /**
     * Last box state received from the presenter. It is null until getTreasureBaxSuccess, which is
     * why onResume checks it before redrawing.
     */
    TreasureBoxModel treasureBoxModel;
    CoinsResultFragment fragment;

    /**
     * isSuccess, coin and f_charge describe the latest payment outcome. Payment callbacks write
     * them, and showFragment reads all three together.
     */
    private boolean isSuccess = false;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private String coin = "";
    private String f_charge = "";
    /**
     * onStop sets it and every onResume clears it. While it is true, a payment callback postpones
     * the result dialog.
     */
    private boolean isOnTouchHome = false;    //跳转到首页
    /**
     * A callback that had to postpone the dialog sets it. onResume shows the dialog only when this
     * flag and isOnTouchHome are both true.
     */
    private boolean isOnRequestSuccess = false;    //放回成功了

    /**
     * coins, ps and goodids are parallel: index i of each refers to the same pack. getProType
     * fills all three.
     */
    private String[] coins;
    /**
     * Starts with the six fixed labels from getProType. getGoodsPrice replaces the whole list with
     * the prices NXPayUtil returns.
     */
    List<String> ps = new ArrayList<>();
    private String[] goodids;

    /**
     * The googlePay flow hands these over in InitializeSuccess. onActivityResult routes results
     * through mHelper, and onDestroy unregisters the receiver and disposes the helper.
     */
    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * This field instance receives activity results in onActivityResult. Each payment method
     * builds its own local PayPresenter for the order request.
     */
    PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boo_moji_coins);
        // Binding must happen before any view field is used. That includes getProType just below,
        // because it ends up filling the grid through initCreatData.
        ButterKnife.bind(this);
        Caller.init();
        Log.e("paylog-->", "getPackageName=" + getPackageName());
        // Packs and grid are built synchronously here, before the presenter starts its
        // asynchronous box request.
        getProType();
        // getNotchHeight returns the top inset in pixels. A positive value pushes the top bar down by
        // that amount.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recentVisitorsTopBar.getLayoutParams();
            params.setMargins(0, getNotchHeight(this), 0, 0);
            recentVisitorsTopBar.setLayoutParams(params);
        }
        // Flipped once at startup. After that, the two option click handlers leave only the tapped
        // option checked.
        alipayCheckbox.toggle();
        initBanner();
        setSwipeBackEnable(false);
        // The bonus placeholder in s_var_extra_bonus receives the literal text 100.
        coinsBuyTitleTv.setText(String.format(getString(R.string.s_var_extra_bonus), "100"));
        presenter = new CoinsPresenter(this);
        // init answers through initSuccess or initError. Both of those request the box state, so
        // the row is filled in either case.
        presenter.init();
        payPresenter = new PayPresenter();
        // Asks for phone-state and storage access together. The answer arrives in
        // onRequestPermissionsResult.
        requestPermission();
        initTiger();
    }

    /**
     * The layout listener is never removed, so mWidth is refreshed on every layout pass rather
     * than only the first. The discarded height read has no effect on the result.
     */
    private void initTiger() {
        rel_boomoji_coin.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mWidth = rel_boomoji_coin.getMeasuredWidth();
                        rel_boomoji_coin.getMeasuredHeight();
                        LOGUtil.e("mWidth==" + mWidth);
                    }
                });
    }


    /**
     * Configures a two-image banner that pages every 2000 ms with autoplay on. onStart and onStop
     * resume and pause the autoplay with the activity.
     */
    private void initBanner() {

        List images = new ArrayList();
        images.add(R.drawable.lucky_banner_ch);
        images.add(R.drawable.game_banner_ch);
        // Reassigns the bound field with the view found under the same id, so both references
        // point at one banner.
        banner = (Banner) findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Debounce: isonclick blocks further taps until mHandler receives message 0 after
                // CLICK_TIME (1000 ms). A double tap within a second therefore opens only one
                // screen.
                if (isonclick) return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (position == 0) {
                    Intent intent = new Intent(BooMojiCoinsActivity.this, BoomojiTigeractivity.class);
                    // The extra is added only when the measured row is wider than 800 pixels. Its
                    // value is the key string itself, so the receiving activity can only test
                    // whether it is present. For example, a 1080-pixel row adds it and a 720-pixel
                    // row does not.
                    if (mWidth > 800) {
                        intent.putExtra("mWidth", "mWidth");
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BooMojiCoinsActivity.this, GameListActivity.class);
                    intentTo(intent);
                }
            }
        });
        banner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        // Marks the screen as stopped, so a payment result that arrives while the user is away
        // waits for onResume instead of showing a dialog in the background.
        isOnTouchHome = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the boxes from the cached model. This restarts box one's countdown and the pulse
        // animation with the current left_sec.
        if (treasureBoxModel != null) {
            initTreasuerBoxView();
        }
        errorText.setText(R.string.s_top_boocoins);
        errorText.setVisibility(View.GONE);
        // Example: the user leaves for payment, and onStop sets isOnTouchHome. paySuccess then
        // sets isOnRequestSuccess and skips the dialog. On return both flags are true, so the
        // dialog appears here.
        if (isOnTouchHome && isOnRequestSuccess) {
            showFragment();
        }
        // The grid is refilled from models on each resume whenever price labels exist. With the
        // fixed labels from getProType, that happens on every resume.
        if (ps.size() != 0) {
            initView();
        }
        // Both flags are cleared on every resume, so a postponed result is shown at most once and
        // a later callback shows its dialog immediately.
        isOnTouchHome = false;
        isOnRequestSuccess = false;
    }

    private void initCreatData() {
        SpannableString spannableString = new SpannableString(getString(R.string.s_problems_feedback));
        // The colored span starts at offset 9 when the language code ends with zh, and at offset
        // 41 otherwise. In both cases it runs to the end of the text. Each locale's
        // s_problems_feedback must therefore be at least that long, or setSpan throws.
        if (getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#6ba4f8")), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#6ba4f8")), 41, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(spannableString);

        // The loop runs over coins.length and indexes goodids, ps and imageDrawable with the same
        // i. Each of those must have at least as many entries as coins. With six coins and six
        // labels, every pack gets a price.
        models = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            BooCoinsModel mBooCoinsModel = new BooCoinsModel();
            mBooCoinsModel.setCoins(coins[i]);
            mBooCoinsModel.setGoodsId(goodids[i]);
            mBooCoinsModel.setGoodsPrice(ps.get(i));
            mBooCoinsModel.setImageDrawable(imageDrawable[i]);
            models.add(mBooCoinsModel);
        }
        // models is fully built before this call, which initView requires because it copies the
        // list into the adapter.
        initView();
    }

    private void initView() {
        // The first call creates the adapter and a three-column grid. Later calls clear the
        // adapter and add the current models again, so edits to models show only after this runs.
        if (adapter == null) {
            adapter = new BooCoinsAdapter(this, this);
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            easyRecyclerView.setLayoutManager(manager);
            easyRecyclerView.setAdapter(adapter);
            adapter.addAll(models);
        } else {
            adapter.removeAll();
            adapter.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Two steps: createOrder requests an order, and its success result is cast to String and used
     * as the order id of a GooglePayModel. That model goes to PayTransfer.startBuy with
     * NX_GOOGLE_PAY, and the nested callbacks report initialization and the purchase outcome.
     */
    private void googlePay(String goodsId) {
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(final Object model) {
                // A null order ends the flow at this point, so none of the nested payment
                // callbacks are registered.
                if (model == null) {
                    return;
                }
                GooglePayModel googlePayModel = new GooglePayModel();
                googlePayModel.setGoodsId(goodsId);
                googlePayModel.setOrderId((String) model);

                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_GOOGLE_PAY, googlePayModel, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object mHelper, IabBroadcastReceiver mBroadcastReceiver) {
                        rlLoading.setVisibility(View.GONE);
                        BooMojiCoinsActivity.this.mHelper = (IabHelper) mHelper;
                        BooMojiCoinsActivity.this.mBroadcastReceiver = mBroadcastReceiver;
                    }

                    @Override
                    public void paySuccess(String data, String f_charge) {
                        Log.e("paylog-->", "google支付成功了");
                        isSuccess = true;
                        coin = data;
                        BooMojiCoinsActivity.this.f_charge = f_charge;
                        isOnRequestSuccess = true;
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnTouchHome = false;
                            isOnRequestSuccess = false;
                        }
                    }

                    @Override
                    public void payFaile(String errorCode) {
                        Log.e("paylog-->", errorCode);
                        if ("10002".equals(errorCode)) {
                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }
                    }
                });
            }

            @Override
            public void onFile() {
                Log.e("paylog-->", "111111111---2222");
                ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                rlLoading.setVisibility(View.GONE);
            }

        });
        payPresenter.createOrder(goodsId);
    }

    /**
     * Same shape as googlePay, but createAlipayOrder's result object is passed to startBuy
     * unchanged under NX_ALIPAY_PAY. Unlike the googlePay callbacks, paySuccess and payFaile here
     * also hide the loading overlay.
     */
    private void alipay(String goodsId) {
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(final Object object) {
                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_ALIPAY_PAY, object, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object mHelper, IabBroadcastReceiver mBroadcastReceiver) {
                        rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void paySuccess(String data, String f_charge) {
                        LogUtil.d("paylog-->支付宝支付成功");
                        rlLoading.setVisibility(View.GONE);
                        isSuccess = true;
                        coin = data;
                        BooMojiCoinsActivity.this.f_charge = f_charge;
                        isOnRequestSuccess = true;
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnRequestSuccess = false;
                            isOnTouchHome = false;
                        }
                    }

                    @Override
                    public void payFaile(String errorCode) {
                        rlLoading.setVisibility(View.GONE);
                        Log.e("paylog-->", "google支付失败了" + errorCode);
                        // The 10002 rule is the same as in googlePay. Every other code ends with
                        // the cancelled toast.
                        if ("10002".equals(errorCode)) {
                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }
                    }
                });
            }

            @Override
            public void onFile() {
                ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                rlLoading.setVisibility(View.GONE);
            }

        });
        payPresenter.createAlipayOrder(goodsId);
    }

    /**
     * Matches alipay but uses createWchatOrder and NX_WCHAT_PAY, and it has one extra failure
     * branch in payFaile.
     */
    public void wchatPay(String goodsId) {
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(final Object object) {
                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_WCHAT_PAY, object, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object mHelper, IabBroadcastReceiver mBroadcastReceiver) {
                        rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void paySuccess(String data, String f_charge) {
                        LogUtil.d("paylog-->支付宝支付成功");
                        rlLoading.setVisibility(View.GONE);
                        isSuccess = true;
                        coin = data;
                        isOnRequestSuccess = true;
                        BooMojiCoinsActivity.this.f_charge = f_charge;
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnRequestSuccess = false;
                            isOnTouchHome = false;
                        }
                    }

                    @Override
                    public void payFaile(String errorCode) {
                        // Code 10002 leads to the failure dialog as in alipay. Code 10004 shows
                        // the s_not_dl_wx toast, and any other code shows the cancelled toast.
                        if ("10002".equals(errorCode)) {

                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else if ("10004".equals(errorCode)) {
                            Log.e("paylog-->", "没有安装微信回掉=" + errorCode);
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_not_dl_wx));
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }
                    }
                });
            }

            @Override
            public void onFile() {
                rlLoading.setVisibility(View.GONE);
                ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
            }

        });
        payPresenter.createWchatOrder(goodsId);
    }


    @Override
    public void onItem(BooCoinsModel mBooCoinsModel) {
        // The pack is stored before the network check. The confirm button always uses the latest
        // tapped pack, even when this tap was refused.
        this.mBooCoinsModel = mBooCoinsModel;
        // The disconnection toast is shown when isNetworkAvailable returns false. The payment
        // sheet opens only when it returns true.
        if (!isNetworkAvailable()) {
            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        payChoiceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every destroy posts an OpenHomeEditBus event to the default EventBus before local
        // cleanup starts.
        EventBus.getDefault().post(new OpenHomeEditBus());
        // The receiver and helper exist only after a googlePay initialization, which is why both
        // releases check for null.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        // Ends the countdown so its main-thread subscriber stops writing to this activity's views.
        disposeMatchCountDown();
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            // Clearing the reference makes any later onActivityResult return at its first check.
            mHelper = null;
        }
    }

    @Override
    public void closeDialog() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before anything else while mHelper is null. Results reach super and payPresenter
        // only after a googlePay initialization has stored the helper.
        if (mHelper == null) {
            return;
        }
        // super handles the result only when the helper does not claim it. payPresenter receives
        // it in both cases.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        payPresenter.setonActivityResult(requestCode, resultCode, data);
    }


    private void requestPermission() {
        // Both permissions are requested together when either one is missing. Nothing happens when
        // both are already granted.
        int hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPhonePermission != PackageManager.PERMISSION_GRANTED || hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array counts as refused. Otherwise the loop stops at the first denial, so
        // the refusal toast appears at most once per answer, however many permissions were denied.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                showToast(this, getString(R.string.permission_rejected));
            } else {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        showToast(this, getString(R.string.permission_rejected));
                        break;
                    }
                }
            }
        }
    }

    private static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    private void getGoodsPrice() {
        // Sends all goods ids in one query. On success the returned list replaces ps and the grid
        // is rebuilt. That list needs an entry for every pack, because initCreatData reads ps by
        // the coins index.
        List<String> goodsIdList = Arrays.asList(goodids);
        Log.e("paylog-->", "price=" + goodsIdList.toString());
        NXPayUtil.getGoodsPrice(this, goodsIdList, new NXPayUtil.GoodsIdCallBack() {
            @Override
            public void onGoodsPrice(List<String> goodsPrice) {
                BooMojiCoinsActivity.this.ps = goodsPrice;
                Log.e("paylog-->", "price=" + goodsPrice.toString());
                errorText.setVisibility(View.GONE);
                initCreatData();
            }

            @Override
            public void onFile() {
                // On failure the feedback line is hidden and errorText shows s_top_boocoins. The
                // grid keeps the prices it already had.
                tv.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.s_top_boocoins);
            }
        });
    }

    private void initTreasuerBoxView() {
        // Boxes two to four are forced active first, so the readiness tests below depend only on
        // the friend and day counters reaching their totals.
        treasureBoxModel.getData().getGiftbox_2().setIs_boo_active(true);
        treasureBoxModel.getData().getGiftbox_3().setIs_boo_active(true);
        treasureBoxModel.getData().getGiftbox_4().setIs_boo_active(true);

        // Starting point for every redraw: all question marks visible and all boxes dimmed to
        // alpha 153 of 255. The chosen branch then brightens the active box, and the state methods
        // restore the boxes before it.
        coinsTreasureBoxQuestionOneIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionTwoIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionThreeIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionFourIv.setVisibility(View.VISIBLE);

        coinsTreasureBoxOneIv.setAlpha(153);
        coinsTreasureBoxTwoIv.setAlpha(153);
        coinsTreasureBoxThreeIv.setAlpha(153);
        coinsTreasureBoxFourIv.setAlpha(153);

        // Box one wins while its timer is above zero. Otherwise the first of boxes two, three and
        // four whose counters are not all complete becomes the active box. Example: box two
        // complete and box three at 2 of 5 days leads to the box-three branch, where box three
        // pulses, the label shows 2 days and boxes one and two are restored.
        if (treasureBoxModel.getData().getGiftbox_1().getLeft_sec() > 0) {//第一个宝箱
            // Restarts the countdown from the current left_sec. matchCountDown disposes any
            // earlier countdown first, so only one ticks at a time.
            matchCountDown(treasureBoxModel.getData().getGiftbox_1().getLeft_sec());
            imageAnimation(coinsTreasureBoxOneIv);
            coinsTreasureBoxQuestionOneIv.setVisibility(View.GONE);
            coinsTreasureBoxOneIv.setAlpha(255);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // During the countdown, box one's dialog gets its remaining seconds and mode
                    // "1". Boxes still locked get mode "3" with their friend and day counters
                    // converted to strings.
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_1_nor, treasureBoxModel.getData().getGiftbox_1().getLeft_sec(), "1", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_2().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_2().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_total(), treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else if (treasureBoxModel.getData().getGiftbox_2().getFriend_present() == treasureBoxModel.getData().getGiftbox_2().getFriend_total() && treasureBoxModel.getData().getGiftbox_2().getDays_present() == treasureBoxModel.getData().getGiftbox_2().getDays_total() && treasureBoxModel.getData().getGiftbox_2().isIs_boo_active()) {//第二个宝箱
            if (treasureBoxModel.getData().getGiftbox_3().getFriend_present() == treasureBoxModel.getData().getGiftbox_3().getFriend_total() && treasureBoxModel.getData().getGiftbox_3().getDays_present() == treasureBoxModel.getData().getGiftbox_3().getDays_total() && treasureBoxModel.getData().getGiftbox_3().isIs_boo_active()) {//第三个宝箱
                if (treasureBoxModel.getData().getGiftbox_4().getFriend_present() == treasureBoxModel.getData().getGiftbox_4().getFriend_total() && treasureBoxModel.getData().getGiftbox_4().getDays_present() == treasureBoxModel.getData().getGiftbox_4().getDays_total() && treasureBoxModel.getData().getGiftbox_4().isIs_boo_active()) {//第四个宝箱
                    // All boxes are complete, so the label shows s_all_box_opened. Each box's
                    // state method shows it either as finished or as ready to open.
                    treasureBoxLoggedInSizeTv.setText(getString(R.string.s_all_box_opened));
                    setTreasureBoxfourState();
                    setTreasureBoxThreeState();
                    setTreasureBoxTwoState();
                    setTreasureBoxOneState();
                } else {
                    // Box four is the first incomplete box, so it becomes the active one and the
                    // label shows its day count.
                    imageAnimation(coinsTreasureBoxFourIv);
                    coinsTreasureBoxFourIv.setAlpha(255);
                    treasureBoxLoggedInSizeTv.setText(String.format(getString(R.string.s_var_log_days), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present()));
                    coinsTreasureBoxQuestionFourIv.setVisibility(View.GONE);
                    coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                            treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                        }
                    });
                    setTreasureBoxThreeState();
                    setTreasureBoxTwoState();
                    setTreasureBoxOneState();
                }
            } else {
                // Box three is the first incomplete box. Box four stays dimmed behind its question
                // mark but still shows its progress when tapped.
                coinsTreasureBoxQuestionThreeIv.setVisibility(View.GONE);
                treasureBoxLoggedInSizeTv.setText(String.format(getString(R.string.s_var_log_days), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present()));
                imageAnimation(coinsTreasureBoxThreeIv);
                coinsTreasureBoxThreeIv.setAlpha(255);
                coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                        treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                    }
                });
                setTreasureBoxTwoState();
                setTreasureBoxOneState();
                coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                        treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                    }
                });
            }
        } else {
            // Box two has incomplete counters, so it becomes the active box. Boxes three and four
            // stay locked but show their progress on click.
            imageAnimation(coinsTreasureBoxTwoIv);
            coinsTreasureBoxTwoIv.setAlpha(255);
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_2().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_2().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_total(), treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            treasureBoxLoggedInSizeTv.setText(String.format(getString(R.string.s_var_log_days), "" + treasureBoxModel.getData().getGiftbox_2().getDays_present()));
            coinsTreasureBoxQuestionTwoIv.setVisibility(View.GONE);
            setTreasureBoxOneState();
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        }
    }

    /**
     * 开宝箱的状态
     */

    @Override
    public void initSuccess(CompositeDisposable mCompositeDisposable) {
        // 初始化成功 获取宝箱状态
        presenter.getTreasureBax();
    }

    /**
     * Runs the same request as initSuccess, so the box row loads whether or not initialization
     * succeeded.
     */
    @Override
    public void initError(CompositeDisposable mCompositeDisposable) {
        //初始化失败 重新请求宝箱状态
        presenter.getTreasureBax();
    }

    @Override
    public void getTreasureBaxSuccess(TreasureBoxModel treasureBoxModel) {
        //获取宝箱状态成功 初始化宝箱图标状态
        this.treasureBoxModel = treasureBoxModel;
        initTreasuerBoxView();
    }

    @Override
    public void getTreasureBaxError() {
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
    }

    @Override
    public void openTreasureBaxSuccess() {
        rlLoading.setVisibility(View.GONE);
        // treasureBoxName must be set by a box click before the request. A null name makes the
        // string switch throw, and an unknown name matches no case, so only the overlay is hidden.
        switch (treasureBoxName) {
            case "giftbox_1":
                treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_1_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                // The box's coins are added to the locally stored userboocoins total. Example: a
                // stored 500 plus a 50-coin box saves 550.
                long userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_1().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userboocoins);
                // Marking is_got before the redraw makes the box's state method draw it as
                // finished, with a click that only shows mode "4".
                treasureBoxModel.getData().getGiftbox_1().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_2":
                treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_2_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_2().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_2().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userboocoins);
                treasureBoxModel.getData().getGiftbox_2().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_3":
                treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_3_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_3().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_3().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userboocoins);
                treasureBoxModel.getData().getGiftbox_3().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_4":
                treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_4().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_4().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userboocoins);
                treasureBoxModel.getData().getGiftbox_4().setIs_got(true);
                initTreasuerBoxView();
                break;
        }
    }

    @Override
    public void openTreasureBaxError() {
        rlLoading.setVisibility(View.GONE);
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
    }

    public void matchCountDown(final long time) {
        disposeMatchCountDown();
        // interval emits 0, 1, 2, ... one second apart, with the first value after one second.
        // take keeps time + 1 of them, and map turns each n into time - n. For time 3 the
        // subscriber sees 3, 2, 1, 0 at seconds 1 to 4, delivered on the main thread.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(1 + time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong.longValue();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Writing left_sec back keeps the model in step, so a redraw from onResume
                        // resumes from the remaining time rather than the original.
                        treasureBoxModel.getData().getGiftbox_1().setLeft_sec(aLong.longValue());
                        // At zero the redraw no longer takes the countdown branch, because
                        // left_sec is now 0, and it moves on to the later boxes.
                        if (aLong.longValue() == 0) {
                            treasureBoxLoggedInSizeTv.setText("00:00:00");
                            initTreasuerBoxView();
                        } else {
                            treasureBoxLoggedInSizeTv.setText(DateUtil.getTime(aLong.longValue()));
                        }
                    }
                });
    }


    private void disposeMatchCountDown() {
        // Does nothing when there is no subscription or it is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 动画
     */
    AnimatorSet bouncer = null;

    private void imageAnimation(ImageView enterGroupLayout) {
        // Only one box pulses at a time: the previous set is cancelled and reversed, which puts
        // its view back at scale 1 and rotation 0, before a new set is built.
        if (bouncer != null) {
            bouncer.cancel();
            bouncer.reverse();
        }
        bouncer = new AnimatorSet();

        // With zero duration the view jumps straight to 1.1x scale and 350 degrees rotation, with
        // no visible motion.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(enterGroupLayout, "scaleX", 1.0f, 1.1f).setDuration(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(enterGroupLayout, "scaleY", 1.0f, 1.1f).setDuration(0);
        // 旋转
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(enterGroupLayout, "rotation", 0f, 350f, 350f).setDuration(0);
        bouncer.play(scaleX).with(scaleY).with(rotateY);
        bouncer.start();
    }


    /**
     * 显示第一个宝箱的状态
     */
    private void setTreasureBoxOneState() {
        // An opened box shows the finished mark over the plain image, and its click shows mode "4"
        // with its coin count. An unopened box is bright, and its click shows the overlay, records
        // giftbox_1 and asks the presenter to open it. The answer arrives in
        // openTreasureBaxSuccess or openTreasureBaxError.
        if (treasureBoxModel.getData().getGiftbox_1().isIs_got()) {//第一个宝箱已经开了
            coinsTreasureBoxQuestionOneIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionOneIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxOneIv.setImageResource(R.drawable.coins_box_1_nor);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_1_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {//第一个宝箱没有开
            coinsTreasureBoxQuestionOneIv.setVisibility(View.GONE);
            coinsTreasureBoxOneIv.setImageResource(R.drawable.coins_box_1_sel);
            coinsTreasureBoxOneIv.setAlpha(255);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BooMojiCoinsActivity.this.showLoading();
                    treasureBoxName = "giftbox_1";
                    presenter.openTreasureBax("giftbox_1");
                }
            });
        }
    }

    /**
     * 显示第二个宝箱的状态
     */
    private void setTreasureBoxTwoState() {
        // Follows the same rules as setTreasureBoxOneState, for box two. The dialog's final flag
        // comes from the model's is_boo_active, which initTreasuerBoxView has already forced to
        // true.
        if (treasureBoxModel.getData().getGiftbox_2().isIs_got()) {//第二个宝箱已经开了
            coinsTreasureBoxQuestionTwoIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionTwoIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxTwoIv.setImageResource(R.drawable.coins_box_2_nor);
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_2().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {//第二个宝箱没有开
            coinsTreasureBoxQuestionTwoIv.setVisibility(View.GONE);
            coinsTreasureBoxTwoIv.setImageResource(R.drawable.coins_box_2_sel);
            coinsTreasureBoxTwoIv.setAlpha(255);
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BooMojiCoinsActivity.this.showLoading();
                    treasureBoxName = "giftbox_2";
                    presenter.openTreasureBax("giftbox_2");

                }
            });
        }
    }

    /**
     * 显示第三个宝箱的状态
     */
    private void setTreasureBoxThreeState() {
        // Follows the same rules as setTreasureBoxOneState, for box three, and records giftbox_3
        // before the open request.
        if (treasureBoxModel.getData().getGiftbox_3().isIs_got()) {//第三个宝箱已经开了
            coinsTreasureBoxQuestionThreeIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionThreeIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxThreeIv.setImageResource(R.drawable.coins_box_3_nor);
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_3().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {//第三个宝箱没有开
            coinsTreasureBoxQuestionThreeIv.setVisibility(View.GONE);
            coinsTreasureBoxThreeIv.setAlpha(255);
            coinsTreasureBoxThreeIv.setImageResource(R.drawable.coins_box_3_sel);
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxName = "giftbox_3";
                    BooMojiCoinsActivity.this.showLoading();
                    presenter.openTreasureBax("giftbox_3");
                }
            });
        }
    }

    /**
     * 显示第四个宝箱的状态
     */
    private void setTreasureBoxfourState() {
        // Follows the same rules as setTreasureBoxOneState, for box four, and records giftbox_4
        // before the open request.
        if (treasureBoxModel.getData().getGiftbox_4().isIs_got()) {//第四个宝箱已经开了
            coinsTreasureBoxQuestionFourIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionFourIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxFourIv.setImageResource(R.drawable.coins_box_4_nor);
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treasureBoxFragment = TreasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_4().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {//第四个宝箱没有开
            coinsTreasureBoxQuestionFourIv.setVisibility(View.GONE);
            coinsTreasureBoxFourIv.setImageResource(R.drawable.coins_box_4_sel);
            coinsTreasureBoxFourIv.setAlpha(255);
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BooMojiCoinsActivity.this.showLoading();
                    treasureBoxName = "giftbox_4";
                    presenter.openTreasureBax("giftbox_4");
                }
            });
        }
    }

    /**
     * Every listed view routes here. The switch branches on the clicked view's R.id, and an id
     * with no case is ignored.
     */
    @OnClick({2131755405, 2131755408, 2131755411, 2131755403, 2131755412, 2131755397, 2131755402})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv:
                // The mail subject comes from s_var_topup_sub and the body from s_topup_content.
                // sendFeedback appends the device details.
                String contact = String.format(getResources().getString(R.string.s_var_topup_sub), "1.0.2");
                sendFeedback(new String[]{"topup@feedback.example"}, contact, getResources().getString(R.string.s_topup_content));
                break;
            case R.id.close_iv:
                payChoiceLayout.setVisibility(View.GONE);
                break;
            case R.id.alipay_cl:
                // Choosing one option unchecks the other and checks the chosen one, so after
                // either click only the tapped option is checked.
                if (wchatCheckbox.isChecked()) {
                    wchatCheckbox.toggle();
                }
                if (!alipayCheckbox.isChecked()) {
                    alipayCheckbox.toggle();
                }
                break;
            case R.id.wchat_cl:
                if (alipayCheckbox.isChecked()) {
                    alipayCheckbox.toggle();
                }
                if (!wchatCheckbox.isChecked()) {
                    wchatCheckbox.toggle();
                }
                break;
            case R.id.dialog_commit_tv:
                // Debounce: isClick stays false until run resets it after 2000 ms, so repeat taps
                // within two seconds are ignored.
                if (!isClick) return;
                isClick = false;
                handler.postDelayed(run, 2000);
                BooMojiCoinsActivity.this.showLoading();
                payChoiceLayout.setVisibility(View.GONE);
                // alipay takes priority when its box is checked, and wchatPay runs otherwise. The
                // loading overlay shown above is hidden by the chosen flow's callbacks.
                if (alipayCheckbox.isChecked()) {
                    alipay(mBooCoinsModel.getGoodsId());
                } else if (wchatCheckbox.isChecked()) {
                    wchatPay(mBooCoinsModel.getGoodsId());
                }
                break;
        }
    }

    /**
     * 展示dialog
     */
    private void showFragment() {
        // Reads the outcome fields the payment callbacks set. Clearing isOnRequestSuccess stops
        // onResume from showing the same result again.
        fragment = CoinsResultFragment.newInstance(isSuccess, coin, f_charge);
        fragment.setActionCallBlack(this);
        fragment.show(getSupportFragmentManager(), CoinsResultFragment.class.getSimpleName());
        isOnRequestSuccess = false;
    }

    /**
     * 显示进度dialog
     */
    public void showLoading() {
        // The overlay becomes visible before the image load, so it shows even when building the
        // Fresco controller throws. Any such exception is only printed.
        rlLoading.setVisibility(View.VISIBLE);
        try {
            /**
             * 显示gif图片为resouce id,url,文件三者选其一的方式
             */

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/" + R.drawable.invite_title_loading))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            buttomDialogIv.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets isClick. It is built in the initializer block below and posted 2000 ms after each
     * accepted confirm tap.
     */
    Runnable run;
    /**
     * Milliseconds that banner taps stay blocked after one is accepted.
     */
    private final int CLICK_TIME = 1000;
    private Handler mHandler;
    public boolean isClick = true;
    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    public Handler handler = new Handler();

    {
        run = new Runnable() {
            @Override
            public void run() {

                isClick = true;

            }
        };
    }

    private boolean isonclick = false;

    {
        // Message 0, sent with a delay from the banner listener, clears isonclick so banner taps
        // are accepted again.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    isonclick = false;
                }
            }
        };
    }


    private void getProType() {
        // Six packs: coin amounts, display price labels and store goods ids at matching indexes.
        // The count must not exceed the six icons in imageDrawable.
        coins = new String[]{"100", "300", "500", "1200", "2400", "6800"};
        ps.add("¥6");
        ps.add("¥18");
        ps.add("¥30");
        ps.add("¥68");
        ps.add("¥128");
        ps.add("¥328");

        goodids = new String[]{"com.telmetia.hoocn.10006", "com.telmetia.hoocn.10018", "com.telmetia.hoocn.10030", "com.telmetia.hoocn.10068", "com.telmetia.hoocn.10128", "com.telmetia.hoocn.10328"};
        // Builds the grid at once, so this method needs the bound views and must run after
        // ButterKnife.bind.
        initCreatData();
    }


    @OnClick(R.id.home_gifts_back_iv)
    public void onViewClicked() {
        closeActivity();
    }


    private void sendFeedback(String[] emails, String title, String body) {
        // The body gains the device model, OS release, default time zone ID under the Locale
        // label, network type, free external storage and battery percentage.
        String MODEL = Build.MODEL;
        String RELEASE = Build.VERSION.RELEASE;
        TimeZone tz = TimeZone.getDefault();
        String timeZoneId = tz.getID();
        String network = getNetworkState(BooMojiCoinsActivity.this);
        String spaceCard = readSDCard();
        // Battery capacity is read only on API 21 (LOLLIPOP) and above. Older devices report an
        // empty value.
        String power = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                String.valueOf(((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)) : "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");

        body += "\nDevice:" + MODEL;
        body += "\nAndroid:" + RELEASE;
        body += "\nLocale:" + timeZoneId;
        body += "\nVersion:4";
        body += "\nNetwork:" + network;
        body += "\nCurrent Space:" + spaceCard;
        body += "\nCurrent Power:" + power;

        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser lets the user pick a mail app for the ACTION_SEND intent, and the slide
        // transition is applied when it opens.
        startActivity(Intent.createChooser(intent, "Welcome to Mail"));
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    public static String getNetworkState(Context context) {
        // Returns an empty string when there is no connectivity service or no available active
        // network. It returns "WIFI" when Wi-Fi is connected or connecting. It returns a
        // generation label when the mobile network is connected or connecting, and an empty string
        // otherwise.
        String netType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return netType;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return netType;
        }

        NetworkInfo wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State wifiState = wifiInfo.getState();
            if (null != wifiState) {
                if (NetworkInfo.State.CONNECTED == wifiState
                        || NetworkInfo.State.CONNECTING == wifiState) {
                    netType = "WIFI";
                    return netType;
                }
            }
        }
        NetworkInfo networkInfo2 = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo2 != null) {
            NetworkInfo.State state = networkInfo2.getState();
            String strSubTypeName = networkInfo2.getSubtypeName();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    // The subtype is read from the active network, while the fallback name used in
                    // the default case comes from the mobile network info.
                    switch (networkInfo.getSubtype()) {
                        // 2G网络
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = "2G";
                            break;
                        // 3G
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = "3G";
                            break;
                        // 4G
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = "4G";
                            break;
                        // Unknown subtypes fall back to the subtype name: TD-SCDMA, WCDMA and
                        // CDMA2000 count as 3G, and any other name is labelled WIFI.
                        default:
                            // 3G
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || strSubTypeName.equalsIgnoreCase("WCDMA")
                                    || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                netType = "3G";
                            } else {
                                netType = "WIFI";
                            }
                            break;
                    }
                }
            }
        }
        return netType;
    }

    private String readSDCard() {
        // Free external space in whole megabytes, or an empty string when storage is not mounted.
        // Example: 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, and integer
        // division by 1024 twice yields 3906MB.
        String state = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long bSize = sf.getBlockSize();
            long bCount = sf.getBlockCount();
            long availBlocks = sf.getAvailableBlocks();
            return availBlocks * bSize / 1024 / 1024 + "MB";
        } else {
            return "";
        }
    }
}
