package com.dranonex.jcycrm.model;

/** A message an H5 page writes to its JavaScript console, read as JSON by the web screens. */
public class H5Bean {

    private String title;
    private String url;
    private String action;
    private String name;
    private String phone;
    private String openID;
    private boolean isHome;
    private boolean loaded;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpenID() {
        return openID;
    }

    public boolean isIsHome() {
        return isHome;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
