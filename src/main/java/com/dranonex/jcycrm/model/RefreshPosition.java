package com.dranonex.jcycrm.model;

/** EventBus event: the main screen's bottom slot (0-4) the user switched to. */
public class RefreshPosition {

    private final int which;

    public RefreshPosition(int which) {
        this.which = which;
    }

    public int getWhich() {
        return which;
    }

    @Override
    public String toString() {
        return "RefreshPosition{which=" + which + "}";
    }
}
