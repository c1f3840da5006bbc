/*
 * Holds one page of complaint rows, each with fourteen string fields: ids, time, dealer, status,
 * damaged part, two type fields, number, description, title and three counts. Every value, the
 * counts included, stays text, so numeric use needs parsing.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 投诉处理: one page of complaints to handle. */
public class CommonTsclBean {

    /**
     * This is null when the reply omits the list, because the field has no initializer.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tid;
        private String userid;
        private String ttime;
        private String dealername;
        private String status;
        private String damagepart;
        private String complain_type;
        private String ftype;
        private String comNo;
        private String ms;
        private String comTitle;
        private String tscount;
        private String outtimeDays;
        private String assigncount;

        public String getTid() {
            return tid;
        }

        public String getUserid() {
            return userid;
        }

        public String getTtime() {
            return ttime;
        }

        public String getDealername() {
            return dealername;
        }

        public String getStatus() {
            return status;
        }

        public String getDamagepart() {
            return damagepart;
        }

        public String getComplain_type() {
            return complain_type;
        }

        public String getFtype() {
            return ftype;
        }

        public String getComNo() {
            return comNo;
        }

        public String getMs() {
            return ms;
        }

        public String getComTitle() {
            return comTitle;
        }

        /**
         * Counts are text, so Integer.parseInt throws on null, empty or non-numeric values; guard
         * before converting.
         */
        public String getTscount() {
            return tscount;
        }

        /**
         * outtimeDays is likewise a string and needs the same checks before it is used in
         * arithmetic or comparisons.
         */
        public String getOuttimeDays() {
            return outtimeDays;
        }

        public String getAssigncount() {
            return assigncount;
        }
    }
}
