package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface JxsManageObserver {

    void itemSqClick(View view, int position);
}
