// Stand-in for com.lidong.pdf's com.lidong.pdf.listener.OnPageChangeListener (not served by any
// registry here). Written from the app's use: told when the shown page changes.
package com.lidong.pdf.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
