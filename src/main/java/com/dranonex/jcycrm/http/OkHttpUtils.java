package com.dranonex.jcycrm.http;

/**
 * The app's entry to its HTTP helper: the same fluent calls as com.zhy.http.okhttp.OkHttpUtils
 * (get(), postString(), post(), getInstance().cancelTag()), which it extends, so both names run
 * through one client.
 */
public class OkHttpUtils extends com.zhy.http.okhttp.OkHttpUtils {

    private OkHttpUtils() {
    }
}
