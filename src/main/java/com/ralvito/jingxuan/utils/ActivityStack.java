package com.ralvito.jingxuan.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈: the open activities, newest on top.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void pop(Activity activity) {
        // This removes the given activity wherever it sits, not just at the top. Only its first
        // entry goes, and an activity not in the stack is ignored.
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
