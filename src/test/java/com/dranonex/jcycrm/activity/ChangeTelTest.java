/*
 * Drives the phone-number change screen end to end against a logged-in stub server. It requests a
 * code, has a wrong code refused, then submits the code read from the server log and follows the
 * confirmation dialog to the login form, where it logs in with the new number. The stored user row
 * is checked after each submit, so the number is shown to change only once the correct code is
 * given.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeTelTest {

    @Test
    public void thePhoneChangesWithTheSentCodeAndTheUserLogsInAgain() {
        StubServer server = OfficeTestSupport.loggedIn();
        ChangeTelActivity screen = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        screen.etMm.setText("123456");
        screen.etSjh.setText("13900000009");
        TestSupport.click(screen.btnYzm);
        TestSupport.waitUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the code button stays disabled, so a second request cannot be
        // made while the first code is pending.
        assertEquals(false, screen.btnYzm.isEnabled());
        // The code can only be read once the send toast has appeared, because sentCode fails when
        // the log holds no SMS line for the new number.
        String code = sentCode(server);

        // Picks a value that surely differs from the real code: if the sent code is 000000 the
        // guess is 111111, otherwise it is 000000.
        screen.etYzm.setText(code.equals("000000") ? "111111" : "000000");
        TestSupport.click(screen.btnSubmit);
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code, the user row must still hold the old number.
        assertEquals("13800000001", server.find("users", "uid", "1").get("tel").getAsString());

        screen.etYzm.setText(code);
        TestSupport.click(screen.btnSubmit);
        TestSupport.waitUntil(() -> "13900000009".equals(server.find("users", "uid", "1").get("tel").getAsString()));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog2);
        OfficeTestSupport.tapInDialog("确定");
        // Confirming the dialog must start the login screen with type "2" and store the new number
        // as the saved login name.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("type"));
        assertEquals("13900000009", PrefUtil.getString(screen, "loginname", ""));

        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("13900000009", ((EditText) form.findViewById(R.id.et_account)).getText().toString());
        ((EditText) form.findViewById(R.id.et_pwd)).setText("123456");
        TestSupport.click(form.findViewById(R.id.btn_login));
        TestSupport.waitUntil(form::isFinishing);
        assertEquals(OtherMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Takes the first log line for an SMS to the new number and keeps its last six characters, so
     * a line ending "verify code 482913" gives "482913".
     */
    private static String sentCode(StubServer server) {
        for (String line : server.log) {
            if (line.startsWith("SMS 13900000009 verify code ")) {
                return line.substring(line.length() - 6);
            }
        }
        throw new AssertionError("no code was sent");
    }
}
