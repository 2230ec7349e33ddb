package com.telmetia.boomoji.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities of a flow so that they can be finished together.
 */
public class ActivityManagerNew {

    private static ActivityManagerNew instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerNew() {
    }

    public static synchronized ActivityManagerNew getInstance() {
        if (instance == null) {
            instance = new ActivityManagerNew();
        }
        return instance;
    }

    /**
     * Adds the activity; activities that are already finishing are dropped from the list.
     */
    public synchronized void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every activity in the list.
     */
    public synchronized void clearAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
