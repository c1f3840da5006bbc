package com.dranonex.jcycrm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dranonex.jcycrm.activity.LoginActivity;
import com.dranonex.jcycrm.activity.OtherMainActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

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
        freshStatics();
        return server;
    }

    /**
     * Robolectric gives each test a new application but keeps the libraries' static state: the
     * FileProvider roots of an earlier test's files directory, the EventBus subscribers of its
     * screens, ButterKnife's click gate. A test starts without them, as an app run does.
     */
    public static void freshStatics() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        openClickGate();
    }

    /**
     * ButterKnife's click listeners drop a tap that follows another until a post runs, which never
     * comes for a view that is not on screen (a list row, a dialog's): this opens the gate as the
     * post would.
     */
    public static void openClickGate() {
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh server, logged in as this user through the login screen. */
    public static StubServer loggedIn(String username) {
        StubServer server = server();
        loginAs(username);
        return server;
    }

    /** Taps a view as a user does, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        ShadowActivity shadow = shadowOf(login);
        while (shadow.getNextStartedActivity() != null) {
            // screens started earlier in the test are not this login's
        }
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        Intent next = shadow.getNextStartedActivity();
        if (next == null || !OtherMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("login as " + username + " opened " + next);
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
