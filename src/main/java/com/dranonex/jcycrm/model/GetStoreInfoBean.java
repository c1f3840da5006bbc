/*
 * Holds a reply whose payload pairs one agency record with the list of its stores. The agency part
 * carries its id, name, user name, phone and address. Each store carries its own address and
 * telephone, an enabled flag kept as text and a market flag kept as an int. Everything is read
 * through getters, and nothing can be changed once the object is filled.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetStoreInfo reply: the user's agency and its stores. */
public class GetStoreInfoBean {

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
        private AgencyBean agency;
        private List<StoreBean> store;

        public AgencyBean getAgency() {
            return agency;
        }

        public List<StoreBean> getStore() {
            return store;
        }

        public static class AgencyBean {
            private String agencyid;
            private String agencyname;
            private String username;
            private String phone;
            private String address;

            public String getAgencyid() {
                return agencyid;
            }

            public String getAgencyname() {
                return agencyname;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class StoreBean {
            private String storeid;
            private String storename;
            private String address;
            private String tel;
            /** "1" enabled, "0" disabled. */
            private String state;
            /** 0 for the agency's own store, 1 for a market store (editable). */
            private int ismarket;

            public String getStoreid() {
                return storeid;
            }

            public String getStorename() {
                return storename;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            /**
             * Compare it as text, e.g. "1".equals(getState()), because the flag is a String and is
             * null when the field was never set.
             */
            public String getState() {
                return state;
            }

            /**
             * Returns 0 when the field was never set, which reads the same as an agency's own
             * store.
             */
            public int getIsmarket() {
                return ismarket;
            }
        }
    }
}
