/*
 * Checks the factory-account registration screen opened from the dealer form. The eye icon must
 * switch the password between shown and hidden, and the code button must reject a malformed phone
 * number without starting its countdown. An ID-card photo result must then go through recognition.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CjRegActivityTest {

    @Test
    public void opensFromDealerFormChecksThePhoneAndReadsTheIdCardThroughOcr() throws Exception {
        TestSupport.server();
        CjRegActivity screen = ManageTestSupport.openFrom(JxsRegActivity.class, R.id.tv_sqcjzh, CjRegActivity.class);

        screen.etZhmm.setText("abc123");
        TestSupport.click(screen.ivEyeZhmm);
        assertTrue(screen.etZhmm.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        TestSupport.click(screen.ivEyeZhmm);
        assertTrue(screen.etZhmm.getTransformationMethod() instanceof PasswordTransformationMethod);

        // This ten-digit number fails the phone check, so the button keeps its idle label; the
        // eleven-digit number below starts the 60-second countdown.
        screen.etSjh.setText("2391234567");
        TestSupport.click(screen.btnYzm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", screen.btnYzm.getText().toString());
        screen.etSjh.setText("13912345678");
        TestSupport.click(screen.btnYzm);
        assertEquals("60秒后重新获取", screen.btnYzm.getText().toString());

        // Writes an 800 by 400 blank JPEG to the file the screen saves photos to, so recognition
        // finds no ID number and the retry toast is expected.
        JxsRegActivityTest.photo(FileUtil.getSaveFile(screen), 800);
        screen.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        TestSupport.waitUntil(() -> "未识别到身份证号，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
