package com.dranonex.jcycrm.observer;

/**
 * Hands the filter dialog's choices back to its screen: the date range, then the chosen types,
 * sources, parts, order number and mark, "" for a slot the dialog's type does not use.
 */
public interface DialogListener {

    void getAllInputData(String startTime, String endTime, String jyType, String tsType, String tsFrom,
                         String unused, String yyType, String damagePart, String orderNum, String mark);
}
