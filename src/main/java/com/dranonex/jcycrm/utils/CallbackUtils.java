package com.dranonex.jcycrm.utils;

import android.os.Handler;

import org.xutils.common.Callback;

/** Hands an xUtils reply body to a handler as message {@code what}, obj = the body. */
public class CallbackUtils implements Callback.CommonCallback<String> {

    private final Handler handler;
    private final int what;

    public CallbackUtils(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onSuccess(String result) {
        handler.obtainMessage(what, result).sendToTarget();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("--CallbackUtils--", "" + ex);
    }

    @Override
    public void onFinished() {
    }
}
