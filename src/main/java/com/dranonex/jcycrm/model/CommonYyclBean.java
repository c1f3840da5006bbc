/*
 * Holds one page of appointment rows, each with ten string fields: id, mtype, creation time,
 * customer name and phone, appointment date and slot (yytime, yysd), status, dealer and adviser
 * name.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 预约处理: one page of appointments (test drives and repairs). */
public class CommonYyclBean {

    /**
     * This is null when absent, because the field has no initializer, so check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tid;
        private String mtype;
        private String ttime;
        private String name;
        private String yytime;
        private String yysd;
        private String tel;
        private String status;
        private String dealername;
        private String gwname;

        public String getTid() {
            return tid;
        }

        /**
         * mtype is raw text. Anything that picks a row layout or a label from it must compare
         * strings and allow null.
         */
        public String getMtype() {
            return mtype;
        }

        public String getTtime() {
            return ttime;
        }

        public String getName() {
            return name;
        }

        /**
         * yytime and yysd are separate strings; nothing here joins or validates them.
         */
        public String getYytime() {
            return yytime;
        }

        public String getYysd() {
            return yysd;
        }

        public String getTel() {
            return tel;
        }

        public String getStatus() {
            return status;
        }

        public String getDealername() {
            return dealername;
        }

        public String getGwname() {
            return gwname;
        }
    }
}
