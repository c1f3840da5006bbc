package com.dranonex.jcycrm.model;

/** MAIN_GETWORKCOUNT reply: the open items of each home tab, as text. */
public class HomeBageCountBean {

    private String JYcount;
    private String TScount;
    private String TSSHcount;
    private String YYcount;

    public String getJYcount() {
        return JYcount;
    }

    public String getTScount() {
        return TScount;
    }

    public String getTSSHcount() {
        return TSSHcount;
    }

    public String getYYcount() {
        return YYcount;
    }
}
