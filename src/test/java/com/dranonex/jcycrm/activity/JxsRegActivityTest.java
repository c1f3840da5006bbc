/*
 * Tests the dealer registration screen reached from the login form: code requests, ID-card photos
 * from the camera and the gallery, and phone validation. Other tests also use its helpers. shows
 * tells a loaded photo from the placeholder, sheetItem finds an action-sheet entry by its text,
 * and photo writes a blank JPEG of a given width. The first test reopens the screen after
 * destroying it and expects the countdown to still be running.
 */
package com.dranonex.jcycrm.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JxsRegActivityTest {

    @Test
    public void requestsAVerifyCodeAndShowsTheIdCardPhoto() throws Exception {
        StubServer server = TestSupport.server();
        ActivityController<JxsRegActivity> controller = Robolectric.buildActivity(JxsRegActivity.class,
                ManageTestSupport.entry(LoginActivity.class, R.id.tv_jxs_reg, JxsRegActivity.class)).setup();
        JxsRegActivity screen = controller.get();
        screen.etSjh.setText("13912345678");
        // Typing a number shows the clear icon next to the phone field.
        assertEquals(View.VISIBLE, screen.ivCancelSjh.getVisibility());
        screen.btnYzm.performClick();
        TestSupport.waitUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log.toString().contains("SMS 13912345678"));
        assertEquals("60秒后重新获取", screen.btnYzm.getText().toString());

        // Camera and storage permissions are granted before the tap, so the next started activity
        // can be expected to be the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.ivJxsIdcard.performClick();
        sheetItem("拍照").performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera result carries no data, so the photo is written to idcard.jpg in the base
        // folder before the result is delivered.
        photo(new File(FileUtils.getBaseDirPath(screen), "idcard.jpg"), 2400);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> shows(screen.ivJxsIdcard));

        controller.pause().stop().destroy();
        // A fresh screen opened after the first one is destroyed must still show the running
        // countdown, not the idle label.
        JxsRegActivity again = ManageTestSupport.openFrom(LoginActivity.class, R.id.tv_jxs_reg, JxsRegActivity.class);
        assertNotEquals("获取验证码", again.btnYzm.getText().toString());
        assertTrue(again.btnYzm.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void aGalleryPhotoIsShownWithoutOverwritingTheOriginal() throws Exception {
        TestSupport.server();
        JxsRegActivity screen = ManageTestSupport.openFrom(LoginActivity.class, R.id.tv_jxs_reg, JxsRegActivity.class);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        photo(picked, 2400);
        // The original bytes are kept so that, once the photo is shown, the picked file can be
        // proven unchanged.
        byte[] original = Files.readAllBytes(picked.toPath());
        screen.ivJxsIdcard.performClick();
        sheetItem("从相册中选择").performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitUntil(() -> shows(screen.ivJxsIdcard));
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeAnyRequest() {
        StubServer server = TestSupport.server();
        JxsRegActivity screen = ManageTestSupport.openFrom(LoginActivity.class, R.id.tv_jxs_reg, JxsRegActivity.class);
        screen.etSjh.setText("1391234");
        screen.btnYzm.performClick();
        TestSupport.waitUntil(() -> "请输入正确手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", screen.btnYzm.getText().toString());
        // The seven-digit number is refused on the device, so the server log stays empty.
        assertTrue(server.log.isEmpty());
    }

    /** True when the image view shows a loaded photo instead of its placeholder. */
    static boolean shows(ImageView view) {
        // getCreatedFromResId tells which resource a drawable came from; any drawable not built
        // from icon_ic means a photo replaced the placeholder.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.icon_ic;
    }

    /** An item of the latest action sheet, by its text. */
    static TextView sheetItem(String text) {
        // The sheet's content holds one root whose children are all expected to be TextViews,
        // because each child is cast before its text is compared.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) sheet.getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (((TextView) root.getChildAt(i)).getText().toString().equals(text)) {
                return (TextView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** A photo as the camera would leave it. */
    static void photo(File file, int width) throws Exception {
        // Parent folders are created first so the stream can open. The bitmap is width by half the
        // width, so 2400 gives 2400 by 1200, saved as JPEG at quality 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
