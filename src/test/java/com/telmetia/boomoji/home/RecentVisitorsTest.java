package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 51 (the streak dialog's numbers) and the recent visitors of a home: the visitor list as the presenter hands it over, with streak
 * badges; a tap on a badge opens the friendship dialog with the streak counts.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentVisitorsTest {

    @Test
    public void listsVisitorsAndOpensTheStreakDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RecentVisitorsActivity.class)
                .putExtra(RecentVisitorsActivity.VISITORSBOOID, "100001");
        RecentVisitorsActivity activity = Robolectric.buildActivity(RecentVisitorsActivity.class, intent).setup().get();

        VisitorsListModel.BjStreaksBean streaks = new VisitorsListModel.BjStreaksBean();
        streaks.setHome(3);
        streaks.setGreeting(5);
        VisitorsListModel.UsersBean user = new VisitorsListModel.UsersBean();
        user.setBooid("100002");
        user.setUsername("amy");
        user.setNickname("Amy");
        user.setAvatar("");
        user.setTimestamp("1700000000000");
        user.setBj_streaks(streaks);
        List<VisitorsListModel.UsersBean> users = new ArrayList<>();
        users.add(user);
        VisitorsListModel model = new VisitorsListModel();
        model.setTotal(7);
        model.setUsers(users);
        activity.showVisitorsData(model);

        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_total_vistor)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recent_visitors_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("Amy", ((TextView) row.findViewById(R.id.tv_friends_name)).getText().toString());
        TextView greetingBadge = (TextView) row.findViewById(R.id.text_greeting_count);
        assertEquals("x5", greetingBadge.getText().toString());

        greetingBadge.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FriendsShipDialog dialog = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof FriendsShipDialog) {
                dialog = (FriendsShipDialog) f;
            }
        }
        assertNotNull(dialog);
        TextView homeLine = (TextView) dialog.getView().findViewById(R.id.text_home_count);
        assertEquals(View.VISIBLE, homeLine.getVisibility());
        assertEquals("Amy visited your home 3 times", homeLine.getText().toString());
    }
}
