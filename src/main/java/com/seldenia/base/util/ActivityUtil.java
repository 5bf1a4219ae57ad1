/*
 * Keeps one shared list of activities; addActivity skips an activity already present, and
 * removeActivity drops it or does nothing when it is absent.
 */
package com.seldenia.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens that are open, in the order they were created. */
public class ActivityUtil {
    private static final ActivityUtil INSTANCE = new ActivityUtil();
    /**
     * Holds strong references, so an activity stays reachable until removeActivity is called for
     * it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
