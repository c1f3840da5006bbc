package com.dranonex.jcycrm.widget;

/** A fragment that may handle the back key itself; true means it consumed the press. */
public interface HandleBackInterface {

    boolean onBackPressed();
}
