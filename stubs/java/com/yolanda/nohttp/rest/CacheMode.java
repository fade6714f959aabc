// Stand-in for the NoHttp library's cache modes (only the one the app uses).
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /** Ask the network first; when that fails, answer with the body cached from the last success. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
