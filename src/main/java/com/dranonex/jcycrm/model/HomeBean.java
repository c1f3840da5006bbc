/*
 * Holds one page of conversation summaries: a status kept as text (errcode), a message and a list
 * of entries. Each entry gives the customer's id, names, avatar, last content, telephone, time and
 * unread count. All counts and times are strings, so a caller parses them before comparing.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GETUSERLIST reply: one page of customer conversations, sl being each one's unread count. */
public class HomeBean {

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
        private String cname;
        private String nikeName;
        private String headimg;
        private String content;
        private String tel;
        private String wtime;
        private String sl;

        public String getUserid() {
            return userid;
        }

        public String getCname() {
            return cname;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
        }

        public String getTel() {
            return tel;
        }

        public String getWtime() {
            return wtime;
        }

        public String getSl() {
            return sl;
        }

        /**
         * The only setter, so a caller can change a row's unread count in place (for instance to
         * "0") without reloading the page.
         */
        public void setSl(String sl) {
            this.sl = sl;
        }
    }
}
