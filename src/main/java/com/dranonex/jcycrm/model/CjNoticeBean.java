/*
 * Holds a reply made of an error code, a message and a list of notice entries (id, title, time).
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** Manufacturer notices (厂家公告) from the work list. */
public class CjNoticeBean {

    private String errcode;
    private String errmsg;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * setList is the only setter, so a caller can replace or filter the parsed list. The given
     * reference is stored as is.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String tid;
        private String title;
        private String ttime;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        /** Epoch seconds as text. */
        public String getTtime() {
            return ttime;
        }
    }
}
