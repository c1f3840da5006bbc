/*
 * Drives the main screen through a real login against a fresh stub server, checking its tabs, the
 * update offer, the inspection reminder, the push receiver's lifetime and the double back that
 * exits. Each test first calls TestSupport.server(), edits the server's tables, and only then
 * calls main, which builds OtherMainActivity from the intent the login returns. The dialog and
 * button helpers locate a shown dialog by its message text and a visible button by its label, and
 * return null when nothing matches so tests can assert absence.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.fragment.Customer3Fragment;
import com.dranonex.jcycrm.fragment.HomeFragment;
import com.dranonex.jcycrm.fragment.MessageFragment;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.google.gson.JsonObject;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The main screen, reached through the real login. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The application is shared by the colour, preference and receiver lookups below.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * TestSupport.loginAs returns the intent the login opened; setup() takes the activity through
     * create, start and resume, so the screen's start-up requests have already been sent when this
     * returns.
     */
    private ActivityController<OtherMainActivity> main(String username) {
        return Robolectric.buildActivity(OtherMainActivity.class, TestSupport.loginAs(username)).setup();
    }

    /** The shown dialog with this message (the tabs' loading dialogs show too). */
    private static Dialog dialog(String message) {
        // The shadow's list keeps every dialog ever shown, so isShowing filters out dismissed
        // ones, and the null check skips dialogs without a message view; the first match in list
        // order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView view = d.findViewById(R.id.message);
            if (d.isShowing() && view != null && message.equals(view.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Only the positive and negative buttons are searched, and a hidden button counts as absent,
     * which is how aForcedUpdateOffersNoLater sees no later button.
     */
    private static View button(Dialog dialog, String text) {
        for (int id : new int[]{R.id.positiveButton, R.id.negativeButton}) {
            TextView button = dialog.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && text.equals(button.getText().toString())) {
                return button;
            }
        }
        return null;
    }

    /**
     * Admin sees all five pages, and tapping layXx selects page 2 and recolours its label against
     * the main one. For zhangsan the allbar value has five entries, one of them -1, and four pages
     * remain; layXx is hidden, and layEmpty takes over page 2, which now holds Customer3Fragment.
     */
    @Test
    public void theBottomBarSwitchesTheTabsThatAllbarKeeps() {
        TestSupport.server();
        OtherMainActivity all = main("admin").get();
        assertEquals(5, all.vp.getAdapter().getCount());
        TestSupport.click(all.layXx);
        assertEquals(2, all.vp.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) all.vp.getAdapter()).getItem(2) instanceof MessageFragment);
        assertEquals(app.getResources().getColor(R.color.main_color_select), all.menuXx.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.main_color_un_select), all.menuMain.getCurrentTextColor());

        // A second server() call replaces the first server, so the edit to zhangsan's row does not
        // carry over from admin's run.
        StubServer server = TestSupport.server();
        server.find("users", "username", "zhangsan").addProperty("allbar", "1,2,-1,4,5");
        OtherMainActivity some = main("zhangsan").get();
        assertEquals(4, some.vp.getAdapter().getCount());
        assertEquals(View.GONE, some.layXx.getVisibility());
        TestSupport.click(some.layEmpty);
        assertEquals(2, some.vp.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) some.vp.getAdapter()).getItem(2) instanceof Customer3Fragment);
    }

    /**
     * A release row with version 1.0.1 and mustUpdate 0 makes the screen offer an optional update
     * with a later button. The offer also stores "1" under the "version" preference.
     */
    @Test
    public void aNewerVersionIsOfferedAndAForeignPackageRefused() {
        StubServer server = TestSupport.server();
        JsonObject release = new JsonObject();
        release.addProperty("version", "1.0.1");
        release.addProperty("mustUpdate", "0");
        release.addProperty("ms", "新版本1.0.1：修复已知问题");
        release.addProperty("appUrl", "http://update.example/apk/jcycrm.apk");
        server.table("appversion").add(release);
        main("admin");
        // The version check answers asynchronously, so the test polls for the dialog instead of
        // expecting it straight after setup.
        TestSupport.waitUntil(() -> dialog("新版本1.0.1：修复已知问题") != null);
        Dialog offer = dialog("新版本1.0.1：修复已知问题");
        assertTrue(button(offer, "稍后再说") != null);
        assertEquals("1", PrefUtil.getString(app, "version", ""));
        // Tapping update makes the app fetch appUrl; the stub's log records requests as "GET
        // host/path" without the scheme, and the latest toast must be the refusal message.
        TestSupport.click(button(offer, "立即更新"));
        TestSupport.waitUntil(() -> "安装包校验失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET update.example/apk/jcycrm.apk")));
    }

    @Test
    public void aForcedUpdateOffersNoLater() {
        StubServer server = TestSupport.server();
        // Edits the existing first appversion row in place instead of adding one.
        server.table("appversion").get(0).getAsJsonObject().addProperty("version", "1.1.0");
        server.table("appversion").get(0).getAsJsonObject().addProperty("mustUpdate", "1");
        main("admin");
        TestSupport.waitUntil(() -> dialog("当前已是最新版本") != null);
        assertTrue(button(dialog("当前已是最新版本"), "立即更新") != null);
        assertTrue(button(dialog("当前已是最新版本"), "稍后再说") == null);
    }

    /**
     * Setting jytx to "1" on admin makes the reminder dialog appear at start. Its confirm button
     * starts WebUrl3Activity with a title extra and a url carrying toid=1001 and userid=admin.
     */
    @Test
    public void thePendingInspectionReminderOpensTheInspectionPage() {
        StubServer server = TestSupport.server();
        server.find("users", "username", "admin").addProperty("jytx", "1");
        OtherMainActivity main = main("admin").get();
        TestSupport.click(button(dialog("您目前有检核任务未完成，请立即提交标准化检核。"), "确定"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebUrl3Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("标准化检核", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("standard/index.html?toid=1001&userid=admin#/enterList/1"));
    }

    /**
     * Exactly one receiver matches the push action while the screen lives, and none after destroy,
     * so registration must stay paired with the lifecycle.
     */
    @Test
    public void pushMessagesReachTheReceiverWhileTheMainScreenLives() {
        TestSupport.server();
        ActivityController<OtherMainActivity> main = main("admin");
        Intent push = new Intent(OtherMainActivity.MESSAGE_RECEIVED_ACTION).putExtra(OtherMainActivity.KEY_MESSAGE, "新消息");
        assertEquals(1, shadowOf(app).getReceiversForIntent(push).size());
        main.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(push).size());
    }

    /**
     * The first press only shows the exit toast and leaves the activity running. The second press
     * calls System.exit(0), which a temporary SecurityManager turns into a SecurityException
     * carrying the status. SecurityManager is deprecated for removal, hence the suppression.
     */
    @Test
    @SuppressWarnings("removal")
    public void backReachesTheShownTabAndTheSecondPressExits() {
        TestSupport.server();
        OtherMainActivity main = main("admin").get();
        // The start page must be the home tab, so back is tested from the tab the screen opens on.
        assertTrue(((FragmentPagerAdapter) main.vp.getAdapter()).getItem(main.vp.getCurrentItem()) instanceof HomeFragment);
        main.onBackPressed();
        assertEquals(app.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so the only thing this manager
        // intercepts is exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // Reaching fail means the second press returned without exiting.
        try {
            main.onBackPressed();
            fail("the second press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps later tests from having their exits
            // refused.
            System.setSecurityManager(before);
        }
    }
}
