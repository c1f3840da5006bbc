// Stand-in for xUtils3's org.xutils.HttpManager (not served by any registry here). Written from
// the app's call x.http().post(params, callback): a real POST on the served okhttp, the reply
// body given to the callback on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the params' body text with okhttp, typed by its Content-Type header or a JSON or
 * plain-text default, and reports to the callback on the main thread.
 */
public class HttpManager {

    private final OkHttpClient client = new OkHttpClient();

    public void post(RequestParams params, final Callback.CommonCallback<String> callback) {
        String type = params.getHeaders().get("Content-Type");
        if (type == null) {
            type = params.isAsJsonContent() ? "application/json;charset=utf-8" : "text/plain;charset=utf-8";
        }
        String content = params.getBodyContent() == null ? "" : params.getBodyContent();
        Request.Builder rb = new Request.Builder().url(params.getUri())
                .post(RequestBody.create(MediaType.parse(type), content));
        for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
            if (!"Content-Type".equalsIgnoreCase(h.getKey())) {
                rb.header(h.getKey(), h.getValue());
            }
        }
        client.newCall(rb.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, body, null);
                    } else {
                        deliver(callback, null, new IOException("HTTP " + response.code() + ": " + body));
                    }
                } catch (IOException e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Callback.CommonCallback<String> callback, final String result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    // isOnCallback is always false in this stub; xUtils sets it true when the
                    // error was thrown inside onSuccess.
                    callback.onError(error, false);
                }
                callback.onFinished();
            }
        });
    }
}
