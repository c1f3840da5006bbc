/*
 * Holds a reply with a numeric code, a message and a payload that wraps one list of administrator
 * records. Each record gives the account (tid, userid, truename, tel), its agency name and two
 * text flags. valid and state are separate fields, so telling an unauthorised record from a
 * refused one means reading both, e.g. valid "0" with state "2" after a refusal.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** SelectAgency reply: dealer administrator accounts awaiting or holding authorisation. */
public class SelectAgencyBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits one level below data, so callers reach it through getData().getItems().
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String tid;
            private String agencyname;
            private String userid;
            private String truename;
            private String tel;
            /** "1" authorised, "0" not (yet). */
            private String valid;
            /** "2" after a refusal. */
            private String state;

            public String getTid() {
                return tid;
            }

            public String getAgencyname() {
                return agencyname;
            }

            public String getUserid() {
                return userid;
            }

            public String getTruename() {
                return truename;
            }

            public String getTel() {
                return tel;
            }

            public String getValid() {
                return valid;
            }

            public String getState() {
                return state;
            }
        }
    }
}
