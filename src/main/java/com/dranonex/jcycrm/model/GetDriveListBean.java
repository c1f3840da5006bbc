/*
 * Holds one page of test-drive registrations, nested as data.items. Each entry has ten string
 * fields: id, name, planned date, phone, drivieno, intended car and intentionarctic, and three
 * image fields (paperphoto, sign, cardphoto).
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** GetDriveList reply: one page of test-drive registrations, image paths relative to the server. */
public class GetDriveListBean {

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

    /**
     * Entries are reached through getData().getItems(). Either step can return null because
     * neither field has an initializer.
     */
    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean {
        private String id;
        private String name;
        private String plandate;
        private String phone;
        private String drivieno;
        private String intentioncar;
        private String intentionarctic;
        /**
         * The three image fields are raw strings and no URL is built here. A caller that displays
         * them must prefix a host and handle null or empty values.
         */
        private String paperphoto;
        private String sign;
        private String cardphoto;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * plandate is kept as sent; no date parsing or format check happens in this class.
         */
        public String getPlandate() {
            return plandate;
        }

        public String getPhone() {
            return phone;
        }

        public String getDrivieno() {
            return drivieno;
        }

        public String getIntentioncar() {
            return intentioncar;
        }

        public String getIntentionarctic() {
            return intentionarctic;
        }

        public String getPaperphoto() {
            return paperphoto;
        }

        public String getSign() {
            return sign;
        }

        public String getCardphoto() {
            return cardphoto;
        }
    }
}
