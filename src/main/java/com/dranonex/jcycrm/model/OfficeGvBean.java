package com.dranonex.jcycrm.model;

import java.util.List;

/** The office tool grid: one entry per "Workbench" menu name, with its unread count. */
public class OfficeGvBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sl;
        private String mtype;

        public int getSl() {
            return sl;
        }

        public String getMtype() {
            return mtype;
        }
    }
}
