/*
 * Shows a friend's avatar on a friend_avatar_shape background, loaded with Glide into this image
 * view. A non-empty URL is loaded from the network with uneven padding and the me_avatar drawable
 * as placeholder and on error. An empty URL, or any call with a resource id, loads a bundled
 * drawable with even padding instead. The two-argument overloads pass zero padding to the
 * three-argument ones.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.bumptech.glide.Glide;

public class AvatarIFriendmageView extends AppCompatImageView {
    public AvatarIFriendmageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String url, int paddingDp, int avatarRes) {
        // The background is set again on every call, before the padding and the image load.
        setBackground(getResources().getDrawable(R.drawable.friend_avatar_shape));
        if (!TextUtils.isEmpty(url)) {
            // Density is applied and the result truncated: paddingDp 4 at scaledDensity 2.0 gives
            // 8.
            int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
            // Left and right get 6 extra pixels, the top only 1 and the bottom 10 extra; with
            // padding 8 that is 14, 1, 14, 18.
            setPadding(padding + 6, 1, padding + 6, padding + 10);
            Glide.with(BooMojiApplication.getAppContext())
                    .load(url)
                    .placeholder(R.drawable.me_avatar)
                    .dontAnimate()
                    .error(R.drawable.me_avatar)
                    .into(this);
        } else {
            int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
            setPadding(padding, padding, padding, padding);
            // With no URL, the bundled me_avatar is decoded as a GIF and fitted to the center of
            // the view.
            Glide.with(BooMojiApplication.getAppContext())
                    .load(R.drawable.me_avatar)
                    .asGif()
                    .fitCenter()
                    .placeholder(R.drawable.me_avatar)
                    .error(R.drawable.me_avatar)
                    .into(this);
        }
    }

    public void loadAvatar(String url, int avatarRes) {

        // paddingDp 0 still adds the fixed extra padding on the URL path, giving 6, 1, 6, 10.
        loadAvatar(url, 0, avatarRes);
    }


    /**
     * bitmap holds a drawable resource id, which Glide loads like a URL.
     */
    public void loadAvatar(int bitmap, int paddingDp, int avatarRes) {
        setBackground(getResources().getDrawable(R.drawable.friend_avatar_shape));
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
        setPadding(padding, padding, padding, padding);
        Glide.with(BooMojiApplication.getAppContext())
                .load(bitmap)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.me_avatar)
                .error(R.drawable.me_avatar)
                .into(this);
    }

    public void loadAvatar(int bitmap, int avatarRes) {
        loadAvatar(bitmap, 0, avatarRes);
    }


}
