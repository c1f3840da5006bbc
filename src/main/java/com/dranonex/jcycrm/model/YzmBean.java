package com.dranonex.jcycrm.model;

/** Reply of GetVerifyCode: code 0 when a code was sent. */
public class YzmBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
