/*
 * Saves a JSON array of two friend entries under the presenter's SELECT_WH_LIST key before the
 * grid activity is built and set up. It then forces a layout so the RecyclerView creates its rows,
 * and checks the item count and the name text on each row.
 */
package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grid of "WH" friends saved by the Friends tab, each named by nickname or else username. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAllActivityTest {

    @Test
    public void showsTheSavedWhFriends() {
        // The second entry's nickname is empty, so its row must fall back to the username, while
        // the first row shows its nickname.
        SharedPreferencesUtil.share().save(FriendsPresenter.SELECT_WH_LIST,
                "[{\"user\":{\"booid\":\"11\",\"username\":\"star_one\",\"nickname\":\"Star One\"}},"
                        + "{\"user\":{\"booid\":\"12\",\"username\":\"star_two\",\"nickname\":\"\"}}]");
        FriendsAllActivity grid = Robolectric.buildActivity(FriendsAllActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.rv_whall_recycler_view);
        // Without an exact measure and layout, the RecyclerView has no child rows and getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Star One", ((TextView) list.getChildAt(0).findViewById(R.id.friend_name)).getText().toString());
        // The username is shown as stored, in lower case.
        assertEquals("star_two", ((TextView) list.getChildAt(1).findViewById(R.id.friend_name)).getText().toString());
    }
}
