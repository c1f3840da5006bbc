package com.dranonex.jcycrm.http.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * A callback that hands the reply body to onResponse as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
