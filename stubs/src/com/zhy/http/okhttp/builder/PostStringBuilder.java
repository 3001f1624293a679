/*
 * Stand-in for the okhttputils library: builds a POST whose body is the given text
 * (sent as text/plain; charset=utf-8, the callers give no media type).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content = "";

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(MediaType.get("text/plain; charset=utf-8"), content);
        return new RequestCall(requestBuilder().post(body).build());
    }
}
