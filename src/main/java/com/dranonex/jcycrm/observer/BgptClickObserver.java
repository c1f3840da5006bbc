/*
 * Declares seven row callbacks: a tap on a text, video or file item, a Zan tap on each of those
 * three, and a file download tap.
 */
package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface BgptClickObserver {

    void itemTextClick(View view, int position);

    void itemVideoClick(View view, int position);

    void itemFileClick(View view, int position);

    void itemTextZanClick(View view, int position);

    void itemVideoZanClick(View view, int position);

    void itemFileZanClick(View view, int position);

    void itemFileDownClick(View view, int position);
}
