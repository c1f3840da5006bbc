/*
 * Holds one page of rows. Each row has an id, a time, a contact name and phone, a status, an xm
 * field, a dealer name and a canshare flag, all kept as strings.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 救援处理: one page of rescue requests. */
public class CommonJyclBean {

    /**
     * The field has no initializer, so it stays null when the reply carries no list; check before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tid;
        private String ttime;
        private String name;
        private String tel;
        private String status;
        private String xm;
        private String dealername;
        private String canshare;

        public String getTid() {
            return tid;
        }

        public String getTtime() {
            return ttime;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getStatus() {
            return status;
        }

        public String getXm() {
            return xm;
        }

        public String getDealername() {
            return dealername;
        }

        /**
         * The flag is returned exactly as sent; anyone testing it must compare strings, not
         * booleans.
         */
        public String getCanshare() {
            return canshare;
        }
    }
}
