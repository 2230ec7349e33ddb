package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.coins.tiger.BoomojiTigeractivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * From a new account's home, the coin screen's first banner opens the daily slot machine;
 * a spin stops on a win or a loss as the wheels fall. A win taken ("get coins") is credited on the
 * back end; a loss is given up with back, which uses the day's draw with nothing credited. Either
 * way the day's draw is used on the back end, and the slot machine opened again says to come back
 * tomorrow.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class StoreServerTest {

    @Test
    public void theDaysSpinIsCreditedOnTheBackEnd() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("gus_spin", "13800000079", R.id.boyiv));
        BooMojiCoinsActivity coins = HomeStart.coinShop(home);
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        long before = ((Number) account.get("coins")).longValue(); // after the day's check-in

        BoomojiTigeractivity slot = slotMachine(coins);
        HomeStart.tap(slot.findViewById(R.id.image_start_go));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // the wheels stop, then the result shows
        long won = 0;
        if (slot.findViewById(R.id.rel_luck_sucess).getVisibility() == View.VISIBLE) {
            won = Long.parseLong(((TextView) slot.findViewById(R.id.text_boocoins)).getText().toString().replaceAll("\\D", ""));
            HomeStart.tap(slot.findViewById(R.id.image_get_coin));
        } else {
            assertEquals(View.VISIBLE, slot.findViewById(R.id.rel_luck_failed).getVisibility());
            HomeStart.tap(slot.findViewById(R.id.nac_btn_back));
        }
        Idle.until(slot::isFinishing);
        assertTrue(slot.isFinishing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), account.get("tiger"));
        assertEquals(before + won, ((Number) account.get("coins")).longValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the coin screen's banner lock
        assertEquals(View.VISIBLE, slotMachine(coins).findViewById(R.id.image_back_tomorrow).getVisibility());
    }

    /** The coin screen's first banner (the slot machine's), tapped: the screen it opens. */
    private static BoomojiTigeractivity slotMachine(BooMojiCoinsActivity coins) {
        ViewPager slides = (ViewPager) ((Banner) coins.findViewById(R.id.banner)).getChildAt(0);
        HomeStart.tap(slides.getChildAt(0));
        return SignedIn.next(BoomojiTigeractivity.class);
    }
}
