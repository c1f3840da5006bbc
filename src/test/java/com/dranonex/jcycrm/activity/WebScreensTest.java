/*
 * Builds each web screen from an intent that names the page url, the title and a tid, then checks
 * what it loads and how it handles its header, JavaScript confirms and back. The WebViews are
 * Robolectric shadows that record loaded urls and reload and goBack calls instead of rendering.
 * Two tests log in first, because those screens use the logged-in user.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The web screens: each loads the page its extras name, with its header and back. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The page used by most tests; its url already has a query, so anything a screen adds starts
     * with &.
     */
    private static final String PAGE = "http://crm.example:9091/h5/V1.8.0/views/work/entry.html?toid=1001";

    /**
     * Every screen gets the same three extras, including tid "T1", whether or not it reads them.
     */
    private static Intent page(Class<?> screen, String url, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra("title", title)
                .putExtra("tid", "T1");
    }

    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_head_title)).getText().toString();
    }

    /**
     * Supplies the overload of shouldOverrideUrlLoading that takes a request object; the request
     * reports a main-frame GET with a gesture and no headers.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Overriding a link returns true and loads the link in the same view. A JS confirm shows the
     * app's dialog, whose negative button cancels the JsResult. A title tap reloads once the main
     * looper runs. The header back goes back while history exists, and the back key with no
     * history finishes the screen.
     */
    @Test
    public void webUrl3ShowsItsPageAlertsAndHistory() {
        WebUrl3Activity a = Robolectric.buildActivity(WebUrl3Activity.class, page(WebUrl3Activity.class, PAGE, "详情")).setup().get();
        assertEquals(PAGE, shadowOf(a.wbWb).getLastLoadedUrl());
        assertEquals("详情", title(a));
        assertTrue(shadowOf(a.wbWb).getWebViewClient().shouldOverrideUrlLoading(a.wbWb, PAGE + "&step=2"));
        assertEquals(PAGE + "&step=2", shadowOf(a.wbWb).getLastLoadedUrl());
        JsResult answer = new JsResult(null);
        shadowOf(a.wbWb).getWebChromeClient().onJsConfirm(a.wbWb, PAGE, "确认提交？", answer);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认提交？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.negativeButton).performClick();
        assertTrue(shadowOf(answer).wasCancelled());
        a.findViewById(R.id.tv_head_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(a.wbWb).getReloadInvocations());
        shadowOf(a.wbWb).setCanGoBack(true);
        a.findViewById(R.id.tv_head_callBack).performClick();
        assertEquals(1, shadowOf(a.wbWb).getGoBackInvocations());
        shadowOf(a.wbWb).setCanGoBack(false);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webUrl4ShowsItsPageAndItsBackCloses() {
        WebUrl4Activity a = Robolectric.buildActivity(WebUrl4Activity.class, page(WebUrl4Activity.class, PAGE, "反馈结果")).setup().get();
        assertEquals(PAGE, shadowOf((WebView) a.findViewById(R.id.wb_wb)).getLastLoadedUrl());
        assertEquals("反馈结果", title(a));
        a.tvHeadCallBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webViewAddsTheUserAndClosesOnThePagesBackMarker() {
        TestSupport.server();
        TestSupport.loginAs("admin");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, page(WebViewActivity.class, PAGE, "视频信息")).setup().get();
        WebView view = a.findViewById(R.id.wv_view);
        assertEquals(PAGE + "&username=admin&toid=1001", shadowOf(view).getLastLoadedUrl());
        assertEquals("视频信息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("workapp://back;")));
        assertTrue(a.isFinishing());
    }

    /**
     * Only the stub's log can show the file being fetched, so the test polls it for the GET of the
     * named PDF.
     */
    @Test
    public void webPdfFetchesTheFileItsExtrasName() {
        StubServer server = TestSupport.server();
        String pdf = "http://vcrm.example/API/WorkApp/guide.pdf";
        WebPDFUrlActivity a = Robolectric.buildActivity(WebPDFUrlActivity.class, page(WebPDFUrlActivity.class, pdf, "员工操作日志")).setup().get();
        assertEquals("员工操作日志", title(a));
        TestSupport.waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("GET vcrm.example/API/WorkApp/guide.pdf")));
    }

    /**
     * After a cancelled confirm, the header back finishes the screen asynchronously and starts
     * OtherMainActivity.
     */
    @Test
    public void webUrlSpLeavesThroughTheSilentLogin() {
        TestSupport.server();
        TestSupport.loginAs("admin");
        WebUrlSpActivity a = Robolectric.buildActivity(WebUrlSpActivity.class, page(WebUrlSpActivity.class, PAGE, "活动")).setup().get();
        WebView view = a.findViewById(R.id.wb_wb);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertEquals("活动", title(a));
        JsResult answer = new JsResult(null);
        shadowOf(view).getWebChromeClient().onJsConfirm(view, PAGE, "确认报名？", answer);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(shadowOf(answer).wasCancelled());
        a.findViewById(R.id.tv_head_callBack).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(OtherMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
