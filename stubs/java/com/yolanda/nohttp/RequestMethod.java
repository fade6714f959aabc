// Stand-in for the NoHttp library's request method enum.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
