package com.dranonex.jcycrm.model;

/** One phone number from the device's contacts, with the contact's name. */
public class PhoneInfoBean {

    private String name;
    private String number;

    public PhoneInfoBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
