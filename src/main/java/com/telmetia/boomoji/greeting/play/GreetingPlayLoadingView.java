/*
 * A FrameLayout overlay that shows an animated loading image, and can switch to a failure panel
 * with retry and back controls. Its owner calls showFailureView when loading fails and registers a
 * LoadingGifListener to receive the clicks. Tapping the failure panel first swaps it back to the
 * loading text and then asks the listener to retry. With no listener set, both controls ignore
 * taps.
 */
package com.telmetia.boomoji.greeting.play;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class GreetingPlayLoadingView extends FrameLayout {
    private TextView tv_progress;
    private Context mContext;
    private SimpleDraweeView loading_unity;
    private ImageView iv_failure;
    private RelativeLayout rl_failure;
    private RelativeLayout rl_loading_text;
    private LoadingGifListener mEventListener;
    private ImageView friends_home_back_aciv;
    private TextView tv_preparing_stickers;

    public GreetingPlayLoadingView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent and then added as a child, so addView supplies its
        // layout params.
        View view = View.inflate(mContext, R.layout.greeting_play_loading,null);
        addView(view);
        loading_unity = view.findViewById(R.id.load_greeting_play);
        // Loads the raw loading72 animation into the drawee using the application context rather
        // than the view's own context.
        BooMojiUtils.loadRefreshLoading(BooMojiApplication.getAppContext(), loading_unity, R.raw.loading72);
        iv_failure = view.findViewById(R.id.iv_loading_failure);
        friends_home_back_aciv = view.findViewById(R.id.friends_home_back_aciv);
        rl_failure = view.findViewById(R.id.rl_loading_failure);
        rl_loading_text = view.findViewById(R.id.rl_loading_text);

        rl_failure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored, so the failure panel stays visible rather
                // than showing a loading state that nothing will end.
                if (mEventListener != null){
                    rl_failure.setVisibility(INVISIBLE);
                    rl_loading_text.setVisibility(VISIBLE);
                    mEventListener.retry();
                }
            }
        });

        //返回
        friends_home_back_aciv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener !=null){
                    mEventListener.back();
                }
            }
        });
        tv_preparing_stickers = view.findViewById(R.id.tv_prepating_stickers);

    }

    public void showFailureView() {
        // This is the inverse of the retry click: the failure panel is shown and the loading text
        // is hidden.
        rl_failure.setVisibility(VISIBLE);
        rl_loading_text.setVisibility(INVISIBLE);
    }

    /**
     * Both callbacks come from clicks on the main thread: retry from the failure panel, and back
     * from the back icon.
     */
    public interface LoadingGifListener{
        void retry();

        void back();
    }

    /**
     * Only one listener is held. A new call replaces the old one, and passing null turns both
     * controls back into no-ops.
     */
    public void setEventListener(LoadingGifListener loadingGifListener){
        this.mEventListener = loadingGifListener;
    }
}
