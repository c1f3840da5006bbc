/*
 * Robolectric tests that drive the office-tool tab against the StubServer data: each test opens
 * the tab, taps a workbench entry, a notice or a reminder, and reads back the intent the host
 * activity started. Notices, reminders and the unread badge appear only after the server replies,
 * so those tests poll with TestSupport.waitUntil before asserting. The reminder test also reads
 * the server's reminds table directly to see the read flag change.
 */
package com.dranonex.jcycrm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.BgptActivity;
import com.dranonex.jcycrm.activity.NoticeActivity;
import com.dranonex.jcycrm.activity.OfficeTestSupport;
import com.dranonex.jcycrm.activity.RemindActivity;
import com.dranonex.jcycrm.activity.TsSearchActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.common.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfficeToolFragmentTest {

    @Test
    public void eachWorkbenchEntryOpensItsPage() {
        // The tab is opened by selecting the R.id.lay_kh item in the host, and every test in this
        // class starts this way.
        OfficeToolFragment tab = OfficeTestSupport.tab(OfficeToolFragment.class, R.id.lay_kh);
        // The query the entries are expected to append carries the logged-in organisation id 1001
        // and user id admin.
        String query = "toid=1001&userid=admin";
        // One row per grid position, in order: the activity that should open and the "url" extra
        // it should carry, with null for the native screens that take no URL.
        Object[][] expected = {
                {WebUrl3Activity.class, Constant.DFWORK_ENTRY + query},
                {WebUrl3Activity.class, Constant.DFWORK_CYH + query},
                {WebUrl3Activity.class, Constant.HTML_BZHJY + query + "#/enterList/1"},
                {WebUrl3Activity.class, "https://ks.wjx.top/jq/46355137.aspx"},
                {BgptActivity.class, null},
                {WebUrl3Activity.class, Constant.MAIN2 + "/dfxk/ThreePagsupport/index.aspx?" + query},
                {WebUrl3Activity.class, Constant.MAIN2 + "/dfxk/Technicalsupport/index.aspx?" + query},
                {TsSearchActivity.class, null},
                {WebUrl3Activity.class, Constant.PAGE_V2 + "u1&toid=1001/#dispatchAgainList"},
                {WebUrl3Activity.class, Constant.PAGE_V2 + "u1&toid=1001/#dispatchAgainAdd"}};
        // The count is checked first so that an extra or a missing entry fails here rather than
        // shifting every later row of the loop.
        assertEquals(expected.length, tab.officeGv.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // A null view with equal position and id goes straight to the grid's item listener.
            tab.officeGv.performItemClick(null, i, i);
            // Each iteration takes the latest started intent off the host, so it sees only the
            // intent its own click produced.
            Intent opened = OfficeTestSupport.nextIntent(tab.getActivity());
            assertEquals(((Class<?>) expected[i][0]).getName(), opened.getComponent().getClassName());
            assertEquals(expected[i][1], opened.getStringExtra("url"));
        }
    }

    @Test
    public void theFirstFiveNoticesShowAndMoreListsThemAll() {
        OfficeToolFragment tab = OfficeTestSupport.tab(OfficeToolFragment.class, R.id.lay_kh);
        // Notices arrive asynchronously, and the adapter is set only once the response is in.
        TestSupport.waitUntil(() -> tab.officeLvMessage.getAdapter() != null);
        // The tab previews five notices even though the server holds more than ten, as the count
        // below shows.
        assertEquals(5, tab.officeLvMessage.getAdapter().getCount());
        tab.officeLvMessage.performItemClick(null, 0, 0);
        String newest = OfficeTestSupport.next(tab.getActivity(), WebUrl3Activity.class).getIntent().getStringExtra("url");
        // Position 0 is the newest notice, and its detail URL is the notice page with a tid
        // parameter.
        assertTrue(newest.startsWith(Constant.DF_HDGG + "tid="));

        TestSupport.click(tab.officeLookMessage);
        NoticeActivity all = OfficeTestSupport.next(tab.getActivity(), NoticeActivity.class);
        PullToRefreshListView list = all.findViewById(R.id.ptrlv);
        TestSupport.waitUntil(() -> list.getRefreshableView().getAdapter() != null);
        // Counts the notices the server holds for this user: those without a toid plus those
        // addressed to 1001, the filter the full list is expected to apply.
        long notices = java.util.stream.StreamSupport.stream(StubServer.start().table("notices").spliterator(), false)
                .filter(n -> !n.getAsJsonObject().has("toid") || n.getAsJsonObject().get("toid").getAsString().equals("1001")).count();
        assertTrue(notices > 10);
        // PullToRefreshListView wraps its adapter in a HeaderViewListAdapter, so the row count is
        // read from the wrapped adapter.
        assertEquals(notices, (long) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
        // Position 1 is the first data row because the header takes position 0, and it must open
        // the same newest notice as position 0 of the preview.
        list.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(newest, OfficeTestSupport.next(all, WebUrl3Activity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aReminderIsMarkedReadWhenOpened() {
        OfficeToolFragment tab = OfficeTestSupport.tab(OfficeToolFragment.class, R.id.lay_kh);
        StubServer server = StubServer.start();
        // The icon switches to the "has message" drawable only after the unread check returns, so
        // waiting for it also means reminders exist.
        TestSupport.waitUntil(() -> shadowOf(tab.tvHeadRightBtn.getDrawable()).getCreatedFromResId() == R.drawable.ic_title_right_message_have);
        TestSupport.click(tab.tvHeadRightBtn);
        RemindActivity reminders = OfficeTestSupport.next(tab.getActivity(), RemindActivity.class);
        PullToRefreshListView list = reminders.findViewById(R.id.ptrlv);
        TestSupport.waitUntil(() -> list.getRefreshableView().getAdapter() != null);
        // The server is expected to hold three reminders for this user.
        assertEquals(3, ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
        // Position 1 is the first reminder row after the header, and the test expects it to be the
        // reminder with tid R02.
        list.getRefreshableView().performItemClick(null, 1, 1);
        // Marking the reminder read is a server call, so the test waits for the stored isread to
        // become "1".
        TestSupport.waitUntil(() -> "1".equals(server.find("reminds", "tid", "R02").get("isread").getAsString()));
        // The one-element array lets the lambda keep the intent it polls for, since a lambda
        // cannot assign a local variable.
        Intent[] opened = new Intent[1];
        // The detail page may start only after the mark-read call completes, so the intent is
        // polled rather than read once.
        TestSupport.waitUntil(() -> (opened[0] = OfficeTestSupport.nextIntent(reminders)) != null);
        assertEquals(WebUrl3Activity.class.getName(), opened[0].getComponent().getClassName());
        // The URL ends with the reminder's linked mid, here Y01.
        assertTrue(opened[0].getStringExtra("url").endsWith("mid=Y01"));
    }
}
