package com.dranonex.jcycrm.common;

/**
 * The app's server addresses (JSON endpoints and H5 pages). A URL ending in "?" takes its query
 * keys directly; one ending in "key=" takes that key's value next.
 */
public class Constant {

    /** Gates LogUtil's output. */
    public static final boolean IS_DEBUG = true;

    /** Host of the JSON endpoints and the H5 pages. */
    public static final String MAIN = "http://crm.example:9091";
    public static final String MAIN2 = MAIN;
    private static final String API = MAIN + "/API/WorkApp/";
    private static final String BG = MAIN + "/API/BgConsole/";
    private static final String H5 = MAIN + "/h5/V1.8.0/views/";

    // JSON, POST of a text JSON body
    public static final String MAIN_GETWORKLIST = API + "GetWorkList.aspx";
    public static final String MAIN_GETWORKCOUNT = API + "GetWorkCount.aspx";

    // JSON, GET
    public static final String GETREMIND = API + "GetRemind.aspx?";
    public static final String SETREMINDREAD = API + "SetRemindRead.aspx?";
    public static final String GETCOMPLAINQUERY = API + "GetComplainQuery.aspx";
    public static final String GETCOMPLAINDATA = API + "GetComplainData.aspx?";
    public static final String GETMYQUESTION = API + "GetMyQuestion.aspx?";
    public static final String GETSERVICELIST = API + "GetServiceList.aspx?";
    public static final String GETDEALER = API + "GetDealer.aspx?name=";
    public static final String GETDEALERUSER = API + "GetDealerUser.aspx?toid=";
    public static final String BGCONSOLEGETNEWLIST = BG + "GetNewList.aspx?";
    public static final String BGCONSOLETHUMBSUP = BG + "ThumbsUp.aspx?";
    public static final String BGCONSOLEGETCLASS2 = BG + "GetClass2.aspx?";

    // H5 pages
    public static final String DF_COMPLAINHANDLER = H5 + "complain/complainHandler.html?";
    public static final String DF_COMPLAINCLOSE = H5 + "complain/complainClose.html?";
    public static final String DFWORK_EMERGENCY_DEAL = H5 + "work/emergencyDeal.html?";
    public static final String DFWORK_MAINTENANCE_DEAL = H5 + "work/maintenanceDeal.html?";
    public static final String DFWORK_DRVIE_DEAL = H5 + "work/driveDeal.html?";
    public static final String DFWORK_ENTRY = H5 + "work/entry.html?";
    public static final String DFWORK_CYH = H5 + "work/carClub.html?";
    public static final String DFWORK_VIPMANGER = H5 + "vip/vipManager.html?toid=";
    public static final String DF_HDGG = H5 + "notice/notice.html?";
    public static final String HTML_BZHJY = H5 + "standard/index.html?";
    public static final String PAGE_V2 = MAIN + "/h5/V2/index.html?uid=";
}
