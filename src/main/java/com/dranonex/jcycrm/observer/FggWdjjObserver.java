package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface FggWdjjObserver {

    void itemDel(View view, int position);
}
