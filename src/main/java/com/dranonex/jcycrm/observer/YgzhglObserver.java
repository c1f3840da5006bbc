/*
 * Declares eight row callbacks, one per action a row offers, each given the tapped view and the
 * row position. An implementing class must supply all eight.
 */
package com.dranonex.jcycrm.observer;

import android.view.View;

/** Row callbacks: the tapped view and the row position. */
public interface YgzhglObserver {

    void itemDjhGw(View view, int position);

    void itemDjhcRz(View view, int position);

    void itemDjhGlfw(View view, int position);

    void itemZcSz(View view, int position);

    void itemZcLz(View view, int position);

    void itemZcQd(View view, int position);

    void itemLzScyg(View view, int position);

    void itemZcCzmm(View view, int position);
}
