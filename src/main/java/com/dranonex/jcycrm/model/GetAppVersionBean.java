package com.dranonex.jcycrm.model;

/**
 * The older version reply (code/msg/data) that OtherMainActivity's update handler reads: the
 * version, its notes, isimport 0 when the update may be put off, and the package's path.
 */
public class GetAppVersionBean {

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
        private String version;
        private String content;
        private int isimport;
        private String filepath;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public int getIsimport() {
            return isimport;
        }

        public String getFilepath() {
            return filepath;
        }
    }
}
