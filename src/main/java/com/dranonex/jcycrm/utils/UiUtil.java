package com.dranonex.jcycrm.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.dranonex.jcycrm.application.MyApplication;

/** Screen helpers. */
public class UiUtil {

    /** The application context, for work that outlives a screen (toasts). */
    public static Context getContext() {
        return MyApplication.getInstance();
    }

    /** {width, height} of the activity's display in pixels. */
    public static int[] getDisplaySize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
