package com.dranonex.jcycrm.widget;

/** RefreshListView's callbacks: the list was pulled down, or its end was reached. */
public interface OnRefreshListener {

    void onDownPullRefresh();

    void onLoadingMore();
}
