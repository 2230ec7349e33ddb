/*
 * Overlays a loading layout that shows a text panel while work runs and a failure panel once
 * showFailureView is called. When a LoadingGifListener is set, tapping the failure panel switches
 * back to the text panel and calls retry. Nothing here returns to the failure panel on its own, so
 * a failed retry needs another showFailureView call.
 */
package com.telmetia.boomoji.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;

public class HomeGifLoading extends FrameLayout {
    private ImageView iv_failure;
    private RelativeLayout rl_failure, rl_loading_text;
    private LoadingGifListener mEventListener;
    private Context mContext;
    private TextView tv_preparing_stickers;

    public HomeGifLoading(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // With a null parent, the inflated root's own layout parameters are dropped, and addView
        // gives it FrameLayout's default parameters, which fill this view.
        View view = View.inflate(mContext, R.layout.home_gif_loading, null);
        addView(view);
        iv_failure = (ImageView) view.findViewById(R.id.iv_loading_failure);
        rl_failure = (RelativeLayout) view.findViewById(R.id.rl_loading_failure);
        rl_loading_text = (RelativeLayout) view.findViewById(R.id.rl_loading_text);

        rl_failure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap changes nothing, so the failure panel stays shown.
                if(mEventListener != null) {
                    rl_failure.setVisibility(INVISIBLE);
                    rl_loading_text.setVisibility(VISIBLE);
                    mEventListener.retry();
                }
            }
        });

        tv_preparing_stickers = (TextView) view.findViewById(R.id.tv_prepating_stickers);
    }

    /**
     * Makes the message view visible on the first call; no method here hides it again.
     */
    public void setText(String msg){
        tv_preparing_stickers.setVisibility(VISIBLE);
        tv_preparing_stickers.setText(msg);
    }

    public void showFailureView(){
        rl_failure.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the text panel's space, so the layout does not shift
        // when the panels swap.
        rl_loading_text.setVisibility(INVISIBLE);
    }

    public void setEventListener(LoadingGifListener eventListener){
        mEventListener = eventListener;
    }

    public interface LoadingGifListener{
        void retry();
    }
}
