/*
 * Holds a reply made of a numeric code, a message and a list of plain name strings, all exposed
 * through getters only.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetArea reply: the war-zone (大区) names. */
public class AreaBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
