/*
 * Extends BaseBean and adds only String fields with getters: identity (uid, user_id, username,
 * truename, role), contact (tel, headimg), store and dealer names, menu and workbench settings,
 * and card details. Every field is text, so flags and ids are compared as strings, and any field
 * absent from the reply stays null.
 */
package com.dranonex.jcycrm.model;

/**
 * The login reply (GlobalContant.URL + LOGIN_URL): errcode "0" and the user's profile, menus and
 * settings, kept in preferences by LoginActivity, SpActivity and WebUrlSpActivity.
 */
public class LoginCrmBean extends BaseBean {

    private String act;
    private String username;
    private String headimg;
    private String tel;
    /**
     * menu, workbench, mymenu and allbar are plain strings, so any structure inside them has to be
     * parsed by whoever reads them.
     */
    private String menu;
    private String workbench;
    private String user_id;
    private String verifyCode;
    private String uid;
    private String role;
    private String storeid;
    private String storename;
    private String truename;
    private String dealername;
    private String ewm;
    private String mymenu;
    private String allbar;
    private String jytx;
    /**
     * cardname and cardno come as two separate strings, and nothing here checks that both are set
     * together.
     */
    private String cardname;
    private String cardno;

    public String getAct() {
        return act;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTel() {
        return tel;
    }

    public String getMenu() {
        return menu;
    }

    public String getWorkbench() {
        return workbench;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getUid() {
        return uid;
    }

    public String getRole() {
        return role;
    }

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    public String getTruename() {
        return truename;
    }

    public String getDealername() {
        return dealername;
    }

    public String getEwm() {
        return ewm;
    }

    public String getMymenu() {
        return mymenu;
    }

    public String getAllbar() {
        return allbar;
    }

    public String getJytx() {
        return jytx;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCardno() {
        return cardno;
    }
}
