/*
 * Drives the staff-management screen against a stub server: activating pending staff, resetting a
 * password, deleting, resigning with customers handed over, changing a post, setting a manager's
 * scope and moving staff between stores. Each step taps a button on a row, answers the choice
 * dialogs through pick or tick, and then waits until the list's adapter is a new instance, which
 * marks the reload after a successful change. The test then reads the user's record back from the
 * stub server with field. In the stub data a row at position p belongs to uid p + 1, so row 4 is
 * uid 5 and row 7 is uid 8.
 */
package com.dranonex.jcycrm.activity;

import static com.dranonex.jcycrm.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StubServer;

/** Rows by position: 0 王经理, 1 张三, 2 李四, 3 王五, 4 赵六 (pending), 5 孙七 (pending), 6 周八 (resigned), 7 吴九, 8 郑十, 9 钱十一. */
@RunWith(RobolectricTestRunner.class)
public class YgzhglActivityTest {

    /**
     * Set by open. A second open in the same test replaces this and screen, so later helpers act
     * on the new login.
     */
    private StubServer server;
    private YgzhglActivity screen;

    /** Logs in, opens the list and waits for it and for the posts this user may hand out. */
    private void open(String username) {
        server = TestSupport.loggedIn(username);
        // Clears the stored posts first, so the wait below cannot be ended by a value left over
        // from an earlier login.
        PrefUtil.removeKey(RuntimeEnvironment.getApplication(), "role_send");
        screen = ManageTestSupport.openFromSettings(R.id.tv_set_staff, YgzhglActivity.class);
        // The screen is ready once the list has an adapter and either the assignable posts were
        // stored or the toast saying there is no one to choose was shown.
        TestSupport.waitUntil(() -> list().getAdapter() != null && (!PrefUtil.getString(screen, "role_send", "").isEmpty()
                || "暂无人员可选".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void activatesPendingUsersResetsAPasswordAndDeletesAResignedUser() {
        open("admin");
        // Row 4 is pending. Its choose field opens the role dialog, and the role picked there is
        // shown on the row before activation.
        click(row(4).findViewById(R.id.tv_djh_xzyg));
        pick("选 择 角 色", 2);
        assertEquals("总经理", ((TextView) row(4).findViewById(R.id.tv_djh_xzyg)).getText().toString());
        // The adapter is captured before the tap, because reloadedSince compares against this
        // instance.
        Object before = list().getAdapter();
        // Row 5 is activated without picking a role, so the stored role is the one the screen
        // supplies by default.
        click(row(5).findViewById(R.id.tv_djh_rz));
        reloadedSince(before);
        assertEquals("销售经理", field("6", "role"));
        assertEquals("3", field("6", "ygstate"));
        before = list().getAdapter();
        click(row(4).findViewById(R.id.tv_djh_rz));
        reloadedSince(before);
        assertEquals("总经理", field("5", "role"));

        // Row 1 is uid 2. The first attempt is too short for the 6 to 16 character rule, so only
        // the toast appears and the dialog stays open for the second try.
        click(row(1).findViewById(R.id.tv_zc_czmm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_psd)).setText("12");
        click(dialog.findViewById(R.id.btn_ljgx));
        assertEquals("请输入6-16位数字和字母密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_psd)).setText("abc12345");
        before = list().getAdapter();
        click(dialog.findViewById(R.id.btn_ljgx));
        reloadedSince(before);
        assertEquals("abc12345", field("2", "password"));

        // Row 6 is the resigned user. Deleting takes two taps: the dialog's button, then the
        // confirmation's positive button.
        click(row(6).findViewById(R.id.tv_lz_scyg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ljgx));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Ten rows minus the deleted one leaves 9, counted through the wrapped adapter so the
        // header is excluded.
        TestSupport.waitUntil(() -> count() == 9);
        assertEquals("删除员工成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resignsWithCustomersHandedOverAndChangesAPost() {
        open("admin");
        click(row(1).findViewById(R.id.tv_zc_lz));
        // The resign dialog can only offer an adviser once the screen has stored the adviser list,
        // so the test waits for it.
        TestSupport.waitUntil(() -> PrefUtil.getString(screen, "gw_send", "").equals("钱十一,"));
        Dialog resign = ShadowDialog.getLatestDialog();
        click(resign.findViewById(R.id.tv_djh_xzyg));
        // Position 0 is the only adviser offered. The check below shows customer 9001 handed to
        // uid 10.
        pick("选 择 顾 问", 0);
        Object before = list().getAdapter();
        click(resign.findViewById(R.id.btn_ljgx));
        reloadedSince(before);
        // ygstate "4" is the state a resigned user gets here.
        assertEquals("4", field("2", "ygstate"));
        assertEquals("10", server.find("advisercustomers", "custid", "9001").get("serverid").getAsString());

        // Row 7 is uid 8. Changing the post opens a role dialog, then a second dialog for the
        // store.
        click(row(7).findViewById(R.id.tv_zc_sz));
        TestSupport.waitUntil(() -> !PrefUtil.getString(screen, "gw_send", "").isEmpty());
        Dialog change = ShadowDialog.getLatestDialog();
        click(change.findViewById(R.id.tv_djh_xzyg));
        pick("选 择 角 色", 0);
        pick("变更后需重新选择所属门店", 1);
        before = list().getAdapter();
        click(change.findViewById(R.id.btn_ljgx));
        reloadedSince(before);
        assertEquals("销售顾问", field("8", "role"));
        assertEquals("3", field("8", "storeid"));
        // After the change the row shows its store label with no store after it.
        assertEquals("所属门店：", ((TextView) row(7).findViewById(R.id.tv_zc_summary0)).getText().toString());
    }

    @Test
    public void setsTheScopeOfManagersRegionAndZone() {
        open("admin");
        click(row(3).findViewById(R.id.tv_zc_qd));
        Object before = list().getAdapter();
        // Row 3 is uid 4. Its scope opens a multiple-choice store dialog, and confirming it saves
        // at once and reloads.
        tick("选 择 门 店", 2);
        reloadedSince(before);
        assertEquals("1,2,3", field("4", "store"));

        click(row(7).findViewById(R.id.tv_zc_qd));
        Dialog region = ShadowDialog.getLatestDialog();
        click(region.findViewById(R.id.tv_reg_area));
        pick("选 择 大 区", 1);
        click(region.findViewById(R.id.tv_reg_provinces));
        // Positions 9 and 10 are ticked in that order, and the stored provinces are joined with
        // commas in the same order.
        tick("选 择 省 份", 9, 10);
        before = list().getAdapter();
        click(region.findViewById(R.id.positiveButton));
        reloadedSince(before);
        assertEquals("江苏,浙江", field("8", "provinces"));
        assertEquals("华东大区", field("8", "area"));

        click(row(8).findViewById(R.id.tv_zc_qd));
        before = list().getAdapter();
        // For row 8, uid 9, the scope tap goes straight to the zone dialog, and a single pick
        // saves with no confirm step.
        pick("选 择 大 区", 2);
        reloadedSince(before);
        assertEquals("西南大区", field("9", "area"));
    }

    @Test
    public void movesAnAdviserWithHisCustomersAndMovingOneselfLogsOut() {
        open("admin");
        click(row(1).findViewById(R.id.tv_zc_qd));
        TestSupport.waitUntil(() -> PrefUtil.getString(screen, "gw_send", "").equals("钱十一,"));
        pick("选 择 门 店", 1);
        Dialog move = ShadowDialog.getLatestDialog();
        // After a store is picked for a user who has customers, the move dialog shows the adviser
        // field.
        assertEquals(View.VISIBLE, move.findViewById(R.id.tv_djh_xzyg).getVisibility());
        click(move.findViewById(R.id.tv_djh_xzyg));
        pick("选 择 顾 问", 0);
        click(move.findViewById(R.id.btn_ljgx));
        movedDialog();
        assertEquals("3", field("2", "storeid"));
        assertEquals("10", server.find("advisercustomers", "custid", "9002").get("serverid").getAsString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Moving someone else keeps the screen open, so nothing is started after the success
        // dialog is confirmed.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Logs in again as the user at row 2, uid 3, who then moves himself.
        open("lisi");
        click(row(2).findViewById(R.id.tv_zc_qd));
        pick("选 择 门 店", 0);
        // With no adviser to hand customers to, the stored list is empty and the dialog is
        // confirmed directly.
        TestSupport.waitUntil(() -> PrefUtil.getString(screen, "gw_send", "").isEmpty());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ljgx));
        movedDialog();
        assertEquals("1", field("3", "storeid"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Moving oneself sends the user back to login with type "2", turns auto login off and
        // finishes the screen.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("type"));
        assertEquals("0", PrefUtil.getString(screen, "is_auto_login", ""));
        assertTrue(screen.isFinishing());
    }

    /** Waits for the dialog that tells a move succeeded. */
    private static void movedDialog() {
        // The latest dialog must be showing and have a message view before its text is read.
        // Otherwise the cast or getText would fail while an earlier dialog is still the latest.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().startsWith("迁店成功"));
    }

    private ListView list() {
        return screen.ptrlv.getRefreshableView();
    }

    /** The row of an employee, scrolled into view as a user would. */
    private View row(int position) {
        ListView list = list();
        // List position 0 is the header, so item p sits at p + 1.
        list.setSelection(position + 1);
        // Idling 100 ms lets the list lay out after the selection change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only visible rows are children, so the index is offset by the first visible position.
        // For example, with position 7 and first visible 5, the child index is 3.
        return list.getChildAt(position + 1 - list.getFirstVisiblePosition());
    }

    /** Waits for the choice dialog with this title (single or multiple) to show. */
    private static Dialog choice(String title) {
        // Dialogs can stack, so the wait matches the latest dialog's title rather than taking any
        // showing dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry of the single-choice dialog with this title. */
    private static void pick(String title, int position) {
        ((AdapterView<?>) choice(title).findViewById(R.id.dialog_list)).performItemClick(null, position, 0);
        // Runs the work that the item click posted, such as the follow-up dialog or request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks entries of the multiple-choice dialog with this title and confirms it. */
    private static void tick(String title, int... positions) {
        Dialog dialog = choice(title);
        AdapterView<?> list = (AdapterView<?>) dialog.findViewById(R.id.expandListView);
        for (int position : positions) {
            // Builds a fresh row view from the adapter and clicks its lay_re, the view that
            // toggles the tick, and does this for each position in turn.
            click(list.getAdapter().getView(position, null, list).findViewById(R.id.lay_re));
        }
        click(dialog.findViewById(R.id.confirm_dialog));
    }

    /** Waits for the list that a successful change reloads (the list before it is given). */
    private void reloadedSince(Object before) {
        // Compares identity, not contents. A successful change installs a new adapter, while a
        // refused one leaves the old one.
        TestSupport.waitUntil(() -> list().getAdapter() != before);
    }

    private int count() {
        // Unwraps the header adapter so the header row is not counted.
        return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
    }

    private String field(String uid, String name) {
        // Returns null when the user is gone or lacks the field, for example after a deletion.
        return server.find("users", "uid", uid) == null || !server.find("users", "uid", uid).has(name)
                ? null : server.find("users", "uid", uid).get(name).getAsString();
    }
}
