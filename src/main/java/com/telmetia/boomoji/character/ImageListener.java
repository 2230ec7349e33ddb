/*
 * Receives Fresco image-load events, writes each one to the Logger, and passes the two final
 * outcomes (final image set and failure) to no-argument hooks that subclasses can override. The
 * base hooks do nothing.
 */
package com.telmetia.boomoji.character;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;

import javax.annotation.Nullable;

public class ImageListener implements ControllerListener<ImageInfo>{


    @Override
    public void onSubmit(String id, Object callerContext) {
        Logger.d("==图片加载图片加载图片加载图片加载== onSubmit");
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        // The hook runs before the log line, so an override that throws skips the log.
        onFinalImageSet();
        Logger.d("==图片加载图片加载图片加载图片加载== onFinalImageSet");
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        Logger.d("==图片加载图片加载图片加载图片加载== onRelease");
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        // An intermediate failure only prints the stack trace and logs; it never reaches
        // onFailure().
        throwable.printStackTrace();
        Logger.d("==图片加载图片加载图片加载图片加载== onIntermediateImageFailed");
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        onFailure();
        Logger.d("==图片加载图片加载图片加载图片加载== onFailure");
    }

    @Override
    public void onRelease(String id) {
        Logger.d("==图片加载图片加载图片加载图片加载== onRelease");
    }

    /**
     * Empty by default; override it to react to a failed load without handling the id or the
     * throwable.
     */
    public void onFailure(){

    }

    public void onFinalImageSet(){

    }
}
