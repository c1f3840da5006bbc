/*
 * Holds a list of sub-class entries, each pairing a display name (cname) with its classid2
 * identifier. There are no setters, so values come only from parsing.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** The sub-classes (tabs) of a learning-material class. */
public class BgSecondTitleClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cname;
        private String classid2;

        public String getCname() {
            return cname;
        }

        public String getClassid2() {
            return classid2;
        }
    }
}
