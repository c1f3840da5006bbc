/*
 * Pulling down and loading more are driven by two extra rows, a header and a footer, each hidden
 * by a negative top padding equal to its own measured height. Touch moves grow the header's
 * padding and switch it between pull and release states. Lifting the finger in the release state
 * starts a refresh and calls onDownPullRefresh. Reaching the end, either by scrolling or by
 * pulling up, shows the footer and calls onLoadingMore. The header and footer stay open until
 * hideHeaderView or hideFooterView resets them.
 */
package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that reloads when pulled down past its header and asks for more when its end is reached
 * (scrolled to, or pulled up at). The header is row 0, so data rows start at position 1. Each
 * request stays open until the screen calls hideHeaderView / hideFooterView.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: still being pulled or hidden, pulled far enough to refresh on release, and
     * refreshing.
     */
    private static final int PULL_DOWN = 0;
    private static final int RELEASE_REFRESH = 1;
    private static final int REFRESHING = 2;

    private final TextView headerView;
    private final TextView footerView;
    private int headerHeight;
    private int footerHeight;
    private int state = PULL_DOWN;
    /**
     * Set while a load-more is open, so that repeated end-of-list events do not call onLoadingMore
     * again.
     */
    private boolean isLoadingMore;
    /**
     * A value of -1 means no gesture start has been recorded.
     */
    private float downY = -1;
    private boolean pulling;
    private OnRefreshListener mOnRefreshListener;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = row(context, "下拉刷新");
        // The height is already known here because row() measured the view before returning it.
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Not selectable, so the header at position 0 cannot be tapped as a data row.
        addHeaderView(headerView, null, false);
        footerView = row(context, "加载中...");
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Measuring with zero specs, which means unspecified, gives the row's natural height
        // before any layout happens.
        view.measure(0, 0);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /** True while a pull-down refresh is running. */
    public boolean isRefresh() {
        return state == REFRESHING;
    }

    public void hideHeaderView() {
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.setText("下拉刷新");
        state = PULL_DOWN;
    }

    public void hideFooterView() {
        footerView.setPadding(0, -footerHeight, 0, 0);
        isLoadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no down event was seen, the first move becomes the start point.
                if (downY < 0) {
                    downY = ev.getY();
                }
                int dy = (int) (ev.getY() - downY);
                if (state != REFRESHING && dy > 0 && getFirstVisiblePosition() == 0) {
                    // The header follows half the finger's travel. With a header height of 100, dy
                    // 150 gives top -25, which stays in PULL_DOWN, while dy 240 gives top 20,
                    // which becomes RELEASE_REFRESH.
                    int top = -headerHeight + dy / 2;
                    headerView.setPadding(0, top, 0, 0);
                    state = top > 0 ? RELEASE_REFRESH : PULL_DOWN;
                    headerView.setText(state == RELEASE_REFRESH ? "松开刷新" : "下拉刷新");
                    pulling = true;
                    // Returning early keeps the list from scrolling under the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This is worked out before downY is reset, because it needs the gesture's start
                // point.
                boolean pulledUp = downY >= 0 && ev.getY() < downY;
                downY = -1;
                if (pulling) {
                    // The list saw no move, so it must not take the gesture for a tap on a row.
                    pulling = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                if (state == RELEASE_REFRESH) {
                    state = REFRESHING;
                    headerView.setPadding(0, 0, 0, 0);
                    headerView.setText("正在刷新...");
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onDownPullRefresh();
                    }
                } else if (state == PULL_DOWN) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                    // getCount includes the header and footer, so this holds once the footer is
                    // visible.
                    if (pulledUp && getLastVisiblePosition() >= getCount() - 1) {
                        loadMore();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void loadMore() {
        // No load-more starts while one is open or while a refresh is running.
        if (isLoadingMore || state == REFRESHING) {
            return;
        }
        isLoadingMore = true;
        footerView.setPadding(0, 0, 0, 0);
        // Scrolls to the footer so that its "loading" row is visible.
        setSelection(getCount() - 1);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onLoadingMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling becomes idle or flings, not while the finger drags, and only when
        // the footer is on screen.
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    /**
     * Left empty, because the end check happens in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
