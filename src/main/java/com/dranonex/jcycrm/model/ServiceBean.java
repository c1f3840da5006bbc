package com.dranonex.jcycrm.model;

import java.io.Serializable;
import java.util.List;

/**
 * GETSERVICELIST reply: the conversation with one customer, oldest first. Each message carries
 * what the customer sent (text lines, a voice or video url, picture urls joined by commas, a
 * location) and the service's reply (text and picture).
 */
public class ServiceBean {

    private String errcode;
    private String msg;
    private List<ListBean> list;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String mtype;
        private List<String> ms;
        private String voice;
        private String video;
        private String imgurl;
        private String local;
        private String response;
        private String responeImg;
        private String headimgurl;
        private String status;

        public String getMtype() {
            return mtype;
        }

        public List<String> getMs() {
            return ms;
        }

        public String getVoice() {
            return voice;
        }

        public String getVideo() {
            return video;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getLocal() {
            return local;
        }

        public String getResponse() {
            return response;
        }

        public String getResponeImg() {
            return responeImg;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
