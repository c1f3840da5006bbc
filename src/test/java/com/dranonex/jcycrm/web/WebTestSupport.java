package com.dranonex.jcycrm.web;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.robolectric.RuntimeEnvironment;


import stubs.server.StubServer;

/** The web screens' tests: a fresh server, logged in; a page's console messages and loads. */
final class WebTestSupport {

    private WebTestSupport() {
    }

    static StubServer loggedIn() {
        return TestSupport.loggedIn("admin");
    }

    static void pref(String key, String value) {
        PrefUtil.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    static String pref(String key) {
        return PrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** What the page would write to its console (the app reads it as its message channel). */
    static void console(WebView page, String message) {
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
    }

    /**
     * A tap, then the main looper runs. ButterKnife's click listeners drop a tap that follows
     * another until a post runs, which never comes on a view that is not on screen (a list row, a
     * dialog's): the gate is opened first, as the post would.
     */
    static void click(View view) {
        TestSupport.openClickGate();
        TestSupport.click(view);
    }

    static String loaded(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }
}
