package com.dranonex.jcycrm.model;

/** TestDrive reply: code 0 gives the new registration's id (the questionnaire is shared by it). */
public class ErrorSjdjBean {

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
        private String id;

        public String getId() {
            return id;
        }
    }
}
