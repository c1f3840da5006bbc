package com.dranonex.jcycrm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranonex.jcycrm.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/** What the office and me tests share: a fresh server, logged in as admin, and dialog taps. */
public final class OfficeTestSupport {

    /** What the login opened: the main screen. */
    private static Intent mainScreen;

    private OfficeTestSupport() {
    }

    /** A fresh server, logged in as admin through the login screen. */
    public static StubServer loggedIn() {
        StubServer server = TestSupport.server();
        mainScreen = TestSupport.loginAs("admin");
        return server;
    }

    /** The main screen, logged in as admin, on the tab of this fragment class. */
    public static <T extends Fragment> T tab(Class<T> kind, int tabId) {
        loggedIn();
        OtherMainActivity main = Robolectric.buildActivity(OtherMainActivity.class, mainScreen).setup().get();
        TestSupport.click(main.findViewById(tabId));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " on the main screen");
    }

    /** The next screen started, passing over system requests (permissions), which open none of the app's. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The screen the given one started next, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> kind) {
        Intent intent = nextIntent(from);
        if (intent == null || !kind.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(kind.getSimpleName() + " was not started but " + intent);
        }
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    /** Answers the picture picker the activity opened last with a small picture file. */
    public static void returnPicture(Activity activity) {
        try {
            File file = File.createTempFile("picked", ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            ShadowActivity shadow = shadowOf(activity);
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        TestSupport.click(view);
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
