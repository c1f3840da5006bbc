// Stand-in for Baidu OCR's com.baidu.ocr.ui.camera.CameraNativeHelper (not served by any registry
// here). The OCR camera's native part is not in this build, so there is nothing to release.
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    private CameraNativeHelper() {
    }

    public static void release() {
    }
}
