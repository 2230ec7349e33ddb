/*
 * A LinearLayout that inflates a loading-button layout holding a background container, a label and
 * an image that auto-plays an animated drawable through Fresco. The constructor inflates and adds
 * that layout, and onFinishInflate then binds the three child views and attaches the image
 * controller, so the setters work only after inflation has finished. setRefresh shows or hides the
 * spinner, swaps the container background between two drawables and records the flag that
 * getRefresh returns. The only constructor takes an AttributeSet, which is the form used when
 * inflating from XML.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class LoadingButton extends LinearLayout{
    private boolean isRefreshed;
    private View mView;
    SimpleDraweeView mSimpleDraweeView;
    RelativeLayout mRelativeLayout;
    TextView mContextTextView;

    public LoadingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mContext)
    {
        // With a null root, the layout params on the inflated XML root are ignored, so the next
        // lines supply full width and wrap-content height.
        mView  = LayoutInflater.from(mContext).inflate(R.layout.widget_loading_button,null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(mView,layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children belong to mView, which init inflated, so lookups go through it. These
        // fields stay null until this point, so the setters below need inflation to be finished
        // first.
        mSimpleDraweeView = mView.findViewById(R.id.refresh_image);
        mRelativeLayout = mView.findViewById(R.id.loading);
        mContextTextView = mView.findViewById(R.id.tv_sign_up);

        // Animated loading image referenced by its drawable resource id
        ImageRequest imageRequest =ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.loading_button_refresh)).build();
        // Auto-play starts the animated image as soon as it is loaded, without any further start
        // call.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        mSimpleDraweeView.setController(draweeController);
    }

    public void setLoadingBackground(Drawable drawable)
    {
        mRelativeLayout.setBackground(drawable);
    }

    public void setLoadingText(String mText)
    {
        mContextTextView.setText(mText);
    }


    public String getLoadingText() {
        // Trim drops surrounding whitespace, so a label of " Sign up " is returned as "Sign up".
        return mContextTextView.getText().toString().trim();
    }

    /**
     * True shows the spinner on the not-enabled background. False hides it with INVISIBLE, which
     * keeps its space so the label does not shift, and restores the sign-up background. Either
     * branch overwrites any drawable set through setLoadingBackground.
     */
    public void setRefresh(boolean isRefresh)
    {
        this.isRefreshed = isRefresh;

        if (isRefresh)
        {
            mSimpleDraweeView.setVisibility(View.VISIBLE);
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }else
        {
            mSimpleDraweeView.setVisibility(View.INVISIBLE);
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
        }
    }

    public boolean getRefresh()
    {
        return isRefreshed;
    }

    /**
     * Only the label's enabled state changes, not the container's. setRefresh does not touch it,
     * so the two states are set independently.
     */
    public void setOnClick(boolean isClick)
    {
        if (isClick)
        {
            mContextTextView.setEnabled(true);
        }else
        {
            mContextTextView.setEnabled(false);
        }
    }
}
