/*
 * Walks every settings entry and the logout link while logged in as admin.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void eachEntryOpensItsScreenAndLogoutGoesToLogin() {
        OfficeTestSupport.loggedIn();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The two arrays are parallel, so entry i must open screens[i]; an entry added to one
        // array needs its screen at the same index in the other.
        int[] entries = {R.id.tv_set_info, R.id.tv_set_tel, R.id.tv_set_card, R.id.tv_set_feedback,
                R.id.tv_set_staff, R.id.tv_set_store, R.id.tv_set_dealer, R.id.tv_set_notice};
        Class<?>[] screens = {PersonInfoActivity.class, ChangeTelActivity.class, BjmpActivity.class, WdjjActivity.class,
                YgzhglActivity.class, MenDianManageActivity.class, JingXiaoShangManageActivity.class, FggActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(screen.findViewById(entries[i]));
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }

        // Logout starts LoginActivity with type "2", sets is_auto_login to "0" and finishes the
        // settings screen.
        TestSupport.click(screen.findViewById(R.id.tv_set_logout));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("type"));
        assertEquals("0", PrefUtil.getString(screen, "is_auto_login", ""));
        assertTrue(screen.isFinishing());
    }
}
