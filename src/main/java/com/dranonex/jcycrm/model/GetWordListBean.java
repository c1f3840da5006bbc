/*
 * Holds a reply with a numeric status code, a message and a list of templates, each an id with a
 * title and its content text, all read only through getters.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetWordList reply: speech templates, each a title and its content. */
public class GetWordListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
