package com.dranonex.jcycrm.utils;

/** The web dashboards' ad filter: a request to a known ad host is not loaded. */
public class ADTool {

    private static final String[] AD_HOSTS = {
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google",
            "pos.baidu.com", "cpro.baidu.com", "hm.baidu.com", "union.baidu.com", "cnzz.com", "umeng.com/ad"
    };

    /** True when the url belongs to none of the ad hosts. */
    public static boolean hasNotAd(String url) {
        if (url == null) {
            return true;
        }
        String lower = url.toLowerCase();
        for (String host : AD_HOSTS) {
            if (lower.contains(host)) {
                return false;
            }
        }
        return true;
    }
}
