/*
 * Opens registration from the login form's link and exercises the password field, the verify code
 * request and the ID card photo.
 */
package com.dranonex.jcycrm.activity;

import static com.dranonex.jcycrm.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

    @Test
    public void requestsAVerifyCodeForTheAccountAndShowsTheIdCard() throws Exception {
        StubServer server = TestSupport.server();
        RegActivity screen = ManageTestSupport.openFrom(LoginActivity.class, R.id.tv_reg, RegActivity.class);
        // Typing shows the clear icon, the eye switches the field to visible text, and clearing
        // empties it and hides the icon as INVISIBLE rather than GONE.
        screen.etPswd.setText("abc123");
        assertEquals(View.VISIBLE, screen.ivCancelPswd.getVisibility());
        click(screen.ivEye);
        assertTrue(screen.etPswd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(screen.ivCancelPswd);
        assertEquals("", screen.etPswd.getText().toString());
        assertEquals(View.INVISIBLE, screen.ivCancelPswd.getVisibility());

        // Requesting a code for the account logs an SMS to that number on the stub server, and the
        // button then counts down from sixty seconds.
        screen.etWdzh.setText("13712345678");
        click(screen.btnYzm);
        TestSupport.waitUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log.toString().contains("SMS 13712345678"));
        assertEquals("60秒后重新获取", screen.btnYzm.getText().toString());

        // With camera and storage already granted, the sheet's camera item starts the camera for a
        // result with no permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.btnIdcard);
        click(JxsRegActivityTest.sheetItem("拍照"));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera result carries no data, so the picture file is written first at the path
        // under FileUtils.getBaseDirPath where the screen reads it.
        JxsRegActivityTest.photo(new File(FileUtils.getBaseDirPath(screen), "idcard_reg.jpg"), 1600);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> JxsRegActivityTest.shows(screen.btnIdcard));
    }
}
