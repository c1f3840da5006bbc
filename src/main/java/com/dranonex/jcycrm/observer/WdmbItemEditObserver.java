package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface WdmbItemEditObserver {

    void itemEditClick(View view, int position);

    void itemDelClick(View view, int position);

    void itemLayClick(View view, int position);
}
