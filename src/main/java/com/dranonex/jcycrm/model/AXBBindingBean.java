package com.dranonex.jcycrm.model;

/** Number-binding reply: code 0 gives the middle number tel_x to dial. */
public class AXBBindingBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tel_x;

        public String getTel_x() {
            return tel_x;
        }
    }
}
