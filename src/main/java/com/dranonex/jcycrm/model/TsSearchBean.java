/*
 * Holds a text status and three independent lists of plain strings, one each for sources, types
 * and levels. They hold labels only, with no ids.
 */
package com.dranonex.jcycrm.model;

import java.util.List;

/** The complaint search options: sources, types and levels. */
public class TsSearchBean {

    private String errcode;
    private List<String> Ftype;
    private List<String> complain_type;
    private List<String> complain_level;

    public String getErrcode() {
        return errcode;
    }

    public List<String> getFtype() {
        return Ftype;
    }

    public List<String> getComplain_type() {
        return complain_type;
    }

    public List<String> getComplain_level() {
        return complain_level;
    }
}
