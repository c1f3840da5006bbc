package com.dranonex.jcycrm.model;

/** Number-binding refusal: the reason in message. */
public class AXBErrorBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
