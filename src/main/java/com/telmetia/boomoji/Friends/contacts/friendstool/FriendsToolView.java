/*
 * Embeds FriendsToolActivity as a child view of this LinearLayout through a LocalActivityManager.
 * The host must call initFriendsTool first, passing the extras the activity reads. It must then
 * forward its lifecycle through onPause, onResume, onStop and onDestory; calling any of these
 * before init fails because mLocalActivityManager is still null. onResume also posts a RushEvent
 * so the embedded screen reruns its current search.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FriendsToolView extends LinearLayout {

    private LocalActivityManager mLocalActivityManager = null;

    public FriendsToolView(Context context) {
        super(context);

    }

    public FriendsToolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsToolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Starts FriendsToolActivity inside the local activity manager and embeds its decor view in the container.
     *
     * @param activity
     * @param container
     */
    private void addFriendsToolView(Activity activity, LinearLayout container, int page,
                                    ArrayList<Integer> list, int search_type) {
        // Removing the old views first leaves only one embedded decor view in the container.
        container.removeAllViews();
        Intent intent = new Intent(activity, FriendsToolActivity.class);
        intent.putExtra("PAGE", page);
        intent.putExtra("SEARCH_TYPE", search_type);
        intent.putIntegerArrayListExtra("TAB", list);
        // Starts the activity under the id "FriendsTool"; the manager returns its window, whose
        // decor view is added below.
        Window window = mLocalActivityManager.startActivity("FriendsTool", intent);
        View view = window.getDecorView();
        // Marks the embedded view tree as having window focus before it is added to the container.
        view.dispatchWindowFocusChanged(true);
        container.addView(view);
    }

    public void initFriendsTool(Bundle savedInstanceState, Activity activity, int page,
                                ArrayList<Integer> list, int search_type) {
        // The true flag selects single-activity mode, so the manager keeps only one running
        // activity at a time.
        mLocalActivityManager = new LocalActivityManager(activity, true);
        mLocalActivityManager.dispatchCreate(savedInstanceState);
        addFriendsToolView(activity, this, page, list, search_type);
    }

    public void onPause(boolean finishing) {
        mLocalActivityManager.dispatchPause(finishing);
    }

    public void onResume() {
        mLocalActivityManager.dispatchResume();
        EventBus.getDefault().post(new RushEvent());

    }

    public void onDestory(boolean finishing) {
        mLocalActivityManager.dispatchDestroy(finishing);
    }

    public void onStop(Activity activity) {

        mLocalActivityManager.dispatchStop();
    }
}
