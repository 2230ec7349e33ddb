/*
 * Shows the current item as this layout's single child, asking the adapter for that view on each
 * change and offering the previous view for reuse. setCurrentItem is the only path that moves the
 * index: it wraps or clamps the index, redraws and notifies. scroll drives setCurrentItem frame by
 * frame from a ValueAnimator, and a new scroll cancels the running one first.
 */
package com.telmetia.boomoji.coins.tiger.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.coins.tiger.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One reel of the slot machine: shows the current item of its adapter. scroll(items, time) turns
 * the reel forward by that many items over time ms (slowing down at the end), telling the
 * changing listeners of every step and the scrolling listeners of the start and the end. A cyclic
 * wheel wraps around past its last item; a non-cyclic one stops at it.
 */
public class WheelView extends RelativeLayout {

    private AbstractWheelAdapter mAdapter;
    private int mCurrentItem = 0;
    private boolean mCyclic = false;
    /**
     * The child now shown, or null when nothing is shown; while it is null, setCurrentItem redraws
     * even an unchanged index.
     */
    private View mItemView;
    private ValueAnimator mAnimator;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        mAdapter = adapter;
        showItem();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * With no adapter or no items nothing changes. With 5 items, a cyclic wheel turns 7 into 2 and
     * -1 into 4, while a non-cyclic one turns 7 into 4 and -1 into 0.
     */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index == mCurrentItem && mItemView != null) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        showItem();
        if (old != index) {
            // Listeners are called from a copy of the list, so a callback may add or remove
            // listeners.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean cyclic) {
        // The current index is not re-wrapped here; the new mode applies from the next
        // setCurrentItem.
        mCyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    /**
     * Turns the wheel forward by itemsToScroll items in time ms.
     */
    public void scroll(int itemsToScroll, int time) {
        if (mAnimator != null) {
            // Cancelling a running animator also runs its end listener, so the earlier scroll
            // jumps to its target and reports finished before this one starts from there.
            mAnimator.cancel();
        }
        final int start = mCurrentItem;
        for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
            listener.onScrollingStarted(this);
        }
        mAnimator = ValueAnimator.ofInt(0, itemsToScroll);
        // setDuration throws on a negative duration, hence the floor at 0.
        mAnimator.setDuration(Math.max(0, time));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        // While the interpolator is fast, one frame can move the value several items at once; the
        // listeners then get that jump as one change.
        mAnimator.addUpdateListener(animation -> setCurrentItem(start + (int) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the target directly, so a cancelled scroll still lands there: start 2 with
                // 10 items gives 12, which wraps to 2 on a 5-item cyclic wheel.
                setCurrentItem(start + itemsToScroll);
                mAnimator = null;
                for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        mAnimator.start();
    }

    private void showItem() {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            removeAllViews();
            mItemView = null;
            return;
        }
        View view = mAdapter.getItem(mCurrentItem, mItemView, this);
        // When the adapter hands back the cached view, it is refreshed in place and not added
        // again.
        if (view != mItemView) {
            removeAllViews();
            // addView throws for a child that already has a parent, so such a view is recorded but
            // not attached.
            if (view.getParent() == null) {
                addView(view);
            }
            mItemView = view;
        }
    }
}
