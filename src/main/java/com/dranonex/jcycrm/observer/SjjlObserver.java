package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface SjjlObserver {

    void itemFsClick(View view, int position);

    void itemCkClick(View view, int position);
}
