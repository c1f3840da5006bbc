package com.dranonex.jcycrm.model;

import android.graphics.Bitmap;

/**
 * One cell of a picture grid: status 0 is the "add" cell, 1 a picture, with its local path or
 * URL, its Base64 data for upload and its bitmap.
 */
public class PictureBean {

    private int status;
    private String localUrl;
    private String imagedata;
    private Bitmap pictureBmp;

    public PictureBean(int status, String localUrl, String imagedata, Bitmap pictureBmp) {
        this.status = status;
        this.localUrl = localUrl;
        this.imagedata = imagedata;
        this.pictureBmp = pictureBmp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getImagedata() {
        return imagedata;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }

    public Bitmap getPictureBmp() {
        return pictureBmp;
    }

    public void setPictureBmp(Bitmap pictureBmp) {
        this.pictureBmp = pictureBmp;
    }
}
