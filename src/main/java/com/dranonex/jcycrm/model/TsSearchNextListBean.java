/*
 * Holds one page of complaint rows with a text status and message. Every column is a String,
 * including the time, overdue days and complaint count. A caller therefore parses the numbers and
 * converts ttime from seconds, multiplying by 1000 for Java's millisecond time, before showing or
 * sorting them.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** One page of complaint search results. */
public class TsSearchNextListBean {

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
        private String tid;
        private String userid;
        /** Epoch seconds as text. */
        private String ttime;
        private String dealername;
        private String actname;
        private String status;
        private String complain_type;
        private String ftype;
        private String damagepart;
        private String ms;
        /**
         * comNo is a separate text field from the row id tid, so neither should be taken to equal
         * the other.
         */
        private String comNo;
        /**
         * outtimeDays and tscount are text, so parse them before comparing, because as strings
         * "10" sorts before "9".
         */
        private String outtimeDays;
        private String tscount;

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

        public String getActname() {
            return actname;
        }

        public String getStatus() {
            return status;
        }

        public String getComplain_type() {
            return complain_type;
        }

        public String getFtype() {
            return ftype;
        }

        public String getDamagepart() {
            return damagepart;
        }

        public String getMs() {
            return ms;
        }

        public String getComNo() {
            return comNo;
        }

        public String getOuttimeDays() {
            return outtimeDays;
        }

        public String getTscount() {
            return tscount;
        }
    }
}
