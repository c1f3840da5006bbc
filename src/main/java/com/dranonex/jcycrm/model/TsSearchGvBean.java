package com.dranonex.jcycrm.model;

import java.util.List;

/** One option grid of the complaint search: labels, with an id where the choice sends one. */
public class TsSearchGvBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String mtype;
        private String id;

        public String getMtype() {
            return mtype;
        }

        public String getId() {
            return id;
        }
    }
}
