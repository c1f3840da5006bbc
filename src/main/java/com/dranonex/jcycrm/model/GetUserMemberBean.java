/*
 * Holds a reply listing employee records, each with an id, name, telephone, account, a numeric
 * state and the stores the employee belongs to. A member's stores arrive as two strings, ids and
 * names, so splitting both on commas pairs the i-th id with the i-th name.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetUserMember reply: the agency's employees; state 1/2 pending, 3 active, other resigned. */
public class GetUserMemberBean {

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
        private String tid;
        private String truename;
        private String tel;
        private String act;
        private int state;
        /** Comma-joined store ids, parallel to storename. */
        private String store;
        private String storename;

        public String getTid() {
            return tid;
        }

        public String getTruename() {
            return truename;
        }

        public String getTel() {
            return tel;
        }

        public String getAct() {
            return act;
        }

        /**
         * An unset state reads 0, which puts the member in neither the pending nor the active
         * group.
         */
        public int getState() {
            return state;
        }

        public String getStore() {
            return store;
        }

        public String getStorename() {
            return storename;
        }
    }
}
