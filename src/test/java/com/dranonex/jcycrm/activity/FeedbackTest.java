/*
 * Covers the feedback form, the feedback list and the feedback detail screen against a logged-in
 * stub server. The first test submits a description with one gallery picture, then checks the
 * stored question, the first row of the list and the detail of an older item. The other tests fill
 * all three picture cells and check the two required fields. A picture cell is filled by tapping
 * the cell, choosing the album entry in the dialog and returning a picture through
 * OfficeTestSupport.returnPicture.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.model.FeedBackDetailListBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSentAndListedWithItsDetail() {
        StubServer server = OfficeTestSupport.loggedIn();
        WdjjActivity form = Robolectric.buildActivity(WdjjActivity.class).setup().get();
        TestSupport.click(form.btnWtlx);
        OfficeTestSupport.pickInDialog("系统问题");
        form.btnWtms.setText("提醒列表打不开");
        form.workjobsAddpictureGv.performItemClick(null, 0, 0);
        OfficeTestSupport.tapInDialog("从相册中选择");
        OfficeTestSupport.returnPicture(form);
        // The grid has one cell per picture plus a trailing add cell, so one picture gives 2 cells
        // and three pictures give 4.
        assertEquals(2, form.workjobsAddpictureGv.getAdapter().getCount());
        TestSupport.click(form.btnSubmit);
        TestSupport.waitUntil(form::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The stored picture path must point into the server's upload folder, so the picture was
        // uploaded along with the question.
        assertTrue(server.find("questions", "ques", "提醒列表打不开").get("pic").getAsString().contains("/upload/"));

        FeedBackDetailListActivity list = Robolectric.buildActivity(FeedBackDetailListActivity.class).setup().get();
        TestSupport.waitUntil(() -> list.ptrlv.getRefreshableView().getAdapter() != null);
        ListAdapter rows = ((HeaderViewListAdapter) list.ptrlv.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The wrapped adapter leaves out the header; the new question plus the user's two existing
        // ones make three, with the new one first.
        assertEquals(3, rows.getCount());
        assertEquals("提醒列表打不开", ((FeedBackDetailListBean.ListBean) rows.getItem(0)).getQues());

        // Position 3 includes the header, so it opens the third data row: an older question with
        // one picture and one reply.
        list.ptrlv.getRefreshableView().performItemClick(null, 3, 3);
        Intent opened = shadowOf(list).getNextStartedActivity();
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class, opened).setup().get();
        assertEquals("工单列表偶尔加载很慢", detail.etModelMsg.getText().toString());
        assertEquals(1, detail.workjobsAddpictureGv.getAdapter().getCount());
        assertTrue(String.valueOf(detail.lvFeedBack.getAdapter().getItem(0)).startsWith("已优化服务器"));
    }

    @Test
    public void withThreePicturesAPictureOpensLargeAndOnlyTheAddCellIsRefused() {
        OfficeTestSupport.loggedIn();
        WdjjActivity form = Robolectric.buildActivity(WdjjActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            form.workjobsAddpictureGv.performItemClick(null, i, i);
            OfficeTestSupport.tapInDialog("从相册中选择");
            OfficeTestSupport.returnPicture(form);
        }
        assertEquals(4, form.workjobsAddpictureGv.getAdapter().getCount());
        // Position 2 is a picture and opens the large view; position 3 is the add cell, which is
        // refused with a toast and starts no screen.
        form.workjobsAddpictureGv.performItemClick(null, 2, 2);
        assertEquals(BannerActivity.class.getName(), OfficeTestSupport.nextIntent(form).getComponent().getClassName());
        form.workjobsAddpictureGv.performItemClick(null, 3, 3);
        assertEquals("只允许上传3张照片", ShadowToast.getTextOfLatestToast());
        assertNull(OfficeTestSupport.nextIntent(form));
    }

    @Test
    public void feedbackWithoutTypeOrTextIsRefused() {
        StubServer server = OfficeTestSupport.loggedIn();
        WdjjActivity form = Robolectric.buildActivity(WdjjActivity.class).setup().get();
        form.btnWtms.setText("没有选类型");
        TestSupport.click(form.btnSubmit);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form.btnWtlx);
        OfficeTestSupport.pickInDialog("优化建议");
        // A description of only spaces counts as missing.
        form.btnWtms.setText("  ");
        TestSupport.click(form.btnSubmit);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // Neither refused submit stored a row, so the user still has only the two existing
        // questions.
        assertEquals(2, server.where("questions", "username", "admin").size());
    }
}
