// Stand-in for the NoHttp library's request: URL, method, query parameters, cache mode, JSON body.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Request<T> {
    private final String mUrl;
    final RequestMethod mMethod;
    private final StringBuilder mParams = new StringBuilder();
    CacheMode mCacheMode;
    String mJsonBody;

    public Request(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public void add(String key, String value) {
        mParams.append(mParams.length() == 0 ? "" : "&").append(URLEncoder.encode(key, StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void setCacheMode(CacheMode mode) {
        mCacheMode = mode;
    }

    public void setDefineRequestBodyForJson(String json) {
        mJsonBody = json;
    }

    /** The URL with the query parameters, unless a JSON body carries the request. */
    String fullUrl() {
        if (mParams.length() == 0 || mJsonBody != null) {
            return mUrl;
        }
        return mUrl + (mUrl.contains("?") ? "&" : "?") + mParams;
    }
}
