package com.dranonex.jcycrm.model;

/** GetNoticeRemind reply: data is the number of unread notices. */
public class GetNoticeRemind {

    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
