/*
 * Holds a staff directory reply. The code and msg wrap a data object whose items list holds one
 * entry per person: id, real name, role (act), phone, agency, and a store id with its name.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetAddressBook reply: the dealer's staff with their role, phone and stores. */
public class GetAddressBookBean {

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

    /**
     * The extra data level mirrors the reply's nesting, so reaching the entries takes
     * getData().getItems(), and either step may return null.
     */
    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean {
        private String userid;
        private String truename;
        private String act;
        private String tel;
        private String agencyname;
        /**
         * store and storename are separate strings; nothing here checks that they match.
         */
        private String store;
        private String storename;

        public String getUserid() {
            return userid;
        }

        public String getTruename() {
            return truename;
        }

        public String getAct() {
            return act;
        }

        public String getTel() {
            return tel;
        }

        public String getAgencyname() {
            return agencyname;
        }

        public String getStore() {
            return store;
        }

        public String getStorename() {
            return storename;
        }
    }
}
