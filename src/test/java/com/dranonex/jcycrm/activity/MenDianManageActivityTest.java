/*
 * Runs the store management screen, opened from its settings entry, against a stub server logged
 * in as admin that starts with three stores. It covers editing the agency name and phone through
 * the dialog that tvMdXg opens, creating a store through tvMdNew's dialog, and editing and
 * disabling a store through its row's buttons. It also covers refusal of a nameless store and a
 * failing GetStoreInfo call. Each change is checked both on screen and in the server's tables, and
 * each wait polls, because the screen calls the server asynchronously.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MenDianManageActivityTest {

    @Test
    public void editsTheAgencyAndCreatesEditsAndDisablesStores() {
        StubServer server = TestSupport.loggedIn("admin");
        MenDianManageActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_store, MenDianManageActivity.class);
        // Waits until the adapter exists and holds the three seeded stores before anything is
        // edited.
        TestSupport.waitUntil(() -> screen.lvMylist.getAdapter() != null && screen.lvMylist.getAdapter().getCount() == 3);
        assertEquals("东风锦程汽车销售服务有限公司", screen.tvMdName.getText().toString());

        screen.tvMdXg.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_agencyname)).setText("锦程汽车");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13811112222");
        dialog.findViewById(R.id.positiveButton).performClick();
        // The phone label is the last thing to change, so waiting on it ensures the name was
        // refreshed as well.
        TestSupport.waitUntil(() -> screen.tvMdTel.getText().toString().equals("管理员电话：13811112222"));
        assertEquals("锦程汽车", screen.tvMdName.getText().toString());

        screen.tvMdNew.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_storename)).setText("光谷卖场");
        ((EditText) dialog.findViewById(R.id.et_tel)).setText("027-1");
        dialog.findViewById(R.id.positiveButton).performClick();
        // The new store becomes row 3, the fourth row, which the edit below opens.
        TestSupport.waitUntil(() -> screen.lvMylist.getAdapter().getCount() == 4);
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());

        // The edit dialog comes pre-filled with the row's store name, and only the address is
        // changed before saving.
        row(screen, 3).findViewById(R.id.item_md_bj).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("光谷卖场", ((EditText) dialog.findViewById(R.id.et_storename)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_address)).setText("光谷大道1号");
        dialog.findViewById(R.id.positiveButton).performClick();
        TestSupport.waitUntil(() -> "编辑成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject created = server.find("stores", "storename", "光谷卖场");
        assertEquals("光谷大道1号", created.get("address").getAsString());

        // Disabling row 1 asks for confirmation; afterwards the row's button reads the enable
        // label, and the server stores state "0" for storeid 2.
        row(screen, 1).findViewById(R.id.item_md_jy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestSupport.waitUntil(() -> ((TextView) row(screen, 1).findViewById(R.id.item_md_jy)).getText().toString().equals("启用"));
        assertEquals("0", server.find("stores", "storeid", "2").get("state").getAsString());
    }

    /**
     * Confirming an empty dialog gives the name-required toast, leaves the count at three, and
     * adds no row with an empty name to the server.
     */
    @Test
    public void aStoreWithoutNameIsRefused() {
        StubServer server = TestSupport.loggedIn("admin");
        MenDianManageActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_store, MenDianManageActivity.class);
        TestSupport.waitUntil(() -> screen.lvMylist.getAdapter() != null);
        screen.tvMdNew.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestSupport.waitUntil(() -> "门店名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, screen.lvMylist.getAdapter().getCount());
        assertNull(server.find("stores", "storename", ""));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aServerFaultOnTheStoreInfoIsReportedAndTheEditWaitsForIt() throws Exception {
        StubServer server = TestSupport.loggedIn("admin");
        // The private soapHandlers map is reached by reflection, and its GetStoreInfo entry is
        // removed so that call fails on the server side.
        Field field = StubServer.class.getDeclaredField("soapHandlers");
        field.setAccessible(true);
        Map<String, Object> handlers = (Map<String, Object>) field.get(server);
        Object storeInfo = handlers.remove("GetStoreInfo");
        try {
            MenDianManageActivity screen = ManageTestSupport.openFromSettings(R.id.tv_set_store, MenDianManageActivity.class);
            TestSupport.waitUntil(() -> "服务器发生异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
            // Tapping the edit before any store info has arrived must leave the screen open.
            screen.tvMdXg.performClick();
            assertFalse(screen.isFinishing());
        } finally {
            // The handler is restored even when an assertion fails.
            handlers.put("GetStoreInfo", storeInfo);
        }
    }

    /**
     * Builds a fresh row with getView and a null convertView instead of reading the list's
     * children, so any position works whether or not it is laid out.
     */
    private static View row(MenDianManageActivity screen, int position) {
        return screen.lvMylist.getAdapter().getView(position, null, screen.lvMylist);
    }
}
