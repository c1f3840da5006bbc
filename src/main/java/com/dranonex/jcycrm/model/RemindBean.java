/*
 * Holds the reminder list reply: errcode and errmsg as text and a list of entries, each with an
 * id, title, content, time, target url and read flag. The read state is text, so unread is tested
 * as "0".equals(getIsread()).
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** The reminder list: each reminder opens its page (url); isread "0" is unread. */
public class RemindBean {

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

    public static class ListBean {
        private String tid;
        private String title;
        private String content;
        private String ttime;
        private String url;
        /**
         * Null when the field was absent, which the "0" test treats as read.
         */
        private String isread;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /** Epoch seconds as text. */
        public String getTtime() {
            return ttime;
        }

        public String getUrl() {
            return url;
        }

        public String getIsread() {
            return isread;
        }
    }
}
