// Stand-in for the NoHttp library's response: the body (from the network or the cache) and the HTTP code.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T mBody;
    private final int mCode;

    Response(T body, int code) {
        mBody = body;
        mCode = code;
    }

    public T get() {
        return mBody;
    }

    public int responseCode() {
        return mCode;
    }
}
