/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): the get()/post()/postString() entry
 * points the screens call. It hands every request on to one shared OkHttp 3 client, runs it in the
 * background and delivers the callback on the Android main thread.
 *
 * The setting: when the system property "baoxianwang.api" is set (for example
 * "http://127.0.0.1:8975"), every request goes to that scheme, host and port, keeping its own path
 * and query. Unset, requests go where the code says.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /** System property naming the host that takes every request instead of the one in the code. */
    public static final String API_PROPERTY = "baoxianwang.api";

    private static final OkHttpClient sClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** The url the request really goes to: the code's url, or its path and query on the set host. */
    public static HttpUrl target(String url) {
        HttpUrl own = HttpUrl.get(url);
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.isEmpty()) {
            return own;
        }
        HttpUrl host = HttpUrl.get(api);
        return own.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    /** Runs the request in the background; the answer or the failure reaches the callback on the main thread. */
    public static <T> void execute(Request request, final Callback<T> callback, final int id) {
        sClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
