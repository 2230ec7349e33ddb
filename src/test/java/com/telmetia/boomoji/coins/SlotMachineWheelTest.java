package com.telmetia.boomoji.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.boomoji.coins.tiger.widget.OnWheelScrollListener;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.telmetia.boomoji.coins.tiger.widget.adapters.AbstractWheelAdapter;
import com.telmetia.boomoji.coins.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The slot machine's reel turns by the number of items asked, wrapping around, and tells when it
 * starts and stops; the treasure box countdown reads as hours, minutes and seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotMachineWheelTest {

    @Test
    public void reelTurnsAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public int getItemsCount() {
                return 5;
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                ImageView view = cachedView != null ? (ImageView) cachedView : new ImageView(activity);
                view.setTag(index);
                return view;
            }
        });
        wheel.setCyclic(true);
        wheel.setCurrentItem(4);
        final List<String> events = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("end " + w.getCurrentItem());
            }
        });
        wheel.scroll(52, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 4 + 52 = 56, and 56 mod 5 = 1.
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(1, wheel.getChildAt(0).getTag());
        assertEquals("start", events.get(0));
        assertEquals("end 1", events.get(events.size() - 1));

        assertEquals("01:02:05", DateUtil.getTime(3725));
        assertEquals("00:00:00", DateUtil.getTime(0));
    }
}
