package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 投诉审核来源: the complaint sources the review filter offers. */
public class SelectShTypeFromBean {

    private String errcode;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String ftype;

        public String getFtype() {
            return ftype;
        }
    }
}
