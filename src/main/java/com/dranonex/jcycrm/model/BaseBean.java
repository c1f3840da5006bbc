package com.dranonex.jcycrm.model;

/** The JSON endpoints' reply envelope: errcode "0" is success, errmsg the reason. */
public class BaseBean {

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
