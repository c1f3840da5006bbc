package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 统计报表: the report pages, each a name and the url to open. */
public class BbResponseBean {

    private String errcode;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
