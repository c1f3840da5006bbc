/*
 * Holds a reply split into a status (code, msg) and a payload of two flat lists, stores and
 * advisers, joined only by storeid. Each UserBean names its store through its own storeid, so
 * grouping advisers per store means matching UserBean.storeid against StoreBean.storeid. Every
 * member is read-only except StoreBean's adviser count, which the caller fills after that
 * matching.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetStoreAndServer reply: the stores and the advisers a notice can go to. */
public class GetStoreAndServerBean {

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
         * Stores and advisers come as separate lists rather than nested, so a caller needs both to
         * tell who works in which store.
         */
        private List<StoreBean> store;
        private List<UserBean> user;

        public List<StoreBean> getStore() {
            return store;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class StoreBean {
            private String storeid;
            private String storename;
            /** Advisers in the store, counted by the caller. */
            private String mendianNum;

            public String getStoreid() {
                return storeid;
            }

            public String getStorename() {
                return storename;
            }

            public String getMendianNum() {
                return mendianNum;
            }

            /**
             * The only setter in this reply, so the count can be written after the reply is
             * filled; it stays null until a caller sets it.
             */
            public void setMendianNum(String mendianNum) {
                this.mendianNum = mendianNum;
            }
        }

        public static class UserBean {
            private String storeid;
            private String serverid;
            private String servername;

            public String getStoreid() {
                return storeid;
            }

            public String getServerid() {
                return serverid;
            }

            public String getServername() {
                return servername;
            }
        }
    }
}
