package com.dranonex.jcycrm.model;

import java.util.List;

/** The status options of one complaint stage: a name and the step id (nextpo) it stands for. */
public class TsSearchFinalBean {

    private String errcode;
    private List<ResultBean> result;

    public String getErrcode() {
        return errcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String actname;
        private String nextpo;

        public String getActname() {
            return actname;
        }

        public String getNextpo() {
            return nextpo;
        }
    }
}
