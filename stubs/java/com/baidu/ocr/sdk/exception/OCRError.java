// Stand-in for Baidu OCR's com.baidu.ocr.sdk.exception.OCRError (not served by any registry
// here). Written from the app's use: a failed OCR request and its message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
