package com.telmetia.boomoji.Friends.schooltool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.schooltool.data.SuggestionAdapter;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suggested friends: each row says why the user is suggested (mutual friends, same school), its
 * add button asks to add that row, and a hidden suggestion leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFriendRowTest {

    private static FriendsSchoolBean suggestion(String booid, String nickname, int type, int count) {
        FriendsSchoolBean bean = new FriendsSchoolBean();
        bean.setBooid(booid);
        bean.setUsername(booid.toUpperCase());
        bean.setNickname(nickname);
        bean.setType(type);
        bean.setCount(count);
        return bean;
    }

    @Test
    public void rowsGiveTheReasonAndAskToAdd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsSchoolBean mutual = suggestion("b-dan", "Dan", 1, 3);
        FriendsSchoolBean school = suggestion("b-eve", "", 7, 0);
        SuggestionAdapter adapter = new SuggestionAdapter(activity);
        adapter.setDate(new ArrayList<>(Arrays.asList(mutual, school)));
        final List<String> calls = new ArrayList<>();
        adapter.setFriendSchoolClickListener(new SuggestionAdapter.FriendSchoolClickListener() {
            @Override
            public void onSchoolAdd(FriendsSchoolBean bean, int position) {
                calls.add("add " + bean.getBooid() + " " + position);
            }

            @Override
            public void onSchoolDelete(FriendsSchoolBean bean, int position) {
                calls.add("hide " + bean.getBooid() + " " + position);
            }
        });
        FrameLayout parent = new FrameLayout(activity);

        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("Dan", ((TextView) first.itemView.findViewById(R.id.boochat_my_newfriends_name)).getText().toString());
        assertEquals(String.format(activity.getString(R.string.s_var_mutual_friends), "3"),
                ((TextView) first.itemView.findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());

        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("B-EVE", ((TextView) second.itemView.findViewById(R.id.boochat_my_newfriends_name)).getText().toString());
        assertEquals(activity.getString(R.string.s_school_frd),
                ((TextView) second.itemView.findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        first.itemView.findViewById(R.id.boochat_my_newfriendicon_button).performClick();
        assertEquals(Arrays.asList("add b-dan 0"), calls);

        adapter.removeHide("b-dan");
        assertEquals(1, adapter.getItemCount());
    }
}
