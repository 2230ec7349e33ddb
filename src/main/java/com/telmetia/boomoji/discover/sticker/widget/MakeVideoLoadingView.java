package com.telmetia.boomoji.discover.sticker.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class MakeVideoLoadingView extends FrameLayout {

    private RelativeLayout rl_loadingview;

    private SimpleDraweeView sdv_loading;

    private View mView = null;


    public MakeVideoLoadingView(@NonNull Context context) {
        super(context);
        loadView();
    }


    private void loadView() {
        // With a null root the layout's own root params are not applied, so addView gives the
        // child FrameLayout's default params, which fill the parent.
        mView = inflate(BooMojiApplication.getAppContext(), R.layout.view_unityload, null);
        addView(mView);

        rl_loadingview = (RelativeLayout) mView.findViewById(R.id.rl_loadingview);
        sdv_loading = (SimpleDraweeView) mView.findViewById(R.id.sdv_loading);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + BooMojiApplication.getAppContext().getPackageName() + "/" + R.drawable.make_video_loading))
                .build();
        AbstractDraweeController animatedGifController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setAutoPlayAnimations(true).build();
        sdv_loading.setController(animatedGifController);

    }

    /**
     * Replaces the container's params with new RelativeLayout ones of the given size, so any
     * margins or rules set in the layout file are dropped.
     */
    public void setlaywidth(int width,int height){
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,height);
        rl_loadingview.setLayoutParams(layoutParams);
    }
}
