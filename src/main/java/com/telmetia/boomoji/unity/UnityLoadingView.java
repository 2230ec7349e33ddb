/*
 * A full-frame overlay that inflates the loading layout, plays the animated load1 drawable through
 * Fresco, and lets its owner resize the inner loading area.
 */
package com.telmetia.boomoji.unity;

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

public class UnityLoadingView extends FrameLayout {
    private View mView = null;
    private RelativeLayout rl_loadingview;
    private SimpleDraweeView sdv_loading;

    public UnityLoadingView(@NonNull Context context) {
        super(context);
        loadView();
    }

    private void loadView() {
        // Inflated with the application context and no parent, then added as this frame's only
        // child.
        mView = inflate(BooMojiApplication.getAppContext(), R.layout.view_unityload, null);
        addView(mView);

        rl_loadingview = (RelativeLayout)mView.findViewById(R.id.rl_loadingview);
        sdv_loading = (SimpleDraweeView)mView.findViewById(R.id.sdv_loading);
        Uri path = Uri.parse("res://" + BooMojiApplication.getAppContext().getPackageName() + "/" + R.drawable.load1);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(path).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
        sdv_loading.setController(controller);

    }

    /**
     * Replaces the inner area's params rather than editing them, so margins or rules set in the
     * layout file are dropped. w and h take pixel sizes or MATCH_PARENT.
     */
    public void setlaywidth(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        rl_loadingview.setLayoutParams(layoutParams);
    }
}
