/*
 * Holds a text status and a list whose entries share one shape for two kinds of result, so which
 * fields are set depends on the search. A dealer has id, username and dealername, an employee has
 * username and truename, and the fields a result does not use stay null.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** Dealers (id, username, dealer name) or a dealer's employees (username, truename) found by name. */
public class TsSearchListBean {

    private String errcode;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String username;
        private String truename;
        private String dealername;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getTruename() {
            return truename;
        }

        public String getDealername() {
            return dealername;
        }
    }
}
