/*
 * Shows a floating sticker preview above the item being long-touched in an SRecyclerView, acting
 * as its OnItemLongTouchListener. attachToRecyclerView registers the helper. Begin adds one shared
 * StickerPreview to the window manager above the item, Change moves or re-adds it for each new
 * item, and End removes it. The sticker URL comes from the item view's tag. Items with an empty
 * tag, or that are not clickable, get no preview. An optional OnItemChangeListener hears about
 * each touched item, and receives position -1 at the end.
 */
package com.telmetia.boomoji.greeting.menu.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.telmetia.boomoji.me.setting.util.DisplayUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

public class StickerPreviewHelper implements SRecyclerView.OnItemLongTouchListener {

    private static final String TAG = "StickerPreviewHelper";

    /**
     * Popup size and gap above the item, converted from dp to pixels once when the class loads.
     */
    private static final int VIEW_WIDTH = (int) DisplayUtil.dpToPx(140);
    private static final int VIEW_HEIGHT = (int) DisplayUtil.dpToPx(140);
    private static final int MARGIN_BOTTOM = (int) DisplayUtil.dpToPx(20);

    private SRecyclerView mRecyclerView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Widths of the list and of the touched item, used to centre the popup and clamp it
     * horizontally.
     */
    private int mParentWidth;
    private int mChildWidth;

    private OnItemChangeListener mOnItemChangeListener;

    private StickerPreview mStickerPreview;

    /**
     * isMove is false for the first item and true for later ones, and position -1 marks the end of
     * the long touch.
     */
    public interface OnItemChangeListener {
        void onItemTouch(View view, int position, boolean isMove);
    }

    public StickerPreviewHelper(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // The popup takes neither focus nor touches, so the finger's events keep reaching the list
        // underneath it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.width = VIEW_WIDTH;
        mLayoutParams.height = VIEW_HEIGHT;
        // Top-left gravity makes x and y offsets from the top-left corner, which matches the
        // on-screen coordinates used to place the popup.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // One preview view is reused for the helper's whole lifetime. It counts as shown while it
        // has a parent.
        mStickerPreview = new StickerPreview(context);
    }

    public void attachToRecyclerView(SRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setOnItemLongTouchListener(this);
    }

    /**
     * 更新布局位置
     *
     * @param location
     */
    private void updateLayoutParams(int[] location) {
        // Places the popup above the item and centred on it. At 1 px per dp, an item at y 500
        // gives 500 - 140 - 20 = 340. An item at x 0 that is 100 wide gives 0 + 50 - 70 = -20,
        // which is clamped to 0.
        mLayoutParams.y = location[1] - VIEW_HEIGHT - MARGIN_BOTTOM;
        mLayoutParams.x = location[0] + mChildWidth / 2 - VIEW_WIDTH / 2;
        if (mLayoutParams.y < 0) {
            mLayoutParams.y = 0;
        }
        if (mLayoutParams.x < 0) {
            mLayoutParams.x = 0;
        }
        // The right-hand clamp keeps the whole popup within the list width.
        if (mLayoutParams.x > mParentWidth - VIEW_WIDTH) {
            mLayoutParams.x = mParentWidth - VIEW_WIDTH;
        }
    }

    /**
     * 展示预览窗口
     *
     * @param location
     * @param sticker
     */
    private void showStickerView(int[] location, String sticker, int position) {
        updateLayoutParams(location);
        // Adds the view directly, as this is reached only from Begin, the first report of a
        // gesture.
        mWindowManager.addView(mStickerPreview, mLayoutParams);
        // The remainder of the position divided by 8 picks the background. For example, position 9
        // gives 1 (left), 14 gives 6 (right) and 11 gives 3 (middle).
        int flag = position % 8;
        if (flag == 0 || flag == 1) {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_LEFT);
        } else if (flag == 6 || flag == 7) {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_RIGHT);
        } else {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_MIDDLE);
        }
    }

    /**
     * 更新预览窗口实时位置
     *
     * @param location
     * @param sticker
     */
    private void updateStickerView(int[] location, String sticker, int position) {
        updateLayoutParams(location);
        // Re-adds the preview when it is not in the window, for example after an item without a
        // sticker hid it or Begin returned early. Otherwise it only moves the preview.
        if (mStickerPreview.getParent() == null) {
            mWindowManager.addView(mStickerPreview, mLayoutParams);
        } else {
            mWindowManager.updateViewLayout(mStickerPreview, mLayoutParams);
        }
        int flag = position % 8;
        if (flag == 0 || flag == 1) {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_LEFT);
        } else if (flag == 6 || flag == 7) {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_RIGHT);
        } else {
            mStickerPreview.showSticker(sticker, StickerPreview.POSITION_MIDDLE);
        }
    }

    /**
     * 隐藏窗口
     */
    private void hideStickerView() {
        // Removes the view only while it is attached, so repeated calls, or an End with no preview
        // showing, do nothing.
        if (mStickerPreview.getParent() != null) {
            mWindowManager.removeView(mStickerPreview);
        }
    }

    @Override
    public void OnItemLongTouchBegin(View view, int position) {
        // The tag is cast to String and holds the sticker URL. An empty tag or an unclickable item
        // shows nothing and skips the listener.
        String sticker = (String) view.getTag();
        if (TextUtils.isEmpty(sticker) || !view.isClickable()) {
            return;
        }
        // Widths are captured at Begin and captured again on every later move in the same gesture.
        mParentWidth = mRecyclerView.getWidth();
        mChildWidth = view.getWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if(EmptyUtil.isNotEmpty(mOnItemChangeListener)) {
            // The listener is told before the preview appears, with isMove set to false for the
            // first item.
            mOnItemChangeListener.onItemTouch(view, position, false);
        }
        showStickerView(location, sticker, position);
    }

    @Override
    public void OnItemLongTouchChange(View view, int position) {
        String sticker = (String) view.getTag();
        // Sliding onto an item without a sticker hides the current preview, so the old sticker
        // does not stay on screen.
        if (TextUtils.isEmpty(sticker) || !view.isClickable()) {
            hideStickerView();
            return;
        }
        mParentWidth = mRecyclerView.getWidth();
        mChildWidth = view.getWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if(EmptyUtil.isNotEmpty(mOnItemChangeListener)) {
            mOnItemChangeListener.onItemTouch(view, position, true);
        }
        updateStickerView(location, sticker, position);
    }

    @Override
    public void OnItemLongTouchEnd(View view, int position) {
        // The listener receives -1 as the position, while the view passed is the last reported
        // item.
        hideStickerView();
        if(EmptyUtil.isNotEmpty(mOnItemChangeListener)) {
            mOnItemChangeListener.onItemTouch(view,-1,false);
        }
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }
}
