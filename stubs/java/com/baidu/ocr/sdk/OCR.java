// Stand-in for Baidu OCR's com.baidu.ocr.sdk.OCR (not served by any registry here). The OCR cloud
// service cannot be reached from this build and the app holds only placeholder keys: getting a
// token answers with an error, and so does recognising an ID card without a token. Answers come
// on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static final OCR INSTANCE = new OCR();

    private OCR() {
    }

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String apiKey, String secretKey) {
        fail(listener, new OCRError("OCR service unavailable in this build; no token for key " + apiKey));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, new OCRError("no OCR access token; " + params.getIdCardSide()
                + " side of " + params.getImageFile() + " not recognised"));
    }

    private static void fail(final OnResultListener<?> listener, final OCRError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
