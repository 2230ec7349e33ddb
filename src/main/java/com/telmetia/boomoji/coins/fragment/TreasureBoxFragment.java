/*
 * Full-screen dialog that shows one treasure box on one of four pages, chosen by a state string.
 * The pages are a countdown until the box opens, a freshly opened box, unfinished opening tasks,
 * and an already collected box. newInstance packs every value into the arguments, onCreate copies
 * them into fields, and onResume calls initView, which fills the views from those fields. The
 * countdown page runs an RxJava interval that writes the remaining seconds into counttime and the
 * content text once per second. The interval is stopped on close, and in onDestroyView before the
 * views are unbound.
 */
package com.telmetia.boomoji.coins.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.util.DateUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TreasureBoxFragment extends DialogFragment {

    @BindView(R.id.parent_layout)
    ConstraintLayout parentLayout;
    private View mView;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.treasure_box_iv)
    ImageView treasureBoxIv;
    @BindView(R.id.coins_image)
    ImageView coinsImage;
    @BindView(R.id.treasure_box_title_tv)
    TextView treasureBoxTitleTv;
    @BindView(R.id.treasure_box_content_tv)
    TextView treasureBoxContentTv;
    @BindView(R.id.treasure_box_content_ll)
    LinearLayout treasureBoxContentLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.treasure_box_bg_image)
    ImageView treasureBoxBgImage;
    @BindView(R.id.dialog_commit_tv)
    TextView dialogCommitTv;
    @BindView(R.id.treasure_box_getcoins_tv)
    TextView treasureBoxGetcoinsTv;
    @BindView(R.id.treasure_box_coins_size_tv)
    TextView treasureBoxCoinsSizeTv;
    @BindView(R.id.boo_icon)
    RelativeLayout booIcon;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.open_condition_layout)
    LinearLayout openConditionLayout;
    @BindView(R.id.coins_small_image)
    ImageView coinsSmallImage;
    @BindView(R.id.treasure_box_coins_small_size_tv)
    TextView treasureBoxCoinsSmallSizeTv;
    @BindView(R.id.friend_size_ll)
    LinearLayout friendSizeLl;
    @BindView(R.id.friends_size_tv)
    TextView friendsSizeTv;
    @BindView(R.id.friends_total_tv)
    TextView friendsTotalTv;
    @BindView(R.id.day_size_ll)
    LinearLayout daySizeLl;
    @BindView(R.id.days_size_tv)
    TextView daysSizeTv;
    @BindView(R.id.days_total_size_tv)
    TextView daysTotalSizeTv;
    @BindView(R.id.is_finishfriend_iv)
    ImageView isFinishfriendIv;
    @BindView(R.id.is_finishdays_iv)
    ImageView isFinishdaysIv;
    @BindView(R.id.is_sign_iv)
    ImageView isSignIv;
    @BindView(R.id.condition_name_layout)
    LinearLayout conditionNameLayout;


    /**
     * Argument keys. onCreate reads each value back under the same constant that newInstance wrote
     * it with.
     */
    public static final String SHOW_STATE = "show_state";
    public static final String IMAGE = "image";
    public static final String IS_SIGN_BOO = "is_sign_boo";
    public static final String AWARD_COINS = "coins_size";
    public static final String NEED_FRIEND_SIZE = "need_firend_size";
    public static final String HAVE_FRIEND_SIZE = "have_firend_size";
    public static final String NEED_DAY_SIZE = "need_day_size";
    public static final String HAVE_DAY_SIZE = "have_day_size";
    public static final String COUNT_DOWN_TIME = "count_down_time";

    Unbinder unbinder;
    /**
     * Page selector: "1" is the countdown, "2" a just-opened box, "3" unfinished tasks and "4" an
     * already collected box.
     */
    private String state;
    /**
     * Drawable resource id for the box image. setNOGetCoinsPage also compares it with two box
     * drawables to choose its title style.
     */
    private int imageDrawable;
    private String coins;
    /**
     * friendsSize and daysSize come from the NEED_ keys, while friendsSizeTotal and daysTotalSize
     * come from the HAVE_ keys. The task page shows each as a pair and treats equal text as a
     * finished task.
     */
    private String daysSize;
    private String friendsSize;
    private String friendsSizeTotal;
    private String daysTotalSize;
    /**
     * Remaining countdown seconds. The value starts from the arguments and is overwritten on every
     * tick, so a later initView restarts from the last shown value.
     */
    private long counttime;
    private boolean isSignBoo;
    /**
     * Subscription of the running countdown, or null when none has been started; only
     * matchCountDown assigns it.
     */
    private Disposable mDisposable;


    /**
     * Every page value is passed even though each state uses only some of them. For example, state
     * "2" reads only coinsSize and the image.
     */
    public static TreasureBoxFragment newInstance(int image, long countDownTime, String state, String coinsSize, String needFriendSize, String haveFriendSize, String needDaysSize, String haveDaysSize, boolean isSignBoo) {
        Bundle bundle = new Bundle();
        bundle.putString(SHOW_STATE, state);
        bundle.putInt(IMAGE, image);
        bundle.putLong(COUNT_DOWN_TIME, countDownTime);
        bundle.putString(AWARD_COINS, coinsSize);
        bundle.putString(NEED_FRIEND_SIZE, needFriendSize);
        bundle.putString(HAVE_FRIEND_SIZE, haveFriendSize);
        bundle.putString(NEED_DAY_SIZE, needDaysSize);
        bundle.putString(HAVE_DAY_SIZE, haveDaysSize);
        bundle.putBoolean(IS_SIGN_BOO, isSignBoo);
        TreasureBoxFragment fragment = new TreasureBoxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initView needs a non-null state, because a switch on a null String throws
        // NullPointerException; newInstance is the path that supplies it.
        if (EmptyUtil.isNotEmpty(bundle)) {
            state = bundle.getString(SHOW_STATE);
            imageDrawable = bundle.getInt(IMAGE);
            coins = bundle.getString(AWARD_COINS);
            friendsSize = bundle.getString(NEED_FRIEND_SIZE);
            friendsSizeTotal = bundle.getString(HAVE_FRIEND_SIZE);
            daysSize = bundle.getString(NEED_DAY_SIZE);
            daysTotalSize = bundle.getString(HAVE_DAY_SIZE);
            counttime = bundle.getLong(COUNT_DOWN_TIME);
            isSignBoo = bundle.getBoolean(IS_SIGN_BOO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_treasure_box_layout, container, false);
        // Views are only bound here. Filling them waits for onResume, so it happens each time the
        // dialog returns to the foreground.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the window background and its dim, then stretches the window over the whole
        // screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().dimAmount = 0.0f;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbind, so its next tick cannot write to a view field
        // that unbind has cleared.
        disposeMatchCountDown();
        unbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first lets a repeated show on the same instance avoid a double
        // add. Exceptions are printed and swallowed, so the dialog may simply not appear.
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.close_iv, R.id.dialog_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
            case R.id.dialog_commit_tv:
                // Disposed before dismiss, so the timer stops at once instead of waiting for
                // onDestroyView.
                disposeMatchCountDown();
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page is rebuilt and, for state "1", the countdown restarts
        // from counttime.
        initView();
    }

    private void initView() {
        // A state other than "1" to "4" leaves the layout as it was inflated.
        switch (state) {
            case "1":
                setCountDownPage(counttime, coins);
                break;
            case "2":
                setGettingCoinsPage(coins);
                break;
            case "3":
                setNOGetCoinsPage(friendsSize, friendsSizeTotal, daysSize, daysTotalSize);
                break;
            case "4":
                setGotCoinsPage(coins);
                break;
        }
    }

    /**
     * 1 宝箱开启倒计时页面
     *
     * @param countDownTime 倒计时剩余时间
     * @param coinsSize     宝箱boo币数量
     */
    public void setCountDownPage(long countDownTime, String coinsSize) {
        treasureBoxIv.setImageResource(imageDrawable);
        imageAnimation(treasureBoxIv);
        treasureBoxTitleTv.setText(getString(R.string.s_check_back_in));
        treasureBoxContentLl.setVisibility(View.VISIBLE);
        contentLl.setVisibility(View.VISIBLE);
        coinsSmallImage.setVisibility(View.VISIBLE);
        treasureBoxCoinsSmallSizeTv.setVisibility(View.VISIBLE);
        treasureBoxGetcoinsTv.setVisibility(View.VISIBLE);
        // The same views are reused with different text sizes across pages, so each page sets its
        // own sizes.
        treasureBoxCoinsSmallSizeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        treasureBoxGetcoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        treasureBoxContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        treasureBoxGetcoinsTv.setText(getString(R.string.s_u_get));
        treasureBoxCoinsSmallSizeTv.setText(coinsSize);
        // Two seconds are taken off the passed time, and the result is clamped at zero. For
        // example, 10 starts the countdown at 8 and shows 8 down to 0. A value of 1 or less starts
        // at 0 and shows 00:00:00 on the first tick, one second later.
        matchCountDown(Math.max(countDownTime - 2, 0));
        // Views belonging to the other pages are hidden, leaving only the countdown content.
        openConditionLayout.setVisibility(View.GONE);
        dialogCommitTv.setVisibility(View.GONE);
        conditionNameLayout.setVisibility(View.GONE);
        treasureBoxCoinsSizeTv.setVisibility(View.GONE);
        coinsImage.setVisibility(View.GONE);
    }

    /**
     * 2 获得币页面
     *
     * @param coinsSize 宝箱boo币数量
     */
    public void setGettingCoinsPage(String coinsSize) {
        treasureBoxIv.setImageResource(imageDrawable);
        imageAnimation(treasureBoxIv);
        treasureBoxTitleTv.setText(getString(R.string.s_unboxed));
        // This page shows treasureBoxContentTv itself, while setGotCoinsPage shows the container
        // treasureBoxContentLl instead. The two pages otherwise set the same title, text, button
        // and coin views.
        treasureBoxContentTv.setVisibility(View.VISIBLE);
        treasureBoxContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        treasureBoxContentTv.setText(getString(R.string.s_u_got));
        dialogCommitTv.setVisibility(View.VISIBLE);
        treasureBoxCoinsSizeTv.setVisibility(View.VISIBLE);
        coinsImage.setVisibility(View.VISIBLE);
        treasureBoxCoinsSizeTv.setText(coinsSize);
        openConditionLayout.setVisibility(View.GONE);
        contentLl.setVisibility(View.GONE);
        conditionNameLayout.setVisibility(View.GONE);
    }

    /**
     * 3 任务未完成页面
     */
    public void setNOGetCoinsPage(String friendsSize, String friendsSizeTotal, String daysSize, String daysTotalSize) {
        treasureBoxIv.setImageResource(imageDrawable);
        imageAnimation(treasureBoxIv);
        // The two drawables of the first box get the title and a smaller grey hint. Any other
        // image hides the title and uses a larger black hint.
        if (imageDrawable == R.drawable.coins_box_1_nor || imageDrawable == R.drawable.coins_box_1_sel) {
            treasureBoxTitleTv.setVisibility(View.VISIBLE);
            treasureBoxTitleTv.setText(getString(R.string.s_check_back_in));
            treasureBoxGetcoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            treasureBoxGetcoinsTv.setTextColor(getResources().getColor(R.color.m929292));
        } else {
            treasureBoxTitleTv.setVisibility(View.GONE);
            treasureBoxGetcoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            treasureBoxGetcoinsTv.setTextColor(getResources().getColor(R.color.black));
        }
        openConditionLayout.setVisibility(View.VISIBLE);
        coinsSmallImage.setVisibility(View.GONE);
        treasureBoxCoinsSmallSizeTv.setVisibility(View.GONE);
        contentLl.setVisibility(View.VISIBLE);
        treasureBoxGetcoinsTv.setVisibility(View.VISIBLE);
        conditionNameLayout.setVisibility(View.VISIBLE);
        // The hint is formatted with the two HAVE_ values, friendsSizeTotal first and
        // daysTotalSize second.
        treasureBoxGetcoinsTv.setText(String.format(getString(R.string.s_var_frd_row_boo), friendsSizeTotal, daysTotalSize));
        dialogCommitTv.setVisibility(View.GONE);
        treasureBoxContentLl.setVisibility(View.GONE);
        friendsSizeTv.setText(friendsSize);
        friendsTotalTv.setText(friendsSizeTotal);
        // Equal text marks the task as finished. "3" and "3" show the check and dim the row to 0.6
        // alpha, while "2" and "3" hide the check and keep full alpha. The comparison is on
        // strings, so friendsSize must be non-null, and "03" does not equal "3".
        if (friendsSize.equals(friendsSizeTotal)) {
            isFinishfriendIv.setVisibility(View.VISIBLE);
            friendSizeLl.setAlpha(0.6f);
        } else {
            isFinishfriendIv.setVisibility(View.GONE);
            friendSizeLl.setAlpha(1.0f);
        }
        // The day task follows the same rule, so daysSize must be non-null.
        if (daysSize.equals(daysTotalSize)) {
            isFinishdaysIv.setVisibility(View.VISIBLE);
            daySizeLl.setAlpha(0.6f);
        } else {
            isFinishdaysIv.setVisibility(View.GONE);
            daySizeLl.setAlpha(1.0f);
        }
        daysSizeTv.setText(daysSize);
        daysTotalSizeTv.setText(daysTotalSize);
        // Hides the sign-up icon and its label on the task page.
        isShow();
    }

    /**
     * 4 已领取页面
     */
    public void setGotCoinsPage(String coinsSize) {
        treasureBoxIv.setImageResource(imageDrawable);
        imageAnimation(treasureBoxIv);
        treasureBoxTitleTv.setText(getString(R.string.s_unboxed));
        // Shows the content container instead of the bare text view used by the just-opened page.
        treasureBoxContentLl.setVisibility(View.VISIBLE);
        treasureBoxContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        treasureBoxContentTv.setText(getString(R.string.s_u_got));
        dialogCommitTv.setVisibility(View.VISIBLE);
        treasureBoxCoinsSizeTv.setVisibility(View.VISIBLE);
        coinsImage.setVisibility(View.VISIBLE);
        treasureBoxCoinsSizeTv.setText(coinsSize);
        openConditionLayout.setVisibility(View.GONE);
        contentLl.setVisibility(View.GONE);
        // Also hides the hint view that the countdown and task pages make visible.
        treasureBoxGetcoinsTv.setVisibility(View.GONE);
        conditionNameLayout.setVisibility(View.GONE);
    }


    /**
     * Emits time+1 values one second apart, the first after one second, and maps each to time
     * minus its index. For example, time 3 shows 3, 2, 1, 0 and then completes. observeOn delivers
     * every value on the main thread, where the views can be touched.
     */
    public void matchCountDown(long time) {
        // Any earlier countdown is stopped first, so two timers never write to the same text.
        disposeMatchCountDown();
        mDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long integer) throws Exception {
                        return time - integer;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long countdowntime) throws Exception {
                        // Writing the value back lets the next onResume continue from the last
                        // shown value.
                        counttime = countdowntime;
                        if (countdowntime == 0) {
                            // Zero gets a fixed text instead of going through DateUtil.getTime.
                            treasureBoxContentTv.setText("00:00:00");
                        } else {
                            treasureBoxContentTv.setText(DateUtil.getTime(countdowntime));
                        }

                    }
                });
    }

    /**
     * May be called any number of times: a null or already disposed subscription is left as it is.
     */
    private void disposeMatchCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * A zero-duration animator set jumps the image straight to 1.7 times its size. Each call
     * animates from 1.0, so filling a page again does not compound the scale.
     */
    private void imageAnimation(ImageView imageView) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.7f).setDuration(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.7f).setDuration(0);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Hides the sign-up icon and label; only the unfinished-task page calls it.
     */
    private void isShow() {
        booIcon.setVisibility(View.GONE);
        tvSignUp.setVisibility(View.GONE);
    }
}
