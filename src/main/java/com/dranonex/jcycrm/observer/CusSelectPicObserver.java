package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface CusSelectPicObserver {

    void itemSetClick(View view, int position);

    void itemDelClick(View view, int position);
}
