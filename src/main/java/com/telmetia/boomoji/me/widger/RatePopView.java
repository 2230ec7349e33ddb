/*
 * Shows a five-star rating prompt with a cancel button and a looping animation, then routes the
 * user by score. Tapping star N highlights stars 1 through N. After 300 ms the view calls the
 * listener's cancel and opens a follow-up popup centred on the activity's decor view. For 1 to 4
 * stars the popup's confirm button calls BooMojiUtils.emailUs. For 5 stars it calls
 * AppUpdate.goplay when AppUtil.getGoogleVersion is true. The host must call addChangeListener
 * before any star or cancel tap, because those paths call the listener directly. While a follow-up
 * popup is open, the external background view is shown with the alpha2 tint, and it is hidden
 * again when the popup closes.
 */
package com.telmetia.boomoji.me.widger;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.InputStream;

public class RatePopView extends FrameLayout implements View.OnClickListener {

    private Button btn1, btn2, btn3, btn4, btn5;

    /**
     * Each holds its follow-up popup while it is showing; it is set back to null on dismiss or on
     * a button tap inside that popup.
     */
    private CustomPopwindow mLitterStarWindow, mMoreStarWindow;

    /**
     * Plays the raw pingfen animation set up by loadGetMoreFun.
     */
    private AnimationImageView image_guide_friend;

    private LinearLayout mViewMainGroup = null;


    /**
     * Activity used to inflate layouts and as the window whose decor view anchors the popups.
     */
    private Activity mContext = null;

    /**
     * External view, owned by the caller, that is made visible and tinted behind whichever
     * follow-up popup is open.
     */
    private View rl_bg;

    private ImageButton imageButtonCancel;


    private IBooMojiRateViewListener mIBooMojiRateViewListener = null;

    public RatePopView(@NonNull Activity context, View rl_bg) {
        super(context);

        mContext = context;
        this.rl_bg = rl_bg;

        // Builds the layout and wires the click listeners immediately, so the view is ready once
        // constructed.
        loadView();
    }


    /**
     * Can be called more than once. It re-inflates only when the layout is missing or no longer a
     * child of this view. It looks up children only when their cached reference is null, and it
     * re-attaches all six click listeners on every call.
     */
    public void loadView() {
        if (mViewMainGroup == null || this.indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (LinearLayout) inflate(mContext, R.layout.pop_rate_us, null);
            this.addView(mViewMainGroup);
            // After a new inflation, the cached children belong to the discarded layout. They are
            // nulled so the lookups below read them from the new one.
            btn1 = btn2 = btn3 = btn4 = btn5 = null;
            imageButtonCancel = null;
            image_guide_friend = null;
        }

        // The animation is set up once per inflation, because the reference is nulled only when
        // the layout is rebuilt.
        if (image_guide_friend == null) {
            image_guide_friend = mViewMainGroup.findViewById(R.id.image_guide_friend);
            loadGetMoreFun(image_guide_friend);
        }

        if (btn1 == null) {
            btn1 = mViewMainGroup.findViewById(R.id.rate_star_1);
        }

        btn1.setOnClickListener(this);

        if (btn2 == null) {
            btn2 = mViewMainGroup.findViewById(R.id.rate_star_2);
        }

        btn2.setOnClickListener(this);

        if (btn3 == null) {
            btn3 = mViewMainGroup.findViewById(R.id.rate_star_3);
        }

        btn3.setOnClickListener(this);

        if (btn4 == null) {
            btn4 = mViewMainGroup.findViewById(R.id.rate_star_4);
        }

        btn4.setOnClickListener(this);

        if (btn5 == null) {
            btn5 = mViewMainGroup.findViewById(R.id.rate_star_5);
        }

        btn5.setOnClickListener(this);

        if (imageButtonCancel == null) {
            imageButtonCancel = mViewMainGroup.findViewById(R.id.pop_btn_cancel);
        }
        imageButtonCancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each star case first resets all five stars, then applies the clicked drawable to stars 1
        // through N. A tap on star 3 leaves stars 1 to 3 highlighted and stars 4 and 5 plain, then
        // takes the low-score path; only star 5 takes the high-score path.
        switch (v.getId()) {
            case R.id.rate_star_1:
                resetStar();

                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);

                showLittetStar();

                break;

            case R.id.rate_star_2:
                resetStar();

                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);

                showLittetStar();
                break;

            case R.id.rate_star_3:
                resetStar();

                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);

                showLittetStar();

                break;
            case R.id.rate_star_4:
                resetStar();

                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);
                mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4_click);

                showLittetStar();
                break;
            case R.id.rate_star_5:
                resetStar();

                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);
                mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4_click);
                mViewMainGroup.findViewById(R.id.rate_star_5).setBackgroundResource(R.drawable.star5_click);

                showMoreStar();

                break;

            case R.id.pop_btn_cancel:
                // Cancel hands control back to the host without opening a follow-up popup.
                mIBooMojiRateViewListener.cancel();
                break;
        }
    }

    /**
     * The Handler is created on the thread that handles the click. The highlighted stars stay on
     * screen for 300 ms before the host is told to cancel and the low-score popup opens.
     */
    private void showLittetStar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIBooMojiRateViewListener.cancel();

                showLitterStarWindow(rl_bg);

            }
        }, 300);
    }

    /**
     * Same 300 ms delay as the low-score path, but it opens the five-star popup.
     */
    private void showMoreStar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIBooMojiRateViewListener.cancel();

                showMoreStarWindow(rl_bg);

            }
        }, 300);

    }

    /**
     * Restores the plain drawable on every star so a new tap never leaves highlights from an
     * earlier, higher score.
     */
    private void resetStar() {
        mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1);
        mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2);
        mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3);
        mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4);
        mViewMainGroup.findViewById(R.id.rate_star_5).setBackgroundResource(R.drawable.star5);
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void addChangeListener(IBooMojiRateViewListener listener) {
        mIBooMojiRateViewListener = listener;
    }

    /**
     * cancel is called for the cancel button and again just before either follow-up popup opens.
     */
    public interface IBooMojiRateViewListener {
        void cancel();
    }

    /**
     * Shows and tints the background, wires the buttons, then builds the popup and shows it
     * centred. The dismiss callback hides the background and clears mMoreStarWindow, so the field
     * is non-null only while the popup is up.
     */
    private void showMoreStarWindow(final View bgView) {

        bgView.setVisibility(VISIBLE);

        bgView.setBackgroundColor(getResources().getColor(R.color.alpha2));

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_more_star, null);

        // The buttons are wired before mMoreStarWindow is assigned. This works because the click
        // listener reads the field only when a button is tapped, after assignment.
        handMoreStarPop(contentView, bgView);

        mMoreStarWindow = new CustomPopwindow.PopupWindowBuilder(mContext)

                .setAnimationStyle(R.style.SettingPopWindowStyle)

                .setView(contentView).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgView.setVisibility(GONE);
                        mMoreStarWindow = null;
                    }
                })
                .create()
                .showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * One listener serves both buttons. It first closes the popup and hides the background, then
     * acts on the button. The parameter rl_bg shadows the field; here it is the bgView passed in
     * by showMoreStarWindow.
     */
    private void handMoreStarPop(View contentView, final View rl_bg) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check keeps a second tap from closing an already cleared window.
                if (mMoreStarWindow != null) {
                    mMoreStarWindow.dissmiss();
                    mMoreStarWindow = null;
                    rl_bg.setVisibility(View.GONE);
                }

                switch (v.getId()) {
                    case R.id.btn_more_star_sure:

                        // The store route is taken only when AppUtil.getGoogleVersion returns true
                        // for the application context; otherwise confirm just closes the popup.
                        if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
                            AppUpdate appUpdate = new AppUpdate(mContext);
                            appUpdate.goplay();
                        }

                        break;
                    case R.id.btn_more_star_no:
                        mMoreStarWindow = null;
                        break;
                }
            }
        };

        contentView.findViewById(R.id.btn_more_star_sure).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_more_star_no).setOnClickListener(listener);

    }


    /**
     * Mirrors showMoreStarWindow with the low-score layout and mLitterStarWindow, using the same
     * tint and centred placement.
     */
    private void showLitterStarWindow(final View rl_bg) {

        rl_bg.setVisibility(VISIBLE);

        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_litter_star, null);

        handLitterStarPop(contentView);

        mLitterStarWindow = new CustomPopwindow.PopupWindowBuilder(mContext)

                .setAnimationStyle(R.style.SettingPopWindowStyle)

                .setView(contentView).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(GONE);
                        mLitterStarWindow = null;
                    }
                })
                .create()
                .showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * One listener serves both buttons. Unlike handMoreStarPop it hides the rl_bg field, which is
     * the same view showLittetStar passes to showLitterStarWindow.
     */
    private void handLitterStarPop(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLitterStarWindow != null) {
                    mLitterStarWindow.dissmiss();
                    mLitterStarWindow = null;
                    rl_bg.setVisibility(View.GONE);
                }

                switch (v.getId()) {
                    case R.id.btn_litter_star_sure:
                        // Low scores lead to BooMojiUtils.emailUs with the hosting activity
                        // instead of a store page.
                        BooMojiUtils.emailUs(mContext);

                        break;
                    case R.id.btn_litter_star_no:
                        mLitterStarWindow = null;
                        break;
                }
            }
        };

        contentView.findViewById(R.id.btn_litter_star_sure).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_litter_star_no).setOnClickListener(listener);

    }


    /**
     * Builds the animated drawable from the raw pingfen resource through the FrescoSequence
     * factory. The input stream is closed as soon as createSequence returns.
     */
    private void loadGetMoreFun(AnimationImageView anim_view) {
        InputStream stream = getResources().openRawResource(R.raw.pingfen);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable asd = new AnimationSequenceDrawable(factory.createSequence(stream));
        AbFileUtil.closeQuietly(stream);
        // A loop count of 10000 keeps the animation repeating for as long as the prompt is
        // normally open.
        asd.setLoopCount(10000);
        asd.setLoopBehavior(1);
        asd.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });

        anim_view.setImageDrawable(asd);

    }
}
