/*
 * Exercises the complaint search form and its result list against a logged-in stub server. The
 * tests pick a dealer through the lookup screen, page through the results, open a row as a web
 * page, stop each row's countdown when the list is left, and check the form before any search.
 * openForm waits for the source and step grids, because they are filled only after the screen
 * starts. pick clicks a grid cell by its label and idles the main looper so the click's effects
 * are visible to the next step. rows counts the data rows behind the list's header wrapper.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.common.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComplaintSearchTest {

    @Test
    public void aDealersComplaintsArePagedAndOpen() throws Exception {
        TsSearchActivity form = openForm();
        TestSupport.click(form.tvCompany);
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The lookup screen is built from the intent the form started for a result, and its result
        // is handed back by hand, because Robolectric does not carry results between activities.
        TsSearchListActivity dealers = Robolectric.buildActivity(TsSearchListActivity.class, pick.intent).setup().get();
        dealers.etName.setText("锦程");
        TestSupport.click(dealers.search);
        TestSupport.waitUntil(() -> dealers.ptrlv.getAdapter() != null);
        dealers.ptrlv.performItemClick(null, 0, 0);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(dealers).getResultIntent());
        // The form must show the code of the dealer from the first search row.
        assertEquals("jc001", form.tvCompany.getText().toString());

        TestSupport.click(form.tvSearch);
        TsSearchNextListActivity results = OfficeTestSupport.next(form, TsSearchNextListActivity.class);
        // The first page holds 10 rows; pulling up loads the next page, which raises the wrapped
        // count to 12.
        TestSupport.waitUntil(() -> rows(results.ptrlv) == 10);
        pullUp(results.ptrlv);
        TestSupport.waitUntil(() -> rows(results.ptrlv) == 12);
        ListView list = results.ptrlv.getRefreshableView();
        // The outer adapter puts the header at position 0, so 1 + 8 addresses the ninth data row.
        assertEquals("4次投诉", ((TextView) list.getAdapter().getView(1 + 8, null, list).findViewById(R.id.tv_from_2)).getText().toString());
        // Position 12 is the last of the 12 data rows, offset by the header. It must open the web
        // screen with the handler URL, built from the complaint id, the dealer id and the user.
        results.ptrlv.getRefreshableView().performItemClick(null, 12, 12);
        assertEquals(Constant.DF_COMPLAINHANDLER + "tid=C001&toid=1001&openid=admin&opt=wz&userid=admin&PageFrom=APP",
                OfficeTestSupport.next(results, WebUrl3Activity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aReviewSearchSendsTheChosenStep() {
        TsSearchActivity form = openForm();
        form.etVin.setText("0100003");
        pick(form.searchGvComeFrom, "网络");
        pick(form.searchGvType, "配件供应");
        pick(form.searchGvLevel, "紧急");
        pick(form.searchGvCurLevel, "投诉审核");
        // Choosing the current step refills the common grid, which must reach three entries before
        // one of them can be picked.
        TestSupport.waitUntil(() -> form.searchGvCommon.getAdapter() != null && form.searchGvCommon.getAdapter().getCount() == 3);
        pick(form.searchGvCommon, "区域");
        TestSupport.click(form.tvSearch);
        TsSearchNextListActivity results = OfficeTestSupport.next(form, TsSearchNextListActivity.class);
        TestSupport.waitUntil(() -> rows(results.ptrlv) == 1);
        results.ptrlv.getRefreshableView().performItemClick(null, 1, 1);
        // A complaint under review opens the close URL rather than the handler URL.
        assertEquals(Constant.DF_COMPLAINCLOSE + "tid=C003&toid=1001&openid=admin&opt=wz&userid=admin&PageFrom=APP",
                OfficeTestSupport.next(results, WebUrl3Activity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void leavingTheResultsStopsTheirCountdowns() {
        TsSearchActivity form = openForm();
        // Back-dates the complaint by one hour, so its row shows a running countdown.
        StubServer.start().find("complaints", "tid", "C001").addProperty("ttime", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        form.etVin.setText("0100001");
        TestSupport.click(form.tvSearch);
        // The controller is kept so the result screen can later be paused, stopped and destroyed.
        ActivityController<TsSearchNextListActivity> results = Robolectric.buildActivity(TsSearchNextListActivity.class, OfficeTestSupport.nextIntent(form)).setup();
        TestSupport.waitUntil(() -> rows(results.get().ptrlv) == 1);
        ListView list = results.get().ptrlv.getRefreshableView();
        // Position 1 skips the header and gives the view of the single data row.
        TextView countdown = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_time_dis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.getText().toString().startsWith("倒计时"));
        results.pause().stop().destroy();
        // Clearing the text after destroy and then idling two seconds shows whether any timer
        // still writes to the view; the text must stay empty.
        countdown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", countdown.getText().toString());
    }

    @Test
    public void theFormIsCheckedBeforeSearching() {
        TsSearchActivity form = openForm();
        pick(form.searchGvComeFrom, "网络");
        assertEquals("请填写VIN或选择投诉处理商家", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form.tvMonthTime);
        assertEquals("请先选择投诉年份", ShadowToast.getTextOfLatestToast());
        // Each case pairs a VIN with its expected toast: empty, five characters (shorter than
        // six), and a full 17-character VIN that the check rejects.
        String[][] cases = {{"", "请填写VIN或选择投诉处理商家"}, {"10001", "请输入至少后6位VIN"},
                {"LDFSK1A21M0100001", "VIN码错误，请重新输入"}};
        for (String[] c : cases) {
            form.etVin.setText(c[0]);
            TestSupport.click(form.tvSearch);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Picking the handling step without source, type and level set is refused.
        pick(form.searchGvCurLevel, "投诉处理");
        assertEquals("请先勾选投诉来源、类别、等级", ShadowToast.getTextOfLatestToast());
        // None of the refused actions started another screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    private static TsSearchActivity openForm() {
        OfficeTestSupport.loggedIn();
        TsSearchActivity form = Robolectric.buildActivity(TsSearchActivity.class).setup().get();
        TestSupport.waitUntil(() -> form.searchGvComeFrom.getAdapter() != null && form.searchGvCurLevel.getAdapter() != null);
        assertEquals(5, form.searchGvComeFrom.getAdapter().getCount());
        return form;
    }

    private static void pick(android.widget.GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // Casts to HeaderViewListAdapter because the pull-to-refresh list wraps its adapter with a
        // header; -1 tells "no adapter yet" apart from an empty page.
        return view.getAdapter() == null ? -1 : ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The user pulls the list up for the next page. */
    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshListView list) throws Exception {
        // Reads the listener from the library's private field and calls it directly, which loads
        // the next page without simulating a touch gesture.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list)).onPullUpToRefresh(list);
    }
}
