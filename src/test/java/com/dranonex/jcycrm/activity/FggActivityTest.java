/*
 * Tests the notice publishing screen opened from settings. The first test chooses recipients in
 * the store dialog, attaches a gallery picture, views the sent-notice list and publishes. It then
 * logs in as a recipient and waits for the remind request and the highlighted bell icon. The
 * recipients are kept in the "fgg_gw_list" preference, which the screen first fills with every
 * adviser and the dialog then narrows. The other tests check the four-picture limit and the two
 * required fields.
 */
package com.dranonex.jcycrm.activity;

import static com.dranonex.jcycrm.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FggActivityTest {

    @Test
    public void publishesANoticeWithAPictureToTheChosenAdvisers() throws Exception {
        StubServer server = TestSupport.loggedIn("admin");
        FggActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_notice, FggActivity.class);
        // The preference is filled only after the adviser list arrives, so the test waits for it
        // before opening the dialog.
        TestSupport.waitUntil(() -> PrefUtil.getString(screen, "fgg_gw_list", "").equals("2,10,3"));

        click(screen.btnSendPerson);
        Dialog recipients = ShadowDialog.getLatestDialog();
        AdapterView<?> stores = (AdapterView<?>) recipients.findViewById(R.id.lv_md);
        stores.performItemClick(null, 0, 0);
        click(recipients.findViewById(R.id.positiveButton));
        // Clicking the first store row and confirming narrows the recipients from three ids to
        // one.
        assertEquals("3", PrefUtil.getString(screen, "fgg_gw_list", ""));

        File picture = new File(screen.getFilesDir(), "notice.jpg");
        JxsRegActivityTest.photo(picture, 600);
        screen.workjobsAddpictureGv.performItemClick(null, 0, 0);
        click(JxsRegActivityTest.sheetItem("从相册中选择"));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The gallery result is delivered by hand, with a file URI pointing to the JPEG written
        // above.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, screen.workjobsAddpictureGv.getAdapter().getCount());

        click(screen.findViewById(R.id.tv_head_rightBtn));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        WebCommonFggActivity list = Robolectric.buildActivity(WebCommonFggActivity.class, sent).setup().get();
        assertEquals("已发通知", ((TextView) list.findViewById(R.id.tv_head_title)).getText().toString());
        // The sent-notice list is a web view whose URL must carry the current user's id.
        assertTrue(shadowOf(list.wbHome).getLastLoadedUrl().contains("uid=1&"));

        screen.etGgbt.setText("周末促销");
        screen.etGgnr.setText("周六全天到店有礼");
        click(screen.btnSubmit);
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject notice = server.table("pubnotices").get(0).getAsJsonObject();
        assertEquals("周末促销", notice.get("title").getAsString());
        assertEquals("3", notice.get("sendto").getAsString());
        // The stored notice keeps the title, the narrowed recipient list and a photo count of 1.
        assertEquals(1, notice.get("photos").getAsInt());

        // The server holds one remind row for uid 2. The recipient's board then asks for reminds
        // of uid 3, and its header icon must switch to the highlighted bell.
        assertEquals(1, server.where("noticeremind", "uid", "2").size());
        TestSupport.loginAs("lisi");
        OtherMainZB3Activity board = Robolectric.buildActivity(OtherMainZB3Activity.class).setup().get();
        View icon = board.findViewById(R.id.tv_head_rightBtn);
        TestSupport.waitUntil(() -> server.log.contains("SOAP GetNoticeRemind {uid=3}")
                && icon.getBackground().getConstantState() == board.getResources().getDrawable(R.drawable.ic_laba_re).getConstantState());
    }

    @Test
    public void withFourPicturesOnlyTheAddCellIsRefused() throws Exception {
        TestSupport.loggedIn("admin");
        FggActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_notice, FggActivity.class);
        File picture = new File(screen.getFilesDir(), "notice.jpg");
        JxsRegActivityTest.photo(picture, 600);
        for (int i = 0; i < 4; i++) {
            screen.workjobsAddpictureGv.performItemClick(null, i, i);
            click(JxsRegActivityTest.sheetItem("从相册中选择"));
            Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // Resetting the toasts means the next assertion sees only what the following click raises.
        ShadowToast.reset();
        screen.workjobsAddpictureGv.performItemClick(null, 0, 0);
        assertNotEquals("只允许上传4张照片", ShadowToast.getTextOfLatestToast());
        // Four pictures give five cells. Position 0 is a picture and raises no limit toast;
        // position 4 is the add cell and does.
        screen.workjobsAddpictureGv.performItemClick(null, 4, 4);
        assertEquals("只允许上传4张照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticeWithoutTitleOrTextIsRefused() {
        StubServer server = TestSupport.loggedIn("admin");
        FggActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_notice, FggActivity.class);
        screen.etGgnr.setText("正文");
        click(screen.btnSubmit);
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        screen.etGgbt.setText("标题");
        screen.etGgnr.setText("");
        click(screen.btnSubmit);
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server, and the screen stays open.
        assertFalse(server.log.toString().contains("PubNotice"));
        assertFalse(screen.isFinishing());
    }
}
