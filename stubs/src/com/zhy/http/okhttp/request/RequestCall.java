/*
 * Stand-in for the okhttputils library: a built request waiting to be sent by execute(callback).
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request; the callback hears back on the main thread, with id 0. */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.execute(request, callback, 0);
    }
}
