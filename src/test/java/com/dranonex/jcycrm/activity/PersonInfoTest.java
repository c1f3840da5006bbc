/*
 * Edits the logged-in user's details and checks that the save goes to the server and shows on the
 * info screen. The change form is opened from the info screen's right header button, and both
 * screens are paused and resumed to see what survives.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    @Test
    public void editedInfoIsSavedAndShown() {
        StubServer server = OfficeTestSupport.loggedIn();
        ActivityController<PersonInfoActivity> info = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        assertEquals("admin", info.get().tvYhmOther.getText().toString());
        TestSupport.click(info.get().findViewById(R.id.tv_head_rightBtn));
        ActivityController<PersonInfoChangeActivity> change = Robolectric.buildActivity(PersonInfoChangeActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup();
        PersonInfoChangeActivity form = change.get();
        form.tvZsxmOther.setText("王小明");
        // A pause and resume must keep the typed name in the form.
        change.pause().resume();
        assertEquals("王小明", form.tvZsxmOther.getText().toString());
        // This ID number is refused with a toast, and no cardno reaches the user's row.
        form.tvIdNum.setText("420106199003071239");
        TestSupport.click(form.findViewById(R.id.tv_head_rightBtn));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.find("users", "uid", "1").has("cardno"));

        // A number differing only in its last character is accepted; the save is asynchronous, so
        // the test waits for the form to finish.
        form.tvIdNum.setText("420106199003071238");
        TestSupport.click(form.findViewById(R.id.tv_head_rightBtn));
        TestSupport.waitUntil(form::isFinishing);
        assertEquals("420106199003071238", server.find("users", "uid", "1").get("cardno").getAsString());
        // Resuming the info screen must show both saved values, so it reloads them on resume.
        info.pause().resume();
        assertEquals("王小明", info.get().tvZsxmOther.getText().toString());
        assertEquals("420106199003071238", info.get().tvIdNum.getText().toString());
    }
}
