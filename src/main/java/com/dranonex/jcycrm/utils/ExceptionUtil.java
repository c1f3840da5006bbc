package com.dranonex.jcycrm.utils;

/** Where caught exceptions that need no other handling are reported: the log. */
public class ExceptionUtil {

    public static void handle(Exception e) {
        LogUtil.e("ExceptionUtil", e.toString());
    }
}
