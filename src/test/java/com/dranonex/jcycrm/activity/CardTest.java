/*
 * Edits the card screen as the logged-in office user. A 7-digit phone is first rejected with a
 * toast and the server gets no card. An 11-digit phone is then accepted: the screen closes with a
 * success toast, and the server's cards table holds the typed intro.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void theCardIsCheckedAndSaved() {
        StubServer server = OfficeTestSupport.loggedIn();
        BjmpActivity form = Robolectric.buildActivity(BjmpActivity.class).setup().get();
        form.etXm.setText("王经理");
        form.etDh.setText("1380000");
        form.etCyns.setText("8");
        form.etFwrs.setText("500");
        form.etWdjj.setText("十年售后经验");
        // The right-hand header button submits the form.
        TestSupport.click(form.findViewById(R.id.tv_head_rightBtn));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // No card with uid 1 exists, which shows the rejected form sent nothing.
        assertNull(server.find("cards", "uid", "1"));

        form.etDh.setText("13800000001");
        TestSupport.click(form.findViewById(R.id.tv_head_rightBtn));
        // The server's reply arrives on another thread, so the main looper runs until the form
        // finishes.
        TestSupport.waitUntil(form::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("十年售后经验", server.find("cards", "uid", "1").get("intro").getAsString());
    }
}
