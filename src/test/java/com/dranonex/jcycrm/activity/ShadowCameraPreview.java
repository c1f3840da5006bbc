package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the camera under Robolectric: the zbar decoder is native code for a device. The
 * preview keeps its callback, and a test "shows" it a code with scan().
 */
@Implements(CameraPreview.class)
public class ShadowCameraPreview extends ShadowViewGroup {

    private static ScanCallback callback;

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Implementation
    protected void setScanCallback(ScanCallback scanCallback) {
        callback = scanCallback;
    }

    @Implementation
    protected boolean start() {
        return true;
    }

    @Implementation
    protected void stop() {
    }

    /** The camera reads this text from a code. */
    public static void scan(String text) {
        callback.onScanResult(text);
    }
}
