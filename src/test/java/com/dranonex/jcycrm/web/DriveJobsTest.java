/*
 * Drives the test-drive, group SMS, speech-template, delivery and test-drive-record screens end to
 * end under Robolectric. Each test starts from a freshly logged-in server and checks two things:
 * the toasts and intents the screens produce, and the records the server ends up holding. Web
 * pages are driven by passing console messages to the page's chrome client. Taps go through
 * WebTestSupport.click, and work that completes after a server reply is awaited with
 * TestSupport.waitUntil. The two helpers at the end read list rows: rows unwraps a header-wrapped
 * adapter, while row uses the adapter as set.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.BjmbActivity;
import com.dranonex.jcycrm.activity.Glhsmb2Activity;
import com.dranonex.jcycrm.activity.JcdjActivity;
import com.dranonex.jcycrm.activity.QfzsActivity;
import com.dranonex.jcycrm.activity.ScanActivity;
import com.dranonex.jcycrm.activity.SjdjPicActivity;
import com.dranonex.jcycrm.activity.SjjlActivity;
import com.dranonex.jcycrm.activity.WebSjdjActivity;
import com.dranonex.jcycrm.activity.WebUrl4Activity;
import com.dranonex.jcycrm.utils.FileUtils;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubs.server.StubServer;

/**
 * Runs each test on the Robolectric runner, so activities, shadows and the main looper are
 * simulated on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest {

    @Test
    public void aTestDriveIsRegisteredFromTheFormThePhotosAndThePaperForm() throws Exception {
        // The server handle is kept so the saved drive can later be looked up by its phone number.
        StubServer server = WebTestSupport.loggedIn();
        WebSjdjActivity form = Robolectric.buildActivity(WebSjdjActivity.class).setup().get();
        WebView page = form.findViewById(R.id.wb_home);
        // Only the prefix of the loaded page is checked, so any query text after the uid may vary.
        assertTrue(WebTestSupport.loaded(page).startsWith("http://api.example:9091/h5/V1.8.0/views/testDrive/testDrive.html?uid=1"));
        // Finishing before the page has sent any form data is refused with a toast, and no screen
        // starts.
        WebTestSupport.click(form.findViewById(R.id.tv_wc));
        assertEquals("请先填写试驾信息", ShadowToast.getTextOfLatestToast());

        // The page hands all its filled-in fields to the app as one JSON console message; the
        // phone number in it is the key the server record is found by below.
        WebTestSupport.console(page, "{\"etSjcx\":\"风光580\",\"etSjcxi\":\"1.5T 豪华型\",\"etSjh\":\"13912345678\","
                + "\"etYzm\":\"2468\",\"sendName\":\"周先生\",\"sendNum\":\"420101199001011234\"}");
        // The camera permission is granted up front so the ID button starts the capture intent at
        // once instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebTestSupport.click(form.findViewById(R.id.btn_id));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result below carries no data, so the picture has to already sit at this name
        // in the app's base directory when RESULT_OK arrives.
        Files.copy(CustomerPhotosTest.picture().toPath(), new File(FileUtils.getBaseDirPath(form), "sjdj_witness.jpg").toPath());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        // With the checkbox ticked, finishing moves on to the paper-form screen rather than
        // refusing.
        WebTestSupport.click(form.findViewById(R.id.tv_wc));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SjdjPicActivity.class.getName(), next.getComponent().getClassName());

        // The paper-form screen is built from the exact intent the form started, so any extras the
        // form put there reach it.
        SjdjPicActivity paper = Robolectric.buildActivity(SjdjPicActivity.class, next).setup().get();
        // Finishing with no paper-form picture is refused with a toast.
        WebTestSupport.click(paper.findViewById(R.id.tv_wc));
        assertEquals("请上传纸质认证登记", ShadowToast.getTextOfLatestToast());
        WebTestSupport.click(paper.findViewById(R.id.iv));
        // Tapping the image opens a chooser; this picks its gallery entry, which starts a
        // pick-for-result.
        CustomerPhotosTest.choose("从相册中选择");
        Intent pick = shadowOf(paper).getNextStartedActivityForResult().intent;
        // The picked image comes back as a file Uri in the result's data.
        shadowOf(paper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(CustomerPhotosTest.picture())));
        WebTestSupport.click(paper.findViewById(R.id.tv_wc));
        // The upload completes after the server replies, so the test polls until a drive with this
        // phone number exists.
        TestSupport.waitUntil(() -> server.find("drives", "phone", "13912345678") != null);
        JsonObject drive = server.find("drives", "phone", "13912345678");
        assertEquals("周先生", drive.get("name").getAsString());
        // The trim and ID number are stored under the intentionarctic and drivieno fields exactly
        // as named.
        assertEquals("1.5T 豪华型", drive.get("intentionarctic").getAsString());
        assertEquals("420101199001011234", drive.get("drivieno").getAsString());
        // The sjdj preference set to 1 is awaited on its own, since it need not be written at the
        // same moment as the server record.
        TestSupport.waitUntil(() -> "1".equals(WebTestSupport.pref("sjdj")));

        // Confirming the dialog shown after saving leads to the share dialog.
        WebTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Dialog share = ShadowDialog.getLatestDialog();
        WebTestSupport.click(share.findViewById(R.id.btn_wx));
        // Choosing the share button requests a permission with code 123 before any sharing
        // happens.
        assertEquals(123, shadowOf(paper).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aGroupSmsGoesToTheChosenCustomersWithATemplate() {
        WebTestSupport.loggedIn();
        // The controller is kept so the screen can be paused and resumed later, which is when it
        // picks up the chosen template text.
        ActivityController<QfzsActivity> controller = Robolectric.buildActivity(QfzsActivity.class).setup();
        QfzsActivity sms = controller.get();
        // Going on with no recipients chosen is refused with a toast.
        WebTestSupport.click(sms.findViewById(R.id.tv_next));
        assertEquals("请选择发送人", ShadowToast.getTextOfLatestToast());

        // Choosing recipients shows the customer-picker page inside this screen.
        WebTestSupport.click(sms.findViewById(R.id.tv_xzfsr));
        WebView page = sms.findViewById(R.id.wb_qfzs);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("http://app.example:9091/h5/V1.8.0/views/chooseCust/chooseCust.html?uid=1&ACT=系统管理员#/", WebTestSupport.loaded(page));
        // A console message holding only a phone count relabels the confirm button with that
        // count, here 2.
        WebTestSupport.console(page, "{\"phone\":2}");
        TextView confirm = sms.findViewById(R.id.tv_head_rightBtn);
        assertEquals("确定选中(2)", confirm.getText().toString());
        // Confirming asks the page for the chosen numbers through a javascript: URL and hides the
        // page again.
        WebTestSupport.click(confirm);
        assertEquals("javascript:sendChoosePhoneListToAPP()", WebTestSupport.loaded(page));
        assertEquals(View.GONE, page.getVisibility());
        // The page answers with a sendPhone action listing the numbers that become the SMS
        // recipients.
        WebTestSupport.console(page, "{\"action\":\"sendPhone\",\"phone\":[\"13900000001\",\"13900000002\"]}");

        // The template button opens the template screen with into set to 1, its picking mode.
        WebTestSupport.click(sms.findViewById(R.id.tv_syhsmb));
        Intent templates = shadowOf(sms).getNextStartedActivity();
        assertEquals(Glhsmb2Activity.class.getName(), templates.getComponent().getClassName());
        assertEquals("1", templates.getStringExtra("into"));
        // Writes the text to the hsmb preference, as picking a row does in the template test, so
        // the resume below copies it into the message box.
        WebTestSupport.pref("hsmb", "本周末店内有试驾活动，欢迎到店。");
        controller.pause().resume();
        assertEquals("本周末店内有试驾活动，欢迎到店。", ((EditText) sms.findViewById(R.id.et_qfzs_msg)).getText().toString());

        // Next hands off to the system SMS app: recipients are joined with commas in an smsto: Uri
        // and the message goes in sms_body.
        WebTestSupport.click(sms.findViewById(R.id.tv_next));
        Intent send = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:13900000001,13900000002", send.getData().toString());
        assertEquals("本周末店内有试驾活动，欢迎到店。", send.getStringExtra("sms_body"));
    }

    @Test
    public void speechTemplatesAreAddedEditedDeletedAndPicked() {
        StubServer server = WebTestSupport.loggedIn();
        // into set to 0 opens the screen in managing mode, where rows show edit and delete
        // buttons.
        ActivityController<Glhsmb2Activity> controller = Robolectric.buildActivity(Glhsmb2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Glhsmb2Activity.class).putExtra("into", "0")).setup();
        Glhsmb2Activity manage = controller.get();
        ListView list = manage.findViewById(R.id.lv);
        // The user's templates load after the server replies; the server starts with two of them.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The right header button starts the editor with no id extra, so saving adds a new
        // template.
        WebTestSupport.click(manage.findViewById(R.id.tv_head_rightBtn));
        BjmbActivity add = Robolectric.buildActivity(BjmbActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.tv_model_name)).setText("试驾邀请");
        // Saving with a name but no content is refused with a toast.
        WebTestSupport.click(add.findViewById(R.id.tv_head_rightBtn));
        assertEquals("请输入模板内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_model_msg)).setText("新车到店，欢迎预约试驾。");
        WebTestSupport.click(add.findViewById(R.id.tv_head_rightBtn));
        // The editor finishes once the save has gone through, and the server stores the template
        // under the logged-in user's uid, 1.
        TestSupport.waitUntil(add::isFinishing);
        assertEquals("1", server.find("words", "title", "试驾邀请").get("uid").getAsString());
        // Resuming reloads the list, which now holds three rows.
        controller.pause().resume();
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);

        // The new template is the first row, and its edit button passes the template's id, 3, to
        // the editor.
        WebTestSupport.click(row(list, 0).findViewById(R.id.tv_mb_edit));
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals("3", edit.getStringExtra("id"));
        BjmbActivity change = Robolectric.buildActivity(BjmbActivity.class, edit).setup().get();
        ((EditText) change.findViewById(R.id.et_model_msg)).setText("您好，最近用车还顺利吗？");
        WebTestSupport.click(change.findViewById(R.id.tv_head_rightBtn));
        TestSupport.waitUntil(change::isFinishing);
        assertEquals("您好，最近用车还顺利吗？", server.find("words", "id", "3").get("content").getAsString());

        // Delete first asks for confirmation; after it, the server drops id 3 and the reloaded
        // list is back to two rows.
        WebTestSupport.click(row(list, 0).findViewById(R.id.tv_mb_del));
        WebTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestSupport.waitUntil(() -> server.find("words", "id", "3") == null && list.getAdapter().getCount() == 2);

        // Switching to the system tab changes the heading and lists the preset templates.
        WebTestSupport.click(manage.findViewById(R.id.tv_xt));
        TestSupport.waitUntil(() -> "预约试驾".equals(((TextView) row(list, 0).findViewById(R.id.tv_mb_name)).getText().toString()));
        assertEquals("系统预设", ((TextView) manage.findViewById(R.id.tv_own_title)).getText().toString());
        // The current adapter is kept so the wait below can tell when the resume has installed a
        // new one; the first row still being a preset shows the chosen tab survives the reload.
        Object systemList = list.getAdapter();
        controller.pause().resume();
        TestSupport.waitUntil(() -> list.getAdapter() != systemList);
        assertEquals("预约试驾", ((TextView) row(list, 0).findViewById(R.id.tv_mb_name)).getText().toString());

        // into set to 1 is picking mode: delete buttons are hidden, and tapping a row stores its
        // content in hsmb and finishes the screen.
        Glhsmb2Activity pick = Robolectric.buildActivity(Glhsmb2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Glhsmb2Activity.class).putExtra("into", "1")).setup().get();
        ListView choices = pick.findViewById(R.id.lv);
        TestSupport.waitUntil(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 2);
        assertEquals(View.INVISIBLE, row(choices, 0).findViewById(R.id.tv_mb_del).getVisibility());
        // Row 1 is the template added earlier in this test, so its content is what reaches the
        // preference.
        WebTestSupport.click(row(choices, 1).findViewById(R.id.lay_item_mb));
        assertEquals("新车到店，欢迎预约试驾。", WebTestSupport.pref("hsmb"));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void aDeliveryIsSavedThenSubmittedOnce() {
        StubServer server = WebTestSupport.loggedIn();
        // custid and orderno arrive as extras, and the order number is shown in the header text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JcdjActivity.class).putExtra("custid", "c1001").putExtra("orderno", "D20240501");
        JcdjActivity draft = Robolectric.buildActivity(JcdjActivity.class, intent).setup().get();
        assertEquals("订单编号：D20240501", ((TextView) draft.findViewById(R.id.tv_jcss)).getText().toString());
        WebTestSupport.click(draft.findViewById(R.id.lay_jcsj));
        // DatePicker months are zero-based, so month 4 shows as 05 in the dashed text.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, 4, 28);
        WebTestSupport.click(picker.findViewById(R.id.apply));
        assertEquals("2024-05-28", ((TextView) draft.findViewById(R.id.et_jcsj)).getText().toString());
        WebTestSupport.click(draft.findViewById(R.id.iv_vin));
        Intent scan = shadowOf(draft).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner returns its text in the result extra.
        shadowOf(draft).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "LSGPC54U7CF000123"));
        // The scanned VIN is rejected and nothing is sent. It differs from the accepted value
        // below only in its ninth character, so the check looks beyond length and letters.
        WebTestSupport.click(draft.findViewById(R.id.btn_submit_bcbtj));
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("takecars", "orderno", "D20240501"));

        ((EditText) draft.findViewById(R.id.et_vin)).setText("lsgpc54u6cf000123");
        // The lowercase VIN is accepted and stored uppercased, and the switch makes fqgm 1.
        WebTestSupport.click(draft.findViewById(R.id.sw_fqgm));
        // The save button stores a draft with state 0 and then finishes the screen.
        WebTestSupport.click(draft.findViewById(R.id.btn_submit_bcbtj));
        TestSupport.waitUntil(draft::isFinishing);
        JsonObject delivery = server.find("takecars", "orderno", "D20240501");
        assertEquals("0", delivery.get("state").getAsString());
        assertEquals("LSGPC54U6CF000123", delivery.get("vin").getAsString());
        assertEquals("1", delivery.get("fqgm").getAsString());
        // Saving also writes 1,home to the jcdj preference.
        assertEquals("1,home", WebTestSupport.pref("jcdj"));

        // The same order is submitted from two fresh screens: the first is accepted and the second
        // is refused because the order was already submitted.
        for (String expected : new String[]{"交车登记已提交", "该订单已提交交车登记"}) {
            JcdjActivity form = Robolectric.buildActivity(JcdjActivity.class, intent).setup().get();
            ((TextView) form.findViewById(R.id.et_jcsj)).setText("2024-05-29");
            ((EditText) form.findViewById(R.id.et_vin)).setText("LSGPC54U6CF000123");
            WebTestSupport.click(form.findViewById(R.id.btn_submit_tj));
            // The toast only appears after the server replies, so each one is awaited.
            TestSupport.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        // State 1 and the date typed on the first submit show that only one submission took
        // effect.
        assertEquals("1", server.find("takecars", "orderno", "D20240501").get("state").getAsString());
        assertEquals("2024-05-29", server.find("takecars", "orderno", "D20240501").get("deliverydate").getAsString());
    }

    @Test
    public void testDriveRecordsArePagedSharedAndViewed() throws Exception {
        WebTestSupport.loggedIn();
        SjjlActivity records = Robolectric.buildActivity(SjjlActivity.class).setup().get();
        PullToRefreshListView ptr = records.findViewById(R.id.ptrlv);
        ListView list = ptr.getRefreshableView();
        // The first page holds ten rows, the first of them the last name in the server's order.
        TestSupport.waitUntil(() -> rows(list) != null && rows(list).getCount() == 10);
        assertEquals("冯十二", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        // The library keeps the pull listener in a private field, so reflection reads it and
        // triggers a pull-up load directly.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(ptr)).onPullUpToRefresh(ptr);
        // The next page adds the remaining two records, twelve rows in all.
        TestSupport.waitUntil(() -> rows(list).getCount() == 12);
        assertEquals("刘一", ((TextView) rows(list).getView(11, null, list).findViewById(R.id.tv_name)).getText().toString());

        // The view button on the last row opens the feedback page for record id 1, with its own
        // title.
        WebTestSupport.click(rows(list).getView(11, null, list).findViewById(R.id.tv_ck));
        Intent result = shadowOf(records).getNextStartedActivity();
        assertEquals(WebUrl4Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://crm.example:9091/h5/V1.8.0/questionnaire/getNarie.html?id=1", result.getStringExtra("url"));
        assertEquals("反馈结果", result.getStringExtra("title"));

        // Sharing the first record to the friends' circle requests a permission with code 345.
        WebTestSupport.click(rows(list).getView(0, null, list).findViewById(R.id.tv_fs));
        CustomerPhotosTest.choose("朋友圈");
        assertEquals(345, shadowOf(records).getLastRequestedPermission().requestCode);
    }

    /**
     * Returns the data adapter. ListView wraps its adapter in HeaderViewListAdapter once headers
     * or footers exist, and then positions also count those rows; unwrapping keeps indexes on the
     * data.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Builds a fresh view for the position from the adapter as set, without unwrapping, so the
     * index counts any header rows.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
