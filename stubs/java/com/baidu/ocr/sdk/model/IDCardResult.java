// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardResult (not served by any registry
// here). The app only logs it; no service here ever produces one.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
}
