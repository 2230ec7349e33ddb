/*
 * Glide listener that makes a greeting thumbnail clickable only after its image has loaded. The
 * binder clears the view's click listener before it starts the load. onResourceReady then installs
 * a handler that passes the bound GreetingInfo to the binder's click listener, gated by
 * DevUtil.isClickAllowed(). A failed load leaves the view with no click handler.
 */
package com.telmetia.boomoji.greeting.creation.option;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;

class GreetingImageListener implements RequestListener<File, GlideDrawable> {

    final OptionGreetingViewBinder.ViewHolder holder;
    final OptionGreetingViewBinder binder;
    final GreetingInfo greetingInfo;

    GreetingImageListener(OptionGreetingViewBinder binder, OptionGreetingViewBinder.ViewHolder holder, GreetingInfo greetingInfo) {
        this.binder = binder;
        this.holder = holder;
        this.greetingInfo = greetingInfo;
    }

    @Override
    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its default handling of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Logger.d("==onResourceReady== gif 加载成功:" + model.getName());
        holder.mGreetingAciv.setOnClickListener(v -> {
            if (binder.mGreetingInfoClickListener != null && DevUtil.isClickAllowed()) {
                binder.mGreetingInfoClickListener.onGreetingClick(greetingInfo);
            }
        });
        // Returning false lets Glide set the drawable on the target itself.
        return false;
    }
}
