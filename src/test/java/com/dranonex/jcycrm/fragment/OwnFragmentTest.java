/*
 * Robolectric tests of the "me" tab, opened with R.id.lay_me: they check the profile fields filled
 * from the logged-in user, then tap the entries, the avatar or the scan row and follow the intents
 * that start. The avatar test goes through the action-sheet dialog and a returned picture, then
 * polls the server's users table and the stored preference. The scan helper plays the whole
 * start-for-result round trip: it captures the ScanActivity request, runs that activity on a
 * simulated camera read, and hands its result back to the host.
 */
package com.dranonex.jcycrm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.FeedBackDetailListActivity;
import com.dranonex.jcycrm.activity.NoticeActivity;
import com.dranonex.jcycrm.activity.OfficeTestSupport;
import com.dranonex.jcycrm.activity.ScanActivity;
import com.dranonex.jcycrm.activity.SettingActivity;
import com.dranonex.jcycrm.activity.WdmpActivity;
import com.dranonex.jcycrm.activity.WebPDFUrlActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.camera.ShadowCameraPreview;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OwnFragmentTest {

    @Test
    public void theProfileShowsAndEachEntryOpensItsScreen() {
        OwnFragment tab = OfficeTestSupport.tab(OwnFragment.class, R.id.lay_me);
        // The name and phone come from the logged-in user on the server.
        assertEquals("王经理", tab.tvName.getText().toString());
        assertEquals("13800000001", tab.tvTel.getText().toString());
        assertEquals(View.GONE, tab.layYrym.getVisibility());
        // Here the unread mark is carried by the button's background, not its image, and it
        // changes only after the unread check returns.
        TestSupport.waitUntil(() -> shadowOf(tab.tvHeadRightBtn.getBackground()).getCreatedFromResId() == R.drawable.ic_title_right_message_have2);

        // Each visible entry row is paired with the activity its click should start.
        Object[][] entries = {{tab.layFun21, NoticeActivity.class}, {tab.layFun22, WebUrl3Activity.class},
                {tab.layFun23, WebPDFUrlActivity.class}, {tab.layFun24, WdmpActivity.class},
                {tab.layFeedBack, FeedBackDetailListActivity.class}, {tab.laySetting, SettingActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(View.VISIBLE, ((View) entry[0]).getVisibility());
            TestSupport.click((View) entry[0]);
            Intent opened = OfficeTestSupport.nextIntent(tab.getActivity());
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            // Only the VIP-manager page carries a URL to check, built from organisation id 1001
            // and user id admin.
            if (entry[1] == WebUrl3Activity.class) {
                assertEquals(Constant.DFWORK_VIPMANGER + "1001&userid=admin", opened.getStringExtra("url"));
            }
            if (entry[1] == WdmpActivity.class) {
                // The card screen is launched with the exact intent the tab built, so this checks
                // that the tab passes what the card needs to show the user's name.
                WdmpActivity card = Robolectric.buildActivity(WdmpActivity.class, opened).setup().get();
                assertEquals("王经理", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
            }
        }
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() {
        OwnFragment tab = OfficeTestSupport.tab(OwnFragment.class, R.id.lay_me);
        StubServer server = StubServer.start();
        // Tapping the avatar opens an action sheet, and the gallery option is chosen from it next.
        TestSupport.click(tab.ivHead);
        OfficeTestSupport.tapInDialog("从相册中选择");
        // OfficeTestSupport.returnPicture hands a picture back to the host as the gallery's
        // result.
        OfficeTestSupport.returnPicture(tab.getActivity());
        // The upload is asynchronous, so the test polls until user 1's headimg on the server is no
        // longer empty.
        TestSupport.waitUntil(() -> !server.find("users", "uid", "1").get("headimg").getAsString().isEmpty());
        String saved = server.find("users", "uid", "1").get("headimg").getAsString();
        // The saved value is an absolute URL under the server's upload path.
        assertTrue(saved.startsWith("http://crm.example:9091/upload/"));
        // The tab also stores the new avatar URL in preferences, which happens only after the
        // server replies.
        TestSupport.waitUntil(() -> saved.equals(PrefUtil.getString(tab.getActivity(), "headimg", "")));
    }

    @Test
    public void aScannedCouponOfTheServerOpensAndAnyOtherCodeIsRefused() {
        OwnFragment tab = OfficeTestSupport.tab(OwnFragment.class, R.id.lay_me);
        // A coupon URL on the server's own host and port opens with userid and toid appended.
        assertEquals("http://crm.example:9091/h5/coupon.html?code=K1&userid=admin&toid=1001",
                scan(tab, "http://crm.example:9091/h5/coupon.html?code=K1").getStringExtra("url"));
        // Port 90910 makes the address differ from the server's, so nothing opens, and scan
        // returns null.
        assertEquals(null, scan(tab, "http://crm.example:90910/h5/coupon.html?code=K1"));
        // The refusal is shown as a dialog carrying this message.
        assertEquals("无效二维码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    private static Intent scan(OwnFragment tab, String code) {
        TestSupport.click(tab.layKqhx);
        ShadowActivity host = shadowOf(tab.getActivity());
        // Robolectric records a for-result start both here and in the plain started-activity
        // queue, so the nextIntent call after it drains the scanner start and leaves the queue to
        // whatever the result handling opens.
        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        OfficeTestSupport.nextIntent(tab.getActivity());
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is built from the captured intent so that it runs as the tab launched it.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        // ShadowCameraPreview.scan delivers the code as a camera read, and the scanner turns it
        // into its result intent.
        ShadowCameraPreview.scan(code);
        // Returning the scanner's result to the host triggers the tab's result handling.
        host.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent opened = OfficeTestSupport.nextIntent(tab.getActivity());
        // Either nothing opened, or the web page screen did.
        assertTrue(opened == null || WebUrl3Activity.class.getName().equals(opened.getComponent().getClassName()));
        return opened;
    }
}
