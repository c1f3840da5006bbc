/*
 * Checks RefreshListView's pull gestures on a three-item list. Dragging down calls
 * onDownPullRefresh, and dragging up calls onLoadingMore. Each fires at most once until the test
 * hides the header or footer. Fields count the callbacks and item clicks so each test can assert
 * exact totals.
 */
package com.dranonex.jcycrm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    private RefreshListView list;
    /**
     * Counters the listeners bump; JUnit makes a new instance for every test, so each test starts
     * at zero.
     */
    private int refreshes;
    private int loads;
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RefreshListView(activity);
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        list.setOnItemClickListener((parent, view, position, id) -> clicks++);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onDownPullRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadingMore() {
                loads++;
            }
        });
        // Runs pending layout and posts so the list has rows before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down, two moves and up 50 ms apart at x 50, then runs the looper. For example,
     * drag(20, 420) passes y 220 on its way to 420, a 400-pixel pull down.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesOnceUntilTheHeaderIsHidden() {
        // The pull is not taken as a tap, so no item click is counted.
        drag(20, 420);
        assertEquals(1, refreshes);
        assertTrue(list.isRefresh());
        assertEquals(0, clicks);
        // While the header is still refreshing, another pull does not refresh again.
        drag(20, 420);
        assertEquals(1, refreshes);
        // Hiding the header ends the refresh and allows the next pull to count.
        list.hideHeaderView();
        assertFalse(list.isRefresh());
        drag(20, 420);
        assertEquals(2, refreshes);
    }

    @Test
    public void pullUpAtTheEndLoadsMoreOnceUntilTheFooterIsHidden() {
        // Dragging from 420 to 20 pulls up and asks for more items once.
        drag(420, 20);
        assertEquals(1, loads);
        drag(420, 20);
        assertEquals(1, loads);
        // Hiding the footer ends the load and allows the next pull up to count.
        list.hideFooterView();
        drag(420, 20);
        assertEquals(2, loads);
        // Upward drags never trigger a refresh.
        assertEquals(0, refreshes);
    }
}
