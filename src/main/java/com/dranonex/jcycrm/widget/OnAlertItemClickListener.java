package com.dranonex.jcycrm.widget;

/** AlertView's callback: position of the tapped item, or AlertView.CANCELPOSITION for cancel. */
public interface OnAlertItemClickListener {

    void onItemClick(AlertView alertView, int position);
}
