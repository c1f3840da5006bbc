package com.dranonex.jcycrm.model;

/** GETREMIND with type=1: the number of unread reminders, as text. */
public class RemindCountBean {

    private String errcode;
    private String count;

    public String getErrcode() {
        return errcode;
    }

    public String getCount() {
        return count;
    }
}
