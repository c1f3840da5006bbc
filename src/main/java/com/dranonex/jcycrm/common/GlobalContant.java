package com.dranonex.jcycrm.common;

/** Login and message-centre addresses, and preference key names shared by several screens. */
public class GlobalContant {

    /** Base (scheme, host, port) that paths starting with "/" are appended to. */
    public static final String URL = "http://crm.example:9091";
    public static final String LOGIN_URL = "/API/WorkApp/Login.aspx";

    public static final String URL2 = "http://service.example:9091";
    public static final String GETUSERLIST = "/API/WorkApp/GetUserList.aspx";

    /** Preference keys (written at login). */
    public static final String USERNAME = "loginname";
    public static final String SERVICENUM = "toid";
    public static final String HEADIMG = "headimg";
}
