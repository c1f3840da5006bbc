package com.dranonex.jcycrm.activity;

import android.app.Dialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** What the office and me tests share: a fresh server, logged in as admin, and dialog taps. */
public final class OfficeTestSupport {

    private OfficeTestSupport() {
    }

    public static StubServer loggedIn() {
        StubServer server = TestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        String[][] prefs = {{"uid", "1"}, {"agencyid", "1001"}, {"toid", "1001"}, {"loginname", "admin"},
                {"username", "admin"}, {"truename", "王经理"}, {"tel", "13800000001"}, {"act", "系统管理员"},
                {"user_id", "u1"}, {"Mymenu", ""}, {"headimg", ""}};
        for (String[] pref : prefs) {
            PrefUtil.putString(app, pref[0], pref[1]);
        }
        return server;
    }

    /** Taps a view as a user does, then lets the main looper run (taps are debounced until it does). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    /** Picks the row holding this text in the latest dialog's list. */
    public static void pickInDialog(String text) {
        AdapterView<?> list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the dialog's list");
    }

    private static AdapterView<?> findList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
