/*
 * Checks three groups of web-backed screens. The sales report appends a period type and range,
 * chosen in a dialog, to its page URL. The general page screen follows titles sent by the page and
 * closes once the page reaches its home. The review tabs, two fragments and the template screen
 * show their views and close. Each test starts logged in and reads page loads through
 * WebTestSupport.loaded.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.GlhsmbActivity;
import com.dranonex.jcycrm.activity.ReplaceActivity;
import com.dranonex.jcycrm.activity.WebCommonActivity;
import com.dranonex.jcycrm.activity.WebUrl2Activity;
import com.dranonex.jcycrm.fragment.CarFriendFragment;
import com.dranonex.jcycrm.fragment.Home2Fragment;
import com.dranonex.jcycrm.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Base of the report page; the screen appends a slash, the period type, a slash and the range.
     */
    private static final String REPORT = "http://crm.example:9091/h5/V1.8.0/views/report/saleReport.html";

    @Test
    public void theReportPageFollowsTheChosenPeriod() {
        WebTestSupport.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebUrl2Activity.class).putExtra("url", REPORT).putExtra("title", "销售报表");
        WebUrl2Activity screen = Robolectric.buildActivity(WebUrl2Activity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.wb_wb);
        // The expected range is computed at run time with StringUtils, so the test holds whatever
        // the current day.
        String month = StringUtils.getFirstDayInMonth();
        // The screen opens on type 0 with the month's first day; the label shows the second
        // dash-separated part of that value followed by the month character.
        assertEquals(REPORT + "/0/" + month, WebTestSupport.loaded(page));
        TextView label = screen.findViewById(R.id.tv_summar);
        assertEquals(month.split("-")[1] + "月", label.getText().toString());

        screen.findViewById(R.id.tv_head_rightBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the quarter button and confirming stores the new suffix in the web preference,
        // and the page loads base plus that suffix.
        dialog.findViewById(R.id.btn_ji).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        String quarter = WebTestSupport.pref("web");
        // Type 1 marks the quarter period.
        assertTrue(quarter.startsWith("/1/"));
        assertEquals(REPORT + quarter, WebTestSupport.loaded(page));
        // The label uses the second dash-separated part of the suffix as the quarter number.
        assertEquals(quarter.split("-")[1] + "季度", label.getText().toString());

        screen.findViewById(R.id.tv_head_rightBtn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // A custom range is type 4 with both dates joined by a comma, and the label joins them
        // with the range word.
        dialog.findViewById(R.id.btn_select).performClick();
        ((TextView) dialog.findViewById(R.id.tv_start_time)).setText("2024-05-01");
        ((TextView) dialog.findViewById(R.id.tv_end_time)).setText("2024-05-20");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(REPORT + "/4/2024-05-01,2024-05-20", WebTestSupport.loaded(page));
        assertEquals("2024-05-01至2024-05-20", label.getText().toString());

        screen.findViewById(R.id.tv_head_rightBtn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_select).performClick();
        ((TextView) dialog.findViewById(R.id.tv_start_time)).setText("2024-05-20");
        ((TextView) dialog.findViewById(R.id.tv_end_time)).setText("2024-05-01");
        // An end before the start is refused with a toast, and the page keeps its last URL.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("开始时间不能晚于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(REPORT + "/4/2024-05-01,2024-05-20", WebTestSupport.loaded(page));
    }

    @Test
    public void theNewProspectPageClosesOnTheHomePage() {
        WebTestSupport.loggedIn();
        String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=1#/addClient";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCommonActivity.class).putExtra("sendurl", url);
        WebCommonActivity screen = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.wb_home);
        assertEquals(url, WebTestSupport.loaded(page));
        // Before the page sends anything, the header shows the screen's own title for this route.
        assertEquals("新建潜客档案", ((TextView) screen.findViewById(R.id.tv_head_title)).getText().toString());

        // A title in a console message replaces the header text.
        WebTestSupport.console(page, "{\"title\":\"意向车型\",\"isHome\":false}");
        assertEquals("意向车型", ((TextView) screen.findViewById(R.id.tv_head_title)).getText().toString());
        // The WebView's own title callback puts the screen's own title back rather than showing
        // the reported one.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "意向车型");
        assertEquals("新建潜客档案", ((TextView) screen.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_head_callBack).getVisibility());
        // Finishing the start URL keeps the screen open, while finishing the task home route with
        // an empty hash path closes it.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertFalse(screen.isFinishing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=1#/");
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
        // A console message with isHome true closes a fresh screen at once.
        WebTestSupport.console((WebView) screen.findViewById(R.id.wb_home), "{\"isHome\":true}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReviewTabsAndTemplateScreenShowWhatTheirCodeShows() {
        WebTestSupport.loggedIn();
        ReplaceActivity replace = Robolectric.buildActivity(ReplaceActivity.class).setup().get();
        TabLayout tabs = replace.findViewById(R.id.tl_tabs);
        // Four review tabs are shown, and selecting the last moves the pager to index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("已驳回", tabs.getTabAt(2).getText().toString());
        ViewPager pager = replace.findViewById(R.id.vp_content);
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        // The search button only shows a toast.
        replace.findViewById(R.id.tv_head_rightBtn).performClick();
        assertEquals("搜索-增换购", ShadowToast.getTextOfLatestToast());
        Home2Fragment home2 = new Home2Fragment();
        CarFriendFragment carFriend = new CarFriendFragment();
        // Both fragments are added to the activity's content view so their views get created;
        // commitNow runs the transaction before the asserts.
        replace.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home2).add(android.R.id.content, carFriend).commitNow();
        assertTrue(home2.getView().findViewById(R.id.wb_home) instanceof WebView);
        // CarFriendFragment handles back itself by finishing the activity it sits in and returning
        // true.
        assertTrue(carFriend.onBackPressed());
        assertTrue(replace.isFinishing());

        GlhsmbActivity templates = Robolectric.buildActivity(GlhsmbActivity.class).setup().get();
        assertEquals("管理话术模板", ((TextView) templates.findViewById(R.id.tv_head_title)).getText().toString());
        // The back arrow in the header finishes the template screen.
        templates.findViewById(R.id.tv_head_callBack).performClick();
        assertTrue(templates.isFinishing());
    }
}
