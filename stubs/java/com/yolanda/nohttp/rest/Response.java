// Stand-in for the NoHttp library's response: the body, whether it came from the cache, the HTTP code.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T mBody;
    private final boolean mFromCache;
    private final int mCode;

    Response(T body, boolean fromCache, int code) {
        mBody = body;
        mFromCache = fromCache;
        mCode = code;
    }

    public T get() {
        return mBody;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    public int responseCode() {
        return mCode;
    }
}
