package com.telvanex;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stack of open activities, oldest first.
 */
public class AppManager {
    private static final List<Activity> activityStack = new CopyOnWriteArrayList<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The top of the stack, or null when no activity is open.
     */
    public Activity currentActivity() {
        int size = activityStack.size();
        return size == 0 ? null : activityStack.get(size - 1);
    }

    /**
     * The newest open instance of cls, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Only an activity still on the stack is finished, so an activity may call this from its own
     * finish().
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
