/*
 * Keeps a process-wide list of live screens in creation order, so any code can close them by class
 * or all at once.
 */
package com.torvovio.cranebusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, added by BaseActivity when created and removed when destroyed.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> type) {
        // Iterates a copy so the list can change during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: subclasses of type are not finished.
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes the listed screens and does nothing else.
     */
    public void exitApp() {
        finishAllActivity();
    }
}
