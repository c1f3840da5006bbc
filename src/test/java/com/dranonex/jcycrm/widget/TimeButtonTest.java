/*
 * Checks TimeButton's countdown. A click that the screen's listener allows starts a 60-second
 * countdown and disables the button. A second button built on the same map picks up the remaining
 * time once the first has been destroyed. A click the listener refuses leaves the label and
 * enabled state alone.
 */
package com.dranonex.jcycrm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TimeButtonTest {

    /**
     * Shared by the buttons of a test, as screens would share it, so a running countdown carries
     * over to a new button.
     */
    private final Map<String, Long> map = new HashMap<>();

    private TimeButton screen(final boolean codeSent) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TimeButton button = new TimeButton(activity);
        button.setMap(map);
        button.onCreate();
        // The length is in milliseconds: 60 * 1000 is 60 seconds.
        button.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        // As the screens do: their own click listener decides whether a code goes out.
        button.setOnClickListener(v -> button.setFlag(codeSent));
        return button;
    }

    @Test
    public void countdownGoesOnInTheNextScreenWithTheSameMap() {
        TimeButton first = screen(true);
        first.performClick();
        assertEquals("60秒后重新获取", first.getText().toString());
        assertFalse(first.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five simulated seconds later, 60 minus 5 leaves 55.
        assertEquals("55秒后重新获取", first.getText().toString());
        first.onDestroy();
        first.clearTimer();

        // Two more seconds pass with no live button, so the new one starts at 60 minus 5 minus 2,
        // which is 53.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TimeButton second = screen(true);
        assertEquals("53秒后重新获取", second.getText().toString());
        assertFalse(second.isEnabled());
        // After the remaining 53 seconds the starting label returns and the button is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(53));
        assertEquals("获取验证码", second.getText().toString());
        assertTrue(second.isEnabled());
    }

    @Test
    public void refusedClickStartsNoCountdown() {
        // A false flag means the click sends no code, so no countdown starts.
        TimeButton button = screen(false);
        button.setText("获取验证码");
        button.performClick();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
