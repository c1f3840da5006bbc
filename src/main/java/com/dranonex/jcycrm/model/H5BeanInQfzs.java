package com.dranonex.jcycrm.model;

/**
 * A console message of the chooseCust page: phone is either the chosen numbers (a JSON array) or
 * the count chosen so far (a JSON number).
 */
public class H5BeanInQfzs {

    private String action;
    private Object phone;

    public String getAction() {
        return action;
    }

    public Object getPhone() {
        return phone;
    }
}
