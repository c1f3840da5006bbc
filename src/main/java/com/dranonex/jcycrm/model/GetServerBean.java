/*
 * Holds a reply made of a numeric code, a message and a list of entries, each pairing a serverid
 * with a servername.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetServer reply: the sales advisers who can take over customers. */
public class GetServerBean {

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

    /**
     * Both values are strings, and nothing here checks that ids are unique or non-empty.
     */
    public static class DataBean {
        private String serverid;
        private String servername;

        public String getServerid() {
            return serverid;
        }

        public String getServername() {
            return servername;
        }
    }
}
