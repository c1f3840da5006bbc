package com.dranonex.jcycrm.model;

/** Reply of the file upload: the stored image's address (img) on errcode "0". */
public class UploadWebImageBean {

    private String errcode;
    private String msg;
    private String img;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }
}
