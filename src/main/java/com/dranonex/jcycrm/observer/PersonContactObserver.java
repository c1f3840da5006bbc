package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface PersonContactObserver {

    void itemSmsClick(View view, int position);

    void itemTelClick(View view, int position);
}
