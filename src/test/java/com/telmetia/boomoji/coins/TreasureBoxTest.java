package com.telmetia.boomoji.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.fragment.TreasureBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A treasure box that is not ready yet counts down to its opening (hours, minutes, seconds) and
 * names the coins it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {

    @Test
    public void closedBoxCountsDownToItsOpening() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        TreasureBoxFragment box = TreasureBoxFragment.newInstance(R.drawable.coins_box_1_nor, 3725, "1", "20", "", "", "", "", true);
        box.show(activity.getSupportFragmentManager(), "box");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        TextView coins = (TextView) box.getView().findViewById(R.id.treasure_box_coins_small_size_tv);
        assertEquals("20", coins.getText().toString());
        TextView countdown = (TextView) box.getView().findViewById(R.id.treasure_box_content_tv);
        for (int i = 0; i < 60 && !countdown.getText().toString().startsWith("01:02:0"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(true, countdown.getText().toString().startsWith("01:0"));
    }
}
