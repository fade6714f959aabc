// Stand-in for the OkGo HTTP library's GET request: holds the URL.
package com.lzy.okgo.request;

public class GetRequest {
    private final String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
