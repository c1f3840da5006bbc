/*
 * Drives the messages tab of the main activity, logged in as admin, against the stub server:
 * paging conversations, the server's refusal text, unread counts merged by "refresh", a full
 * reload on "refresh_list", opening a conversation and its media, and the reports grid. Setup
 * switches to the messages tab and waits for the first 10 conversations. The tests call the
 * RefreshListView's own listener to pull or load more, and read rows as HomeBean.ListBean from the
 * wrapped adapter. In the stub data there are 12 conversations, so a second page adds 2 and a
 * third finds none.
 */
package com.dranonex.jcycrm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.BannerActivity;
import com.dranonex.jcycrm.activity.OtherMainActivity;
import com.dranonex.jcycrm.activity.PicsActivity;
import com.dranonex.jcycrm.activity.ServiceListActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.activity.WebViewActivity;
import com.dranonex.jcycrm.model.HomeBean;
import com.dranonex.jcycrm.widget.OnRefreshListener;
import com.dranonex.jcycrm.widget.RefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/** The messages tab (conversations, unread counts, a conversation) and the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    private static final String NO_MORE = "没有更多数据了！";

    private StubServer server;
    private OtherMainActivity main;
    private MessageFragment messages;

    @Before
    public void logIn() {
        server = TestSupport.server();
        main = Robolectric.buildActivity(OtherMainActivity.class, TestSupport.loginAs("admin")).setup().get();
        // This tap switches the main activity to the messages fragment.
        TestSupport.click(main.findViewById(R.id.lay_xx));
        messages = fragment(MessageFragment.class);
        TestSupport.waitUntil(() -> rows() == 10);
    }

    @Test
    public void conversationsLoadPageByPageUntilNoMore() {
        assertEquals("c12", row(0).getUserid());
        // Page 2 brings 12 rows, and page 3 finds nothing and only shows the no-more toast.
        loadMore();
        TestSupport.waitUntil(() -> rows() == 12);
        loadMore();
        TestSupport.waitUntil(() -> ShadowToast.showedToast(NO_MORE));
        // A pull-down resets to page 1, and paging must work again from there.
        listener().onDownPullRefresh();
        TestSupport.waitUntil(() -> rows() == 10);
        loadMore();
        TestSupport.waitUntil(() -> rows() == 12);
    }

    @Test
    public void aRefusedListShowsTheServersReason() {
        JsonArray users = server.table("users");
        // Emptying the users table makes the server refuse the list, and its reason is shown as a
        // toast.
        for (int i = users.size() - 1; i >= 0; i--) {
            users.remove(i);
        }
        EventBus.getDefault().post("refresh_list");
        TestSupport.waitUntil(() -> ShadowToast.showedToast("客服账号不存在"));
        // The refusal leaves the error image hidden.
        assertEquals(View.GONE, messages.ivError.getVisibility());
    }

    @Test
    public void refreshMergesUnreadCountsAndRefreshListReloads() {
        assertEquals("c07", row(5).getUserid());
        assertEquals("1", row(5).getSl());
        // Adds an unread message for c07 straight into the stub table, with a larger time than the
        // stub's others.
        addMessage("c07", "1800000000");
        EventBus.getDefault().post("refresh");
        // "refresh" merges the new count into c07's row without moving it, so it is still at index
        // 5.
        TestSupport.waitUntil(() -> "2".equals(row(5).getSl()));
        EventBus.getDefault().post("refresh_list");
        // After the full reload c07 is first, although the merge alone left it at index 5.
        TestSupport.waitUntil(() -> "c07".equals(row(0).getUserid()));
    }

    @Test
    public void aRowOpensTheConversationAndClearsItsCount() {
        loadMore();
        TestSupport.waitUntil(() -> rows() == 12);
        assertEquals("3", row(11).getSl());
        // Position 12 is row 11 plus the header. The count is cleared on the row as soon as it is
        // tapped.
        messages.rlvAll.performItemClick(null, 12, 12);
        assertEquals("0", row(11).getSl());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("刘女士", intent.getStringExtra("name"));
        ServiceListActivity conversation = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        ListView list = conversation.findViewById(R.id.lv_service);
        // The conversation holds 4 entries in the stub data.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        listener().onDownPullRefresh();
        TestSupport.waitUntil(() -> rows() == 10);
        loadMore();
        // The cleared count survives a fresh reload and a second page, so opening the conversation
        // also cleared it on the server.
        TestSupport.waitUntil(() -> rows() == 12 && "0".equals(row(11).getSl()));
    }

    @Test
    public void conversationRowsOpenTheirMedia() {
        Intent intent = new Intent(main, ServiceListActivity.class).putExtra("name", "刘女士").putExtra("userid", "c01");
        ServiceListActivity conversation = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        ListView list = conversation.findViewById(R.id.lv_service);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        String upload = "http://crm.example:9091/upload/";
        // Registers a 2000 ms clip for the voice URL so the shadow media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(upload + "voice/c01_1.amr"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        View voice = rowView(list, 1);
        TestSupport.click(voice.findViewById(R.id.rl_left_radio));
        // While the voice plays, its icon is dimmed to 0.3 alpha.
        assertEquals(0.3f, voice.findViewById(R.id.iv_left_radio_pic).getAlpha(), 0.01f);
        TestSupport.click(rowView(list, 2).findViewById(R.id.iv_left_pic_pic));
        // A picture opens the gallery, which lists the conversation's 2 pictures.
        PicsActivity pictures = Robolectric.buildActivity(PicsActivity.class, next(conversation, PicsActivity.class)).setup().get();
        assertEquals(2, ((ListView) pictures.findViewById(R.id.lv_list)).getAdapter().getCount());
        TestSupport.click(rowView(list, 3).findViewById(R.id.iv_left_other_pic));
        // A video opens in the web view activity with the video's URL.
        assertEquals(upload + "video/c01_1.mp4", next(conversation, WebViewActivity.class).getStringExtra("url"));
        TestSupport.click(rowView(list, 3).findViewById(R.id.iv_right_pic_pic));
        Intent large = next(conversation, BannerActivity.class);
        // The reply image on row 3 opens the large view, whose extra holds the image list. The
        // index 1/1 shows one picture.
        assertTrue(large.getStringExtra("str").contains(upload + "img/reply_1.jpg"));
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, large).setup().get();
        assertEquals("1/1", ((android.widget.TextView) banner.findViewById(R.id.tv_banner_index)).getText().toString());

        Intent unknown = new Intent(main, ServiceListActivity.class).putExtra("name", "无").putExtra("userid", "c99");
        Robolectric.buildActivity(ServiceListActivity.class, unknown).setup();
        // A conversation with an unknown userid shows the server's toast.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("客户不存在"));
    }

    @Test
    public void aReportTileOpensItsPage() {
        // This tap switches to the reports fragment, whose grid shows 4 tiles in the stub data.
        TestSupport.click(main.findViewById(R.id.lay_empty));
        Customer3Fragment reports = fragment(Customer3Fragment.class);
        TestSupport.waitUntil(() -> reports.gv.getAdapter() != null && reports.gv.getAdapter().getCount() == 4);
        reports.gv.performItemClick(null, 1, 1);
        Intent intent = next(main, WebUrl3Activity.class);
        assertEquals("客流统计", intent.getStringExtra("title"));
        // The tile's page URL carries the admin's toid and userid.
        assertEquals("http://crm.example:9091/h5/V1.8.0/views/report/passenger.html?toid=1001&userid=admin",
                intent.getStringExtra("url"));
    }

    private <T extends Fragment> T fragment(Class<T> kind) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        // Fails the test when no fragment of that kind is attached.
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private ListAdapter conversations() {
        ListAdapter adapter = messages.rlvAll.getAdapter();
        return adapter == null ? null : ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    private int rows() {
        // Returns -1 before the list has an adapter, so "not loaded" differs from 0 rows.
        return conversations() == null ? -1 : conversations().getCount();
    }

    private HomeBean.ListBean row(int i) {
        return (HomeBean.ListBean) conversations().getItem(i);
    }

    /** The list's own listener, as a pull down or a scroll to the end calls it. */
    private OnRefreshListener listener() {
        try {
            // Reads the private listener field so tests call the same handler a pull or a scroll
            // to the end would.
            Field field = RefreshListView.class.getDeclaredField("mOnRefreshListener");
            field.setAccessible(true);
            return (OnRefreshListener) field.get(messages.rlvAll);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void loadMore() {
        listener().onLoadingMore();
        // Runs the posted work so the page request starts before the caller's wait begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addMessage(String userid, String time) {
        JsonObject message = new JsonObject();
        // A single unread text message, "read" "0", in the form the stub's service_messages table
        // holds.
        String[][] fields = {{"id", "100"}, {"userid", userid}, {"toid", "1001"}, {"ttime", time}, {"mtype", "文字信息"}, {"read", "0"}};
        for (String[] field : fields) {
            message.addProperty(field[0], field[1]);
        }
        JsonArray text = new JsonArray();
        text.add("还在吗？");
        message.add("ms", text);
        server.table("service_messages").add(message);
    }

    private static View rowView(ListView list, int i) {
        // Builds a fresh row view from the adapter, so the row need not be on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static Intent next(Activity from, Class<? extends Activity> kind) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started activity is of the expected class.
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
