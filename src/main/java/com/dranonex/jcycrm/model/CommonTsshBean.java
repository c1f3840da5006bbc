/*
 * Holds one page of complaint rows awaiting review, each with twelve string fields: id, time,
 * dealer, status, two type fields, number, damaged part, title, readshno, description and
 * assigncount.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 投诉审核: one page of complaints to review. */
public class CommonTsshBean {

    /**
     * This is null when the reply has no list, since nothing initializes the field.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tid;
        private String ttime;
        private String dealername;
        private String status;
        private String complain_type;
        private String ftype;
        private String comNo;
        private String damagepart;
        private String comTitle;
        private String readshno;
        private String ms;
        private String assigncount;

        public String getTid() {
            return tid;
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

        public String getComplain_type() {
            return complain_type;
        }

        public String getFtype() {
            return ftype;
        }

        public String getComNo() {
            return comNo;
        }

        public String getDamagepart() {
            return damagepart;
        }

        public String getComTitle() {
            return comTitle;
        }

        /**
         * readshno is returned as raw text; any numeric or flag use has to parse or compare it as
         * a string.
         */
        public String getReadshno() {
            return readshno;
        }

        public String getMs() {
            return ms;
        }

        /**
         * The count is a string, so parse it with null and empty checks before doing arithmetic.
         */
        public String getAssigncount() {
            return assigncount;
        }
    }
}
