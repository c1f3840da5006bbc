/*
 * Checks the dealer-administrator approval list opened from settings. One row is refused through
 * the second dialog button and one is re-authorised through the first. Switching the list then
 * shows a granted row whose button is disabled. button and name build a row view from the adapter
 * at a position and read its authorise button or its name.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JingXiaoShangManageActivityTest {

    @Test
    public void approvesAndRefusesDealerAdministrators() {
        StubServer server = TestSupport.loggedIn("admin");
        JingXiaoShangManageActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_dealer, JingXiaoShangManageActivity.class);
        TestSupport.waitUntil(() -> screen.lv.getAdapter() != null && screen.lv.getAdapter().getCount() == 2);
        assertEquals("去授权", button(screen, 0).getText().toString());
        assertEquals("重新授权", button(screen, 1).getText().toString());

        button(screen, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton2).performClick();
        // Refusing removes that row, so one row is left.
        TestSupport.waitUntil(() -> screen.lv.getAdapter().getCount() == 1);
        assertEquals("宜昌东风汽车贸易有限公司", name(screen, 0));

        // The current adapter is kept so the reload can be detected by a new adapter instance,
        // because the row count does not change.
        ListAdapter approved = screen.lv.getAdapter();
        button(screen, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestSupport.waitUntil(() -> screen.lv.getAdapter() != approved);
        assertEquals("重新授权", button(screen, 0).getText().toString());
        // Re-authorising stores state 2 on that administrator's row.
        assertEquals("2", server.find("agencyadmins", "tid", "502").get("state").getAsString());

        screen.tvXt.performClick();
        TestSupport.waitUntil(() -> screen.lv.getAdapter().getCount() == 2);
        assertEquals("襄阳锦程汽车销售有限公司", name(screen, 0));
        assertEquals("已授权", button(screen, 1).getText().toString());
        // An already granted row shows its label on a disabled button.
        assertFalse(button(screen, 1).isEnabled());
    }

    private static TextView button(JingXiaoShangManageActivity screen, int position) {
        return (TextView) screen.lv.getAdapter().getView(position, null, screen.lv).findViewById(R.id.tv_jxsmanage_sq);
    }

    private static String name(JingXiaoShangManageActivity screen, int position) {
        return ((TextView) screen.lv.getAdapter().getView(position, null, screen.lv).findViewById(R.id.tv_jxsmanage_name)).getText().toString();
    }
}
