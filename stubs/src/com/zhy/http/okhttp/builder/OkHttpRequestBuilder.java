/*
 * Stand-in for the okhttputils library: what every request builder shares (url and headers).
 * A header given a null value is left out.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (val != null) {
            headers.put(key, val);
        }
        return (T) this;
    }

    public abstract RequestCall build();

    /** A request builder with the target url and the headers filled in. */
    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().url(OkHttpUtils.target(url));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }
}
