/*
 * Tracks live activities in one static stack: screens register on creation and unregister on
 * destruction, and finishAllActivity finishes every registered one and empties the stack.
 */
package com.dallazo.baoxianwang.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities so that logging out or going home can close them all.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check, and removeActivity removes only one matching entry.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared here because finish() does not destroy the activities while the loop runs.
        activityStack.clear();
    }
}
