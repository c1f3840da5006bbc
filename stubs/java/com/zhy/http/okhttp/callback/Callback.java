// Stand-in for com.zhy okhttputils' com.zhy.http.okhttp.callback.Callback (not served by any
// registry here). Written from the app's calls: parseNetworkResponse runs on the okhttp worker
// thread and turns the reply into T; onResponse / onError / inProgress run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Download progress, 0..1 of total bytes (total is -1 when the reply gives no length). */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
