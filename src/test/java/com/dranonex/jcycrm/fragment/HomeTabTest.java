/*
 * Drives the home fragment of the main activity, logged in as admin, against the stub server: role
 * tabs and their counts, paged work lists, opening a row, the filter dialog, label filters,
 * EventBus refreshes and countdown timers. Setup waits for the four role tabs. Each test then
 * finds a role fragment's child page by its "status" argument, waits on the wrapped adapter's row
 * count, and acts through the list's own listener, a filter dialog or an EventBus post. In the
 * stub data a first page holds 10 rows and a pull-up adds the remaining 2.
 */
package com.dranonex.jcycrm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.OtherMainActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter2;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter4;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.model.CommonTsclBean;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;

import stubs.server.StubServer;

/** The home tab's role tabs, work lists, item pages, filter and refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StubServer server;
    private ActivityController<OtherMainActivity> main;
    private HomeFragment home;

    @Before
    public void logIn() {
        server = TestSupport.server();
        main = Robolectric.buildActivity(OtherMainActivity.class, TestSupport.loginAs("admin")).setup();
        home = child(main.get().getSupportFragmentManager().getFragments(), HomeFragment.class);
        // Tabs are built only after the roles arrive, and later lookups of role fragments need all
        // four.
        TestSupport.waitUntil(() -> home.tlTabs.getTabCount() == 4);
    }

    @Test
    public void eachRoleGetsATabWithItsCount() {
        // Each pair is a tab's title and the count shown on it, in tab order.
        String[][] tabs = {{"救援处理", "12"}, {"投诉处理", "12"}, {"投诉审核", "11"}, {"预约处理", "11"}};
        for (int i = 0; i < tabs.length; i++) {
            View tab = home.tlTabs.getTabAt(i).getCustomView();
            assertEquals(tabs[i][0], ((TextView) tab.findViewById(R.id.tv_tab_title)).getText().toString());
            assertEquals(tabs[i][1], ((TextView) tab.findViewById(R.id.tv_tab_count)).getText().toString());
        }
        // The filter's option lists are stored once loaded. The test waits on one key and then
        // reads the other directly.
        TestSupport.waitUntil(() -> PrefUtil.getString(home.getActivity(), "selectTypeShFrom", "").contains("微信投诉"));
        assertTrue(PrefUtil.getString(home.getActivity(), "selectTypeSh", "").contains("产品质量"));
    }

    @Test
    public void listsPageOnPullUpAndShowTheEmptyView() {
        CommonFragment pending = page(RescueDealFragment.class, "待处理");
        TestSupport.waitUntil(() -> rows(pending) == 10);
        // Pull-up loads page 2, taking the list from 10 to 12 rows.
        pull(pending, false);
        TestSupport.waitUntil(() -> rows(pending) == 12);
        CommonFragment closed = page(RescueDealFragment.class, "已关闭");
        // The closed page has no rows, so the empty layout shows and the adapter holds 0 rows.
        TestSupport.waitUntil(() -> closed.layEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(closed));
    }

    @Test
    public void aRowOpensThePageOfItsKind() {
        CommonFragment rescue = page(RescueDealFragment.class, "待处理");
        TestSupport.waitUntil(() -> rows(rescue) == 10);
        // A rescue row opens the web page with a URL built from the constant and the query for
        // item JY012.
        assertEquals(Constant.DFWORK_EMERGENCY_DEAL + "toid=1001&mid=JY012&userid=admin&openid=admin&PageFrom=APP&canshare=1",
                open(rescue, 0).getStringExtra("url"));
        CommonFragment handling = page(TsclFragment.class, "未提交");
        TestSupport.waitUntil(() -> rows(handling) == 10);
        // A complaint-handling row passes the item's uid instead of a URL.
        assertEquals("wx_012", open(handling, 0).getStringExtra("uid"));
        CommonFragment appointments = page(YyclFragment.class, "待处理");
        TestSupport.waitUntil(() -> rows(appointments) == 10);
        // Appointment rows choose the page by their kind, so rows 0 and 1 open different
        // constants. startsWith is used because more parameters follow.
        assertTrue(open(appointments, 0).getStringExtra("url").startsWith(Constant.DFWORK_MAINTENANCE_DEAL + "toid=1001&mid=YY011"));
        assertTrue(open(appointments, 1).getStringExtra("url").startsWith(Constant.DFWORK_DRVIE_DEAL + "toid=1001&mid=YY010"));
    }

    @Test
    public void theFilterReloadsWithTheChoiceAndResetShowsAll() {
        TsshFragment review = child(home.getChildFragmentManager().getFragments(), TsshFragment.class);
        CommonFragment pending = page(TsshFragment.class, "待审核");
        TestSupport.waitUntil(() -> rows(pending) == 10);
        Dialog dialog = openFilter(review.tvChoose);
        // Two grids are tapped, and tapping positions 1 and 3 in the same grid ticks both.
        tapGrid(dialog, R.id.gv_tstype_1, 3);
        tapGrid(dialog, R.id.gv_shtype_1, 1);
        tapGrid(dialog, R.id.gv_shtype_1, 3);
        TestSupport.click(dialog.findViewById(R.id.positiveButton));
        // The filtered reload leaves 2 rows.
        TestSupport.waitUntil(() -> rows(pending) == 2);

        dialog = openFilter(review.tvChoose);
        // Reopening shows the earlier ticks through the adapters' static selection maps, which
        // keep state across dialog instances.
        assertEquals(true, DialogChoiceMultiAdapter2.getIsSelected().get(3));
        assertEquals(false, DialogChoiceMultiAdapter2.getIsSelected().get(0));
        assertEquals(true, DialogChoiceMultiAdapter4.getIsSelected2().get(1) && DialogChoiceMultiAdapter4.getIsSelected2().get(3));
        // Marks the log size so sent counts only requests made after the reset.
        int mark = server.log.size();
        TestSupport.click(dialog.findViewById(R.id.negativeButton));
        // Reset reloads with two requests for the pending status, and none of them carries the
        // accept filter.
        TestSupport.waitUntil(() -> sent(mark, "待审核") == 2);
        assertEquals(0, sent(mark, "\"accept\":\"2\""));
        TestSupport.waitUntil(() -> rows(pending) == 10);
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        RescueDealFragment rescue = child(home.getChildFragmentManager().getFragments(), RescueDealFragment.class);
        CommonFragment pending = page(RescueDealFragment.class, "待处理");
        TestSupport.waitUntil(() -> rows(pending) == 10);
        // Times are typed into the fields directly, skipping the picker, with the start later than
        // the end.
        Dialog dialog = openFilter(rescue.tvChoose);
        ((TextView) dialog.findViewById(R.id.tv_start_time2)).setText("2024-06-05");
        ((TextView) dialog.findViewById(R.id.tv_end_time2)).setText("2024-06-01");
        TestSupport.click(dialog.findViewById(R.id.positiveButton));
        assertEquals("开始时间不能晚于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());
        // Refusal keeps the dialog open and triggers no reload.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theHandlingLabelsNarrowTheStatusAndClearRestoresIt() {
        CommonFragment open = page(TsclFragment.class, "未提交");
        TestSupport.waitUntil(() -> rows(open) == 10);
        TestSupport.click(open.tvLabel2);
        // The second label narrows the list to 5 rows, and the close label brings back all 10.
        TestSupport.waitUntil(() -> rows(open) == 5);
        TestSupport.click(open.tvLabelClose);
        TestSupport.waitUntil(() -> rows(open) == 10);
    }

    @Test
    public void refreshListReloadsFirstPageAndCounts() {
        CommonFragment pending = page(RescueDealFragment.class, "待处理");
        TestSupport.waitUntil(() -> rows(pending) == 10);
        // The list is first paged to 12 rows, so the refresh must drop page 2.
        pull(pending, false);
        TestSupport.waitUntil(() -> rows(pending) == 12);
        JsonObject fresh = new JsonObject();
        for (String[] field : new String[][]{{"tid", "JY100"}, {"kind", "救援处理"}, {"toid", "1001"}, {"status", "待处理"},
                {"ttime", "1800000000"}, {"name", "新客户"}, {"tel", "13911112222"}, {"xm", "电瓶没电"}, {"dealername", "东风锦程车城店"}}) {
            fresh.addProperty(field[0], field[1]);
        }
        // Adds a new work item straight to the stub table. Only the refresh below makes the screen
        // see it.
        server.table("works").add(fresh);
        EventBus.getDefault().post("refresh_list");
        // The refresh reloads page 1 only, so there are 10 rows with the new item first. The tab
        // count rises from 12 to 13.
        TestSupport.waitUntil(() -> rows(pending) == 10 && "新客户".equals(
                ((com.dranonex.jcycrm.model.CommonJyclBean.ListBean) adapter(pending).getItem(0)).getName()));
        TestSupport.waitUntil(() -> "13".equals(((TextView) home.tlTabs.getTabAt(0).getCustomView()
                .findViewById(R.id.tv_tab_count)).getText().toString()));
    }

    @Test
    public void leavingTheListStopsItsCountdowns() {
        // Sets TS008's time one hour back so its row runs a countdown, and after the refresh it is
        // the first row.
        server.find("works", "tid", "TS008").addProperty("ttime", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        CommonFragment open = page(TsclFragment.class, "未提交");
        EventBus.getDefault().post("refresh_list");
        TestSupport.waitUntil(() -> rows(open) == 10 && "TS008".equals(((CommonTsclBean.ListBean) adapter(open).getItem(0)).getTid()));
        // Builds a row view from the adapter to get the countdown text view the adapter updates.
        TextView countdown = adapter(open).getView(0, null, open.ptrlv.getRefreshableView()).findViewById(R.id.tv_time_dis);
        // One second of clock time lets the countdown write its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.getText().toString().startsWith("倒计时"));
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits for HTTP calls to finish and the main looper to idle, so no late response
        // re-renders rows after the activity is destroyed.
        TestSupport.waitUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        // Blanks the text so any later tick would be visible. It stays blank two seconds after
        // destruction, so the countdown stopped writing.
        countdown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", countdown.getText().toString());
    }

    private static <T> T child(java.util.List<Fragment> fragments, Class<T> kind) {
        for (Fragment fragment : fragments) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        // Fails the test when no fragment of that kind is attached.
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private CommonFragment page(Class<? extends Fragment> role, String status) {
        // Looks two levels down: the role fragment within home, then that role's status pages,
        // matched by their "status" argument.
        for (Fragment page : child(home.getChildFragmentManager().getFragments(), role).getChildFragmentManager().getFragments()) {
            if (status.equals(page.getArguments().getString("status"))) {
                return (CommonFragment) page;
            }
        }
        throw new AssertionError("no page " + status);
    }

    private int sent(int since, String text) {
        java.util.List<String> calls;
        // The server appends to its log from its own thread, so the new entries are copied under
        // its lock before counting. A live subList could fail if the log grows during iteration.
        synchronized (server.log) {
            calls = new java.util.ArrayList<>(server.log.subList(since, server.log.size()));
        }
        int n = 0;
        for (String call : calls) {
            n += call.contains(text) ? 1 : 0;
        }
        return n;
    }

    private static ListAdapter adapter(CommonFragment page) {
        ListAdapter adapter = page.ptrlv.getRefreshableView().getAdapter();
        // Unwraps the header adapter, or returns null before the list has one.
        return adapter == null ? null : ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    private static int rows(CommonFragment page) {
        // Returns -1 before an adapter is set, so "not loaded" differs from an empty list with 0
        // rows.
        return adapter(page) == null ? -1 : adapter(page).getCount();
    }

    /** Pulls the list as a user does: the list's own refresh listener gets the pull. */
    @SuppressWarnings("unchecked")
    private static void pull(CommonFragment page, boolean down) {
        try {
            // Reads the library's private listener field so the page's own pull handler runs
            // without simulating a touch gesture.
            Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            field.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2<android.widget.ListView> listener =
                    (PullToRefreshBase.OnRefreshListener2<android.widget.ListView>) field.get(page.ptrlv);
            if (down) {
                listener.onPullDownToRefresh(page.ptrlv);
            } else {
                listener.onPullUpToRefresh(page.ptrlv);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps row i (the list's first position is the pull header) and returns what it started. */
    private static Intent open(CommonFragment page, int i) {
        // Position i + 1 skips the pull header.
        page.ptrlv.getRefreshableView().performItemClick(null, i + 1, i + 1);
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        // Every row kind checked here opens the same web activity, and only the extras differ.
        assertEquals(WebUrl3Activity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Dialog openFilter(View choose) {
        TestSupport.click(choose);
        return ShadowDialog.getLatestDialog();
    }

    private static void tapGrid(Dialog dialog, int grid, int i) {
        GridView view = dialog.findViewById(grid);
        // Builds the grid cell from its adapter and clicks its lay_re, the view that toggles the
        // choice.
        TestSupport.click(view.getAdapter().getView(i, null, view).findViewById(R.id.lay_re));
    }

}
