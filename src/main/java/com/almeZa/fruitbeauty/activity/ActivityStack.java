/*
 * Keeps one lazily created, process-wide stack of activities. getInstance is synchronized, so
 * concurrent first calls still create a single instance, and every caller shares the same stack.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, added on create and removed on destroy by BaseActivity.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removal matches by equals, and an activity that is not on the stack is ignored.
        activities.remove(activity);
    }
}
