/*
 * Holds a customer's photos: each entry has an id, a thumbnail path, a full photo path and an
 * ishead flag.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetCustomerPhoto reply: a customer's photos, paths relative to the server, one marked as head. */
public class GetCustomerPhotoBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String thumb;
        private String photo;
        /**
         * ishead is an int, so it reads 0 when the reply leaves it out. Test it numerically rather
         * than as text.
         */
        private int ishead;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPhoto() {
            return photo;
        }

        public int getIshead() {
            return ishead;
        }
    }
}
