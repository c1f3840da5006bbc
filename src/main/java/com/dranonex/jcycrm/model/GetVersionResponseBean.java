package com.dranonex.jcycrm.model;

/**
 * The version check's reply (App_Version.aspx): the newest version, "1" in mustUpdate for a forced
 * update, the message to show and the address of the package.
 */
public class GetVersionResponseBean {

    private String version;
    private String mustUpdate;
    private String ms;
    private String appUrl;

    public String getVersion() {
        return version;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public String getMs() {
        return ms;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
