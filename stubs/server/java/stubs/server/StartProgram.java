package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.LoginActivity;
import com.dranonex.jcycrm.activity.OtherMainActivity;
import com.dranonex.jcycrm.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program as Android would, against the server replacement, and prints each screen it
 * reaches with its visible texts:
 * {@code mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=admin,1001,123456]}.
 * It launches WelcomeActivity, then starts each activity the shown one opens; on the login form it
 * fills in -Dlogin (account, agency, password) and logs in, and it ends on the main screen (or on
 * the login form when no -Dlogin is given).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<Dialog> printed = new HashSet<>();

    @Test
    public void run() {
        StubServer.start().reset();
        String[] login = System.getProperty("login", "").isEmpty() ? null : System.getProperty("login").split(",", 3);
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WelcomeActivity.class);
        while (next != null) {
            // Unlike Android, the screen that opened this one is never paused, stopped or
            // destroyed. Each screen is built fresh with setup() (created, started, resumed and
            // made visible) from the intent it was started with. The intent's flags are not acted
            // on, no result is sent back to the screen that asked for it, and a screen that
            // finishes does not bring back the one below it.
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle(screen instanceof OtherMainActivity ? 3000 : 500);
            print(screen);
            if (screen instanceof OtherMainActivity) {
                return;
            }
            if (screen instanceof LoginActivity) {
                if (login == null) {
                    System.out.println("(no -Dlogin=account,agency,password given: staying on the login form)");
                    return;
                }
                ((EditText) screen.findViewById(R.id.et_account)).setText(login[0]);
                ((EditText) screen.findViewById(R.id.et_agency)).setText(login[1]);
                ((EditText) screen.findViewById(R.id.et_pwd)).setText(login[2]);
                System.out.println("(logging in as " + login[0] + " of " + login[1] + ")");
                screen.findViewById(R.id.btn_login).performClick();
            }
            next = waitForNext(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the program opens; null when the shown one stays (a refused login, say). */
    private Intent waitForNext(Activity screen) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            settle(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        System.out.println("(" + screen.getClass().getSimpleName() + " opened no other screen; last message: "
                + ShadowToast.getTextOfLatestToast() + ")");
        print(screen);
        return null;
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closing)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && printed.add(dialog)) {
                List<String> dialogTexts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("   dialog: " + String.join(" | ", dialogTexts));
            }
        }
    }

    /** The texts of the views that are on screen (pages of a pager that are off it are left out). */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            boolean secret = (field.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
            texts.add(field.getHint() + ": " + (secret && field.length() > 0 ? "***" : field.getText()));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
