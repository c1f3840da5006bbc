package com.dranonex.jcycrm.widget;

/** Hook the work-list tab fragments keep for whoever wants to hear of their filter. */
public interface ChooseInterface {
}
