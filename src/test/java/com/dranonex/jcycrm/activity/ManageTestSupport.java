package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranonex.jcycrm.TestSupport;

import org.robolectric.Robolectric;

/** Management tests open their screens as a user does, from the login form or the settings. */
final class ManageTestSupport {

    private ManageTestSupport() {
    }

    /** The intent an entry of a screen (the login form, the settings) starts, checked to open screen. */
    static Intent entry(Class<? extends Activity> from, int entry, Class<? extends Activity> screen) {
        Activity start = Robolectric.buildActivity(from).setup().get();
        TestSupport.click(start.findViewById(entry));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens a screen as a user does, from its entry in another screen. */
    static <T extends Activity> T openFrom(Class<? extends Activity> from, int entry, Class<T> screen) {
        return Robolectric.buildActivity(screen, entry(from, entry, screen)).setup().get();
    }

    /** Opens a management screen as a user does: its entry in the settings screen. */
    static <T extends Activity> T openFromSettings(int entry, Class<T> screen) {
        return openFrom(SettingActivity.class, entry, screen);
    }
}
