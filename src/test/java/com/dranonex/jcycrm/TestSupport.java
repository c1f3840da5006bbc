package com.dranonex.jcycrm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dranonex.jcycrm.activity.LoginActivity;
import com.dranonex.jcycrm.activity.OtherMainActivity;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/** What the tests share: the server replacement, fresh from its seed data, and waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The server replacement, started once and reset to its seed data. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /**
     * Logs in through the real LoginActivity (account, agency and password from the server's users
     * table), so that the preferences hold this user's session; returns the intent that opened
     * OtherMainActivity, not yet started.
     */
    public static Intent loginAs(String username) {
        JsonObject user = StubServer.start().find("users", "username", username);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(username);
        ((EditText) login.findViewById(R.id.et_agency)).setText(user.get("toid").getAsString());
        ((EditText) login.findViewById(R.id.et_pwd)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        ShadowActivity shadow = shadowOf(login);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        if (!OtherMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("login as " + username + " opened " + next.getComponent());
        }
        return next;
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
