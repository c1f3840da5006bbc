/*
 * Holds process-wide state: the single application instance set in onCreate, two static
 * string-to-long maps, and a list of registered activities that finishAllActivity closes in one
 * pass. Every static member reads null until onCreate has run.
 */
package com.dranonex.jcycrm.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: keeps the open screens that ask to be closed together, and the verify-code
 * countdowns (TimeButton) that outlive one screen.
 */
public class MyApplication extends Application {

    public static Map<String, Long> map1;
    public static Map<String, Long> map2;

    private static MyApplication instance;
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        map1 = new HashMap<>();
        map2 = new HashMap<>();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each registered activity that is not already finishing. Clearing the list
     * afterwards stops the closed activities from being held or finished again.
     */
    public void finishAllActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
