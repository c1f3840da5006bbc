/*
 * Searches the share list once for a dealer (type "1") and once for an employee (type "2" with a
 * toid), and checks the value each returns to its caller.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranonex.jcycrm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareSearchTest {

    @Test
    public void aDealerOrAnEmployeeIsFoundAndReturned() {
        OfficeTestSupport.loggedIn();
        assertEquals("D002,td002", pick(new Intent().putExtra("type", "1"), "腾达"));
        assertEquals("zhangsan,张三", pick(new Intent().putExtra("type", "2").putExtra("toid", "1001"), "张"));
    }

    /**
     * Expects exactly one hit. Clicking it sets RESULT_OK, and the "result" extra joins the hit's
     * two values with a comma, for example "zhangsan,张三".
     */
    private static String pick(Intent intent, String name) {
        WebShareSearchListActivity screen = Robolectric.buildActivity(WebShareSearchListActivity.class, intent).setup().get();
        screen.etName.setText(name);
        TestSupport.click(screen.search);
        TestSupport.waitUntil(() -> screen.ptrlv.getAdapter() != null);
        assertEquals(1, screen.ptrlv.getAdapter().getCount());
        screen.ptrlv.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getStringExtra("result");
    }
}
