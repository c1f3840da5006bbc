/*
 * Walks the learning-material screens as admin: the class list, the tabbed material list for the
 * chosen class, liking an item and opening an item's detail page. The test checks the list's rows,
 * a file name, the like stored on the stub server and the like count shown on the row. firstPage
 * finds the tab page for class "11" only once its view and adapter exist, and returns null until
 * then so waitUntil can poll it.
 */
package com.dranonex.jcycrm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.BgptActivity;
import com.dranonex.jcycrm.activity.LearnDataActivity;
import com.dranonex.jcycrm.activity.OfficeTestSupport;
import com.dranonex.jcycrm.activity.WebUrl3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LearnDataTest {

    @Test
    public void materialIsListedByClassAndLiked() {
        StubServer server = OfficeTestSupport.loggedIn();
        BgptActivity classes = Robolectric.buildActivity(BgptActivity.class).setup().get();
        ListView top = classes.findViewById(R.id.lv_bgpt);
        TestSupport.waitUntil(() -> top.getAdapter() != null);
        // The stub data gives two classes, and tapping the first opens its material tabs.
        assertEquals(2, top.getAdapter().getCount());
        top.performItemClick(null, 0, 0);
        LearnDataActivity tabs = OfficeTestSupport.next(classes, LearnDataActivity.class);
        // ListView's count includes header and footer views: one header, three items and one
        // footer make 5.
        TestSupport.waitUntil(() -> firstPage(tabs) != null && firstPage(tabs).lv.getRefreshableView().getCount() == 1 + 3 + 1);
        assertEquals("销售标杆", ((TextView) tabs.findViewById(R.id.tv_head_title)).getText().toString());
        // The title layout holds one view per tab, two for this class.
        assertEquals(2, ((android.widget.LinearLayout) tabs.findViewById(R.id.titleLayout)).getChildCount());

        LearnDataFragment page = firstPage(tabs);
        ListView list = page.lv.getRefreshableView();
        // Adapter position 3 counts the header, so this is the third item.
        assertEquals("zhanting.pdf", ((TextView) list.getAdapter().getView(3, null, list)
                .findViewById(R.id.tv_file_file_name)).getText().toString());
        // Item 1 is B02. Liking it stores a like for B02 by admin, shows the toast and raises the
        // row's count to "1".
        TestSupport.click(row(list, 1).findViewById(R.id.lay_video_zan));
        TestSupport.waitUntil(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.where("bg_likes", "tid", "B02").stream()
                .filter(l -> l.get("userid").getAsString().equals("admin")).findFirst().orElse(null));
        // Row views are fetched again on each poll, because the list rebuilds its rows after the
        // like.
        TestSupport.waitUntil(() -> "1".equals(((TextView) row(page.lv.getRefreshableView(), 1)
                .findViewById(R.id.tv_video_zan_num)).getText().toString()));

        // The text area of item 0, B01, opens the detail web page for that tid.
        TestSupport.click(row(page.lv.getRefreshableView(), 0).findViewById(R.id.lay_text));
        assertEquals("http://crm.example:9091/h5/V1.8.0/views/bg/detail.html?tid=B01",
                OfficeTestSupport.next(tabs, WebUrl3Activity.class).getIntent().getStringExtra("url"));
    }

    /** The shown row of the item at this index (the list's header comes first). */
    private static android.view.View row(ListView list, int index) {
        // Only visible rows are children, so index + 1 is shifted by the first visible position.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    private static LearnDataFragment firstPage(LearnDataActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnDataFragment && "11".equals(f.getArguments().getString("classid2"))
                    && f.getView() != null && ((LearnDataFragment) f).lv.getRefreshableView().getAdapter() != null) {
                return (LearnDataFragment) f;
            }
        }
        return null;
    }
}
