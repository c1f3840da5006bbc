package com.dranonex.jcycrm.utils;

import android.content.Context;

/** The installed version's name, as StringUtils reads it. */
public class StatusRecordBiz {

    public static String getVersionNameNotV(Context context, String packageName) {
        return StringUtils.getVersionNameNotV(context, packageName);
    }
}
