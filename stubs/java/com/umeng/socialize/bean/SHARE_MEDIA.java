// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry
// here). Written from the app's use: the platforms it shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
