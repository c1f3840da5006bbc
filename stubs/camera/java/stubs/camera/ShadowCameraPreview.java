// Stand-in for the device's camera and zbar's native decoder (com.yanzhenjie.zbar.camera.CameraPreview),
// which this host lacks. A Robolectric shadow, applied to every run through robolectric.properties:
// the preview keeps its scan callback, opens no camera, and scan(text) hands it a decoded text.
package stubs.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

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
