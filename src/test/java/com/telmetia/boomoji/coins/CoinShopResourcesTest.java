package com.telmetia.boomoji.coins;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 76: the coin shop opens in an English locale, with its bonus line and the feedback link.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinShopResourcesTest {

    @Test
    @Config(qualifiers = "en")
    public void coinShopOpensInEnglishWithTheFeedbackLink() {
        BooMojiCoinsActivity activity = Robolectric.buildActivity(BooMojiCoinsActivity.class).setup().get();
        assertEquals("Extra bonus: 100 coins", ((TextView) activity.findViewById(R.id.coins_buy_title_tv)).getText().toString());
        Spanned feedback = (Spanned) ((TextView) activity.findViewById(R.id.tv)).getText();
        ForegroundColorSpan[] spans = feedback.getSpans(0, feedback.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Send feedback", feedback.subSequence(feedback.getSpanStart(spans[0]), feedback.getSpanEnd(spans[0])).toString());
    }
}
