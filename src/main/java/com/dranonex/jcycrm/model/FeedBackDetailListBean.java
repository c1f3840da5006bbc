package com.dranonex.jcycrm.model;

import java.io.Serializable;
import java.util.List;

/** The user's own feedback, each with its replies and pictures. */
public class FeedBackDetailListBean {

    private String errcode;
    private String errmsg;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** Handed to the detail screen as an intent extra. */
    public static class ListBean implements Serializable {
        private String tid;
        private String type;
        private String ques;
        /** Epoch seconds as text. */
        private String ttime;
        private String status;
        /** Picture URLs, comma-joined; "" for none. */
        private String pic;
        private List<ReplyBean> reply;

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getQues() {
            return ques;
        }

        public String getTtime() {
            return ttime;
        }

        public String getStatus() {
            return status;
        }

        public String getPic() {
            return pic;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }
    }

    public static class ReplyBean implements Serializable {
        private String content;
        private String ttime;

        public String getContent() {
            return content;
        }

        /** Epoch seconds as text. */
        public String getTtime() {
            return ttime;
        }
    }
}
