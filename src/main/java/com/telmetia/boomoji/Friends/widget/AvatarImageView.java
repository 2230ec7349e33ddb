/*
 * Shows a user's avatar through Glide, passing every load through GlideCircleTransform, and can
 * open a greeting screen when the view is tapped. Any URL that contains the marker
 * DEFAULT_AWS_USER_ is swapped for the local resource avatarRes, so no network load takes place
 * for it. avatarRes is also the placeholder and error image in every load. The three-argument
 * overloads set the avatar_shape background and scale the padding by density. The String
 * two-argument overload changes neither background nor padding. setClickListener captures the
 * user's id, name and open type and, when the view is clicked, turns them into a JSON route.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AvatarImageView extends AppCompatImageView {
    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String url, int paddingDp, int avatarRes) {
        setBackground(getResources().getDrawable(R.drawable.avatar_shape));
        // 默认头像地址改用本地资源
        if (!TextUtils.isEmpty(url) && url.contains("DEFAULT_AWS_USER_")) {
            // paddingDp 3 at scaledDensity 1.5 gives 4.5, cast down to 4 on every side.
            int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
            setPadding(padding, padding, padding, padding);
            Glide.with(BooMojiApplication.mContext)
                    .load(avatarRes)
                    .error(avatarRes)
                    .placeholder(avatarRes)
                    .bitmapTransform(new GlideCircleTransform(BooMojiApplication.mContext))
                    .dontAnimate()
                    .into(this);
        }else {
            int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
            setPadding(padding, padding, padding, padding);
            Glide.with(BooMojiApplication.mContext)
                    .load(url)
                    .error(avatarRes)
                    .placeholder(avatarRes)
                    .bitmapTransform(new GlideCircleTransform(BooMojiApplication.mContext))
                    .dontAnimate()
                    .into(this);
        }

    }

    /**
     * Unlike the three-argument overload, this leaves background and padding as they were, so
     * whatever an earlier call set still applies.
     */
    public void loadAvatar(String url, int avatarRes) {
        if (!TextUtils.isEmpty(url) && url.contains("DEFAULT_AWS_USER_")){
            // Only this local-resource load is given DiskCacheStrategy.SOURCE, which caches the
            // untransformed source image on disk.
            Glide.with(BooMojiApplication.mContext)
                    .load(avatarRes)
                    .error(avatarRes)
                    .placeholder(avatarRes)
                    .bitmapTransform(new GlideCircleTransform(BooMojiApplication.mContext))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(AvatarImageView.this);
        }else {
            Glide.with(BooMojiApplication.mContext)
                    .load(url)
                    .error(avatarRes)
                    .placeholder(avatarRes)
                    .bitmapTransform(new GlideCircleTransform(BooMojiApplication.mContext))
                    .dontAnimate()
                    .into(this);
        }

    }

    /**
     * bitmap is a drawable resource id; there is no marker check on this path.
     */
    public void loadAvatar(int bitmap, int paddingDp, int avatarRes) {
        setBackground(getResources().getDrawable(R.drawable.avatar_shape));
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().scaledDensity);
        setPadding(padding, padding, padding, padding);
        Glide.with(BooMojiApplication.mContext)
                .load(bitmap)
                .error(avatarRes)
                .placeholder(avatarRes)
                .bitmapTransform(new GlideCircleTransform(BooMojiApplication.mContext))
                .dontAnimate()
                .into(this);
    }

    public void loadAvatar(int bitmap, int avatarRes) {
        // Delegates with paddingDp 0, so all four paddings become 0.
        loadAvatar(bitmap, 0, avatarRes);
    }


    public void setClickListener(final String boo_id, final String user_name, String x, final OpenType openType) {
        // Replaces any click listener set before; the values captured here are the ones sent on
        // every later click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendHomeBean route = new FriendHomeBean();
                route.setBooid(boo_id);
                route.setUsername(user_name);
                route.setFriend_type(openType);
                // The route always starts with a message count of zero.
                route.setMessageCount(0);
                // The bean is serialized with fastjson, and the resulting string is all that is
                // handed to the next screen.
                String json = JSON.toJSONString(route);

                // The view's own context is used for the page jump, not the application context
                // used for image loading.
                PageJumpUtil.jumpGreetingShowActivity(getContext(), json);

            }
        });
    }
}
