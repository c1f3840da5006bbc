/*
 * Robolectric tests of OtherMainZB3Activity, the dashboard host whose pages are WebViews; they
 * compare WebTestSupport.loaded with what a WebView was last given to load, and use
 * WebTestSupport.console to play a page message. The first two tests show that the start URL and
 * which bottom bar appears depend on the logged-in role, and that page messages set the title and
 * the bars. The third checks the preference flags read on resume, and the last counts the
 * receivers of the reload broadcast by reflection to check that closing the host unregisters them.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.OtherMainZB3Activity;
import com.dranonex.jcycrm.activity.SettingZbActivity;
import com.dranonex.jcycrm.utils.BroadCastManager;
import com.dranonex.jcycrm.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /**
     * The start URL every dashboard page shares, up to the uid value; role, store and agency
     * follow it.
     */
    private static final String CHART = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?uid=";

    @Test
    public void theDashboardsLoadByRoleFollowTheirPageAndPickAPeriod() {
        StubServer server = WebTestSupport.loggedIn();
        OtherMainZB3Activity host = Robolectric.buildActivity(OtherMainZB3Activity.class).setup().get();
        WebView page = host.findViewById(R.id.wb_home);
        // User 1, the system administrator, starts on the target-overview route.
        assertEquals(CHART + "1&ACT=系统管理员&storeid=1&agencyid=1001#/targetOverview", WebTestSupport.loaded(page));
        View notices = host.findViewById(R.id.tv_head_rightBtn);
        // The icon changes to ic_laba_re only after the server logs GetNoticeRemind for uid 1, so
        // both are polled together; drawables are compared by constant state because each
        // getDrawable call returns a new object.
        TestSupport.waitUntil(() -> server.log.contains("SOAP GetNoticeRemind {uid=1}")
                && notices.getBackground().getConstantState() == host.getResources().getDrawable(R.drawable.ic_laba_re).getConstantState());
        // The head back button opens the dashboard settings.
        WebTestSupport.click(host.findViewById(R.id.tv_head_callBack));
        assertEquals(SettingZbActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A page message with isHome false sets the title from the message and hides the bottom
        // bar.
        WebTestSupport.console(page, "{\"title\":\"月度任务\",\"url\":\"/currentMonth/0/2024-05-01\",\"isHome\":false}");
        assertEquals("月度任务", ((TextView) host.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.bnve).getVisibility());
        // On this page the same right button opens a period dialog.
        WebTestSupport.click(notices);
        Dialog period = ShadowDialog.getLatestDialog();
        WebTestSupport.click(period.findViewById(R.id.btn_year));
        WebTestSupport.click(period.findViewById(R.id.positiveButton));
        // The year is read from the "web" preference after its first three characters, so the
        // expectation follows whatever year the dialog stored rather than a fixed one.
        String year = WebTestSupport.pref("web").substring(3);
        // Choosing the year calls the page's DateChange with 2 and that year.
        assertEquals("javascript:DateChange(2,'" + year + "')", WebTestSupport.loaded(page));
        assertEquals(year + "年", ((TextView) host.findViewById(R.id.tv_summar)).getText().toString());

        // A home message brings back the bnve bar for this role and keeps bnve2 hidden.
        WebTestSupport.console(page, "{\"title\":\"目标概况\",\"isHome\":true,\"loaded\":true}");
        assertEquals(View.VISIBLE, host.findViewById(R.id.bnve).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.bnve2).getVisibility());
        WebTestSupport.click(host.findViewById(R.id.zb3_indicator));
        // The indicator tab adds a second fragment with its own WebView, which loads the
        // business-indicator route.
        WebView indicators = host.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.wb_home);
        assertEquals(CHART + "1&ACT=系统管理员&storeid=1&agencyid=1001#/busIndicator", WebTestSupport.loaded(indicators));
    }

    @Test
    public void aSalesManagerGetsTheWholePageAndHisOwnBar() {
        TestSupport.loggedIn("wangwu");
        OtherMainZB3Activity host = Robolectric.buildActivity(OtherMainZB3Activity.class).setup().get();
        WebView page = host.findViewById(R.id.wb_home);
        // User 4, a sales manager, gets the page with no route after the hash.
        assertEquals(CHART + "4&ACT=销售经理&storeid=1&agencyid=1001", WebTestSupport.loaded(page));
        WebTestSupport.console(page, "{\"title\":\"目标概况\",\"isHome\":true}");
        // For this role the home page shows bnve2 instead of bnve.
        assertEquals(View.GONE, host.findViewById(R.id.bnve).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.bnve2).getVisibility());
    }

    @Test
    public void theDashboardReloadsOnTheFlagsAndPassesAPickedContactToItsPage() {
        WebTestSupport.loggedIn();
        ActivityController<OtherMainZB3Activity> controller = Robolectric.buildActivity(OtherMainZB3Activity.class).setup();
        WebView page = controller.get().findViewById(R.id.wb_home);
        String home = WebTestSupport.loaded(page);
        // jcdj "1,home" is a reload flag, and resuming resets it to "0".
        WebTestSupport.pref("jcdj", "1,home");
        // A selectcuspic value ending in "cus" is left alone on resume and is cleared only when
        // the customer tab opens, as the end of this test checks.
        WebTestSupport.pref("selectcuspic", "1,cus");
        // A stored contact is passed to the page as a phoneSendCustInfo call, and the preference
        // is then emptied, so the contact is sent once.
        WebTestSupport.pref("importPhoneAddressBook", "'陈经理','13900000021'");
        // Pausing and then resuming runs the host's onResume, where these flags are read.
        controller.pause().resume();
        assertEquals("0", WebTestSupport.pref("jcdj"));
        assertEquals("1,cus", WebTestSupport.pref("selectcuspic"));
        assertEquals("javascript:phoneSendCustInfo('陈经理','13900000021')", WebTestSupport.loaded(page));
        assertEquals("", WebTestSupport.pref("importPhoneAddressBook"));
        assertTrue(home.startsWith(CHART));
        WebTestSupport.click(controller.get().findViewById(R.id.zb3_customer));
        assertEquals("0", WebTestSupport.pref("selectcuspic"));
    }

    @Test
    public void closedDashboardsLeaveNoReloadReceiverBehind() throws Exception {
        TestSupport.loggedIn("wangwu");
        int before = reloadReceivers();
        ActivityController<OtherMainZB3Activity> controller = Robolectric.buildActivity(OtherMainZB3Activity.class).setup();
        // Opening two more tabs creates their fragments, which with the home fragment makes three
        // reload receivers.
        WebTestSupport.click(controller.get().findViewById(R.id.zb3_indicator));
        WebTestSupport.click(controller.get().findViewById(R.id.zb3_diagnosis));
        assertEquals(before + 3, reloadReceivers());
        // Destroying the host must unregister all three.
        controller.pause().stop().destroy();
        assertEquals(before, reloadReceivers());
    }

    /** How many receivers the dashboards' reload broadcast still reaches. */
    @SuppressWarnings("unchecked")
    private static int reloadReceivers() throws ReflectiveOperationException {
        // LocalBroadcastManager keeps its receivers per action in the private mActions map, which
        // is read by reflection because the class offers no count.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> receivers = ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get(BroadCastManager.Broad);
        // No entry for the action means no receiver is registered.
        return receivers == null ? 0 : receivers.size();
    }
}
