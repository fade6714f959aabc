// Stand-in for the NoHttp library's entry point: keeps the application context, makes string
// requests and hands out the one shared request queue (whose cacheDir holds the cache).
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {
    private static Context sContext;
    private static RequestQueue sQueue;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context; the request queue keeps its cache in its cacheDir, folder "nohttp". */
    public static Context getContext() {
        return sContext;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method);
    }

    public static synchronized RequestQueue getRequestQueueInstance() {
        if (sQueue == null) {
            sQueue = new RequestQueue();
        }
        return sQueue;
    }
}
