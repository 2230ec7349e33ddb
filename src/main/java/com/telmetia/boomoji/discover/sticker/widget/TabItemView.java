package com.telmetia.boomoji.discover.sticker.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;

public class TabItemView extends LinearLayout {
    private SimpleDraweeView simpleDraweeView;
    /**
     * Resource ids for resource mode; both start at 0 and are set by setImageResource or by the
     * two load methods themselves.
     */
    private int selectedResourceId,unselectResourceId;
    /**
     * If either of these is non-null, setSelected uses URL loading for both states, even when
     * resource ids were also registered.
     */
    private String selectImgUrl,unselectImgUrl;
    /**
     * Picks the cache directory: "photobooth" and "homeres" (case ignored) have their own paths,
     * and any other value uses the boomoji path. The empty default lets views built by the other
     * constructors reach that default path.
     */
    private String tabType = "";
    /**
     * Cache file path computed by the most recent URL load, for either state; each load overwrites
     * it.
     */
    String path;
    public TabItemView(Context context) {
        super(context);
        init(context);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The type is stored after init, which does not read it; it only affects later URL loads.
     */
    public TabItemView(Context context, String type) {
        super(context);
        init(context);
        this.tabType = type;
    }

    private void init(Context context) {
        // Inflated without a parent, so any layout params on the layout's root are dropped and
        // replaced by the MATCH_PARENT params passed to addView. The root is cast directly, so it
        // must be a SimpleDraweeView.
        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_item, null);
        simpleDraweeView = (SimpleDraweeView) view;
        setOrientation(LinearLayout.VERTICAL);
        addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the URLs; call setSelected to show one.
     */
    public void setImageUrl(String selectUrl,String unselectedUrl){
        selectImgUrl = selectUrl;
        unselectImgUrl = unselectedUrl;
    }

    public void setImageResource(int selectedResourceId, int unselectedResourceId) {
        this.selectedResourceId = selectedResourceId;
        this.unselectResourceId = unselectedResourceId;
    }

    public void loadSelectedImg(int selectedResourceId){
        this.selectedResourceId = selectedResourceId;
        Uri imageUri = Uri.parse("res://"
                + this.getContext().getPackageName()
                + "/" + selectedResourceId);
        simpleDraweeView.setImageURI(imageUri);
    }

    public void loadUnSelectImg(int unSelectedResourceId){
        unselectResourceId = unSelectedResourceId;
        Uri imageUri = Uri.parse("res://"
                + this.getContext().getPackageName()
                + "/" + unSelectedResourceId);
        simpleDraweeView.setImageURI(imageUri);
    }

    /**
     * Example: with only a selected URL set, setSelected(false) still takes the URL branch. It
     * finds the unselected URL empty and shows the placeholder, not the unselected resource.
     */
    public void setSelected(boolean selected) {
        if(selectImgUrl !=null || unselectImgUrl != null){
            if(selected){
                loadSelectImage();
            }else{
                loadUnseclectImage();
            }
        }else {
            if (selected) {
                loadSelectedImg(selectedResourceId);
            } else {
                loadUnSelectImg(unselectResourceId);
            }
        }
        // Passing the state to the parent keeps isSelected() and the selected drawable state in
        // step with the image just requested.
        super.setSelected(selected);
    }

    private void loadSelectImage(){
        // An empty or null URL clears any previously loaded image and falls back to a placeholder
        // set as the background.
        if(!TextUtils.isEmpty(selectImgUrl)) {
            // The file name is everything after the last "/", so "tabs/icons/star.png" gives
            // "star.png". A URL with no "/" makes lastIndexOf return -1, and the whole string is
            // used.
            String selectPic = selectImgUrl.substring(selectImgUrl.lastIndexOf("/") + 1);
            if (tabType.equalsIgnoreCase("photobooth")) {
                //物料断点缓存地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath() + selectPic;
            } else if (tabType.equalsIgnoreCase("homeres")) {
                //CMS断点缓存地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath() + selectPic;
            } else {
                //boomoji断点缓存图片地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath() + selectPic;
            }
            Logger.d("==boomojipath==" + path);
            if (path != null) {
                File f = new File(path);
                // An existing but empty file counts as not cached, so the remote URL is loaded
                // instead.
                if (f.exists() && f.length() > 0) {
                    simpleDraweeView.setImageURI(Uri.parse("file://" + path));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(selectImgUrl));
                }
            } else {
                simpleDraweeView.setImageURI(Uri.parse(selectImgUrl));
            }
        }else{
            simpleDraweeView.setImageURI((Uri) null);
            simpleDraweeView.setBackground(getResources().getDrawable(R.drawable.type_placehold));
        }
    }

    /**
     * Same cache lookup as loadSelectImage, driven by the unselected URL and writing the same path
     * field.
     */
    private void loadUnseclectImage(){
        if(!TextUtils.isEmpty(unselectImgUrl)) {
            String selectPic = unselectImgUrl.substring(unselectImgUrl.lastIndexOf("/") + 1);
            if (tabType.equalsIgnoreCase("photobooth")) {
                //物料断点缓存地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath() + selectPic;
            } else if (tabType.equalsIgnoreCase("homeres")) {
                //CMS断点缓存地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath() + selectPic;
            } else {
                //boomoji断点缓存图片地址
                path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath() + selectPic;
            }
            Logger.d("==boomojipath==" + path);
            if (path != null) {
                File f = new File(path);
                if (f.exists() && f.length() > 0) {
                    simpleDraweeView.setImageURI(Uri.parse("file://" + path));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(unselectImgUrl));
                }
            } else {
                simpleDraweeView.setImageURI(Uri.parse(unselectImgUrl));
            }
        }else{
            simpleDraweeView.setImageURI((Uri) null);
            simpleDraweeView.setBackground(getResources().getDrawable(R.drawable.type_placehold));
        }
    }
}
