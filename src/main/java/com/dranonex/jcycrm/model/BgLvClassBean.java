package com.dranonex.jcycrm.model;

import java.util.List;

/**
 * Learning material of one class: a text, a video (viedourl) or files (fileurl, comma-joined),
 * with the like count (dz) and whether this user liked it (mydz, "0" = not yet).
 */
public class BgLvClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tid;
        private String title;
        private String ms;
        private String ttime;
        private String fileurl;
        private String viedourl;
        private String mydz;
        private String dz;
        private String newUrl;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getMs() {
            return ms;
        }

        /** Epoch seconds as text. */
        public String getTtime() {
            return ttime;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getViedourl() {
            return viedourl;
        }

        public String getMydz() {
            return mydz;
        }

        public String getDz() {
            return dz;
        }

        public String getNewUrl() {
            return newUrl;
        }
    }
}
