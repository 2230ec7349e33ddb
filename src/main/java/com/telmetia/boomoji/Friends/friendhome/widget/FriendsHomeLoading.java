/*
 * Builds a loading overlay from the friends_home_loading layout: an animated image, a progress bar
 * with percentage text, a back button and a tappable failure panel. Callers push progress through
 * setProgress and setProgressText and call showFailureView when loading fails. They register a
 * LoadingGifListener to hear retry and back taps. The failure panel and the loading text swap
 * visibility: showFailureView shows the first and hides the second, and a retry tap reverses that
 * before calling retry. Both taps do nothing until a listener is set.
 */
package com.telmetia.boomoji.Friends.friendhome.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FriendsHomeLoading extends FrameLayout {
    /**
     * Receives retry and back taps; null until setEventListener is called, and both click handlers
     * check for that.
     */
    private LoadingGifListener mEventListener;
    private SimpleDraweeView loading_unity;
    private TextView tv_progress;
    private TextView tv_preparing_stickers;
    private ProgressBar progressBar;
    private ImageView friends_home_back_aciv;
    private Context mContext;
    private ImageView iv_failure;
    private RelativeLayout rl_failure;
    private RelativeLayout rl_loading_text;

    public FriendsHomeLoading(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates with a null parent and then adds the result as the only child, so the lookups
     * through this.findViewById only succeed after addView; calling them earlier would return
     * null.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.friends_home_loading,null);
        addView(view);
        progressBar = (ProgressBar) findViewById(R.id.pb_profile_show);
        loading_unity = (SimpleDraweeView) findViewById(R.id.load_friends_home);
        BooMojiUtils.loadRefreshLoading(BooMojiApplication.getAppContext(), loading_unity, R.raw.friend_home);
        iv_failure = (ImageView) view.findViewById(R.id.iv_loading_failure);
        friends_home_back_aciv = (ImageView) view.findViewById(R.id.friends_home_back_aciv);
        rl_failure = (RelativeLayout) view.findViewById(R.id.rl_loading_failure);
        rl_loading_text = (RelativeLayout) view.findViewById(R.id.rl_loading_text);
        rl_failure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // INVISIBLE rather than GONE keeps the panel's space, so the layout does not
                    // shift while the two views swap.
                    rl_failure.setVisibility(INVISIBLE);
                    rl_loading_text.setVisibility(VISIBLE);
                    mEventListener.retry();
                }
            }
        });
        friends_home_back_aciv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.back();
                }
            }
        });
        tv_preparing_stickers = (TextView) view.findViewById(R.id.tv_prepating_stickers);
        tv_progress = (TextView) view.findViewById(R.id.tv_prepating_progress);
    }

    /**
     * Appends a percent sign to whatever string it gets, so "42" shows as "42%"; the text view is
     * made visible on every call.
     */
    public void setProgressText(String progress){
        tv_progress.setVisibility(VISIBLE);
        tv_progress.setText(progress+"%");
    }

    public void setProgress(int progress){
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }

    public void showBackBtn(){
        friends_home_back_aciv.setVisibility(VISIBLE);
        findViewById(R.id.friends_home_back_word).setVisibility(VISIBLE);
    }

    public void showFailureView(){
        rl_failure.setVisibility(VISIBLE);
        rl_loading_text.setVisibility(INVISIBLE);
    }

    public void setEventListener(LoadingGifListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public interface LoadingGifListener {
        //重试的方法
        void retry();
        //退出的方法
        void back();
    }
}
