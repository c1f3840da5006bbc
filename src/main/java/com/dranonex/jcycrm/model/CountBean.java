/*
 * Holds a reply that pairs each customer id with an unread count (sl), along with an error code
 * and a message.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GETUSERLIST reply with "count":"1": the unread count (sl) of each customer (userid). */
public class CountBean {

    private String errcode;
    private String msg;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String sl;

        public String getUserid() {
            return userid;
        }

        /**
         * sl is text, so parse it before comparing or summing, and allow null or empty values.
         */
        public String getSl() {
            return sl;
        }
    }
}
