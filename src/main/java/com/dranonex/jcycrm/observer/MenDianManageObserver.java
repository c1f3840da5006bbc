package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface MenDianManageObserver {

    void itemBjClick(View view, int position);

    void itemJyClick(View view, int position);
}
