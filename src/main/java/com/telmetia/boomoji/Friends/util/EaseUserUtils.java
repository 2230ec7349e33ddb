/*
 * Loads avatar images into ImageViews with Glide and builds colored first-letter avatars for
 * TextViews. Each image method first shows the view. It then loads the given path through
 * GlideCircleTransform, with a drawable as placeholder and error image. If the path is null or
 * empty, or building the request throws, it falls back to a fixed drawable. The image methods
 * differ only in those drawables and in bitmap decoding, animation and caching. The letter avatar
 * draws its background with MyShape and keeps a static per-user color map, so a user's color stays
 * the same between calls.
 */
package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Random;

/**
 * 用户头像工具类
 * 
 */
public class EaseUserUtils {
    
    /**
     * Sixteen background colors for letter avatars; setUserZiMuAvatar picks an index with
     * random.nextInt(15), which returns 0 to 14.
     */
    private static int[] colors = new int[]{ Color.rgb(255,219,53), Color.rgb(158,86,248),
            Color.rgb(255,134,126), Color.rgb(180,118,246),
            Color.rgb(69,146, 234), Color.rgb(250,13,130),
            Color.rgb(253,182,63), Color.rgb(244,156,11),
            Color.rgb(209,150,221), Color.rgb(85,209,217),
            Color.rgb(114,209,255), Color.rgb(255,127,195),
            Color.rgb(184,233, 134), Color.rgb(126,176,234),
            Color.rgb(114, 229,228), Color.rgb(0,173,221),
    };
    /**
     * Maps a userid to the color first chosen for it; the map is static, so entries last as long
     * as the class stays loaded and are shared by every caller, and a null userid is a valid
     * HashMap key.
     */
    private static HashMap<String,Integer> hashMap = new HashMap<>();
    
    /**
     * 设置好友列表头像
     * @param context
     * @param username 头像路径
     * @param imageView
     */
    public static void setFriendUserAvatar(Context context, String username, ImageView imageView) {
        // The view is made visible before any branch, so the fallback paths also leave it shown.
        imageView.setVisibility(View.VISIBLE);
        // A remote load is tried only for a non-null, non-empty path; anything else goes straight
        // to the default drawable.
        if(imageView!= null && !(username == null) && !username.equals("")){
            try {
                // The string is handed to Glide as the image source; mingxing shows while loading
                // and replaces the image if the load fails, and SOURCE keeps the fetched original
                // in Glide's disk cache.
                Glide.with(context).load(username).transform(new GlideCircleTransform(context)).error(R.drawable.mingxing).placeholder(R.drawable.mingxing).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

            }catch (Exception e){
                // Reached only if building or starting the request throws at once; failures after
                // the request starts are handled by error() above, and this fallback skips the
                // circle transform.
                Glide.with(context).load(R.drawable.mingxing).into(imageView);
            }
        }else {
            Glide.with(context).load(R.drawable.mingxing).into(imageView);
        }
    }
    /**
     * 设置添加新朋友的头像信息
     * @param context
     * @param username
     * @param imageView
     */
    public static void setFriendListAvatar(Context context, String username, ImageView imageView){

        imageView.setVisibility(View.VISIBLE);
        if (imageView != null && !(username == null) && !username.equals("")) {

            try {
                // Same flow as setFriendUserAvatar, with boomoji_me_avatar as placeholder, error
                // and fallback image.
                Glide.with(context).load(username).transform(new GlideCircleTransform(context)).error(R.drawable.boomoji_me_avatar).placeholder(R.drawable.boomoji_me_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.boomoji_me_avatar).into(imageView);
            }
        }else {
            Glide.with(context).load(R.drawable.boomoji_me_avatar).into(imageView);
        }
    }
    
    /**
     * 设置邀请好友的头像
     * @param context
     * @param username
     * @param imageView
     */
    public static void setInviteUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if(imageView!= null && !(username == null) && !username.equals("")) {
            try{
                // asBitmap decodes a still image and dontAnimate turns off the fade-in; NONE keeps
                // fetched data out of the disk cache, so a load that misses the memory cache
                // fetches the source again.
                Glide.with(context).load(username).asBitmap().dontAnimate().transform(new GlideCircleTransform(context)).error(R.drawable.boomoji_me_avatar).placeholder(R.drawable.boomoji_me_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.boomoji_me_avatar).dontAnimate().into(imageView);
            }
        }else {
            Glide.with(context).load(R.drawable.boomoji_me_avatar).dontAnimate().into(imageView);
        }
    }
    
     /**
    * 设置添加新朋友的头像信息
    * @param context
    * @param username
    * @param imageView
    */
    public static void setInviteAddUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if(imageView!= null && !(username == null) && !username.equals("")) {
            try{
                // skipMemoryCache(true) makes every call bypass the memory cache, so the image is
                // decoded again on each bind.
                Glide.with(context).load(username).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().transform(new GlideCircleTransform(context)).error(R.drawable.boomoji_me_avatar).placeholder(R.drawable.boomoji_me_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.boomoji_me_avatar).dontAnimate().into(imageView);
            }
        }else {
            Glide.with(context).load(R.drawable.boomoji_me_avatar).dontAnimate().into(imageView);
        }
    }
    
    /**
     * 设置悄悄话、联系人头像
     * @param context
     * @param username   头像路径，为空时显示匿名头像
     * @param imageView
     */
    public static void setAnonymousAvatar(Context context, String username, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if(imageView!= null && !(username == null) && !username.equals("")) {
            try{
                // A pending or failed load shows me_avatar, while an empty path or a thrown
                // exception shows anonymous_match2x, so the two fallbacks look different.
                Glide.with(context).load(username).asBitmap().dontAnimate().transform(new GlideCircleTransform(context)).error(R.drawable.me_avatar).placeholder(R.drawable.me_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.anonymous_match2x).dontAnimate().into(imageView);
            }
            
        }else {
            Glide.with(context).load(R.drawable.anonymous_match2x).dontAnimate().into(imageView);
        }
    }

    /**
     * 设置二维码列表的头像信息
     * @param context
     * @param username
     * @param imageView
     */
    public static void  setCodeUserAvatar(Context context,String username,ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        if(imageView!= null && !(username == null) && !username.equals("")) {
            try{
                Glide.with(context).load(username).asBitmap().dontAnimate().transform(new GlideCircleTransform(context)).error(R.drawable.me_avatar).placeholder(R.drawable.me_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.me_avatar).dontAnimate().into(imageView);
            }

        }else {
            Glide.with(context).load(R.drawable.me_avatar).dontAnimate().into(imageView);
        }
    }
    
    /**
     * 设置用户首字母头像，背景色按用户缓存
     * @param context
     * @param username
     * @param textView
     */
    public static void setUserZiMuAvatar(Context context, String username, String userid, TextView textView) {
        // username must be non-null, since its length is read right away; userid selects the
        // cached color and may repeat across calls.
        textView.setVisibility(View.VISIBLE);
        // Names longer than one character take this branch and single-character names the next
        // one; an empty name matches neither, so the view keeps whatever text and background it
        // already had.
        if (username.length()>1){
            // The first character becomes the text as is, with no case change; for example "Mia"
            // shows "M".
            textView.setText(username.charAt(0)+"");
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(username.charAt(0));
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(username.charAt(1));
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            Random random = new Random();
            int num = random.nextInt(15);
            if(hashMap.containsKey(userid)){

                // A known userid reuses its stored color, so the same user gets the same
                // background on every call; the circle is 42dp, converted to pixels by
                // DensityUtil.dip2px.
                shapeDrawable.setShape(new MyShape(context,hashMap.get(userid),DensityUtil.dip2px(context,42)));
            }else{
                shapeDrawable.setShape(new MyShape(context,colors[num],DensityUtil.dip2px(context,42)));
                // Storing the picked color is what makes later calls for this userid take the
                // branch above.
                hashMap.put(userid,colors[num]);
            }
            textView.setBackgroundDrawable(shapeDrawable);

        }else if (username.length() > 0){
            textView.setText(username.charAt(0)+"");
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(username.charAt(0));
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            Random random = new Random();
            int num = random.nextInt(15);
            if(hashMap.containsKey(userid)){
                
                shapeDrawable.setShape(new MyShape(context,hashMap.get(userid),DensityUtil.dip2px(context,42)));
            }else{
                shapeDrawable.setShape(new MyShape(context,colors[num],DensityUtil.dip2px(context,42)));
                hashMap.put(userid,colors[num]);
            }
            textView.setBackgroundDrawable(shapeDrawable);

            
        }
        

    }
}
