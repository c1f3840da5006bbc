/*
 * Covers app start, login and session restore against the stub server. startFromLauncher walks
 * through the welcome screen and the splash screen, waiting for each to finish, and returns the
 * intent the splash screen starts. fill builds a new login form, types the three fields and taps
 * login. The tests check which screen follows launch with and without a saved session, that back
 * on the welcome screen cancels its delayed start, which preferences a good login stores, and that
 * wrong or empty input keeps the form open.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Start, login and the session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Application context used to read the preferences the screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The launcher's screen, then the screen it opens about a second later. */
    private Intent startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        TestSupport.waitUntil(welcome::isFinishing);
        Intent sp = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SpActivity.class.getName(), sp.getComponent().getClassName());
        SpActivity spActivity = Robolectric.buildActivity(SpActivity.class, sp).setup().get();
        TestSupport.waitUntil(spActivity::isFinishing);
        // Without a saved session this is the login form; with one, it is the main screen.
        return shadowOf(spActivity).getNextStartedActivity();
    }

    private LoginActivity fill(String account, String agency, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_agency)).setText(agency);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void startWithoutSessionOpensTheLoginForm() {
        TestSupport.server();
        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashOpensNothingAfterwards() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        welcome.get().onBackPressed();
        // After back and full teardown, the real sleep and the looper idle give any start
        // scheduled about a second later time to run, so a null next intent shows it was
        // cancelled.
        welcome.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void startWithSessionLogsInAgainSilently() {
        StubServer server = TestSupport.server();
        TestSupport.loginAs("zhangsan");
        // Clearing the log makes the count below cover only the restart.
        server.log.clear();
        assertEquals(OtherMainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        // Exactly one login request shows that the saved session is sent once, with no form shown.
        assertEquals(1, server.log.stream().filter(l -> l.contains("/API/WorkApp/Login.aspx")).count());
    }

    @Test
    public void loginKeepsTheProfileAndOpensTheMainScreen() {
        TestSupport.server();
        LoginActivity login = fill("admin", "1001", "123456");
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(OtherMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String[][] expected = {{"is_auto_login", "1"}, {"uid", "1"}, {"loginname", "admin"}, {"username", "admin"},
                {"agencyid", "1001"}, {"toid", "1001"}, {"act", "系统管理员"}, {"role", "1"}, {"truename", "王经理"},
                {"storename", "车城大道店"}, {"dealername", "东风锦程汽车销售服务有限公司"}, {"user_id", "u1"},
                {"userqc", "救援处理,投诉处理,投诉审核,预约处理"}};
        for (String[] pref : expected) {
            // The key is the assertion message, so a failure names the preference that differs.
            assertEquals(pref[0], pref[1], PrefUtil.getString(app, pref[0], ""));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        TestSupport.server();
        LoginActivity login = fill("admin", "1001", "654321");
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号、经销商代码或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the auto-login flag unset.
        assertEquals("", PrefUtil.getString(app, "is_auto_login", ""));
    }

    @Test
    public void theFormLinksToBothRegistrations() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_jxs_reg).performClick();
        assertEquals(JxsRegActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_reg).performClick();
        assertEquals(RegActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws InterruptedException {
        StubServer server = TestSupport.server();
        LoginActivity login = fill("admin", "", "123456");
        // The short wait gives any request time to reach the log; the log must stay empty because
        // the empty agency field is refused first.
        Thread.sleep(300);
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.log.size());
    }
}
