// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface (no registry serves the
// Android client here). There is no push service in this build: init only notes the call, and
// setAlias answers as a client that cannot reach the push server does, with the timeout code
// 6002 (the app logs it and schedules no retry), on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

    /** The error code of an alias request that got no answer from the push server. */
    private static final int CODE_TIMEOUT = 6002;

    private JPushInterface() {
    }

    public static void init(Context context) {
        Log.i("JPush", "no push service in this build; init does nothing");
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(CODE_TIMEOUT, alias, null);
                }
            }
        });
    }
}
