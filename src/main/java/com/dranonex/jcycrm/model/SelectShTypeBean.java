package com.dranonex.jcycrm.model;

import java.util.List;

/** MAIN_GETWORKLIST reply for 投诉审核类型: the complaint types the review filter offers. */
public class SelectShTypeBean {

    private String errcode;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String complain_type;

        public String getComplain_type() {
            return complain_type;
        }
    }
}
