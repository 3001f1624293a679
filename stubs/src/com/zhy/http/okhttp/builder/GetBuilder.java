/*
 * Stand-in for the okhttputils library: builds a GET request from a url and headers.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder().get().build());
    }
}
