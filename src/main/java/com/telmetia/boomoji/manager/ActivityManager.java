package com.telmetia.boomoji.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities of a flow so that they can be finished together.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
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

    /**
     * Finishes every activity but the one added last.
     */
    public synchronized void clearOther() {
        if (activities.isEmpty()) {
            return;
        }
        Activity last = activities.get(activities.size() - 1);
        for (Activity activity : activities) {
            if (activity != last && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        activities.add(last);
    }

    /**
     * Finishes the activities of the given class.
     */
    public synchronized void finishActivityclass(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                activity.finish();
                it.remove();
            }
        }
    }
}
