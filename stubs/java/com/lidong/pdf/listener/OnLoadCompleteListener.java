// Stand-in for com.lidong.pdf's com.lidong.pdf.listener.OnLoadCompleteListener (not served by any
// registry here). Written from the app's use: told when the document is loaded, with its pages.
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
