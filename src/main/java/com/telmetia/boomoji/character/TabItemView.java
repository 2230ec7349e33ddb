/*
 * A tab item showing one image that swaps between a selected and an unselected picture.
 * setImageUrl and setLocalPath only store the sources. The image loads when setSelected runs,
 * which picks the matching load method before passing the state on to LinearLayout. Each load
 * prefers a non-empty local file, falls back to the remote URL, and shows a placeholder background
 * when the URL is empty.
 */
package com.telmetia.boomoji.character;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class TabItemView extends LinearLayout {

    private SimpleDraweeView simpleDraweeView;

    private String selectImgUrl;

    private String unselectImgUrl;

    private String localSelectedPath;

    private String localUnSelectePath;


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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the tab layout without a parent, keeps its drawee, and adds the inflated view to
     * fill this layout.
     */
    private void init(Context context) {
        // view_character_tab holds the icon and, over it, the type's name (set by createTab).
        View view = LayoutInflater.from(context).inflate(R.layout.view_character_tab, null);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.view_character_tab_sdv);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, 0);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public void setImageUrl(String selectImgUrl, String unselectImgUrl) {
        this.selectImgUrl = selectImgUrl;
        this.unselectImgUrl = unselectImgUrl;
    }

    /**
     * Either path may be null, and a null path makes the load methods use the remote URL.
     */
    public void setLocalPath(String localSelectedPath, String localUnSelectePath) {
        this.localSelectedPath = localSelectedPath;
        this.localUnSelectePath = localUnSelectePath;
    }

    @Override
    public void setSelected(boolean selected) {
        // The image is set before super.setSelected, so the load happens even when the selected
        // state did not change.
        if (selected) {
            loadSelectImage();
        } else {
            loadUnseclectImage();
        }
        super.setSelected(selected);
    }

    public void loadSelectImage() {
        if (!TextUtils.isEmpty(selectImgUrl)) {
            if (localSelectedPath != null) {
                File file = new File(localSelectedPath);
                if (file.exists() && file.length() > 0) {
                    simpleDraweeView.setImageURI(Uri.parse("file://" + localSelectedPath));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(selectImgUrl));
                }
            } else {
                simpleDraweeView.setImageURI(Uri.parse(selectImgUrl));
            }
        } else {
            // Only the background changes here, so an image set by an earlier load stays in place.
            simpleDraweeView.setBackground(getResources().getDrawable(R.drawable.type_placehold));
        }
    }

    /**
     * Same decision order as loadSelectImage, using the unselected URL and path.
     */
    public void loadUnseclectImage() {
        if (!TextUtils.isEmpty(unselectImgUrl)) {
            if (localUnSelectePath != null) {
                File file = new File(localUnSelectePath);
                if (file.exists() && file.length() > 0) {
                    simpleDraweeView.setImageURI(Uri.parse("file://" + localUnSelectePath));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(unselectImgUrl));
                }
            } else {
                simpleDraweeView.setImageURI(Uri.parse(unselectImgUrl));
            }
        } else {
            simpleDraweeView.setBackground(getResources().getDrawable(R.drawable.type_placehold));
        }
    }
}
