/*
 * An image view used as one indicator tab and set up through a chained builder. with creates the
 * tab, and width, height, select, unselect and ScaleType store their settings in fields. build
 * then applies the layout size, the scale type and the unselected image. After that, setSelected
 * swaps between the two stored resource images, and the owning bar sets the tab position.
 */
package com.telmetia.boomoji.greeting.menu.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telmetia.boomoji.me.setting.util.DisplayUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndicatorBarTab extends SimpleDraweeView {

    private static final int DEFAULT_PADDING = (int) DisplayUtil.dpToPx(8);
    private static final int DEFAULT_WIDTH = (int) DisplayUtil.dpToPx(8);

    private int position;
    private Uri mUnselectUri;
    private Uri mSelectUri;
    /**
     * Defaults used by build when width or height is not given: the tab wraps its content
     * horizontally and fills its parent vertically.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private ScalingUtils.ScaleType mScaleType = ScalingUtils.ScaleType.FIT_CENTER;

    public IndicatorBarTab(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public IndicatorBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public IndicatorBarTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
    }

    public static IndicatorBarTab with(Context context) {
        return new IndicatorBarTab(context);
    }

    public IndicatorBarTab width(int width) {
        mWidth = width;
        return this;
    }

    public IndicatorBarTab height(int height) {
        mHeight = height;
        return this;
    }

    public IndicatorBarTab select(@DrawableRes int selectRes) {
        mSelectUri = Uri.parse("res://" + getContext().getPackageName() + "/" + selectRes);
        return this;
    }

    public IndicatorBarTab unselect(@DrawableRes int unselectRes) {
        // Stored like the selected image, and shown by build and by setSelected(false).
        mUnselectUri = Uri.parse("res://" + getContext().getPackageName() + "/" + unselectRes);
        return this;
    }

    public IndicatorBarTab ScaleType(ScalingUtils.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /**
     * Width, height and scale type set after this call are not applied unless build runs again.
     * The tab starts out showing the unselected image.
     */
    public IndicatorBarTab build() {
        setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        setImageURI(mUnselectUri);
        getHierarchy().setActualImageScaleType(mScaleType);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls the base class first so the view's selected state updates, then shows the image
        // that matches that state.
        super.setSelected(selected);
        if (selected) {
            setImageURI(mSelectUri);
        } else {
            setImageURI(mUnselectUri);
        }
    }

    public int getTabPosition() {
        return position;
    }

    public void setTabPosition(int position) {
        this.position = position;
    }
}
