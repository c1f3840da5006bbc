package com.dranonex.jcycrm.model;

import java.util.List;

/** GetControlRole reply: the posts the user may hand out. */
public class RoleBean {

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
