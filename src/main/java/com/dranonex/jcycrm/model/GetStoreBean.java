/*
 * Holds a reply with a numeric status code, a message and a flat list of stores, each only an id
 * and a name, read through getters with no setters.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetStore reply: the agency's stores. */
public class GetStoreBean {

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
        private String storeid;
        private String storename;

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }
    }
}
