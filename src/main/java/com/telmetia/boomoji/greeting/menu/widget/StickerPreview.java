/*
 * Popup content that shows one sticker image over a background chosen by where the item sits, or a
 * loading spinner instead. init inflates the layout, looks up the image view and the progress bar,
 * and hides the bar. Both show methods pick the background from the position constant. They then
 * pick a loader according to whether the URL is static or dynamic, and network or local.
 */
package com.telmetia.boomoji.greeting.menu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.menu.util.ImageLoader;
import com.telmetia.boomoji.greeting.menu.util.ImageUtils;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerPreview extends FrameLayout {

    /**
     * Background choices passed to the show methods. Any value other than LEFT or RIGHT gets the
     * middle background.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_RIGHT = 2;

    private SimpleDraweeView sdvImg;
    private ContentLoadingProgressBar mLoading;

    public StickerPreview(@NonNull Context context) {
        this(context, null);
    }

    public StickerPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_sticker_preview, this);
        sdvImg = (SimpleDraweeView) findViewById(R.id.sdv_img);
        mLoading = (ContentLoadingProgressBar) findViewById(R.id.cpb_loading);
        // Starts hidden. It is shown only when showStickerWithLoading receives an empty URL.
        mLoading.hide();
    }

    /**
     * 显示预览图片
     *
     * @param imgUrl
     */
    public void showSticker(String imgUrl, int position) {
        if (position == POSITION_LEFT) {
            setBackgroundResource(R.drawable.sticker_preview_bg_left);
        } else if (position == POSITION_RIGHT) {
            setBackgroundResource(R.drawable.sticker_preview_bg_right);
        } else {
            setBackgroundResource(R.drawable.sticker_preview_bg_middle);
        }

        // With an empty URL, only the background changes and the image view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(imgUrl) || EmptyUtil.isEmpty(sdvImg)) {
            return;
        }

        // A URL that ImageUtils classes as neither static nor dynamic loads nothing, while the new
        // background is still applied.
        if (ImageUtils.isStaticImage(imgUrl)) {
            if (ImageUtils.isNetWorkImage(imgUrl)) {
                ImageLoader.loadNetImage(imgUrl, sdvImg);
            } else {
                ImageLoader.loadGifFile(imgUrl, sdvImg);
            }
        } else if (ImageUtils.isDynamicImage(imgUrl)) {
            if (ImageUtils.isNetWorkImage(imgUrl)) {
                ImageLoader.loadNetGif(imgUrl, sdvImg);
            } else {
                ImageLoader.loadGifFile(imgUrl, sdvImg);
            }
        }
    }

    /**
     * Chooses the background and the loader in the same way as showSticker. It also switches
     * between the image and the spinner depending on whether a URL is given.
     */
    public void showStickerWithLoading(String imgUrl, int position) {
        if (position == POSITION_LEFT) {
            setBackgroundResource(R.drawable.sticker_preview_bg_left);
        } else if (position == POSITION_RIGHT) {
            setBackgroundResource(R.drawable.sticker_preview_bg_right);
        } else {
            setBackgroundResource(R.drawable.sticker_preview_bg_middle);
        }

        if (EmptyUtil.isEmpty(sdvImg)) {
            return;
        }

        // With no URL, the image keeps its layout space but is hidden (INVISIBLE) and the spinner
        // shows in its place. A later call with a URL reverses this.
        if (TextUtils.isEmpty(imgUrl)) {
            sdvImg.setVisibility(View.INVISIBLE);
            mLoading.show();
        } else {
            sdvImg.setVisibility(View.VISIBLE);
            mLoading.hide();
            if (ImageUtils.isStaticImage(imgUrl)) {
                if (ImageUtils.isNetWorkImage(imgUrl)) {
                    ImageLoader.loadNetImage(imgUrl, sdvImg);
                } else {
                    ImageLoader.loadGifFile(imgUrl, sdvImg);
                }
            } else if (ImageUtils.isDynamicImage(imgUrl)) {
                if (ImageUtils.isNetWorkImage(imgUrl)) {
                    ImageLoader.loadNetGif(imgUrl, sdvImg);
                } else {
                    ImageLoader.loadGifFile(imgUrl, sdvImg);
                }
            }
        }
    }
}
